package app.quantity;

public abstract class UnitConversions {
    public static final double[] glassDensities = {15.0d, 15.5d, 16.0d, 17.5d, 18.0d, 30.0d};
    public static final double[] thermalRatiosCold = {3.0d, 2.5d, 4.0d, 5.0d, 4.5d};
    public static final double[] thermalRatiosWarm = {0.5d, 2.0d, 3.0d, 2.5d, 2.8d};

    /**
     * An out-of-range index, including a negative one, falls back to entry 0, so z=true with index
     * 9 gives 0.5.
     */
    public static double getRatio(int i, boolean z) {
        double d;
        if (z) {
            int i1 = (i < 0 || i >= thermalRatiosWarm.length) ? 0 : i;
            d = thermalRatiosWarm[i1];
        } else {
            int i1 = (i < 0 || i >= thermalRatiosCold.length) ? 0 : i;
            d = thermalRatiosCold[i1];
        }
        return d * 1.0d;
    }

    public static double convertLengthToMeters(double d, String str) {
        // Unrecognised unit names are taken as metres and returned unchanged.
        return str.equals("ft") ? d * 0.3048d : str.equals("in") ? d * 0.0254d : str.equals("yd") ? d * 0.9144d : str.equals("cm") ? d * 0.01d : d;
    }

    /**
     * Reverses convertLengthToMeters for ft, in and cm; any other name returns the value
     * unchanged.
     */
    public static double fromMeters(double d, String str) {
        return str.equals("ft") ? d / 0.3048d : str.equals("in") ? d / 0.0254d : str.equals("cm") ? d / 0.01d : str.equals("m") ? d : d;
    }

    public static double toMetersByUnit(double d, String str) {
        return str.equals("ft") ? d * 0.3048d : str.equals("in") ? d * 0.0254d : str.equals("yd") ? d * 0.9144d : str.equals("cm") ? d * 0.01d : d;
    }

    public static double toMetersExtended(double d, String str) {
        return str.equals("ft") ? d * 0.3048d : str.equals("in") ? d * 0.0254d : str.equals("yd") ? d * 0.9144d : str.equals("cm") ? d * 0.01d : str.equals("m") ? d : d;
    }

    public static double toSquareMeters(double d, String str) {
        return str.equals("sq ft") ? d * 0.092903d : str.equals("sq yd") ? d * 0.836127d : str.equals("sq m") ? d : d;
    }

    /**
     * Matches by hashCode first, then equals. "Cubic Meters" and unknown names come back
     * unchanged; for example, 1 m³ gives about 1.308 in "Cubic Yards".
     */
    public static double fromCubicMeters(double d, String str) {
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode == -1414439965) {
            if (str.equals("Cubic Yards")) {
                c = 1;
            }
        } else if (hashCode != -1237761056) {
            if (hashCode == -738926332 && str.equals("Cubic Feet")) {
                c = 0;
            }
        } else {
            if (str.equals("Cubic Meters")) {
                c = 2;
            }
        }
        return c != 0 ? c != 1 ? d : d / 0.764555d : d / 0.0283168d;
    }

    /**
     * Converts into feet, so 2 m gives 6.56168; "ft" and unknown names pass through unchanged.
     */
    public static double toFeet(double d, String str) {
        return str.equals("m") ? d * 3.28084d : str.equals("cm") ? d * 0.0328084d : str.equals("in") ? d / 12.0d : str.equals("yd") ? d * 3.0d : str.equals("ft") ? d : d;
    }

    public static double toMetersBasic(double d, String str) {
        return str.equals("ft") ? d * 0.3048d : str.equals("in") ? d * 0.0254d : str.equals("cm") ? d * 0.01d : str.equals("m") ? d : d;
    }
}
