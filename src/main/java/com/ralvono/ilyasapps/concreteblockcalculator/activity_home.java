/*
 * Home menu screen that lists calculator cards and filters them from a search box. onCreate looks
 * up each card view, adds it to cardList, maps it to a display label in cardLabels, and gives each
 * card a click listener with its own numeric code. The search field gets a text watcher and an
 * editor-action listener, both built with this activity. filterCards, a static method that takes
 * the activity, walks cardList and shows or hides each card by matching the query against its
 * label.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.HomeEditorActionListener;
import app.calculator.listeners.HomeMenuClickListener;
import app.calculator.listeners.InputWatcher;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.HashMap;

public class activity_home extends BaseActivity {

    public EditText searchInput;
    /**
     * Order in which filterCards visits the cards; every card added in onCreate also gets a label
     * in cardLabels.
     */
    public ArrayList<CardView> cardList;
    /**
     * Keyed by the card view object itself; filterCards looks up each card's search text here.
     */
    public HashMap<CardView, String> cardLabels;

    /**
     * Only fifteen cards are kept as fields; seven more are local to onCreate and can be reached
     * afterwards only through cardList and cardLabels.
     */
    public CardView foundationCard, beamColumnCard, roofTrussCard, windowDoorCard;
    public CardView brickCard, concreteBlocksCard, cementCard, concreteMixCard;
    public CardView tanksCard, formworkCard, electricalCard, mechanicalCard;
    public CardView hvacCard, plasteringCard, roofingCard;

    /**
     * Lowercases and trims the query, then does a case-insensitive substring match, so "ROOF "
     * matches both "Roof Truss Calculator" and "Roofing Calculator". An empty or all-blank query
     * shows every labeled card. The query must not be null, since toLowerCase is called on it.
     */
    public static void filterCards(activity_home activity, String query) {
        query = query.toLowerCase().trim();
        for (CardView card : activity.cardList) {
            String label = activity.cardLabels.get(card);
            // Cards with no entry in cardLabels are skipped and keep their current visibility.
            if (label != null) {
                if (query.isEmpty() || label.toLowerCase().contains(query)) {
                    card.setVisibility(View.VISIBLE);
                } else {
                    card.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Views can only be found after setContentView has inflated the layout.
        searchInput = findViewById(R.id.searchInput);
        cardList = new ArrayList<>();
        cardLabels = new HashMap<>();

        // Initialize next-level category CardViews
        concreteBlocksCard = findViewById(R.id.concreteBlocksCard);
        cementCard = findViewById(R.id.cementCard);
        concreteMixCard = findViewById(R.id.concreteMixCard);
        formworkCard = findViewById(R.id.formworkCard);

        electricalCard = findViewById(R.id.electricalCard);
        mechanicalCard = findViewById(R.id.mechanicalCard);
        hvacCard = findViewById(R.id.hvacCard);
        tanksCard = findViewById(R.id.tanksCard);
        plasteringCard = findViewById(R.id.plasteringCard);
        roofingCard = findViewById(R.id.roofingCard);
        brickCard = findViewById(R.id.brickCard);
        foundationCard = findViewById(R.id.foundationCard);
        beamColumnCard = findViewById(R.id.beamColumnCard);
        roofTrussCard = findViewById(R.id.roofTrussCard);
        windowDoorCard = findViewById(R.id.windowDoorCard);

        // CardView references used for the search list and click listeners
        CardView joinerCardView = findViewById(R.id.joinerCard);
        CardView stairsCardView = findViewById(R.id.stairsCard);
        CardView floorCardView = findViewById(R.id.floorCard);
        CardView earthworksCardView = findViewById(R.id.earthworksCard);
        CardView insulationCardView = findViewById(R.id.insulationCard);
        CardView rebarCardView = findViewById(R.id.rebarCard);
        CardView pipingCardView = findViewById(R.id.pipingCard);

        // Populate cardList and cardLabels for search functionality
        cardList.add(concreteBlocksCard);
        cardList.add(concreteMixCard);
        cardList.add(cementCard);

        cardList.add(brickCard);
        cardList.add(mechanicalCard);
        cardList.add(hvacCard);
        cardList.add(tanksCard);
        cardList.add(plasteringCard);
        cardList.add(roofingCard);
        cardList.add(joinerCardView);
        cardList.add(stairsCardView);
        cardList.add(floorCardView);
        cardList.add(earthworksCardView);
        cardList.add(insulationCardView);
        cardList.add(rebarCardView);
        cardList.add(pipingCardView);
        cardList.add(formworkCard);
        cardList.add(electricalCard);

        cardList.add(foundationCard);
        cardList.add(beamColumnCard);
        cardList.add(roofTrussCard);
        cardList.add(windowDoorCard);

        // These strings are the only searchable text, and they need not match the field names.
        cardLabels.put(concreteBlocksCard, "Concrete Blocks Calculator");
        cardLabels.put(concreteMixCard, "Concrete Mix Designer");
        cardLabels.put(cementCard, "Cement Calculator");
        cardLabels.put(brickCard, "Bricks Calculator");
        cardLabels.put(mechanicalCard, "Tile Calculator");
        cardLabels.put(hvacCard, "Paint Calculator");

        cardLabels.put(insulationCardView, "Insulation Calculator");
        cardLabels.put(rebarCardView, "Rebar Calculator");
        cardLabels.put(pipingCardView, "Plumbing Calculator");
        cardLabels.put(formworkCard, "Formwork Calculator");

        cardLabels.put(electricalCard, "Electrical Wiring Calculator");

        cardLabels.put(foundationCard, "Foundation Calculator");
        cardLabels.put(beamColumnCard, "Beam and Column Calculator");
        cardLabels.put(roofTrussCard, "Roof Truss Calculator");
        cardLabels.put(windowDoorCard, "Window & Door Calculator");
        cardLabels.put(tanksCard, "Tank Volume Calculator");
        cardLabels.put(plasteringCard, "Plaster Calculator");
        cardLabels.put(roofingCard, "Roofing Calculator");
        cardLabels.put(joinerCardView, "Timber Calculator");
        cardLabels.put(stairsCardView, "Staircase Calculator");
        cardLabels.put(floorCardView, "Flooring Calculator");
        cardLabels.put(earthworksCardView, "Excavation Calculator");
        // Putting a key that is already present replaces its label; the text here is the same, so
        // each card still has exactly one label.
        cardLabels.put(insulationCardView, "Insulation Calculator");
        cardLabels.put(rebarCardView, "Rebar Calculator");
        // Set click listeners
        concreteBlocksCard.setOnClickListener(new HomeMenuClickListener(this, 0));
        concreteMixCard.setOnClickListener(new HomeMenuClickListener(this, 2));
        cementCard.setOnClickListener(new HomeMenuClickListener(this, 5));

        brickCard.setOnClickListener(new HomeMenuClickListener(this, 6));
        mechanicalCard.setOnClickListener(new HomeMenuClickListener(this, 7));
        hvacCard.setOnClickListener(new HomeMenuClickListener(this, 8));
        tanksCard.setOnClickListener(new HomeMenuClickListener(this, 9));
        plasteringCard.setOnClickListener(new HomeMenuClickListener(this, 10));
        roofingCard.setOnClickListener(new HomeMenuClickListener(this, 12));
        joinerCardView.setOnClickListener(new HomeMenuClickListener(this, 13));
        stairsCardView.setOnClickListener(new HomeMenuClickListener(this, 11));
        floorCardView.setOnClickListener(new HomeMenuClickListener(this, 14));
        earthworksCardView.setOnClickListener(new HomeMenuClickListener(this, 15));
        insulationCardView.setOnClickListener(new HomeMenuClickListener(this, 16));
        rebarCardView.setOnClickListener(new HomeMenuClickListener(this, 17));
        pipingCardView.setOnClickListener(new HomeMenuClickListener(this, 18));
        formworkCard.setOnClickListener(new HomeMenuClickListener(this, 19));
        electricalCard.setOnClickListener(new HomeMenuClickListener(this, 20));
        foundationCard.setOnClickListener(new HomeMenuClickListener(this, 21));
        beamColumnCard.setOnClickListener(new HomeMenuClickListener(this, 1));
        roofTrussCard.setOnClickListener(new HomeMenuClickListener(this, 3));
        windowDoorCard.setOnClickListener(new HomeMenuClickListener(this, 4));

        // Add TextWatcher to searchInput
        searchInput.addTextChangedListener(new InputWatcher(this, 2));
        searchInput.setOnEditorActionListener(new HomeEditorActionListener(this));
    }
}
