package app.quantity;

public final class MassUnits {
    public double weight;
    public double totalLength;
    public double totalPieces;
    public double totalCost;

    /**
     * Switches on hashCode, then confirms with equals. "Kilograms" and unknown names return the
     * input unchanged. For example, 1 kg gives 2.20462 lb or 0.001 tons.
     */
    public static double convertWeight(double d, String str) {
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != -1898529913) {
            if (hashCode != 2612640) {
                if (hashCode == 533961243 && str.equals("Kilograms")) {
                    c = 2;
                }
            } else if (str.equals("Tons")) {
                c = 1;
            }
        } else if (str.equals("Pounds")) {
            c = 0;
        }
        if (c == 0) {
            return d * 2.20462d;
        }
        if (c != 1) {
            return d;
        }
        return d / 1000.0d;
    }
}
