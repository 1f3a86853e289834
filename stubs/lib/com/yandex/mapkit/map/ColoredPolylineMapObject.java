// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit.map;

/** A line whose segments have their own colours. The app only names it in a visitor. */
public class ColoredPolylineMapObject extends MapObject {

    ColoredPolylineMapObject(MapObjectCollection parent) {
        super(parent);
    }
}
