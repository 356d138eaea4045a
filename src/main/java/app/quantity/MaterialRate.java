/*
 * Holds numeric results in mutable public fields next to three static 16-entry tables. getRate
 * reads only voltageDrop and voltageIndex and returns the drop as a percentage of a voltage chosen
 * by the index.
 */
package app.quantity;

public final class MaterialRate {
    /**
     * Each of the three tables has 16 entries in rising order, so any index from 0 to 15 is valid
     * in all of them.
     */
    public static final double[] ampacities = {8.0d, 12.0d, 16.0d, 20.0d, 25.0d, 34.0d, 45.0d, 59.0d, 73.0d, 92.0d, 116.0d, 142.0d, 165.0d, 189.0d, 214.0d, 252.0d};
    public static final double[] ratings = {11.0d, 15.0d, 20.0d, 25.0d, 32.0d, 43.0d, 57.0d, 75.0d, 93.0d, 117.0d, 148.0d, 180.0d, 209.0d, 240.0d, 272.0d, 319.0d};
    public static final double[] sizes = {1.0d, 1.5d, 2.5d, 4.0d, 6.0d, 10.0d, 16.0d, 25.0d, 35.0d, 50.0d, 70.0d, 95.0d, 120.0d, 150.0d, 185.0d, 240.0d};
    public double voltageDrop;
    public int voltageIndex;
    public double conduitSize;
    public double wireLength;
    public double powerLoss;
    public double wireCost;

    /**
     * Returns voltageDrop as a percentage of a divisor chosen by voltageIndex: 0→120, 1→220, 3→240,
     * 4→380, 5→400, 6→415. Index 2 and any other value keep 230, so a drop of 23 there gives 10.
     */
    public double getRate() {
        double voltage = 230.0d;
        // Each level rules out one index, so the first match sets the voltage, and 230 stays only
        // when none match.
        if (voltageIndex != 0) {
            if (voltageIndex != 1) {
                if (voltageIndex != 3) {
                    if (voltageIndex != 4) {
                        if (voltageIndex != 5) {
                            if (voltageIndex == 6) {
                                voltage = 415.0d;
                            }
                        } else {
                            voltage = 400.0d;
                        }
                    } else {
                        voltage = 380.0d;
                    }
                } else {
                    voltage = 240.0d;
                }
            } else {
                voltage = 220.0d;
            }
        } else {
            voltage = 120.0d;
        }
        // A drop of 6 at index 0 gives 6 / 120 × 100 = 5.
        return (this.voltageDrop / voltage) * 100.0d;
    }
}
