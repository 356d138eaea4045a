/*
 * Computes a volume from public dimension fields, with shape and mode choosing the formula; any
 * pair not listed gives 0.
 */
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

    public double getVolume() {
        if (shape == 0) {
            if (mode != 0) {
                if (mode == 1) {
                    // A lower block of width × depth × (height − topHeight) plus an upper block of
                    // width × topLength × topHeight.
                    return (width * topLength * topHeight) + ((height - topHeight) * (depth * width));
                }
                if (mode != 2) {
                    return 0.0d;
                }
                // A full block of width × depth × height plus the part of the top that reaches
                // past depth.
                return (((topLength - depth) * width) * topHeight) + (width * depth * height);
            }
            return width * depth * height;
        } else if (shape == 1) {
            if (mode == 0) {
                return width * depth * height;
            }
            if (mode != 1) {
                return 0.0d;
            }
            double radius = this.diameter / 2.0d;
            // Width serves as the cylinder length: diameter 2 and width 3 give 3π ≈ 9.42.
            return Math.PI * radius * radius * width;
        } else if (shape != 2) {
            return 0.0d;
        } else {
            return width * depth * height;
        }
    }
}
