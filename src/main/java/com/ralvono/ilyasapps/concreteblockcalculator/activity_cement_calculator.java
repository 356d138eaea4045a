/*
 * Estimates 50 kg cement bags for a mix volume in cubic meters and a chosen mix ratio. onCreate
 * fills the ratio spinner and attaches a PreferenceStore object, built with 2 and this activity,
 * as its selection listener. It adds an InputWatcher to the volume field and indexed
 * CementActionListener objects to the buttons and navigation bar. The static calculateCement reads
 * both inputs from the activity passed in and writes the bag count. buildResultText formats the
 * same three fields for sharing.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import store.PreferenceStore;

import app.calculator.listeners.BaseActivity;
import app.calculator.listeners.CementActionListener;
import app.calculator.listeners.InputWatcher;

import logging.ErrorLogger;

import format.Formatter;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.angmarch.views.NiceSpinner;

public class activity_cement_calculator extends BaseActivity
{
    /**
     * Public so the static calculateCement can reach them through its activity argument.
     */
    public NiceSpinner mixRatioSpinner;
    public EditText mixVolumeInput;
    public EditText cementBagsOutput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cement_calculator);

        mixRatioSpinner = findViewById(R.id.mixRatioSpinner);
        mixVolumeInput = findViewById(R.id.mixVolumeInput);
        cementBagsOutput = findViewById(R.id.cementBagsOutput);

        // Both fields start empty before the watcher is attached below.
        mixVolumeInput.setText("");
        cementBagsOutput.setText("");

        ArrayList<String> mixes = new ArrayList<>();
        // These labels must match the case strings in calculateCement exactly, or the ratio falls
        // to the default branch.
        mixes.add("Laying Bricks (1:5)");
        mixes.add("Concrete Mixes (1:6)");
        mixes.add("Plastering (1:4)");

        ArrayAdapter mixAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mixes);
        mixRatioSpinner.setAdapter(mixAdapter);

        mixRatioSpinner.setOnSpinnerItemSelectedListener(new PreferenceStore(2,this));

        mixVolumeInput.addTextChangedListener(new InputWatcher(this, 1));

        primaryButton   = findViewById(R.id.primaryActionButton);
        secondaryButton = findViewById(R.id.secondaryActionButton);
        tertiaryButton  = findViewById(R.id.tertiaryActionButton);

        primaryButton.setOnClickListener(new CementActionListener(this, 0));
        tertiaryButton.setOnClickListener(new CementActionListener(this, 1));
        secondaryButton.setOnClickListener(new CementActionListener(this, 2));

        LinearLayout navBar = findViewById(R.id.includedNavigationBar);
        navBar.setOnClickListener(new CementActionListener(this, 3));

        showBannerAd(this);

    }

    /**
     * Always includes all three lines, even when the fields are empty; an exception is logged and
     * the text built so far is returned.
     */
    public final String buildResultText() {

        String out = "";
        try {
            out = "Cement Calculator\n\n";

            String mixRatio = mixRatioSpinner.getText().toString();
            String mixVolume = mixVolumeInput.getText().toString();
            String cementBags = cementBagsOutput.getText().toString();

            out += "Mix Ratio: " + mixRatio + "\n";
            out += "Total Mix Volume (m³): " + mixVolume + "\n";
            out += "Required Cement Bags: " + cementBags + "\n\n";


        } catch (Exception ex){ ErrorLogger.log(ex); }

        return out;
    }

    /**
     * A blank or non-numeric volume clears the output and returns before any math. The cement
     * share is the volume divided by ratio + 1, converted to kilograms at 1440 kg/m³ and divided
     * by 50 kg per bag. The count is not rounded up here; Formatter.format decides how it is
     * shown.
     */
    public static void calculateCement(activity_cement_calculator activity) {
        String ratio = activity.mixRatioSpinner.getSelectedItem().toString();
        double volume = 0;

        try { volume = Double.parseDouble(activity.mixVolumeInput.getText().toString()); } catch (Exception ex) { ErrorLogger.log(ex); activity.cementBagsOutput.setText(""); return; }

        double cementBags = 0;
        final double densityCement = 1440; // kg/m3
        final double bagWeight = 50;       // kg
        double cementRatio = 0;

        switch (ratio) {
            case "Laying Bricks (1:5)":
                cementRatio = 5;
                break;
            case "Concrete Mixes (1:6)":
                cementRatio = 6;
                break;
            case "Plastering (1:4)":
                cementRatio = 4;
                break;
            default:
                cementRatio = 0;
        }

        // an unknown mix leaves the bag count at 0
        if (cementRatio != 0) {
            // fraction of cement in total mix
            double cementAmount = volume / (cementRatio + 1) * 1; // m³

            // Example: 6 m³ at 1:5 gives 1 m³ of cement, 1440 kg, and 28.8 bags.
            double cementWeight = cementAmount * densityCement; // kg
            cementBags = cementWeight / bagWeight; // number of bags
        }

        // If formatting or setting the text fails, the error is logged and the field is emptied.
        try { activity.cementBagsOutput.setText(Formatter.format(cementBags)); }
        catch (Exception ex) { ErrorLogger.log(ex); activity.cementBagsOutput.setText(""); return; }
    }
}
