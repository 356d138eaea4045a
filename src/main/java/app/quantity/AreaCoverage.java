package app.quantity;

public final class AreaCoverage {
    public final double area;
    public double cost;
    public final double unitCount;

    public AreaCoverage(double d, double d2, int i, double d3, double d4, double d5, int i2, Double d6, String str, String str2, String str3) {
        double d7;
        if (str.equals("Feet")) {
            d7 = d * 0.3048d;
        } else {
            d7 = d;
        }
        double d8 = i;
        // Net area in m² is length × height × i, minus the two deductions d3 and d4, which are
        // given in the area unit.
        double d9 = ((str.equals("Feet") ? d2 * 0.3048d : d2) * d7 * d8) - (str2.equals("sq ft") ? d3 * 0.092903d : d3) - (str2.equals("sq ft") ? d4 * 0.092903d : d4);
        if (str2.equals("sq ft")) {
            d5 *= 0.092903d;
        }
        // Per-gallon coverage is turned into per-litre before dividing, and the count is then
        // converted back to gallons.
        double d10 = (d9 / (str3.equals("Gallons") ? d5 / 3.78541d : d5)) * i2;
        if (str3.equals("Gallons")) {
            this.unitCount = d10 * 0.264172d;
        } else {
            this.unitCount = d10;
        }
        if (str2.equals("sq ft")) {
            this.area = 10.7639d * d9;
        } else {
            this.area = d9;
        }
        // cost stays 0.0 when no price is given.
        if (d6 != null) {
            this.cost = d6.doubleValue() * this.unitCount;
        }
    }
}
