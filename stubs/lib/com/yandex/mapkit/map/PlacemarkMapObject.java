// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

/** An icon at a point. */
public class PlacemarkMapObject extends MapObject {

    private Point geometry;
    private ImageProvider icon;
    private IconStyle iconStyle = new IconStyle();

    PlacemarkMapObject(MapObjectCollection parent, Point geometry) {
        super(parent);
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
        changed();
    }

    public ImageProvider getIcon() {
        return icon;
    }

    public void setIcon(ImageProvider icon) {
        this.icon = icon;
        changed();
    }

    public void setIcon(ImageProvider icon, IconStyle style) {
        this.icon = icon;
        setIconStyle(style);
    }

    public IconStyle getIconStyle() {
        return iconStyle;
    }

    /** A z-index in the style becomes the placemark's own. */
    public void setIconStyle(IconStyle style) {
        this.iconStyle = style;
        if (style.getZIndex() != null) setZIndex(style.getZIndex());
        changed();
    }
}
