/*
 * Runs the window and door calculator screen. onCreate binds the views, attaches listeners whose
 * int codes select their behavior, and fills the spinners. It then restores the mode, the spinner
 * positions and the frame and cost fields from PreferenceStore, and onPause writes the same keys
 * back through saveState. Listeners read and change the shared selection fields and isWindow.
 * resetInputs returns the screen to window mode with first entries, and shareResults sends
 * whatever shareText holds.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.CalcMethodRadioListener;
import app.calculator.listeners.InputWatcher;
import app.calculator.listeners.WindowDoorButtonClickListener;
import app.calculator.listeners.WindowDoorResultClickListener;
import app.calculator.listeners.WindowDoorSpinnerListener;

import util.ResultFormatter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.text.DecimalFormat;
import java.util.Arrays;

import org.angmarch.views.NiceSpinner;

public class activity_window_door_calculator extends BaseActivity{

    /**
     * Used both as the fallback for missing saved positions and as the reset position, so it must
     * stay within every option array.
     */
    public static final int DEFAULT_INDEX = 0;

    public PreferenceStore prefs;
    public RadioGroup typeGroup;
    public RadioButton windowRadio, doorRadio;
    public NiceSpinner typeSpinner, materialSpinner, glassSpinner;
    public EditText widthInput, heightInput, countInput;

    public EditText frameDepthInput, frameWidthInput, frameOverlapInput, extraSpaceInput;
    public EditText frameCostInput, glassCostInput, hardwareCostInput, laborCostInput;

    public CardView resultCard;
    public TextView windowCountLabel, areaLabel, frameLengthLabel, glassAreaLabel, costLabel;
    public TextView materialCostLabel, totalCostLabel;

    public TableRow frameRow, glassRow;

    public TextView typeLabel;
    public LinearLayout windowSection, doorSection;



    public String[] windowTypes, doorTypes, frameMaterials, glassTypes;

    public String selectedType, selectedFrameMaterial, selectedGlassType;
    /**
     * Decides at restore whether the saved type position indexes windowTypes or doorTypes.
     */
    public boolean isWindow = true;
    /**
     * Keeps at most two decimals and drops trailing zeros: 3.456 prints as 3.46 and 2.0 as 2.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    /**
     * Starts empty; shareResults sends its current text as it is.
     */
    public String shareText = "";
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_window_and_door_calculator);

        // Preference storage
        prefs = new PreferenceStore(hostActivity);

        // Initialize UI components
        typeGroup = findViewById(R.id.typeGroup);
        windowRadio = findViewById(R.id.radioWindow);
        doorRadio = findViewById(R.id.radioDoor);
        typeSpinner = findViewById(R.id.typeSpinner);
        materialSpinner = findViewById(R.id.materialSpinner);
        glassSpinner = findViewById(R.id.glassSpinner);
        typeLabel = findViewById(R.id.typeLabel);
        widthInput = findViewById(R.id.widthInput);
        heightInput = findViewById(R.id.heightInput);
        countInput = findViewById(R.id.countInput);
// Frame and cost inputs
        frameDepthInput = findViewById(R.id.frameDepthInput);
        frameWidthInput = findViewById(R.id.frameWidthInput);
        frameOverlapInput = findViewById(R.id.frameOverlapInput);
        doorSection = findViewById(R.id.doorSection);
        extraSpaceInput = findViewById(R.id.extraSpaceInput);
        frameCostInput = findViewById(R.id.frameCostInput);
        glassCostInput = findViewById(R.id.glassCostInput);
        windowSection = findViewById(R.id.windowSection);
        hardwareCostInput = findViewById(R.id.hardwareCostInput);
        laborCostInput = findViewById(R.id.laborCostInput);

// Result Components
        resultCard = findViewById(R.id.resultCard);
        windowCountLabel = findViewById(R.id.windowCountLabel);
        areaLabel = findViewById(R.id.areaLabel);
        frameLengthLabel = findViewById(R.id.frameLengthLabel);
        glassAreaLabel = findViewById(R.id.glassAreaLabel);
        frameRow = findViewById(R.id.frameRow);
        glassRow = findViewById(R.id.glassRow);
        costLabel = findViewById(R.id.costLabel);
        materialCostLabel = findViewById(R.id.materialCostLabel);
        totalCostLabel = findViewById(R.id.totalCostLabel);
        // These button fields are not declared in this class, so they come from BaseActivity.
        primaryButton = findViewById(R.id.primaryButton);
        secondaryButton = findViewById(R.id.secondaryButton);
        tertiaryButton = findViewById(R.id.tertiaryButton);

        LinearLayout toggleHeader = findViewById(R.id.toggle_header);
        toggleHeader.setOnClickListener(new WindowDoorButtonClickListener(this,0));

        primaryButton.setOnClickListener(new WindowDoorResultClickListener(this,0));
        secondaryButton.setOnClickListener(new WindowDoorResultClickListener(this,1));
        tertiaryButton.setOnClickListener(new WindowDoorResultClickListener(this,2));

        // Runs before any text watcher or radio group listener is attached, so clearing the fields
        // and checking the window radio notify nobody. The option arrays are still null here, so
        // resetInputs skips its spinner resets.
        resetInputs();

        // One watcher instance with code 7 is shared by all eleven input fields.
        InputWatcher watcher=new InputWatcher(this,7);

        widthInput.addTextChangedListener(watcher);
        heightInput.addTextChangedListener(watcher);
        countInput.addTextChangedListener(watcher);
        frameDepthInput.addTextChangedListener(watcher);
        frameWidthInput.addTextChangedListener(watcher);
        frameOverlapInput.addTextChangedListener(watcher);
        extraSpaceInput.addTextChangedListener(watcher);
        frameCostInput.addTextChangedListener(watcher);
        glassCostInput.addTextChangedListener(watcher);
        hardwareCostInput.addTextChangedListener(watcher);
        laborCostInput.addTextChangedListener(watcher);

        // Setup spinners
        windowTypes = new String[]{"Fixed Window", "Sliding Window", "Casement Window",
                "Awning Window", "Double Hung Window"};
        doorTypes = new String[]{"Panel Door", "Flush Door", "Sliding Door",
                "Folding Door", "French Door"};
        frameMaterials = new String[]{"Wood", "Aluminum", "UPVC", "Steel", "Fiberglass"};
        glassTypes = new String[]{"Clear Glass", "Frosted Glass", "Tinted Glass",
                "Tempered Glass", "Low-E Glass", "Double Glazed"};

        // The type spinner is loaded with window types here, before any mode is restored.
        typeSpinner.attachDataSource(Arrays.asList(windowTypes));
        materialSpinner.attachDataSource(Arrays.asList(frameMaterials));
        glassSpinner.attachDataSource(Arrays.asList(glassTypes));

        // Attached after resetInputs checked the window radio, so that first check is not reported
        // to this listener.
        typeGroup.setOnCheckedChangeListener (new CalcMethodRadioListener(this,1));

        typeSpinner.setOnSpinnerItemSelectedListener(new WindowDoorSpinnerListener(this,0));
        materialSpinner.setOnSpinnerItemSelectedListener(new WindowDoorSpinnerListener(this,1));
        glassSpinner.setOnSpinnerItemSelectedListener(new WindowDoorSpinnerListener(this,2));

        primaryButton.setOnClickListener(new WindowDoorButtonClickListener(this,1));

        secondaryButton.setOnClickListener(new WindowDoorButtonClickListener(this,2));

        tertiaryButton.setOnClickListener(new WindowDoorButtonClickListener(this,3));

        // Restore state
        if (((SharedPreferences) prefs.preferences).getBoolean("isWindow", true)) {
            windowRadio.setChecked(true);
            isWindow = true;
        } else {
            doorRadio.setChecked(true);
            isWindow = false;
        }

        // Positions missing from storage read as DEFAULT_INDEX, so a first launch selects the
        // first entry of each spinner.
        int savedTypePosition = ((SharedPreferences) prefs.preferences).getInt("typePosition", DEFAULT_INDEX);
        int savedMaterialPosition = ((SharedPreferences) prefs.preferences).getInt("frameMaterialPosition", DEFAULT_INDEX);
        int savedGlassPosition = ((SharedPreferences) prefs.preferences).getInt("glassTypePosition", DEFAULT_INDEX);

        // Set spinner values with defensive checks
        String[] currentTypes = isWindow ? windowTypes : doorTypes;
        // A saved position is applied only if it fits the array for the restored mode. In window
        // mode, typePosition 4 selects Double Hung Window, while 7 is skipped and the fallback
        // below fills the null.
        if (currentTypes != null && savedTypePosition < currentTypes.length) {
            typeSpinner.setSelectedIndex(savedTypePosition);
            selectedType = currentTypes[savedTypePosition];
        }

        if (frameMaterials != null && savedMaterialPosition < frameMaterials.length) {
            materialSpinner.setSelectedIndex(savedMaterialPosition);
            selectedFrameMaterial = frameMaterials[savedMaterialPosition];
        }

        if (glassTypes != null && savedGlassPosition < glassTypes.length) {
            glassSpinner.setSelectedIndex(savedGlassPosition);
            selectedGlassType = glassTypes[savedGlassPosition];
        }

        // Set EditText values
        frameDepthInput.setText(((SharedPreferences) prefs.preferences).getString("frameDepth", "10.0"));
        frameWidthInput.setText(((SharedPreferences) prefs.preferences).getString("frameWidth", "5.0"));
        frameOverlapInput.setText(((SharedPreferences) prefs.preferences).getString("frameOverlap", "1.0"));
        extraSpaceInput.setText(((SharedPreferences) prefs.preferences).getString("extraSpace", "2.0"));
        frameCostInput.setText(((SharedPreferences) prefs.preferences).getString("frameCost", "5.0"));
        glassCostInput.setText(((SharedPreferences) prefs.preferences).getString("glassCost", "8.0"));
        hardwareCostInput.setText(((SharedPreferences) prefs.preferences).getString("hardwareCost", "15.0"));
        laborCostInput.setText(((SharedPreferences) prefs.preferences).getString("laborCost", "50.0"));

        // Ensure selected values are set
        if (selectedType == null && windowTypes.length > 0) {
            selectedType = windowTypes[DEFAULT_INDEX];
        }
        if (selectedFrameMaterial == null && frameMaterials.length > 0) {
            selectedFrameMaterial = frameMaterials[DEFAULT_INDEX];
        }
        if (selectedGlassType == null && glassTypes.length > 0) {
            selectedGlassType = glassTypes[DEFAULT_INDEX];
        }
        showBannerAd(this);

    }





    @Override
    public final void onPause() {
        super.onPause();
        saveState();
    }


    /**
     * Clears only width, height and count; the frame and cost fields keep their text. Spinner
     * positions and selections return to DEFAULT_INDEX only when the option arrays exist, so a
     * call from onCreate, made before the arrays are built, leaves them alone.
     */
    public final void resetInputs() {
        widthInput.setText("");
        heightInput.setText("");
        countInput.setText("");

        windowRadio.setChecked(true);
        isWindow = true;


        if (windowTypes != null && windowTypes.length > 0) {
            typeSpinner.setSelectedIndex(DEFAULT_INDEX);
            selectedType = windowTypes[DEFAULT_INDEX];
        }
        if (frameMaterials != null && frameMaterials.length > 0) {
            materialSpinner.setSelectedIndex(DEFAULT_INDEX);
            selectedFrameMaterial = frameMaterials[DEFAULT_INDEX];
        }
        if (glassTypes != null && glassTypes.length > 0) {
            glassSpinner.setSelectedIndex(DEFAULT_INDEX);
            selectedGlassType = glassTypes[DEFAULT_INDEX];
        }

        // Reset labels
        typeLabel.setVisibility(View.VISIBLE);
        glassSpinner.setVisibility(View.VISIBLE);

        // Show both sections
        windowSection.setVisibility(View.VISIBLE);
        doorSection.setVisibility(View.VISIBLE);
        // Hide result card
        resultCard.setVisibility(View.GONE);
    }

    /**
     * Keys match the reads in onCreate. Positions are spinner indices, and typePosition is read
     * back against window or door types according to the saved isWindow. Width, height and count
     * are not saved, so they start empty on the next launch.
     */
    public final void saveState() {
        prefs.putBoolean("isWindow", isWindow);
        prefs.putInt("typePosition", typeSpinner.getSelectedIndex());
        prefs.putInt("frameMaterialPosition", materialSpinner.getSelectedIndex());
        prefs.putInt("glassTypePosition", glassSpinner.getSelectedIndex());
        // Each frame and cost field goes to ResultFormatter.saveText under the key that onCreate
        // passes to getString.
        ResultFormatter.saveText(frameDepthInput,prefs,"frameDepth");
        ResultFormatter.saveText(frameWidthInput,prefs,"frameWidth");
        ResultFormatter.saveText(frameOverlapInput,prefs,"frameOverlap");
        ResultFormatter.saveText(extraSpaceInput,prefs,"extraSpace");
        ResultFormatter.saveText(frameCostInput,prefs,"frameCost");
        ResultFormatter.saveText(glassCostInput,prefs,"glassCost");
        ResultFormatter.saveText(hardwareCostInput,prefs,"hardwareCost");
        ResultFormatter.saveText(laborCostInput,prefs,"laborCost");
    }



    /**
     * Sends shareText as plain text with a subject line through the system chooser, which lets the
     * user pick the receiving app.
     */
    public final void shareResults() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Window and Door Calculator Results");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
