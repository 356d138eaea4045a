/*
 * Recalculates a calculator screen's results after its watched text changes, choosing the screen
 * by the integer mode fixed at construction. afterTextChanged casts the target activity to the
 * type that mode expects. It then either calls that activity's own calculation or validates the
 * activity's fields, computes quantities and costs inline, writes them to its result views and
 * saves inputs through the activity. Modes 0, 4 and 5 and the default branch (any mode not
 * matched) hold the beam/column, roof truss, staircase and window/door arithmetic here, while
 * modes 1, 3 and 6 delegate. onTextChanged acts only for mode 2, passing the current text to the
 * home screen's card filter, and beforeTextChanged does nothing. An instance keeps only its mode
 * and target between calls.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import analytics.Analytics;
import format.Formatter;
import app.quantity.ShapeVolume;
import app.quantity.UnitConversions;
import util.ResultFormatter;

import com.ralvono.ilyasapps.concreteblockcalculator.activity_beam_column_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_cement_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_home;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_paint_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_roof_truss_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_staircase_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_tile_calculator;
import com.ralvono.ilyasapps.concreteblockcalculator.activity_window_door_calculator;

import java.text.NumberFormat;

/**
 * One instance serves one screen: target and mode are both final, so the branch a watcher takes
 * cannot change once it is attached.
 */
public final class InputWatcher implements TextWatcher {
    /**
     * Selects the branch in afterTextChanged and onTextChanged. It must agree with the runtime
     * class of target, because each branch that casts target throws ClassCastException on a
     * mismatch.
     */
    public final int mode;
    /**
     * The activity whose input fields are read and whose result views are written. Its view fields
     * are dereferenced without null checks, so they must already be assigned when the first text
     * change arrives.
     */
    public final BaseActivity target;

    /**
     * Stores the pair without checking it, so a wrong mode-to-activity pairing only shows up at
     * the first callback.
     */
    public InputWatcher(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void handleEditHook0(Editable s) { /* no-op */ }
    private final void handleTextHook1(int start, int before, int count, CharSequence s) { /* no-op */ }
    private final void handleTextHook2(int start, int before, int count, CharSequence s) { /* no-op */ }
    private final void handleTextHook3(int start, int before, int count, CharSequence s) { /* no-op */ }
    private final void handleTextHook4(int start, int before, int count, CharSequence s) { /* no-op */ }
    private final void handleTextHook5(int start, int before, int count, CharSequence s) { /* no-op */ }
    private final void handleTextHook6(int start, int before, int count, CharSequence s) { /* no-op */ }
    private final void handleTextHook7(int start, int before, int count, CharSequence s) { /* no-op */ }
    private final void handleTextHook8(int start, int before, int count, CharSequence s) { /* no-op */ }
    private final void handleTextHook9(int start, int before, int count, CharSequence s) { /* no-op */ }
    private final void handleTextHook10(int start, int before, int count, CharSequence s) { /* no-op */ }
    private final void handleTextHook11(int start, int before, int count, CharSequence s) { /* no-op */ }
    private final void handleTextHook12(int start, int before, int count, CharSequence s) { /* no-op */ }
    private final void handleTextHook13(int start, int before, int count, CharSequence s) { /* no-op */ }
    private final void handleTextHook14(int start, int before, int count, CharSequence s) { /* no-op */ }
    private final void handleTextHook15(int start, int before, int count, CharSequence s) { /* no-op */ }

    /**
     * The Editable argument is never read: every branch pulls all values from the target's views.
     * One watcher can therefore be attached to several fields and still recompute from the full
     * screen state. An early return after a toast writes nothing, so the previous results stay on
     * screen.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        activity_cement_calculator cementCalc;
        activity_paint_calculator paintCalc;
        activity_tile_calculator tileCalc;
        activity_window_door_calculator wdCalc;
        activity_roof_truss_calculator rtCalc;
        activity_beam_column_calculator bcCalc;

        // Cases 0, 1, 4, 5 and 6 return, and cases 2 and 3 break to the end of the method. The
        // default branch treats every other value, negatives included, as the window/door screen.
        switch(mode) {
            case 0:
                // Mode 0 validates in a fixed order: length, then shape-specific dimensions, then
                // flange rules, then the four cost fields. Only the first missing or invalid value
                // is reported, with one toast per call.
                bcCalc = (activity_beam_column_calculator) target;

                // Emptiness here is tested on the raw, untrimmed text, so a field holding only
                // spaces passes this check and its value is left to ResultFormatter.readDouble.
                if (bcCalc.firstInput.getText().toString().isEmpty()) {
                    Toast.makeText(bcCalc, "Please enter length", Toast.LENGTH_SHORT).show();
                    return;
                } else if (bcCalc.elementType == 1 && bcCalc.shapeType == 1) {
                    // Circular column only needs diameter
                    if (bcCalc.fourthInput.getText().toString().isEmpty()) {
                        Toast.makeText(bcCalc, "Please enter diameter", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // Rectangular or other shapes need width and height
                    if (bcCalc.thirdInput.getText().toString().isEmpty()) {
                        Toast.makeText(bcCalc, "Please enter width", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (bcCalc.secondInput.getText().toString().isEmpty()) {
                        // The second input's label depends on element type: 1 asks for depth, 2
                        // for thickness, and any other value, beams (0) included, for height.
                        String heightType = bcCalc.elementType == 1 ? "depth" : bcCalc.elementType == 2 ? "thickness" : "height";
                        Toast.makeText(bcCalc, "Please enter " + heightType, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Additional validation for specific shapes
                    if (bcCalc.elementType == 0) { // Beam
                        // Only beams with shapeType 1 or 2 need the fifth and sixth fields. For
                        // columns, shapeType 1 was already routed to the diameter check above.
                        if (bcCalc.shapeType == 1 || bcCalc.shapeType == 2) { // T-shape or I-shape
                            if (bcCalc.fifthInput.getText().toString().isEmpty()) {
                                Toast.makeText(bcCalc, "Please enter flange width", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (bcCalc.sixthInput.getText().toString().isEmpty()) {
                                Toast.makeText(bcCalc, "Please enter flange height", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Additional validation for flange dimensions
                            double webWidth = ResultFormatter.readDouble(bcCalc.thirdInput);
                            double flangeWidth = ResultFormatter.readDouble(bcCalc.fifthInput);
                            // The flange must overhang the web: with web 0.3, a flange of 0.3 is
                            // rejected and 0.6 passes. These numeric checks run only after both
                            // fields are known to be non-empty.
                            if (flangeWidth <= webWidth) {
                                Toast.makeText(bcCalc, "Flange width must be greater than web width", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            double totalHeight = ResultFormatter.readDouble(bcCalc.secondInput);
                            double flangeHeight = ResultFormatter.readDouble(bcCalc.sixthInput);
                            // The flange must leave web below it: total 0.6 with flange 0.15
                            // passes, while 0.6 and 0.6 is rejected. This keeps height - topHeight
                            // positive in the T-shape formwork below.
                            if (flangeHeight >= totalHeight) {
                                Toast.makeText(bcCalc, "Flange height must be less than total height", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                }

                // Validate cost inputs
                if (bcCalc.steelRatioInput.getText().toString().isEmpty()) {
                    // Each cost check below is a branch of one else-if chain rather than an early
                    // return. At most one cost toast is shown, and the calculation in the final
                    // else runs only when all four fields are filled.
                    Toast.makeText(bcCalc, "Please enter steel ratio", Toast.LENGTH_SHORT).show();
                } else if (bcCalc.concreteCostInput.getText().toString().isEmpty()) {
                    Toast.makeText(bcCalc, "Please enter concrete cost", Toast.LENGTH_SHORT).show();
                } else if (bcCalc.steelCostInput.getText().toString().isEmpty()) {
                    Toast.makeText(bcCalc, "Please enter steel cost", Toast.LENGTH_SHORT).show();
                } else if (bcCalc.formworkCostInput.getText().toString().isEmpty()) {
                    Toast.makeText(bcCalc, "Please enter formwork cost", Toast.LENGTH_SHORT).show();
                } else {
                    // All inputs are valid, proceed with calculation
                    double length = ResultFormatter.readDouble(bcCalc.firstInput);
                    // Dimensions a shape does not use stay 0 and reach ShapeVolume and the
                    // formwork formulas as zeros. A circular column gets width and height 0, and a
                    // rectangular beam gets topLength and topHeight 0.
                    double width = 0, height = 0, diameter = 0, topLength = 0, topHeight = 0;

                    // Extract dimensions based on shape
                    if (bcCalc.elementType == 1 && bcCalc.shapeType == 1) { // Circular column
                        diameter = ResultFormatter.readDouble(bcCalc.fourthInput);
                    } else {
                        width = ResultFormatter.readDouble(bcCalc.thirdInput);
                        height = ResultFormatter.readDouble(bcCalc.secondInput);

                        // Flange sizes are read only for T- and I-shaped beams, matching the
                        // validation above. Columns and slabs with shapeType 1 or 2 do not pull
                        // them in.
                        if (bcCalc.elementType == 0 && (bcCalc.shapeType == 1 || bcCalc.shapeType == 2)) { // T-shape or I-shape
                            topLength = ResultFormatter.readDouble(bcCalc.fifthInput);
                            topHeight = ResultFormatter.readDouble(bcCalc.sixthInput);
                        }
                    }

                    // The steel ratio is a percentage of concrete volume, and it is divided by 100
                    // in the steel weight formula.
                    double steelRatio = ResultFormatter.readDouble(bcCalc.steelRatioInput);
                    double concreteCostPerUnit = ResultFormatter.readDouble(bcCalc.concreteCostInput);
                    double steelCostPerUnit = ResultFormatter.readDouble(bcCalc.steelCostInput);
                    double formworkCostPerUnit = ResultFormatter.readDouble(bcCalc.formworkCostInput);

                    // Create ShapeVolume and calculate volume
                    ShapeVolume shapeVolume = new ShapeVolume();
                    // The calculator's length goes into ShapeVolume.width and its width into
                    // depth, while height, diameter and the flange pair keep their names.
                    // elementType and shapeType go into shape and mode. Keep this mapping when
                    // changing either side.
                    shapeVolume.shape = bcCalc.elementType;
                    shapeVolume.mode = bcCalc.shapeType;
                    shapeVolume.width = length;
                    shapeVolume.depth = width;
                    shapeVolume.height = height;
                    shapeVolume.diameter = diameter;
                    shapeVolume.topLength = topLength;
                    shapeVolume.topHeight = topHeight;

                    // Calculate volume
                    bcCalc.concreteVolume = shapeVolume.getVolume();

                    // Calculate steel quantity (kg)
                    double steelDensity = 7850.0; // kg/m³
                    // Steel mass is the ratio fraction times volume times steel density. With
                    // ratio 2 and 0.6 m³: 0.02 × 0.6 × 7850 = 94.2 kg.
                    bcCalc.steelWeight = (steelRatio / 100.0) * shapeVolume.getVolume() * steelDensity;

                    // Calculate formwork area (m²)
                    double formworkArea = 0.0;
                    // Formwork area sums the faces that need shuttering, each as length × face
                    // size. A rectangular beam of length 4, width 0.3 and height 0.5 gets two
                    // sides and a soffit: 0.5 × 2 × 4 + 0.3 × 4 = 5.2 m². Element or shape values
                    // outside the listed cases leave the area at 0.
                    if (bcCalc.elementType == 0) { // Beam
                        if (bcCalc.shapeType == 0) { // Rectangle
                            formworkArea = height * 2 * length + width * length; // 3 sides formwork
                        } else if (bcCalc.shapeType == 1) { // T-Shape
                            // T-beam of length 4, web 0.3, height 0.6, flange width 1.0 and flange
                            // height 0.15: flange sides 0.15 × 2 × 4 = 1.2, web part 0.45 × 2 × 4
                            // + 0.3 × 4 + 0.7 × 4 = 7.6, total 8.8. The validation above keeps
                            // topLength - width positive.
                            double flangeSideArea = topHeight * 2 * length;
                            double webArea = (height - topHeight) * 2 * length + width * length
                                    + (topLength - width) * length;
                            formworkArea = webArea + flangeSideArea;
                        } else if (bcCalc.shapeType == 2) { // I-Shape
                            // I-beam of length 4, width 0.3, height 0.6 and flange height 0.15:
                            // 0.15 × 4 + (0.6 × 2 × 4 + 0.3 × 4) = 0.6 + 6.0 = 6.6 m².
                            double flangeArea = topHeight * length;
                            double webArea = height * 2 * length + width * length;
                            formworkArea = webArea + flangeArea;
                        }
                    } else if (bcCalc.elementType == 1) { // Column
                        if (bcCalc.shapeType == 0) { // Rectangle
                            // A 0.3 × 0.3 column 3 long gives 2 × 0.6 × 3 = 3.6 m².
                            formworkArea = 2 * (width + height) * length; // All 4 sides
                        } else if (bcCalc.shapeType == 1) { // Circular
                            // A 0.3 diameter column 3 long gives π × 0.3 × 3 ≈ 2.83 m².
                            formworkArea = Math.PI * diameter * length; // Circumference
                        }
                    } else if (bcCalc.elementType == 2) { // Slab
                        // A slab counts only length × width; its thickness adds no formwork area.
                        formworkArea = length * width; // Just the bottom
                    }

                    // Stored on the activity with volume, steel weight and total cost, so those
                    // fields hold the last completed result.
                    bcCalc.formworkArea = formworkArea;

                    // Total cost of concrete, steel and formwork
                    double totalCost = (bcCalc.concreteVolume * concreteCostPerUnit) +
                            (bcCalc.steelWeight * steelCostPerUnit) +
                            (bcCalc.formworkArea * formworkCostPerUnit);

                    // Each unit cost multiplies its own quantity: volume 0.6 at 100, steel 94.2 at
                    // 1 and formwork 5.2 at 20 give 60 + 94.2 + 104 = 258.2.
                    bcCalc.totalCost = totalCost;

                    // Update the result views
                    bcCalc.volumeResult.setText(bcCalc.formatter.format(bcCalc.concreteVolume) + " m³");
                    // Each value is rendered by the activity's formatter with its unit appended as
                    // literal text. The total cost written to ratioResult carries no unit or
                    // currency sign.
                    bcCalc.weightResult.setText(bcCalc.formatter.format(bcCalc.steelWeight) + " kg");
                    bcCalc.areaResult.setText(bcCalc.formatter.format(bcCalc.formworkArea) + " m²");
                    bcCalc.ratioResult.setText(bcCalc.formatter.format(bcCalc.totalCost));

                    // Save inputs for future use
                    bcCalc.preferenceStore.putInt("elementType", bcCalc.elementType);
                    // Only the element and shape selections and the four cost fields are
                    // persisted, and only after a complete calculation; dimensions are not saved.
                    bcCalc.preferenceStore.putInt("shapeType", bcCalc.shapeType);
                    ResultFormatter.saveText(bcCalc.steelRatioInput, bcCalc.preferenceStore, "steelRatio");
                    ResultFormatter.saveText(bcCalc.concreteCostInput, bcCalc.preferenceStore, "concreteCost");
                    ResultFormatter.saveText(bcCalc.steelCostInput, bcCalc.preferenceStore, "steelCost");
                    ResultFormatter.saveText(bcCalc.formworkCostInput, bcCalc.preferenceStore, "formworkCost");
                }
                // Mode 0 returns here whenever it reaches the cost checks, whether the calculation
                // ran or a cost toast was shown.
                return;
            case 1:
                // Mode 1 passes the cast activity to a static calculation method on the cement
                // activity.
                cementCalc = (activity_cement_calculator) target;
                activity_cement_calculator.calculateCement(cementCalc);
                return;
            case 2:
                // Mode 2 does nothing after a change; its filtering happens in onTextChanged.
                break;
            case 3:
                // Mode 3 calls the paint activity's own method and leaves the switch by break,
                // which ends the method.
                paintCalc = (activity_paint_calculator) target;
                paintCalc.calculatePaint();
                break;
            // Mode 4 requires span, truss height and building length to be filled and positive,
            // and optional spacing and pitch to be positive when filled. It then computes truss
            // count, timber, connectors, roof area, roofing units and cost, writes them to the
            // views and saves the inputs.
            case 4: {
                rtCalc = (activity_roof_truss_calculator) target;
                NumberFormat decimalFormat = rtCalc.decimalFormat;

                // Blankness is checked for all three required fields before any value is checked,
                // so an empty field and a zero get different messages.
                if (activity_roof_truss_calculator.isBlank(rtCalc.spanInput)) {
                    Toast.makeText(rtCalc, "Please enter the span/width", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (activity_roof_truss_calculator.isBlank(rtCalc.pitchInput)) {
                    Toast.makeText(rtCalc, "Please enter the truss height", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (activity_roof_truss_calculator.isBlank(rtCalc.loadInput)) {
                    Toast.makeText(rtCalc, "Please enter the building length", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Whatever parseDoubleOrDefault returns for these fields must be above zero to
                // pass the checks below, and the 0.0 default fails them.
                double span = activity_roof_truss_calculator.parseDoubleOrDefault(rtCalc.spanInput, 0.0);
                double pitch = activity_roof_truss_calculator.parseDoubleOrDefault(rtCalc.pitchInput, 0.0);
                double load = activity_roof_truss_calculator.parseDoubleOrDefault(rtCalc.loadInput, 0.0);

                if (span <= 0) {
                    Toast.makeText(rtCalc, "Span must be greater than zero", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pitch <= 0) {
                    Toast.makeText(rtCalc, "Height must be greater than zero", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (load <= 0) {
                    Toast.makeText(rtCalc, "Building length must be greater than zero", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The spacing value comes from overhangInput and the roof pitch from rafterInput.
                // Blank is accepted there and replaced by a default below, but a filled value must
                // be positive, which keeps the filled spacing off zero when it is later used as a
                // divisor.
                if (!activity_roof_truss_calculator.isBlank(rtCalc.overhangInput) &&
                        activity_roof_truss_calculator.parseDoubleOrDefault(rtCalc.overhangInput, 0.0) <= 0) {
                    Toast.makeText(rtCalc, "Truss spacing must be greater than zero", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!activity_roof_truss_calculator.isBlank(rtCalc.rafterInput) &&
                        activity_roof_truss_calculator.parseDoubleOrDefault(rtCalc.rafterInput, 0.0) <= 0) {
                    Toast.makeText(rtCalc, "Roof pitch must be greater than zero", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The spinner indices pick the truss formula and the roofing unit below. A truss
                // index outside 0–4 leaves material length 0 with 5 connectors per truss, and a
                // roofing index outside 0–3 uses the raw area.
                int trussTypeIndex = rtCalc.trussTypeSpinner.getSelectedIndex();
                int roofingMaterialIndex = rtCalc.roofingMaterialSpinner.getSelectedIndex();

                // Blank optional fields fall back to 1.2 spacing, 0.25 pitch, and 0.05 by 0.15 for
                // the timber section.
                double trussSpacing = activity_roof_truss_calculator.parseDoubleOrDefault(rtCalc.overhangInput, 1.2);
                double roofPitch = activity_roof_truss_calculator.parseDoubleOrDefault(rtCalc.rafterInput, 0.25);

                double topChordSize = activity_roof_truss_calculator.parseDoubleOrDefault(rtCalc.timberWidthInput, 0.05);
                double bottomChordSize = activity_roof_truss_calculator.parseDoubleOrDefault(rtCalc.timberDepthInput, 0.15);

                // The cost fields are never validated, so a blank cost uses these defaults rather
                // than stopping the calculation.
                double timberCostPerMeter = activity_roof_truss_calculator.parseDoubleOrDefault(rtCalc.timberCostInput, 15.0);
                double connectorCostEach = activity_roof_truss_calculator.parseDoubleOrDefault(rtCalc.connectorCostInput, 2.0);
                double roofingCostPerSqMeter = activity_roof_truss_calculator.parseDoubleOrDefault(rtCalc.roofingCostInput, 10.0);
                double laborCostPerTruss = activity_roof_truss_calculator.parseDoubleOrDefault(rtCalc.laborCostInput, 50.0);

                // One truss per spacing along the building length, plus the starting truss
                int numTrusses = (int) Math.ceil(load / trussSpacing) + 1;

                // Sloped member from the heel to the apex
                double rafterLength = Math.sqrt(Math.pow(pitch, 2.0) + Math.pow(span / 2.0, 2.0));

                // Example used below: span 8, truss height 1.5, building length 10, all other
                // fields default. numTrusses = ceil(10 / 1.2) + 1 = 9 + 1 = 10, and rafterLength =
                // sqrt(1.5² + 4²) ≈ 4.272.
                double trussMaterialLength = 0;
                // 5 is the per-truss connector count kept when trussTypeIndex matches none of the
                // cases.
                int numConnectors = 5;

                // Calculate truss material based on truss type
                switch (trussTypeIndex) {
                    // Type 0 counts two rafters and the bottom chord only: 2 × 4.272 + 8 ≈ 16.54 m
                    // per truss in the example.
                    case 0:
                        trussMaterialLength = 2 * rafterLength + span;
                        numConnectors = 3;
                        break;

                    // Type 1 adds two members of sqrt((h/2)² + (span/4)²) and one of the truss
                    // height: 2 × 2.136 + 16.54 + 1.5 ≈ 22.32 m in the example.
                    case 1:
                        trussMaterialLength = Math.sqrt(Math.pow(pitch / 2.0, 2.0) + Math.pow(span / 4.0, 2.0)) * 2.0
                                + (2 * rafterLength + span + pitch);
                        numConnectors = 6;
                        break;

                    // Type 2 uses members on a third of the height and a sixth of the span, plus
                    // 0.7 of twice the height and a third of the span. In the example: 2 × 1.424 +
                    // 16.54 + 2.1 + 2.667 ≈ 24.16 m.
                    case 2:
                        trussMaterialLength = Math.sqrt(Math.pow(pitch / 3.0, 2.0) + Math.pow(span / 6.0, 2.0)) * 2.0
                                + (2 * rafterLength + span + 0.7 * (2 * pitch)) + span / 3.0;
                        numConnectors = 8;
                        break;

                    // Type 3 uses the type 1 diagonal four times: 4 × 2.136 + 16.54 + 1.5 ≈ 26.59
                    // m in the example.
                    case 3:
                        trussMaterialLength = Math.sqrt(Math.pow(pitch / 2.0, 2.0) + Math.pow(span / 4.0, 2.0)) * 4.0
                                + (2 * rafterLength + span + pitch);
                        numConnectors = 10;
                        break;

                    // Type 4 has two quarter-span members at half height and two at full height: 2
                    // × 2.136 + 2 × 2.5 + 16.54 ≈ 25.82 m in the example.
                    case 4:
                        double quarterSpan = span / 4.0;
                        trussMaterialLength = Math.sqrt(Math.pow(pitch / 2.0, 2.0) + Math.pow(quarterSpan, 2.0)) * 2.0
                                + (Math.sqrt(Math.pow(pitch, 2.0) + Math.pow(quarterSpan, 2.0)) * 2.0
                                + (2 * rafterLength + span));
                        numConnectors = 9;
                        break;
                }

                // Calculate timber quantity (linear meters), adding 10% for cutting waste and joints
                double baseTimberQuantity = trussMaterialLength * numTrusses * 1.1;

                // Calculate total timber weight (assuming 600 kg/m³ density for timber)
                double timberDensity = 600.0; // kg/m³
                // Timber mass treats the whole linear length as one topChordSize × bottomChordSize
                // section. For type 0: 16.54 × 10 trusses × 1.1 = 181.98 m, then 181.98 × 0.05 ×
                // 0.15 × 600 ≈ 818.9 kg.
                double totalTimberWeight = baseTimberQuantity * topChordSize * bottomChordSize * timberDensity;

                // Calculate connectors
                int totalConnectors = numConnectors * numTrusses;
                // Connectors are the per-truss count times the trusses, e.g. 3 × 10 = 30, weighing
                // 15 kg.
                double connectorWeight = totalConnectors * 0.5; // Assume 0.5 kg per connector

                // Sloped roof area over the whole building length, with 5% extra
                double roofingAreaNeeded = span / (Math.cos(Math.atan(roofPitch)) * 2.0) * 2.0 * load * 1.05;

                // Calculate roofing quantity based on material type
                double bundlesNeeded;

                // The roof area divides the span by cos(atan(pitch)) to get the sloped width, then
                // multiplies by building length and 1.05. With pitch 0.25, cos ≈ 0.9701: 8 /
                // 0.9701 × 10 × 1.05 ≈ 86.59 m². Types 0 and 1 divide by coverage per unit and
                // types 2 and 3 multiply by units per m², each rounded up; type 0 gives ceil(86.59
                // / 3) = 29.
                switch (roofingMaterialIndex) {
                    case 0:
                        bundlesNeeded = Math.ceil(roofingAreaNeeded / 3);
                        break;
                    case 1:
                        bundlesNeeded = Math.ceil(roofingAreaNeeded / 1.6);
                        break;
                    case 2:
                        bundlesNeeded = Math.ceil(roofingAreaNeeded * 10);
                        break;
                    case 3:
                        bundlesNeeded = Math.ceil(roofingAreaNeeded * 8);
                        break;
                    // The default case keeps the unrounded area, so the count shown can have a
                    // fraction.
                    default:
                        bundlesNeeded = roofingAreaNeeded;
                }

                // Calculate total cost
                double costTimber = baseTimberQuantity * timberCostPerMeter;
                double costConnectors = totalConnectors * connectorCostEach;
                double costRoofing = bundlesNeeded * roofingCostPerSqMeter;
                double costLabor = numTrusses * laborCostPerTruss;
                // The roofing cost uses the rounded unit count. Example total: 181.98 × 15 + 30 ×
                // 2 + 29 × 10 + 10 × 50 ≈ 2729.7 + 60 + 290 + 500 = 3579.7.
                double totalCost = costTimber + costConnectors + costRoofing + costLabor;

                // Values go to views as follows: total view gets truss count, rafter view timber
                // length, timber view timber weight, connector view connector count, roofing view
                // connector weight, labor view roof area, cost view roofing units, and note view
                // total cost with a dollar sign.
                rtCalc.resultTotalView.setText(String.valueOf(numTrusses));
                rtCalc.resultRafterView.setText(decimalFormat.format(baseTimberQuantity) + " m");
                rtCalc.resultTimberView.setText(decimalFormat.format(totalTimberWeight) + " kg");
                rtCalc.resultConnectorView.setText(String.valueOf(totalConnectors));
                rtCalc.resultRoofingView.setText(decimalFormat.format(connectorWeight) + " kg");
                rtCalc.resultLaborView.setText(decimalFormat.format(roofingAreaNeeded) + " m²");

                // Unit of the roofing quantity depends on the material type
                String costUnit;
                // These unit labels must keep the same index order as the quantity switch above;
                // types 2 and 3 share the piece unit.
                switch (roofingMaterialIndex) {
                    case 0:
                        costUnit = " bundles";
                        break;
                    case 1:
                        costUnit = " sheets";
                        break;
                    case 2:
                        costUnit = " pieces";
                        break;
                    case 3:
                        costUnit = " pieces";
                        break;
                    default:
                        costUnit = " units";
                }
                rtCalc.resultCostView.setText(decimalFormat.format(bundlesNeeded) + costUnit);

                rtCalc.resultNoteView.setText("$" + decimalFormat.format(totalCost));

                // Show the result card
                rtCalc.resultCard.setVisibility(View.VISIBLE);

                // Save inputs
                rtCalc.saveInputs();
                // Inputs are saved only after every check passed and all results were written.
                return;
            }
            case 5:
                // Mode 5 needs only total rise and available run; a desired step count of 0 or
                // blank means choose automatically. Both lengths are converted to metres for the
                // rules and the results converted back, except concrete volume, which stays in
                // cubic metres.
                activity_staircase_calculator strCalc = (activity_staircase_calculator) target;
                // TextUtils.isEmpty tests length only, and a missing value gives one general toast
                // rather than a per-field message.
                if (!TextUtils.isEmpty(strCalc.totalRiseInput.getText()) && !TextUtils.isEmpty(strCalc.availableRunInput.getText())) {
                    // Parse input values
                    double totalRise = ResultFormatter.readDouble(strCalc.totalRiseInput);
                    double availableRun = ResultFormatter.readDouble(strCalc.availableRunInput);
                    int numberOfSteps = 0;

                    if (!TextUtils.isEmpty(strCalc.desiredStepsInput.getText())) {
                        numberOfSteps = Integer.parseInt(strCalc.desiredStepsInput.getText().toString());
                    }

                    boolean includeBottomRiser = strCalc.includeBottomRiserCheckBox.isChecked();
                    String lengthUnit = strCalc.lengthUnit;
                    boolean isExterior = strCalc.isExterior;

                    // Convert rise and run to meters for staircase calculation
                    double riseInMeters = UnitConversions.toMetersBasic(totalRise, lengthUnit);
                    double runInMeters = UnitConversions.toMetersBasic(availableRun, lengthUnit);

                    // Constants for staircase calculations
                    double minTreadDepth = 0.25; // 250mm recommended minimum
                    // The riser maximum depends on the exterior flag and is lower for exterior
                    // stairs. Treads range from 0.25 to 0.46 m, and risers from 0.10 m up to that
                    // maximum.
                    double maxRiserHeight = isExterior ? 0.18000000000000002 : 0.20; // 180mm for exterior, 200mm for interior
                    double minRiserHeight = 0.10; // 100mm minimum
                    double maxTreadDepth = 0.46;

                    // Initialize output variables
                    double calculatedRiserHeight = 0.0;
                    double calculatedTreadDepth = 0.0;
                    int calculatedSteps = 0;
                    double totalRunLength = 0.0;
                    double stringerLength = 0.0;
                    boolean meetsCode = true;
                    String riserNote = "";

                    // First calculate how many steps are needed based on run
                    calculatedSteps = (int) Math.floor(runInMeters / minTreadDepth);
                    // The first step count is the number of whole 0.25 m treads the run allows.
                    // Without a bottom riser there is one more riser than steps, hence the +1.
                    // Example: rise 2.7, run 3.0, interior, no bottom riser: floor(12), riser 2.7
                    // / 13 ≈ 0.208 > 0.20, so the count becomes ceil(13.5) - 1 = 13.
                    if (calculatedSteps > 0) {
                        double testRiser = riseInMeters / (includeBottomRiser ? calculatedSteps : calculatedSteps + 1);
                        if (testRiser > maxRiserHeight) {
                            calculatedSteps = includeBottomRiser ?
                                    (int) Math.ceil(riseInMeters / maxRiserHeight) :
                                    (int) Math.ceil(riseInMeters / maxRiserHeight) - 1;
                        }
                    }

                    // If user specified a desired number of steps, use that
                    if (numberOfSteps > 0) {
                        // More steps than the available run allows keeps the calculated count
                        if (numberOfSteps <= calculatedSteps || calculatedSteps <= 0) {
                            calculatedSteps = numberOfSteps;
                        }
                    } else {
                        // Aim for average residential rise of 180mm
                        int targetSteps = (int) Math.round(riseInMeters / 0.18);

                        // Make sure we have at least 2 steps
                        if (targetSteps < 2) {
                            targetSteps = 2;
                        }

                        // If not including an extra bottom riser, subtract one from what we calculated
                        if (!includeBottomRiser) {
                            targetSteps -= 1;
                        }

                        // More steps than the available run allows keeps the calculated count
                        if (targetSteps <= calculatedSteps || calculatedSteps <= 0) {
                            // Example continued: round(2.7 / 0.18) = 15, minus 1 without a bottom
                            // riser gives 14. That is more than 13, so the run-limited 13 stays.
                            calculatedSteps = targetSteps;
                        }
                    }

                    // Calculate risers from the determined number of steps
                    calculatedRiserHeight = riseInMeters / (includeBottomRiser ? calculatedSteps : calculatedSteps + 1);

                    // Check riser height against building codes
                    if (calculatedRiserHeight > maxRiserHeight) {
                        // Riser is too high - exceeds code maximum
                        calculatedSteps = (int) Math.ceil(riseInMeters / maxRiserHeight);
                        // A requested count that is too small lands here. For 5 steps over 2.7 m
                        // without a bottom riser, 2.7 / 6 = 0.45 is too high, so there are 14
                        // risers of about 0.193 m and 13 steps. The riser is computed before the
                        // decrement, keeping one more riser than steps.
                        calculatedRiserHeight = riseInMeters / calculatedSteps;

                        if (!includeBottomRiser) {
                            calculatedSteps--;
                        }

                        meetsCode = false;
                        riserNote = "Riser height exceeded maximum. Adjusted number of steps.";
                    } else if (calculatedRiserHeight < minRiserHeight) {
                        // Riser is too low - not safe
                        calculatedSteps = (int) Math.floor(riseInMeters / minRiserHeight);
                        // This mirrors the high-riser branch with floor on the 0.10 m minimum. For
                        // rise 0.35 with 10 requested and a bottom riser, 0.035 is too low, so
                        // floor(0.35 / 0.1) = 3 risers of about 0.117 m.
                        calculatedRiserHeight = riseInMeters / calculatedSteps;

                        if (!includeBottomRiser) {
                            calculatedSteps--;
                        }

                        meetsCode = false;
                        riserNote = "Riser height below minimum. Adjusted number of steps.";
                    } else {
                        meetsCode = true;
                        riserNote = "";
                    }

                    // Calculate tread depth based on number of steps
                    calculatedTreadDepth = runInMeters / calculatedSteps;

                    // Example continued: 3.0 / 13 ≈ 0.231 m is below 0.25, so the tread note is
                    // appended after any riser note with a separating space, and the result is
                    // non-compliant.
                    if (calculatedTreadDepth >= minTreadDepth) {
                        // Limit tread depth to comfortable maximum
                        if (calculatedTreadDepth > maxTreadDepth) {
                            calculatedTreadDepth = maxTreadDepth;
                        }
                    } else {
                        // With limited run the tread might be too shallow
                        riserNote = new StringBuilder().append(riserNote)
                                .append(riserNote.isEmpty() ? "" : " ")
                                .append("Tread depth below minimum. Consider increasing available run or reducing number of steps.").toString();
                        meetsCode = false;
                    }

                    // Fine-tune if necessary to optimize
                    if (numberOfSteps <= 0) {
                        // Only optimize automatically if user didn't specify steps
                        if (calculatedSteps > 3 && calculatedTreadDepth * calculatedSteps < runInMeters * 0.8) {
                            // We have significant waste in the run
                            int optimalSteps = calculatedSteps - 1;
                            // Tread equals run / steps unless the 0.46 cap applied, so the 80%
                            // test above can only pass after capping. With one step fewer, the
                            // riser divides by optimalSteps with a bottom riser and by
                            // calculatedSteps (one more) without, keeping the riser-count rule.
                            double optimalRiser = riseInMeters / (includeBottomRiser ? optimalSteps : calculatedSteps);

                            // Only use if it brings riser into good range
                            if (optimalRiser <= maxRiserHeight && optimalRiser >= minRiserHeight) {
                                double optimalTread = runInMeters / optimalSteps;

                                // Only use if tread is still acceptable
                                if (optimalTread >= minTreadDepth) {
                                    // Steps, riser and tread are replaced together and the note
                                    // cleared, because the new count meets both riser limits and
                                    // the minimum tread.
                                    calculatedSteps = optimalSteps;
                                    calculatedRiserHeight = optimalRiser;
                                    calculatedTreadDepth = optimalTread;
                                    meetsCode = true;
                                    riserNote = "";
                                }
                            }
                        }
                    }

                    // Calculate total run and stringer length
                    totalRunLength = calculatedSteps * calculatedTreadDepth;
                    // Example continued: total run 13 × 0.2308 = 3.0 m, stringer sqrt(3.0² + 2.7²)
                    // ≈ 4.036 m.
                    stringerLength = Math.sqrt(Math.pow(totalRunLength, 2) + Math.pow(riseInMeters, 2));

                    // Calculate concrete volume and lumber quantity
                    double stepThickness = isExterior ? 0.15 : 0.10;
                    // Concrete is step thickness × tread × 0.9 × steps: 0.10 × 0.2308 × 0.9 × 13 ≈
                    // 0.27 m³ for the interior example.
                    double concreteVolume = stepThickness * calculatedTreadDepth * 0.9 * calculatedSteps;
                    // Lumber is three stringer lengths, e.g. 3 × 4.036 ≈ 12.11 m before conversion
                    // back to the chosen unit.
                    int lumberPieces = 3;

                    // Calculate lumber length
                    double lumberLength = lumberPieces * stringerLength;

                    // Convert back to the original length unit for display
                    double displayRiserHeight = UnitConversions.fromMeters(calculatedRiserHeight, lengthUnit);
                    double displayTreadDepth = UnitConversions.fromMeters(calculatedTreadDepth, lengthUnit);
                    double displayTotalRun = UnitConversions.fromMeters(totalRunLength, lengthUnit);
                    double displayStringerLength = UnitConversions.fromMeters(stringerLength, lengthUnit);
                    double displayLumberLength = UnitConversions.fromMeters(lumberLength, lengthUnit);

                    // Set result values to UI
                    strCalc.riserHeightOutput.setText(Formatter.format(displayRiserHeight));
                    strCalc.treadDepthOutput.setText(Formatter.format(displayTreadDepth));
                    strCalc.stepCountOutput.setText(String.valueOf(calculatedSteps));
                    strCalc.totalRunOutput.setText(Formatter.format(displayTotalRun));
                    strCalc.stringerLengthOutput.setText(Formatter.format(displayStringerLength));
                    strCalc.concreteVolumeOutput.setText(Formatter.format(concreteVolume));
                    strCalc.lumberQuantityOutput.setText(Formatter.format(displayLumberLength));

                    // Set building code compliance status
                    if (meetsCode) {
                        // The bottom-riser row is shown only with a non-compliant result,
                        // alongside the collected note. A compliant result hides the row but does
                        // not clear the note view's text.
                        strCalc.buildingCodeOutput.setText("Compliant");
                        strCalc.buildingCodeOutput.setTextColor(
                                strCalc.getResources().getColor(android.R.color.holo_green_dark));
                        strCalc.bottomRiserRow.setVisibility(View.GONE);
                    } else {
                        strCalc.buildingCodeOutput.setText("Non-Compliant");
                        strCalc.buildingCodeOutput.setTextColor(
                                strCalc.getResources().getColor(android.R.color.holo_red_dark));
                        strCalc.riserNoteOutput.setText(riserNote);
                        strCalc.bottomRiserRow.setVisibility(View.VISIBLE);
                    }

                    // The analytics event is logged only when a calculation ran, not when required
                    // fields were missing.
                    Analytics.logEvent(strCalc.self, "buttonCalculate");
                } else {
                    Toast.makeText(strCalc.self, "Please fill all required fields", Toast.LENGTH_SHORT).show();
                }
                return;
            case 6:
                // Mode 6 calls the tile activity's own calculation method.
                tileCalc = (activity_tile_calculator)target;
                tileCalc.calculateTiles();
                return;
            default:
                // Any mode not matched above lands here. Required fields are checked in screen
                // order on trimmed text, and each returns after one toast. Frame overlap and glass
                // cost are required only for windows.
                wdCalc  = (activity_window_door_calculator) target;

                NumberFormat decimalFormat = wdCalc.decimalFormat;

                if (wdCalc.widthInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(wdCalc, "Please enter width", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (wdCalc.heightInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(wdCalc, "Please enter height", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (wdCalc.countInput.getText().toString().trim().isEmpty() || Integer.parseInt(wdCalc.countInput.getText().toString().trim()) < 1) {
                    Toast.makeText(wdCalc, "Please enter a valid quantity (minimum 1)", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (wdCalc.frameDepthInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(wdCalc, "Please enter frame depth", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (wdCalc.frameWidthInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(wdCalc, "Please enter frame width/thickness", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (wdCalc.isWindow && wdCalc.frameOverlapInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(wdCalc, "Please enter frame overlap", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (wdCalc.extraSpaceInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(wdCalc, "Please enter extra space for rough opening", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (wdCalc.frameCostInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(wdCalc, "Please enter frame material cost", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (wdCalc.isWindow && wdCalc.glassCostInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(wdCalc, "Please enter glass cost", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (wdCalc.hardwareCostInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(wdCalc, "Please enter hardware cost", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (wdCalc.laborCostInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(wdCalc, "Please enter labor cost", Toast.LENGTH_SHORT).show();
                    return;
                }

                double width = ResultFormatter.readDouble(wdCalc.widthInput);
                double height = ResultFormatter.readDouble(wdCalc.heightInput);
                int quantity = Integer.parseInt(wdCalc.countInput.getText().toString().trim());

                // Get additional inputs
                String frameDepthStr = wdCalc.frameDepthInput.getText().toString().trim();
                String frameWidthStr = wdCalc.frameWidthInput.getText().toString().trim();
                // Doors use overlap "0" without reading the field, so that field never affects a
                // door.
                String frameOverlapStr = wdCalc.isWindow ? wdCalc.frameOverlapInput.getText().toString().trim() : "0";
                String extraSpaceStr = wdCalc.extraSpaceInput.getText().toString().trim();

                // Default values or parsed inputs (in cm)
                double frameDepth = frameDepthStr.isEmpty() ? 10.0 : Double.parseDouble(frameDepthStr); // Default 10cm
                double frameWidth = frameWidthStr.isEmpty() ? 5.0 : Double.parseDouble(frameWidthStr);  // Default 5cm
                double frameOverlap = frameOverlapStr.isEmpty() ? 1.0 : Double.parseDouble(frameOverlapStr); // Default 1cm
                double extraSpace = extraSpaceStr.isEmpty() ? 2.0 : Double.parseDouble(extraSpaceStr);   // Default 2cm

                // Parse costs
                double frameCost = ResultFormatter.readDouble(wdCalc.frameCostInput);
                // Glass cost is read only for windows, so a door carries 0 into the material cost.
                double glassCost = wdCalc.isWindow ? ResultFormatter.readDouble(wdCalc.glassCostInput) : 0.0;
                double hardwareCost = ResultFormatter.readDouble(wdCalc.hardwareCostInput);
                double laborCost = ResultFormatter.readDouble(wdCalc.laborCostInput);

                // Get material density
                double frameDensity = 0.0;
                // Material names are matched ignoring case, and an unrecognised material gets the
                // same 650 kg/m³ as wood.
                if (wdCalc.selectedFrameMaterial.equalsIgnoreCase("Wood")) {
                    frameDensity = 650.0;
                } else if (wdCalc.selectedFrameMaterial.equalsIgnoreCase("Aluminum")) {
                    frameDensity = 2700.0;
                } else if (wdCalc.selectedFrameMaterial.equalsIgnoreCase("UPVC") || wdCalc.selectedFrameMaterial.equalsIgnoreCase("PVC")) {
                    frameDensity = 1380.0;
                } else if (wdCalc.selectedFrameMaterial.equalsIgnoreCase("Steel")) {
                    frameDensity = 7850.0;
                } else if (wdCalc.selectedFrameMaterial.equalsIgnoreCase("Fiberglass")) {
                    frameDensity = 1800.0;
                } else {
                    frameDensity = 650.0;
                }

                // Convert cm to m for calculations
                frameDepth = frameDepth < 1.0 ? 10.0 : frameDepth;
                frameWidth = frameWidth < 1.0 ? 5.0 : frameWidth;
                // Frame sizes are in centimetres, and values below 1 cm are first replaced by the
                // 10 cm depth and 5 cm width defaults, so a 0.5 depth becomes 10 cm.
                double frameDepthM = frameDepth / 100.0;
                double frameWidthM = frameWidth / 100.0;

                // Calculate frame volume
                double perimeter = (width + height) * 2.0;
                // Width and height are used in metres as entered. Window example: 1.2 × 1.5 gives
                // perimeter 5.4, and a 5 by 10 cm section gives 5.4 × 0.05 × 0.1 = 0.027 m³, or
                // 17.55 kg in wood.
                double frameVolume;
                // Door example, 0.9 × 2.1 with the same section: 0.05 × 0.025 × 0.9 ≈ 0.0011 plus
                // (6.0 - 0.9) × 0.005 = 0.0255, about 0.0266 m³ in total.
                if (wdCalc.isWindow) {
                    // For windows, calculate perimeter frame with constant thickness
                    frameVolume = perimeter * frameWidthM * frameDepthM;
                } else {
                    // For doors, a half-size bottom member plus the two sides and the top
                    frameVolume = frameDepthM / 2.0 * (frameWidthM / 2.0 * width)
                            + (perimeter - width) * frameWidthM * frameDepthM;
                }

                // Calculate frame weight
                double frameWeight = frameVolume * frameDensity;

                // Calculate glass area and weight (only for windows)
                double glassArea = 0;
                double glassWeight = 0;
                if (wdCalc.isWindow) {
                    // Convert overlap from cm to m
                    double overlapM = frameOverlap / 100.0;

                    // Account for frame overlap in calculation
                    double effectiveWidth = width - 2 * overlapM;
                    // Overlap is removed on each side: 1 cm on a 1.2 × 1.5 window leaves 1.18 ×
                    // 1.48 ≈ 1.746 m² of glass.
                    double effectiveHeight = height - 2 * overlapM;
                    glassArea = effectiveWidth * effectiveHeight;

                    // Apply glass type density, defaulting to the first type
                    double glassDensity = UnitConversions.glassDensities[0];
                    // Unknown glass names keep index 0, and each matched name selects a fixed
                    // position in UnitConversions.glassDensities, so that array's order must
                    // follow this list.
                    if (wdCalc.selectedGlassType.equalsIgnoreCase("Clear Glass")) {
                        glassDensity = UnitConversions.glassDensities[0];
                    } else if (wdCalc.selectedGlassType.equalsIgnoreCase("Frosted Glass")) {
                        glassDensity = UnitConversions.glassDensities[1];
                    } else if (wdCalc.selectedGlassType.equalsIgnoreCase("Tinted Glass")) {
                        glassDensity = UnitConversions.glassDensities[2];
                    } else if (wdCalc.selectedGlassType.equalsIgnoreCase("Tempered Glass")) {
                        glassDensity = UnitConversions.glassDensities[3];
                    } else if (wdCalc.selectedGlassType.equalsIgnoreCase("Low-E Glass")) {
                        glassDensity = UnitConversions.glassDensities[4];
                    } else if (wdCalc.selectedGlassType.equalsIgnoreCase("Double Glazed")) {
                        glassDensity = UnitConversions.glassDensities[5];
                    }

                    // Calculate glass weight
                    glassWeight = glassArea * glassDensity;
                }

                int selectedCategory = wdCalc.isWindow ? 4 : 5; // 4 for window, 5 for door
                String typeText = wdCalc.selectedType;
                int typeIndex = 0;

                // Unmatched type names give index 0. These numbers go to getRatio together with the
                // window flag, so renumbering changes results.
                if (selectedCategory == 4) { // Window
                    if (typeText.equalsIgnoreCase("Fixed Window")) typeIndex = 0;
                    else if (typeText.equalsIgnoreCase("Sliding Window")) typeIndex = 1;
                    else if (typeText.equalsIgnoreCase("Casement Window")) typeIndex = 2;
                    else if (typeText.equalsIgnoreCase("Awning Window")) typeIndex = 3;
                    else if (typeText.equalsIgnoreCase("Double Hung Window")) typeIndex = 4;
                } else { // Door
                    if (typeText.equalsIgnoreCase("Panel Door")) typeIndex = 0;
                    else if (typeText.equalsIgnoreCase("Flush Door")) typeIndex = 1;
                    else if (typeText.equalsIgnoreCase("Sliding Door")) typeIndex = 2;
                    else if (typeText.equalsIgnoreCase("Folding Door")) typeIndex = 3;
                    else if (typeText.equalsIgnoreCase("French Door")) typeIndex = 4;
                }

                // Hardware weight for the selected type
                double hardwareWeight = UnitConversions.getRatio(typeIndex, selectedCategory == 4);

                // Calculate rough opening size
                double extraSpaceM = extraSpace / 100.0 * 2.0;
                // extraSpace is in centimetres and added once per side: 2 cm becomes 0.04 m, so
                // 1.2 × 1.5 gives a 1.24 × 1.54 m rough opening. It feeds only the displayed text,
                // not the cost.
                double roughOpeningWidthM = width + extraSpaceM;
                double roughOpeningHeightM = height + extraSpaceM;
                double[] roughOpeningSize = {roughOpeningWidthM, roughOpeningHeightM};
                // String.format uses the default locale here, so the decimal separator follows the
                // device settings.
                String roughOpeningStr = String.format("%.2f x %.2f m", roughOpeningSize[0], roughOpeningSize[1]);

                // Calculate total cost
                double materialCostTotal = glassWeight * glassCost + frameCost * frameWeight;
                // hardwareCost is applied per kg of hardwareWeight.
                double hardwareCostTotal = hardwareCost * hardwareWeight;
                // Frame cost applies per kg of frame weight and glass cost per kg of glass weight.
                // Material and hardware totals are per item and multiplied by quantity, as is
                // labor.
                double laborCostTotal = laborCost * quantity;

                // Example: labor 50, hardware total 0, material total 100 and quantity 3 give 150
                // + 300 = 450.
                double totalCost = laborCostTotal + (hardwareCostTotal + materialCostTotal) * quantity;

                // Update UI
                wdCalc.windowCountLabel.setText(decimalFormat.format(frameVolume) + " m³");
                wdCalc.areaLabel.setText(decimalFormat.format(frameWeight) + " kg");

                if (wdCalc.isWindow) {
                    wdCalc.frameRow.setVisibility(View.VISIBLE);
                    wdCalc.glassRow.setVisibility(View.VISIBLE);
                    wdCalc.frameLengthLabel.setText(decimalFormat.format(glassArea) + " m²");
                    wdCalc.glassAreaLabel.setText(decimalFormat.format(glassWeight) + " kg");
                } else {
                    // For doors the glass rows are hidden, but their labels keep whatever text
                    // they last held.
                    wdCalc.frameRow.setVisibility(View.GONE);
                    wdCalc.glassRow.setVisibility(View.GONE);
                }

                wdCalc.costLabel.setText(decimalFormat.format(hardwareWeight) + " kg");
                wdCalc.materialCostLabel.setText(roughOpeningStr);
                wdCalc.totalCostLabel.setText("$" + decimalFormat.format(totalCost));

                // Show results
                wdCalc.resultCard.setVisibility(View.VISIBLE);

                // Prepare share text
                StringBuilder sb = new StringBuilder();
                // The share text reads back the result labels, so it must be built after every
                // setText above, and it is stored on the activity before saveState runs.
                sb.append("Window and Door Calculator Results\n\n");
                sb.append("Item Type: ").append(wdCalc.isWindow ? "Window" : "Door").append("\n");
                sb.append("Type: ").append(wdCalc.selectedType).append("\n");
                sb.append("Frame Material: ").append(wdCalc.selectedFrameMaterial).append("\n");
                if (wdCalc.isWindow) sb.append("Glass Type: ").append(wdCalc.selectedGlassType).append("\n");
                sb.append("\nDimensions:\n");
                // Each appendInput call gets the view to add and the text that follows it, so the
                // label for the next item travels in the previous call's suffix.
                sb.append("Width: "); ResultFormatter.appendInput(wdCalc.widthInput, sb, " m\nHeight: ");
                ResultFormatter.appendInput(wdCalc.heightInput, sb, " m\nQuantity: ");
                ResultFormatter.appendInput(wdCalc.countInput, sb, "\n\nResults:\nFrame Volume: ");
                ResultFormatter.appendInput(wdCalc.windowCountLabel, sb, "\nFrame Weight: ");
                ResultFormatter.appendInput(wdCalc.areaLabel, sb, "\n");
                if (wdCalc.isWindow) {
                    sb.append("Glass Area: "); ResultFormatter.appendInput(wdCalc.frameLengthLabel, sb, "\nGlass Weight: ");
                    ResultFormatter.appendInput(wdCalc.glassAreaLabel, sb, "\n");
                }
                sb.append("Hardware Weight: "); ResultFormatter.appendInput(wdCalc.costLabel, sb, "\nRough Opening Size: ");
                ResultFormatter.appendInput(wdCalc.materialCostLabel, sb, "\nTotal Cost: ");
                // The total is appended straight from its label, which already carries the dollar
                // sign.
                sb.append(wdCalc.totalCostLabel.getText()).append("\n");
                wdCalc.shareText = sb.toString();

                // saveState runs on each completed recalculation, after shareText has been set.
                wdCalc.saveState();
                return;
        }
    }

    /**
     * No mode does anything before a change.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch(mode) {

        }
    }

    /**
     * Runs on every change with the new text. Only mode 2 acts, passing the whole current text to
     * the home screen's card filter so filtering follows each edit; modes 0, 1 and all others do
     * nothing.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch(mode) {
            case 0:
            case 1:
                break;
            case 2:
                activity_home.filterCards((activity_home) target, s.toString());
                return;
        }
    }
}
