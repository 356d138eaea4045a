package app.quantity;

public final class ShapeVolume {
    public double depth;
    public double diameter;
    public double height;
    public int mode;
    public int shape;
    public double topHeight;
    public double topLength;
    public double width;

    /**
     * Any shape or mode outside the handled pairs yields 0.0.
     */
    public double getVolume() {
        int i = this.mode;
        double d = this.height;
        double d2 = this.depth;
        double d3 = this.width;
        int i2 = this.shape;
        if (i2 == 0) {
            double d4 = this.topHeight;
            double d5 = this.topLength;
            if (i != 0) {
                if (i == 1) {
                    return (d3 * d5 * d4) + ((d - d4) * (d2 * d3));
                }
                if (i != 2) {
                    return 0.0d;
                }
                // Mode 2 adds a width·topHeight strip of length topLength minus depth to the box.
                // For example, w=2, d=3, h=4, tL=5, tH=1 gives 24 + 4 = 28.
                return (((d5 - d2) * d3) * d4) + (d3 * d2 * d);
            }
            return d3 * d2 * d;
        } else if (i2 == 1) {
            if (i == 0) {
                return d3 * d2 * d;
            }
            if (i != 1) {
                return 0.0d;
            }
            // Width serves as the cylinder length here.
            double d6 = this.diameter / 2.0d;
            return Math.PI * d6 * d6 * d3;
        } else if (i2 != 2) {
            return 0.0d;
        } else {
            return d3 * d2 * d;
        }
    }
}
