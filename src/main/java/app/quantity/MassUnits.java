/*
 * Converts a weight by unit name: Pounds multiplies by 2.20462, Tons divides by 1000, and
 * Kilograms or any other name returns the value unchanged.
 */
package app.quantity;

public final class MassUnits {
    public double weight;
    public double totalLength;
    public double totalPieces;
    public double totalCost;

    public static double convertWeight(double weight, String unit) {
        char c = 65535;
        int hashCode = unit.hashCode();
        // The hash code only narrows the choice and equals confirms it, so a string whose hash
        // collides still falls through unchanged.
        if (hashCode != -1898529913) {
            if (hashCode != 2612640) {
                if (hashCode == 533961243 && unit.equals("Kilograms")) {
                    c = 2;
                }
            } else if (unit.equals("Tons")) {
                c = 1;
            }
        } else if (unit.equals("Pounds")) {
            c = 0;
        }
        if (c == 0) {
            return weight * 2.20462d;
        }
        if (c != 1) {
            return weight;
        }
        return weight / 1000.0d;
    }
}
