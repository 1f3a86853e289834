// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {

    /** True when the tap is handled; false hands it on to the object's collection, then to the map. */
    boolean onMapObjectTap(MapObject mapObject, Point point);
}
