/*
 * Mutable 2D coordinate pair used by segments and polygons.
 */
package kz.velreno.p.b.geometry;

public class Point {

    public double x, y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
