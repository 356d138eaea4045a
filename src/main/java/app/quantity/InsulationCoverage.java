package app.quantity;

public final class InsulationCoverage {
    public final double areaSquareMeters;
    public final double grossArea;
    public double netQuantity;
    public final double rValue;
    public double totalQuantity;
    public double wasteAmount;

    public InsulationCoverage(double d, double d2, double d3, double d4, String str, double d5, double d6, double d7, String str2) {
        // Gross area is d times d2 plus d3 minus d4, kept in the input unit str2; only
        // areaSquareMeters is converted.
        double d8 = ((d * d2) + d3) - d4;
        this.grossArea = d8;
        this.areaSquareMeters = str2.equals("sq ft") ? d8 * 0.092903d : str2.equals("sq yd") ? d8 * 0.836127d : str2.equals("sq m") ? d8 : d8;
        // A positive R-value d6 overrides thickness d5: metres = R / R-per-inch × 0.0254. For
        // example, 13 with Fiberglass Batts gives about 0.1065 m.
        if (d6 > 0.0d) {
            d5 = (d6 / getRValuePerInch(str)) * 0.0254d;
            this.rValue = d6;
        } else {
            // Otherwise the R-value comes from the given thickness in metres, converted to inches.
            this.rValue = getRValuePerInch(str) * (d5 * 39.3701d);
        }
        calculateQuantity(str, d5, d7);
    }

    public static String getUnitLabel(String str) {
        return (str.equals("Fiberglass Batts") || str.equals("Mineral Wool")) ? "packs" : (str.equals("Spray Foam (Open Cell)") || str.equals("Spray Foam (Closed Cell)")) ? "m³" : (str.equals("Rigid Foam Board (EPS)") || str.equals("Rigid Foam Board (XPS)") || str.equals("Rigid Foam Board (Polyiso)")) ? "boards" : str.equals("Cellulose") ? "kg" : "units";
    }

    /**
     * Unrecognised names get 3.1.
     */
    public static double getRValuePerInch(String str) {
        if (str.equals("Fiberglass Batts")) {
            return 3.1d;
        }
        if (str.equals("Cellulose")) {
            return 3.7d;
        }
        if (str.equals("Mineral Wool")) {
            return 3.0d;
        }
        if (str.equals("Spray Foam (Open Cell)")) {
            return 3.7d;
        }
        if (str.equals("Spray Foam (Closed Cell)")) {
            return 6.5d;
        }
        if (str.equals("Rigid Foam Board (EPS)")) {
            return 4.0d;
        }
        if (str.equals("Rigid Foam Board (XPS)")) {
            return 5.0d;
        }
        return str.equals("Rigid Foam Board (Polyiso)") ? 6.5d : 3.1d;
    }

    public void calculateQuantity(String str, double d, double d2) {
        // A positive d2 is a waste percentage (12 gives 0.12); otherwise a per-material default
        // fraction applies.
        double d3 = d2 > 0.0d ? d2 / 100.0d : (str.equals("Fiberglass Batts") || str.equals("Mineral Wool")) ? 0.1d : str.equals("Cellulose") ? 0.15d : (str.equals("Spray Foam (Open Cell)") || str.equals("Spray Foam (Closed Cell)")) ? 0.05d : (str.equals("Rigid Foam Board (EPS)") || str.equals("Rigid Foam Board (XPS)") || str.equals("Rigid Foam Board (Polyiso)")) ? 0.07d : 0.1d;
        if (str.equals("Fiberglass Batts")) {
            // Batts and Mineral Wool are counted per 8.36 m², and boards per 2.88 m².
            this.netQuantity = this.areaSquareMeters / 8.36d;
        } else if (str.equals("Spray Foam (Open Cell)") || str.equals("Spray Foam (Closed Cell)")) {
            // Spray foam is area times thickness, so the result is in m³.
            this.netQuantity = this.areaSquareMeters * d;
        } else {
            double d4 = 2.88d;
            if (!str.equals("Rigid Foam Board (EPS)") && !str.equals("Rigid Foam Board (XPS)") && !str.equals("Rigid Foam Board (Polyiso)")) {
                if (str.equals("Cellulose")) {
                    if (str.equals("Fiberglass Batts")) {
                        d4 = 12.0d;
                    } else if (str.equals("Cellulose")) {
                        d4 = 45.0d;
                    } else if (str.equals("Mineral Wool")) {
                        d4 = 100.0d;
                    } else if (str.equals("Spray Foam (Open Cell)")) {
                        d4 = 8.0d;
                    } else if (str.equals("Spray Foam (Closed Cell)")) {
                        d4 = 32.0d;
                    } else if (str.equals("Rigid Foam Board (EPS)")) {
                        d4 = 16.0d;
                    } else if (str.equals("Rigid Foam Board (XPS)") || str.equals("Rigid Foam Board (Polyiso)")) {
                        d4 = 32.0d;
                    } else {
                        d4 = 12.0d;
                    }
                    // Cellulose is area × thickness × 45, so 10 m² at 0.1 m gives 45.
                    this.netQuantity = this.areaSquareMeters * d * d4;
                } else if (str.equals("Mineral Wool")) {
                    this.netQuantity = this.areaSquareMeters / 8.36d;
                }
            } else {
                this.netQuantity = this.areaSquareMeters / d4;
            }
        }
        // A name matched by no branch leaves netQuantity as it was, 0.0 on a new object, so waste
        // and total follow it.
        double d5 = this.netQuantity;
        this.wasteAmount = d5 * d3;
        this.totalQuantity = d5 + (d5 * d3);
    }
}
