package app.quantity;

public final class MaterialAmount {
    public final int bagCount;
    public final double compactedQuantity;
    public final double massTonnes;
    public final double quantity;
    public final double volume;

    /**
     * Cylinder with diameter d and length d2; the volume stays in the input unit str2 for material
     * str.
     */
    public MaterialAmount(double d, double d2, String str, String str2) {
        double d3 = 3.141592653589793d * (d / 2.0d) * (d / 2.0d) * d2;
        this.volume = d3;
        double volumeM3 = toVolumeM3(d3, str2);
        double swellFactor = getSwellFactor(str);
        double density = getDensity(str);
        // The swell factor turns in-place m³ into loose m³. Quantity converts that back to str2,
        // while compactedQuantity uses 90% of the in-place volume.
        double d4 = volumeM3 * swellFactor;
        this.quantity = fromVolumeM3(d4, str2);
        this.compactedQuantity = fromVolumeM3(volumeM3 * 0.9d, str2);
        // Density is per m³, and dividing by 1000 gives tonnes, so 2 m³ of Sand gives 3.2.
        this.massTonnes = (volumeM3 * density) / 1000.0d;
        // Bags come from loose m³ in tens, rounded up: 1.15 gives 1 bag and 10.01 gives 2.
        this.bagCount = (int) Math.ceil(d4 / 10.0d);
    }

    public MaterialAmount(double d, double d2, double d3, double d4, String str, String str2) {
        // Trapezoidal cross-section: average of bottom and top width, times depth and length
        double d5 = ((d3 * 2.0d * d4) + d2 + d2) / 2.0d * d * d3;
        this.volume = d5;
        double volumeM3 = toVolumeM3(d5, str2);
        double swellFactor = getSwellFactor(str);
        double density = getDensity(str);
        double d6 = volumeM3 * swellFactor;
        this.quantity = fromVolumeM3(d6, str2);
        this.compactedQuantity = fromVolumeM3(volumeM3 * 0.9d, str2);
        this.massTonnes = (volumeM3 * density) / 1000.0d;
        this.bagCount = (int) Math.ceil(d6 / 10.0d);
    }

    public MaterialAmount(double d, double d2, double d3, String str, String str2) {
        // Rectangular box: the product of the three dimensions, in unit str2.
        double d4 = d * d2 * d3;
        this.volume = d4;
        double volumeM3 = toVolumeM3(d4, str2);
        double swellFactor = getSwellFactor(str);
        double density = getDensity(str);
        double d5 = volumeM3 * swellFactor;
        this.quantity = fromVolumeM3(d5, str2);
        this.compactedQuantity = fromVolumeM3(volumeM3 * 0.9d, str2);
        this.massTonnes = (volumeM3 * density) / 1000.0d;
        this.bagCount = (int) Math.ceil(d5 / 10.0d);
    }

    /**
     * Unrecognised unit names are treated as m³ and returned unchanged.
     */
    public static double fromVolumeM3(double d, String str) {
        return str.equals("yd³") ? d / 0.764555d : str.equals("ft³") ? d / 0.0283168d : str.equals("m³") ? d : d;
    }

    public static double toVolumeM3(double d, String str) {
        return str.equals("yd³") ? d * 0.764555d : str.equals("ft³") ? d * 0.0283168d : str.equals("m³") ? d : d;
    }

    /**
     * Unmatched material names get the Topsoil values in both this lookup and getDensity.
     */
    public static double getSwellFactor(String str) {
        if (str.equals("Sand")) {
            return 1.15d;
        }
        if (str.equals("Topsoil")) {
            return 1.25d;
        }
        if (str.equals("Clay")) {
            return 1.35d;
        }
        if (str.equals("Gravel")) {
            return 1.2d;
        }
        return str.equals("Rock") ? 1.5d : 1.25d;
    }

    public static double getDensity(String str) {
        if (str.equals("Sand")) {
            return 1600.0d;
        }
        if (str.equals("Topsoil")) {
            return 1280.0d;
        }
        if (str.equals("Clay")) {
            return 1760.0d;
        }
        if (str.equals("Gravel")) {
            return 1920.0d;
        }
        return str.equals("Rock") ? 2600.0d : 1280.0d;
    }
}
