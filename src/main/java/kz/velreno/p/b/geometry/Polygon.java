/*
 * Builds a closed polygon from points and tests by ray casting whether a point lies inside.
 * PolygonBuilder turns each consecutive pair of added points into an edge and grows a bounding
 * box, then build closes the ring. contains rejects points outside the box, then counts where a
 * ray from just outside the box crosses edges, using LineSegment slopes and intercepts.
 */
package kz.velreno.p.b.geometry;

import java.util.ArrayList;
import java.util.List;

public class Polygon {
    private final List<LineSegment> edges;
    private final BoundingBox2 bounds;

    public static PolygonBuilder builder() {
        return new PolygonBuilder();
    }

    public static class PolygonBuilder {
        private List<Point> points = new ArrayList<>();
        private List<LineSegment> segments = new ArrayList<>();
        private BoundingBox2 bounds = null;
        /**
         * first makes updateBounds seed the box from the first point instead of comparing against
         * the placeholder infinities.
         */
        private boolean first = true;
        private boolean closed = false;

        public PolygonBuilder addPoint(Point point) {
            if (closed) {
                points = new ArrayList<>();
                closed = false;
            }
            updateBounds(point);
            points.add(point);

            // From the second point on, each new point joins the previous one as an edge, so
            // points A, B, C give edges A-B and B-C.
            if (points.size() > 1) {
                Point currentPoint = point;
                Point previousPoint = points.get(points.size() - 2);
                LineSegment next = new LineSegment(previousPoint, currentPoint);
                segments.add(next);
            }

            return this;
        }

        public Polygon build() {
            requireValid();
            // Adds the edge from the last point back to the first, turning A-B and B-C into a
            // triangle with C-A.
            if (!closed) {
                segments.add(new LineSegment(points.get(points.size() - 1),
                        points.get(0)));
            }
            return new Polygon(segments, bounds);
        }

        private void requireValid() {
            // Fewer than three points cannot enclose an area. This check also guarantees that
            // bounds was set before the Polygon is made.
            if (points.size() < 3) {
                throw new RuntimeException("Polygon must have at least 3 points");
            }
        }

        private void updateBounds(Point point) {
            if (first) {
                bounds = new BoundingBox2();
                bounds.minX = bounds.maxX = point.x;
                bounds.minY = bounds.maxY = point.y;
                first = false;
            } else {
                // Updates the bounding box
                if (point.x > bounds.maxX) {
                    bounds.maxX = point.x;
                } else if (point.x < bounds.minX) {
                    bounds.minX = point.x;
                }

                if (point.y > bounds.maxY) {
                    bounds.maxY = point.y;
                } else if (point.y < bounds.minY) {
                    bounds.minY = point.y;
                }
            }
        }
    }

    /**
     * Ray-casting test: counts the edges crossed by a ray running from just
     * outside the bounding box to the query point; an odd count means the
     * point is inside. Points outside the bounding box are rejected first.
     *
     * @param p the query point
     * @return whether the query point is contained within the polygon bounds
     */
    public boolean contains(Point p) {
        // Take the square (0,0),(4,0),(4,4),(0,4) and p = (2,2): the ray starts at (-4e-7, 0) and
        // crosses only the left edge x = 0, so hits is 1 and p is inside.
        if (!inBounds(p)) {
            return false;
        }

        int hits = 0;
        LineSegment ray = outsideRay(p);

        for (LineSegment edge : edges) {
            if (intersects(ray, edge)) {
                hits++;
            }
        }

        return (hits % 2 != 0);
    }

    public Point center() {
        return bounds != null ? bounds.center() : null;
    }

    public double height() {
        return bounds != null ? bounds.height() : 0.0d;
    }

    public double width() {
        return bounds != null ? bounds.width() : 0.0d;
    }

    // The ray starts slightly left of the bounding box, at its lowest y.
    private LineSegment outsideRay(Point p) {
        // The offset is one ten-millionth of the width, so a width of 4 puts the start at minX -
        // 4e-7, outside the polygon.
        Point lowerBound = new Point((bounds.minX - ((bounds.maxX - bounds.minX) / 1.0e7)),
                bounds.minY);
        return new LineSegment(lowerBound, p);
    }

    // Quick bounding-box rejection before the full containment check.
    private boolean inBounds(Point p) {
        if (p.x < bounds.minX || p.x > bounds.maxX) {
            return false;
        }

        if (p.y < bounds.minY || p.y > bounds.maxY) {
            return false;
        }

        return true;
    }

    // Finds where the lines of both segments meet and checks that this
    // point lies on both segments.
    private boolean intersects(LineSegment one, LineSegment other) {
        Point meetPoint;

        if (!one.isVertical() && !other.isVertical()) {
            double difSlope = one.getSlope() - other.getSlope();

            // Parallel lines never meet
            if (difSlope == 0.0d) {
                return false;
            }

            // Solving m1*x + b1 = m2*x + b2 gives x = (b2 - b1)/(m1 - m2). For y = 2x - 1 and y =
            // 3 this is x = 4/2 = 2 and y = 3.
            double x = ((other.getIntercept() - one.getIntercept())
                    / (one.getSlope() - other.getSlope()));
            double y = ((other.getSlope() * x) + other.getIntercept());

            meetPoint = new Point(x, y);
        } else if (one.isVertical() && !other.isVertical()) {
            // A vertical segment fixes x at its start's x, and the other line's equation gives y;
            // the vertical segment's NaN slope is not used here.
            double x = one.getStart().x;
            double y = ((other.getSlope() * x) + other.getIntercept());
            meetPoint = new Point(x, y);
        } else if (!one.isVertical() && other.isVertical()) {
            double x = other.getStart().x;
            double y = ((one.getSlope() * x) + one.getIntercept());
            meetPoint = new Point(x, y);
        } else {
            // Two vertical line segments are coincident or disjoint
            return false;
        }

        // Each segment's contains checks only the rectangle spanned by its endpoints, which is
        // enough because meetPoint already lies on both lines.
        return other.contains(meetPoint) && one.contains(meetPoint);
    }

    private static class BoundingBox2 {
        /**
         * The first point overwrites these starting values in updateBounds before any comparison
         * uses them.
         */
        public double maxX = Double.NEGATIVE_INFINITY;
        public double minX = Double.NEGATIVE_INFINITY;

        public double maxY = Double.NEGATIVE_INFINITY;
        public double minY = Double.NEGATIVE_INFINITY;

        Point center() {
            double x = minX + (maxX - minX) / 2.0d;
            double y = minY + (maxY - minY) / 2.0d;
            return new Point(x, y);
        }

        double height() {
            return maxY - minY;
        }

        double width() {
            return maxX - minX;
        }
    }

    private Polygon(List<LineSegment> edges, BoundingBox2 bounds) {
        this.edges = edges;
        this.bounds = bounds;
    }
}
