// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit.map;

import android.graphics.PointF;

/**
 * How a placemark's icon is drawn: the anchor (the fraction of the icon's width and height that sits on the point;
 * null is the centre), the scale and the z-index. Unset values (null) leave the placemark's own.
 */
public class IconStyle {

    private PointF anchor;
    private Float scale;
    private Float zIndex;

    public IconStyle setAnchor(PointF anchor) {
        this.anchor = anchor;
        return this;
    }

    public PointF getAnchor() {
        return anchor;
    }

    public IconStyle setScale(Float scale) {
        this.scale = scale;
        return this;
    }

    public Float getScale() {
        return scale;
    }

    public IconStyle setZIndex(Float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public Float getZIndex() {
        return zIndex;
    }
}
