/*
 * Estimates coating needed for walls. Feet and square-foot inputs become metric, net wall area is
 * divided by coverage and multiplied by coats, and the area, unit count and optional cost are
 * reported back in the chosen units.
 */
package app.quantity;

public final class AreaCoverage {
    public final double area;
    public double cost;
    public final double unitCount;

    public AreaCoverage(double length, double height, int walls, double doorArea, double windowArea, double coverage, int coats, Double price, String lengthUnit, String areaUnit, String volumeUnit) {
        double lengthMeters;
        // Only "Feet" is converted; any other length unit is taken as metres.
        if (lengthUnit.equals("Feet")) {
            lengthMeters = length * 0.3048d;
        } else {
            lengthMeters = length;
        }
        // Net area in m² is length × height × walls, minus the door and window areas, which are
        // given in the area unit.
        double netArea = ((lengthUnit.equals("Feet") ? height * 0.3048d : height) * lengthMeters * walls) - (areaUnit.equals("sq ft") ? doorArea * 0.092903d : doorArea) - (areaUnit.equals("sq ft") ? windowArea * 0.092903d : windowArea);
        if (areaUnit.equals("sq ft")) {
            coverage *= 0.092903d;
        }
        // In Gallons mode, coverage per gallon becomes coverage per litre. Otherwise a net area of
        // 40 at coverage 10 with 2 coats gives 8.
        double volume = (netArea / (volumeUnit.equals("Gallons") ? coverage / 3.78541d : coverage)) * coats;
        if (volumeUnit.equals("Gallons")) {
            this.unitCount = volume * 0.264172d;
        } else {
            this.unitCount = volume;
        }
        if (areaUnit.equals("sq ft")) {
            this.area = 10.7639d * netArea;
        } else {
            this.area = netArea;
        }
        // Without a price, cost stays 0.0.
        if (price != null) {
            this.cost = price * this.unitCount;
        }
    }
}
