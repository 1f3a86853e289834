// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit.map;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Scales the icons of a collection's placemarks by the camera's zoom: a function given as (zoom, scale) points,
 * linear between them and flat beyond the ends.
 */
public class PlacemarksStyler {

    private final List<PointF> scaleFunction = new ArrayList<>();

    public void setScaleFunction(List<PointF> points) {
        scaleFunction.clear();
        scaleFunction.addAll(points);
    }

    /** 1 when no function is set. */
    float scaleAt(float zoom) {
        if (scaleFunction.isEmpty()) return 1f;
        PointF first = scaleFunction.get(0);
        if (zoom <= first.x) return first.y;
        for (int i = 1; i < scaleFunction.size(); i++) {
            PointF from = scaleFunction.get(i - 1);
            PointF to = scaleFunction.get(i);
            if (zoom <= to.x) {
                float span = to.x - from.x;
                return span <= 0f ? to.y : from.y + (to.y - from.y) * (zoom - from.x) / span;
            }
        }
        return scaleFunction.get(scaleFunction.size() - 1).y;
    }
}
