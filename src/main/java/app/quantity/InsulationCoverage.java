/*
 * Sizes an insulation job from wall dimensions and an exact material name. The constructor fixes
 * gross and metric area, then resolves thickness and R-value from either a positive target R-value
 * or a thickness in metres. It then calls calculateQuantity, which fills the net, waste and total
 * fields from per-material rules. The static per-inch R-value and unit-label lookups share the
 * same names, and unknown names fall back to defaults.
 */
package app.quantity;

public final class InsulationCoverage {
    public final double areaSquareMeters;
    public final double grossArea;
    public double netQuantity;
    public final double rValue;
    public double totalQuantity;
    public double wasteAmount;

    public InsulationCoverage(double length, double height, double additionalArea, double openingsArea, String type, double thickness, double targetRValue, double wastePercent, String areaUnit) {
        // Gross area is length times height plus the additional area minus the openings, kept in
        // the area unit; only areaSquareMeters is converted.
        double area = ((length * height) + additionalArea) - openingsArea;
        this.grossArea = area;
        // Any area unit other than sq ft or sq yd is taken as m²; 10 sq yd gives 8.36127 m².
        this.areaSquareMeters = areaUnit.equals("sq ft") ? area * 0.092903d : areaUnit.equals("sq yd") ? area * 0.836127d : area;
        // A positive target R-value overrides the thickness: metres = R / R-per-inch × 0.0254. For
        // example, 13 with Fiberglass Batts gives about 0.1065 m.
        if (targetRValue > 0.0d) {
            thickness = (targetRValue / getRValuePerInch(type)) * 0.0254d;
            this.rValue = targetRValue;
        } else {
            // Thickness is in metres here and is turned into inches for the per-inch rating: 0.1 m
            // of closed-cell spray foam gives 6.5 × 3.93701 ≈ 25.6.
            this.rValue = getRValuePerInch(type) * (thickness * 39.3701d);
        }
        // Runs last because it reads areaSquareMeters and the thickness, which may have been
        // overridden.
        calculateQuantity(type, thickness, wastePercent);
    }

    /**
     * Batts and mineral wool are counted in packs, spray foam in m³, foam boards in boards and
     * cellulose in kg; any other name gives units.
     */
    public static String getUnitLabel(String type) {
        return (type.equals("Fiberglass Batts") || type.equals("Mineral Wool")) ? "packs" : (type.equals("Spray Foam (Open Cell)") || type.equals("Spray Foam (Closed Cell)")) ? "m³" : (type.equals("Rigid Foam Board (EPS)") || type.equals("Rigid Foam Board (XPS)") || type.equals("Rigid Foam Board (Polyiso)")) ? "boards" : type.equals("Cellulose") ? "kg" : "units";
    }

    public static double getRValuePerInch(String type) {
        if (type.equals("Fiberglass Batts")) {
            return 3.1d;
        }
        if (type.equals("Cellulose")) {
            return 3.7d;
        }
        if (type.equals("Mineral Wool")) {
            return 3.0d;
        }
        if (type.equals("Spray Foam (Open Cell)")) {
            return 3.7d;
        }
        if (type.equals("Spray Foam (Closed Cell)")) {
            return 6.5d;
        }
        if (type.equals("Rigid Foam Board (EPS)")) {
            return 4.0d;
        }
        if (type.equals("Rigid Foam Board (XPS)")) {
            return 5.0d;
        }
        // Unknown types get 3.1, the Fiberglass Batts value, so the target-R division in the
        // constructor always has a non-zero divisor.
        return type.equals("Rigid Foam Board (Polyiso)") ? 6.5d : 3.1d;
    }

    /**
     * Can be called again with new inputs; it overwrites the three quantity fields but leaves the
     * area fields and rValue as they are.
     */
    public void calculateQuantity(String type, double thickness, double wastePercent) {
        // A positive waste percentage is used as given (12 gives 0.12); otherwise a per-material
        // default fraction applies.
        double wasteFraction = wastePercent > 0.0d ? wastePercent / 100.0d : (type.equals("Fiberglass Batts") || type.equals("Mineral Wool")) ? 0.1d : type.equals("Cellulose") ? 0.15d : (type.equals("Spray Foam (Open Cell)") || type.equals("Spray Foam (Closed Cell)")) ? 0.05d : (type.equals("Rigid Foam Board (EPS)") || type.equals("Rigid Foam Board (XPS)") || type.equals("Rigid Foam Board (Polyiso)")) ? 0.07d : 0.1d;
        if (type.equals("Fiberglass Batts")) {
            // Batts come in 8.36 m² packs, so 41.8 m² gives 5 before waste.
            this.netQuantity = this.areaSquareMeters / 8.36d;
        } else if (type.equals("Spray Foam (Open Cell)") || type.equals("Spray Foam (Closed Cell)")) {
            this.netQuantity = this.areaSquareMeters * thickness;
        } else {
            double factor = 2.88d;
            if (!type.equals("Rigid Foam Board (EPS)") && !type.equals("Rigid Foam Board (XPS)") && !type.equals("Rigid Foam Board (Polyiso)")) {
                // Inside this branch the type is Cellulose, so the inner chain always sets the
                // factor to 45; 10 m² at 0.1 m gives 45.
                if (type.equals("Cellulose")) {
                    if (type.equals("Fiberglass Batts")) {
                        factor = 12.0d;
                    } else if (type.equals("Cellulose")) {
                        factor = 45.0d;
                    } else if (type.equals("Mineral Wool")) {
                        factor = 100.0d;
                    } else if (type.equals("Spray Foam (Open Cell)")) {
                        factor = 8.0d;
                    } else if (type.equals("Spray Foam (Closed Cell)")) {
                        factor = 32.0d;
                    } else if (type.equals("Rigid Foam Board (EPS)")) {
                        factor = 16.0d;
                    } else if (type.equals("Rigid Foam Board (XPS)") || type.equals("Rigid Foam Board (Polyiso)")) {
                        factor = 32.0d;
                    } else {
                        factor = 12.0d;
                    }
                    this.netQuantity = this.areaSquareMeters * thickness * factor;
                } else if (type.equals("Mineral Wool")) {
                    this.netQuantity = this.areaSquareMeters / 8.36d;
                }
            } else {
                // Boards cover 2.88 m² each, so 28.8 m² gives 10.
                this.netQuantity = this.areaSquareMeters / factor;
            }
        }
        // Waste and total use the same fraction: a net of 10 with 0.1 gives waste 1 and total 11.
        this.wasteAmount = this.netQuantity * wasteFraction;
        this.totalQuantity = this.netQuantity + (this.netQuantity * wasteFraction);
    }
}
