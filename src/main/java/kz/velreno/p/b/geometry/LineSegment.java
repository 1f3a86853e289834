/*
 * Straight segment between two points that keeps its line as a slope and intercept, or flags
 * itself vertical when both x values match. Polygon uses these segments to intersect its edges
 * with a test ray.
 */
package kz.velreno.p.b.geometry;

public class LineSegment {

    private double slope = Double.NaN;
    private double intercept = Double.NaN;
    private boolean vertical = false;

    private final Point start;
    private final Point end;

    public LineSegment(Point start, Point end) {
        this.start = start;
        this.end = end;

        // Equal x values would divide by zero, so slope and intercept stay NaN and only the
        // vertical flag is set. For example, (1,1)-(3,5) gives slope 4/2 = 2 and intercept 1 - 2*1
        // = -1.
        if (end.x - start.x != 0) {
            slope = (end.y - start.y) / (end.x - start.x);
            intercept = start.y - (slope * start.x);
        } else {
            vertical = true;
        }
    }

    public double getSlope() {
        return slope;
    }

    public double getIntercept() {
        return intercept;
    }

    public Point getStart() {
        return start;
    }

    // Containment logic -- if the other point is between our start/end
    public boolean contains(Point other) {
        double maxX = (start.x > end.x ? start.x : end.x);
        double minX = (start.x < end.x ? start.x : end.x);
        double maxY = (start.y > end.y ? start.y : end.y);
        double minY = (start.y < end.y ? start.y : end.y);
        return (other.x >= minX && other.x <= maxX)
                && (other.y >= minY && other.y <= maxY);
    }

    public boolean isVertical() {
        return vertical;
    }

    @Override
    public String toString() {
        return String.format("%s-%s", start.toString(), end.toString());
    }
}
