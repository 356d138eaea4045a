/*
 * Estimates the pipe volume, flow rate, friction pressure loss and fittings-plus-pipe cost for a
 * pipe run, in metric or imperial units. onCreate binds the views and clears them, attaches the
 * spinner, text and button listeners, then restores saved selections and texts from the
 * PreferenceStore and runs calculate once. calculate reads every field through the lenient
 * readers, builds a QuantityResult, stores it in flowResult and calls updateResults, which formats
 * the result with the unit labels for the selected system. saveSettings writes the spinner indexes
 * and cost texts back. The unit system index (0 = metric) and pipe type index drive the units and
 * the coefficient lookup.
 */
package com.ralvono.ilyasapps.concreteblockcalculator;

import storage.PreferenceStore;

import app.calculator.listeners.PlumbingButtonListener;
import app.calculator.listeners.PlumbingSpinnerListener;
import app.calculator.listeners.PlumbingCostWatcher;
import app.calculator.listeners.BaseActivity;

import app.quantity.QuantityResult;

import util.ResultFormatter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.angmarch.views.NiceSpinner;

import format.Formatter;

public class activity_plumbing_calculator extends BaseActivity {
    /**
     * Spinner entries by index; hazenWilliamsCoefficients must keep the same order and length,
     * because calculate looks up a coefficient by the selected index.
     */
    public final String[] pipeMaterialNames = {"PVC", "Copper", "PEX", "Galvanized Steel", "Cast Iron"};
    public final String[] unitSystemNames = {"Metric", "Imperial"};
    public final double[] hazenWilliamsCoefficients = {150, 140, 150, 120, 100};

    public NiceSpinner unitSystemSpinner, pipeTypeSpinner;

    public EditText pipeDiameterInput, pipeLengthInput, fixtureUnitsInput;
    public EditText elbowsInput, teesInput, valvesInput;
    public EditText pipeCostInput, elbowCostInput, teeCostInput, valveCostInput;

    public TextView diameterUnitLabel, lengthUnitLabel;
    public TextView flowRateOutput, flowVolumeOutput, pressureLossOutput, velocityOutput;

    /**
     * Last computed result; its fields are reused as areaTotal = pipe length, volumeTotal = pipe
     * volume, weightTotal = flow rate, costTotal = pressure loss and countTotal = total cost.
     */
    public QuantityResult flowResult;

    public PreferenceStore settings;

    /**
     * Both an empty field and unparseable text give 0, so callers cannot tell "missing" from
     * "invalid" from a real zero.
     */
    public static double readDoubleField(EditText edt) {
        try {
            String text = edt.getText().toString().trim();
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Like readDoubleField, but text with a decimal point such as "2.5" fails Integer.parseInt and
     * yields 0.
     */
    public static int readIntField(EditText edt) {
        try {
            String text = edt.getText().toString().trim();
            return text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Stores spinner positions as indexes, so reordering the name arrays would change what a saved
     * value restores.
     */
    public final void saveSettings() {
        if (settings == null) {
            return;
        }

        settings.putInt("unitSystem", unitSystemSpinner.getSelectedIndex());
        settings.putInt("pipeType", pipeTypeSpinner.getSelectedIndex());

        ResultFormatter.saveText(pipeCostInput, settings, "pipeCost");
        ResultFormatter.saveText(elbowCostInput, settings, "elbowCost");
        ResultFormatter.saveText(teeCostInput, settings, "teeCost");
        ResultFormatter.saveText(valveCostInput, settings, "valveCost");
    }

    /**
     * Does nothing until calculate has produced a result, so the outputs stay blank before then.
     */
    public final void updateResults() {
        if (flowResult == null) {
            return;
        }

        // Only the unit suffixes change here; the numbers were already computed in the selected
        // system by calculate.
        boolean isMetric = (unitSystemSpinner.getSelectedIndex() == 0);

        String flowVolumeText = Formatter.format(flowResult.volumeTotal) + (isMetric ? " m³" : " ft\u00B3");
        flowVolumeOutput.setText(flowVolumeText);

        String flowRateText = Formatter.format(flowResult.weightTotal) + (isMetric ? " L/min" : " GPM");
        flowRateOutput.setText(flowRateText);

        String pressureLossText = Formatter.format(flowResult.costTotal) + (isMetric ? " kPa" : " psi");
        pressureLossOutput.setText(pressureLossText);

        // The summed cost in countTotal is shown without any unit or currency.
        String velocityText = Formatter.format(flowResult.countTotal);
        velocityOutput.setText(velocityText);
    }

    public final void setUnitLabels(boolean isMetric) {
        if (isMetric) {
            diameterUnitLabel.setText("mm");
            lengthUnitLabel.setText("m");
        } else {
            diameterUnitLabel.setText("in");
            lengthUnitLabel.setText("ft");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plumbing_calculator);

        // Opened on the activity itself; the null checks elsewhere only matter if this assignment
        // is skipped.
        settings = new PreferenceStore(this);

        unitSystemSpinner = (NiceSpinner) findViewById(R.id.unitSystemSpinner);
        pipeTypeSpinner = (NiceSpinner) findViewById(R.id.pipeTypeSpinner);

        pipeDiameterInput = (EditText) findViewById(R.id.pipeDiameterInput);
        pipeLengthInput = (EditText) findViewById(R.id.pipeLengthInput);
        fixtureUnitsInput = (EditText) findViewById(R.id.fixtureUnitsInput);

        elbowsInput = (EditText) findViewById(R.id.elbowsInput);
        teesInput = (EditText) findViewById(R.id.teesInput);
        valvesInput = (EditText) findViewById(R.id.valvesInput);

        pipeCostInput = (EditText) findViewById(R.id.pipeCostInput);
        elbowCostInput = (EditText) findViewById(R.id.elbowCostInput);
        teeCostInput = (EditText) findViewById(R.id.teeCostInput);
        valveCostInput = (EditText) findViewById(R.id.valveCostInput);

        diameterUnitLabel = (TextView) findViewById(R.id.diameterUnitLabel);
        lengthUnitLabel = (TextView) findViewById(R.id.lengthUnitLabel);

        flowVolumeOutput = (TextView) findViewById(R.id.flowVolumeOutput);
        flowRateOutput = (TextView) findViewById(R.id.flowRateOutput);
        pressureLossOutput = (TextView) findViewById(R.id.pressureLossOutput);
        velocityOutput = (TextView) findViewById(R.id.velocityOutput);

        primaryButton = (Button) findViewById(R.id.primaryButton);
        secondaryButton = (Button) findViewById(R.id.secondaryButton);
        tertiaryButton = (Button) findViewById(R.id.tertiaryButton);

        TableLayout mainLayout = (TableLayout) findViewById(R.id.main_layout);
        mainLayout.setOnClickListener(new PlumbingButtonListener(this, 0));

        // Runs before the watchers are attached, so clearing the fields does not trigger them.
        clearInputs();

        List<String> unitSystems = Arrays.asList(unitSystemNames);
        unitSystemSpinner.attachDataSource(unitSystems);
        unitSystemSpinner.setOnSpinnerItemSelectedListener(new PlumbingSpinnerListener(this, 0));

        List<String> pipeTypes = Arrays.asList(pipeMaterialNames);
        pipeTypeSpinner.attachDataSource(pipeTypes);
        pipeTypeSpinner.setOnSpinnerItemSelectedListener(new PlumbingSpinnerListener(this, 1));

        PlumbingCostWatcher textWatcher = new PlumbingCostWatcher(this, 0);
        pipeDiameterInput.addTextChangedListener(textWatcher);
        pipeLengthInput.addTextChangedListener(textWatcher);
        fixtureUnitsInput.addTextChangedListener(textWatcher);
        elbowsInput.addTextChangedListener(textWatcher);
        teesInput.addTextChangedListener(textWatcher);
        valvesInput.addTextChangedListener(textWatcher);

        PlumbingCostWatcher costWatcher = new PlumbingCostWatcher(this, 1);
        pipeCostInput.addTextChangedListener(costWatcher);
        elbowCostInput.addTextChangedListener(costWatcher);
        teeCostInput.addTextChangedListener(costWatcher);
        valveCostInput.addTextChangedListener(costWatcher);

        primaryButton.setOnClickListener(new PlumbingButtonListener(this, 1));
        secondaryButton.setOnClickListener(new PlumbingButtonListener(this, 2));
        tertiaryButton.setOnClickListener(new PlumbingButtonListener(this, 3));

        // Restores the selections before the saved texts, so the texts are then read against the
        // restored unit system.
        if (settings != null) {
            SharedPreferences prefs = settings.preferences;
            int unitSystem = prefs.getInt("unitSystem", 0);
            int pipeType = prefs.getInt("pipeType", 0);

            // Saved indexes are applied without a range check against the lists.
            unitSystemSpinner.setSelectedIndex(unitSystem);
            pipeTypeSpinner.setSelectedIndex(pipeType);

            pipeDiameterInput.setText(prefs.getString("pipeDiameter", ""));
            pipeLengthInput.setText(prefs.getString("pipeLength", ""));
            fixtureUnitsInput.setText(prefs.getString("fixtureUnits", ""));

            elbowsInput.setText(prefs.getString("elbows", ""));
            teesInput.setText(prefs.getString("tees", ""));
            valvesInput.setText(prefs.getString("valves", ""));

            pipeCostInput.setText(prefs.getString("pipeCost", ""));
            elbowCostInput.setText(prefs.getString("elbowCost", ""));
            teeCostInput.setText(prefs.getString("teeCost", ""));
            valveCostInput.setText(prefs.getString("valveCost", ""));

            boolean isMetric = (unitSystem == 0);
            setUnitLabels(isMetric);

            // Recomputes from the restored values so the outputs are filled when the screen opens.
            calculate();
        }

        showBannerAd(this);
    }

    public final void clearInputs() {
        pipeDiameterInput.setText("");
        pipeLengthInput.setText("");
        fixtureUnitsInput.setText("");

        elbowsInput.setText("");
        teesInput.setText("");
        valvesInput.setText("");

        pipeCostInput.setText("");
        elbowCostInput.setText("");
        teeCostInput.setText("");
        valveCostInput.setText("");

        flowRateOutput.setText("");
        flowVolumeOutput.setText("");
        pressureLossOutput.setText("");
        velocityOutput.setText("");
    }

    /**
     * Any exception is caught and printed, leaving the previous flowResult and outputs in place.
     */
    public final void calculate() {
        try {
            double pipeDiameter = readDoubleField(pipeDiameterInput);
            double pipeLength = readDoubleField(pipeLengthInput);
            double numberFixtures = readDoubleField(fixtureUnitsInput);

            int numElbows = readIntField(elbowsInput);
            int numTees = readIntField(teesInput);
            int numValves = readIntField(valvesInput);

            double pipeCost = readDoubleField(pipeCostInput);
            double elbowCost = readDoubleField(elbowCostInput);
            double teeCost = readDoubleField(teeCostInput);
            double valveCost = readDoubleField(valveCostInput);

            // A missing or non-positive diameter or length returns early, so the outputs keep
            // their last values.
            if (pipeDiameter <= 0 || pipeLength <= 0) {
                return;
            }

            boolean isMetric = unitSystemSpinner.getSelectedIndex() == 0;
            int pipeType = pipeTypeSpinner.getSelectedIndex();
            // The pipe type index picks the coefficient, for example Copper at index 1 gives 140.
            double roughnessCoefficient = hazenWilliamsCoefficients[pipeType];

            QuantityResult res = new QuantityResult();
            // areaTotal is used to carry the pipe length into the cost line below.
            res.areaTotal = pipeLength;

            // Example: 20 mm gives 0.02 m, an area of π × 0.01² ≈ 3.14e-4 m², and 3.14e-3 over a
            // length of 10. Imperial inches become feet, so the volume is in ft³.
            double diameter = isMetric ? pipeDiameter / 1000 : pipeDiameter / 12;
            double crossSectionalArea = Math.PI * (diameter / 2) * (diameter / 2);
            res.volumeTotal = crossSectionalArea * pipeLength;

            // Flow and loss start at 0 and stay 0 when there are no fixture units.
            res.weightTotal = 0;
            res.costTotal = 0;
            res.countTotal = 0;

            flowResult = res;

            // Each fixture unit adds 0.25 GPM; in metric that is scaled to L/min, so 4 fixtures
            // give 1 GPM, or about 3.79 L/min.
            if (numberFixtures > 0) {
                double flowRate = 0.25 * numberFixtures;
                if (isMetric) {
                    flowResult.weightTotal = flowRate * 3.78541;
                } else {
                    flowResult.weightTotal = flowRate;
                }
            }

            if (pipeDiameter > 0 && numberFixtures > 0 && pipeLength > 0) {
                // The loss formula uses the flow rate as formatted for display, so it sees the
                // same rounded value the user does.
                double flowRate = Double.parseDouble(Formatter.format(flowResult.weightTotal));
                // Hazen-Williams friction loss
                if (isMetric) {
                    // Flow is converted from L/min to m³/s by dividing by 60000; the head loss
                    // from the SI form is multiplied by 9.81 to give kPa.
                    double flowFactor = Math.pow(flowRate / 60000, 1.852) * 10.67;
                    double roughnessFactor = Math.pow(roughnessCoefficient, 1.852);
                    flowResult.costTotal = flowFactor / (Math.pow(pipeDiameter / 1000, 4.8655) * roughnessFactor) * pipeLength * 9.81;
                } else {
                    // This is the per-100-ft form, with flow in GPM and diameter in inches, scaled
                    // by pipeLength / 100; 0.433 psi per foot of water gives psi.
                    flowResult.costTotal = pipeLength / 100 * 0.433
                            * (Math.pow(flowRate, 1.852) * (Math.pow(100 / roughnessCoefficient, 1.852) * 0.2083) / Math.pow(pipeDiameter, 4.8655));
                }
            }

            // Example: 2 valves at 5, 3 tees at 2, 4 elbows at 1.5 and 10 units of pipe at 3 give
            // 10 + 6 + 6 + 30 = 52.
            flowResult.countTotal = numValves * valveCost + (numTees * teeCost + numElbows * elbowCost) + flowResult.areaTotal * pipeCost;

            updateResults();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
