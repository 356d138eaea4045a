/*
 * Static helpers that convert length, area and volume by exact unit strings and look up entries in
 * fixed ratio tables. Each converter returns the value unchanged for a unit it does not list, so a
 * misspelt unit is treated as the base unit.
 */
package app.quantity;

public abstract class UnitConversions {
    public static final double[] glassDensities = {15.0d, 15.5d, 16.0d, 17.5d, 18.0d, 30.0d};
    /**
     * Both thermal tables have five entries and are read through getRatio.
     */
    public static final double[] thermalRatiosCold = {3.0d, 2.5d, 4.0d, 5.0d, 4.5d};
    public static final double[] thermalRatiosWarm = {0.5d, 2.0d, 3.0d, 2.5d, 2.8d};

    /**
     * An out-of-range index, including a negative one, falls back to entry 0, so warm=true with index
     * 9 gives 0.5.
     */
    public static double getRatio(int index, boolean warm) {
        double ratio;
        if (warm) {
            int clamped = (index < 0 || index >= thermalRatiosWarm.length) ? 0 : index;
            ratio = thermalRatiosWarm[clamped];
        } else {
            int clamped = (index < 0 || index >= thermalRatiosCold.length) ? 0 : index;
            ratio = thermalRatiosCold[clamped];
        }
        return ratio;
    }

    public static double convertLengthToMeters(double value, String unit) {
        // Accepts ft, in, yd and cm; toMetersByUnit and toMetersExtended use the same mapping.
        return unit.equals("ft") ? value * 0.3048d : unit.equals("in") ? value * 0.0254d : unit.equals("yd") ? value * 0.9144d : unit.equals("cm") ? value * 0.01d : value;
    }

    public static double fromMeters(double value, String unit) {
        // yd is not listed here, so a yard value comes back unchanged; 3 m in ft gives about 9.84.
        return unit.equals("ft") ? value / 0.3048d : unit.equals("in") ? value / 0.0254d : unit.equals("cm") ? value / 0.01d : value;
    }

    public static double toMetersByUnit(double value, String unit) {
        return unit.equals("ft") ? value * 0.3048d : unit.equals("in") ? value * 0.0254d : unit.equals("yd") ? value * 0.9144d : unit.equals("cm") ? value * 0.01d : value;
    }

    public static double toMetersExtended(double value, String unit) {
        return unit.equals("ft") ? value * 0.3048d : unit.equals("in") ? value * 0.0254d : unit.equals("yd") ? value * 0.9144d : unit.equals("cm") ? value * 0.01d : value;
    }

    public static double toSquareMeters(double value, String unit) {
        // Only sq ft and sq yd are scaled; 100 sq ft gives 9.2903 m².
        return unit.equals("sq ft") ? value * 0.092903d : unit.equals("sq yd") ? value * 0.836127d : value;
    }

    public static double fromCubicMeters(double value, String unit) {
        char c = 65535;
        int hashCode = unit.hashCode();
        // The hash code narrows the unit and equals confirms it; Cubic Meters and any unmatched
        // name leave the value in m³.
        if (hashCode == -1414439965) {
            if (unit.equals("Cubic Yards")) {
                c = 1;
            }
        } else if (hashCode != -1237761056) {
            if (hashCode == -738926332 && unit.equals("Cubic Feet")) {
                c = 0;
            }
        } else {
            if (unit.equals("Cubic Meters")) {
                c = 2;
            }
        }
        // Cubic Feet divides by 0.0283168, so 1 m³ is about 35.31; Cubic Yards divides by
        // 0.764555.
        return c != 0 ? c != 1 ? value : value / 0.764555d : value / 0.0283168d;
    }

    public static double toFeet(double value, String unit) {
        // Converts into feet; ft and any unlisted unit pass through unchanged, and 24 in gives 2.
        return unit.equals("m") ? value * 3.28084d : unit.equals("cm") ? value * 0.0328084d : unit.equals("in") ? value / 12.0d : unit.equals("yd") ? value * 3.0d : value;
    }

    public static double toMetersBasic(double value, String unit) {
        // Same as convertLengthToMeters except that yd is not listed, so it passes through
        // unchanged.
        return unit.equals("ft") ? value * 0.3048d : unit.equals("in") ? value * 0.0254d : unit.equals("cm") ? value * 0.01d : value;
    }
}
