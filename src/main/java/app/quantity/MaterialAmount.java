/*
 * Estimates loose material for a cylinder, a trapezoidal trench or a rectangular box. Each
 * constructor computes volume in the input unit and converts it to m³. From that it derives the
 * loose quantity using the material's swell factor, a compacted quantity at 90%, the mass in
 * tonnes from density, and a count of 10-m³ bags. All results are fixed at construction.
 */
package app.quantity;

public final class MaterialAmount {
    public final int bagCount;
    public final double compactedQuantity;
    public final double massTonnes;
    public final double quantity;
    public final double volume;

    /**
     * Cylinder of the given diameter and length; the volume stays in the input unit.
     */
    public MaterialAmount(double diameter, double length, String material, String unit) {
        // Diameter and length share the input unit; 2 and 5 give π × 1 × 1 × 5 ≈ 15.71.
        double volume = 3.141592653589793d * (diameter / 2.0d) * (diameter / 2.0d) * length;
        this.volume = volume;
        double volumeM3 = toVolumeM3(volume, unit);
        double swellFactor = getSwellFactor(material);
        double density = getDensity(material);
        // The swell factor turns in-place m³ into loose m³. Quantity converts that back to the unit,
        // while compactedQuantity uses 90% of the in-place volume.
        double looseVolume = volumeM3 * swellFactor;
        this.quantity = fromVolumeM3(looseVolume, unit);
        this.compactedQuantity = fromVolumeM3(volumeM3 * 0.9d, unit);
        // Dividing by 1000 turns the density product into tonnes, so 2 m³ of Sand is 3.2.
        this.massTonnes = (volumeM3 * density) / 1000.0d;
        // Loose m³ per 10, rounded up: 23 loose m³ gives 3 bags.
        this.bagCount = (int) Math.ceil(looseVolume / 10.0d);
    }

    public MaterialAmount(double length, double width, double depth, double slope, String material, String unit) {
        // Trapezoidal cross-section: average of bottom and top width, times depth and length
        double volume = ((depth * 2.0d * slope) + width + width) / 2.0d * length * depth;
        this.volume = volume;
        double volumeM3 = toVolumeM3(volume, unit);
        double swellFactor = getSwellFactor(material);
        double density = getDensity(material);
        double looseVolume = volumeM3 * swellFactor;
        this.quantity = fromVolumeM3(looseVolume, unit);
        this.compactedQuantity = fromVolumeM3(volumeM3 * 0.9d, unit);
        this.massTonnes = (volumeM3 * density) / 1000.0d;
        this.bagCount = (int) Math.ceil(looseVolume / 10.0d);
    }

    public MaterialAmount(double length, double width, double depth, String material, String unit) {
        // Rectangular box: the product of the three dimensions, in the input unit.
        double volume = length * width * depth;
        this.volume = volume;
        double volumeM3 = toVolumeM3(volume, unit);
        double swellFactor = getSwellFactor(material);
        double density = getDensity(material);
        double looseVolume = volumeM3 * swellFactor;
        this.quantity = fromVolumeM3(looseVolume, unit);
        this.compactedQuantity = fromVolumeM3(volumeM3 * 0.9d, unit);
        this.massTonnes = (volumeM3 * density) / 1000.0d;
        this.bagCount = (int) Math.ceil(looseVolume / 10.0d);
    }

    public static double fromVolumeM3(double value, String unit) {
        // Only yd³ and ft³ are scaled; any other unit counts as m³. toVolumeM3 uses the same
        // mapping, so the two calls undo each other.
        return unit.equals("yd³") ? value / 0.764555d : unit.equals("ft³") ? value / 0.0283168d : value;
    }

    public static double toVolumeM3(double value, String unit) {
        return unit.equals("yd³") ? value * 0.764555d : unit.equals("ft³") ? value * 0.0283168d : value;
    }

    public static double getSwellFactor(String material) {
        if (material.equals("Sand")) {
            return 1.15d;
        }
        if (material.equals("Topsoil")) {
            return 1.25d;
        }
        if (material.equals("Clay")) {
            return 1.35d;
        }
        if (material.equals("Gravel")) {
            return 1.2d;
        }
        // Unknown materials get 1.25, the same as Topsoil.
        return material.equals("Rock") ? 1.5d : 1.25d;
    }

    public static double getDensity(String material) {
        if (material.equals("Sand")) {
            return 1600.0d;
        }
        if (material.equals("Topsoil")) {
            return 1280.0d;
        }
        if (material.equals("Clay")) {
            return 1760.0d;
        }
        if (material.equals("Gravel")) {
            return 1920.0d;
        }
        // Unknown materials get 1280, the same as Topsoil.
        return material.equals("Rock") ? 2600.0d : 1280.0d;
    }
}
