// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

/** A filled circle around a point, its radius in metres. */
public class CircleMapObject extends MapObject {

    private Point center;
    private float radius;
    private int fillColor;

    public CircleMapObject(MapObjectCollection parent, Point center, float radius) {
        super(parent);
        this.center = center;
        this.radius = radius;
    }

    public Point getCenter() {
        return center;
    }

    public void setCenter(Point center) {
        this.center = center;
        changed();
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        changed();
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        changed();
    }
}
