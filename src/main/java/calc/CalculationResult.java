package calc;

/**
 * Blocks for a wall face: from one block's height and width (each in mm, cm, in or ft) and either
 * a block count or a total area (sq m, sq ft or sq yd), works out the other one and the total
 * price.
 */
public final class CalculationResult {
    public final double totalPrice;
    public final double totalBlocks;
    public final double totalArea;

    /** Pass the count or the area; the other one is null. */
    public CalculationResult(double blockHeight, double blockWidth, Double blocks, Double area,
                             double pricePerBlock, String heightUnit, String widthUnit, String areaUnit) {
        double blockArea = toMeters(blockHeight, heightUnit) * toMeters(blockWidth, widthUnit);
        double squareMeters = switch (areaUnit) {
            case "sq ft" -> 0.09290304;
            case "sq yd" -> 0.83612736;
            default -> 1;
        };
        if (blocks != null) {
            totalBlocks = blocks;
            totalArea = blocks * blockArea / squareMeters;
        } else {
            totalBlocks = area * squareMeters / blockArea;
            totalArea = area;
        }
        totalPrice = totalBlocks * pricePerBlock;
    }

    static double toMeters(double value, String unit) {
        return switch (unit) {
            case "cm" -> value * 0.01;
            case "in" -> value * 0.0254;
            case "ft" -> value * 0.3048;
            default -> value * 0.001;
        };
    }
}
