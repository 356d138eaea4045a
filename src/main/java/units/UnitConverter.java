package units;

/**
 * Lengths in the tile screen's units, converted to metres.
 */
public final class UnitConverter {
    /** Unrecognised unit names are taken as metres and returned unchanged. */
    public static double convert(double value, String unit) {
        return unit.equals("Centimeters") ? value * 0.01 : unit.equals("Inches") ? value * 0.0254 : unit.equals("Millimeters") ? value * 0.001 : value;
    }
}
