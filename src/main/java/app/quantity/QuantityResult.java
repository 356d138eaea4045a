/*
 * Mutable holder for five totals: area, cost, count, volume and weight.
 */
package app.quantity;

public final class QuantityResult {
    public double areaTotal;
    public double costTotal;
    public double countTotal;
    public double volumeTotal;
    public double weightTotal;
}
