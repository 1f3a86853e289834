package kz.velreno.p.b.geometry;

public class Point2 {

    /**
     * Public and mutable; segments and polygons hold these references, not copies.
     */
    public double x, y;

    public Point2(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
