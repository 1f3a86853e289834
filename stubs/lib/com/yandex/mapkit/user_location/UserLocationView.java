// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.map.CircleMapObject;
import com.yandex.mapkit.map.PlacemarkMapObject;

/** The objects that show the user on the map: the pin (standing), the arrow (moving) and the accuracy circle. */
public class UserLocationView {

    private final PlacemarkMapObject pin;
    private final PlacemarkMapObject arrow;
    private final CircleMapObject accuracyCircle;

    public UserLocationView(PlacemarkMapObject pin, PlacemarkMapObject arrow, CircleMapObject accuracyCircle) {
        this.pin = pin;
        this.arrow = arrow;
        this.accuracyCircle = accuracyCircle;
    }

    public PlacemarkMapObject getPin() {
        return pin;
    }

    public PlacemarkMapObject getArrow() {
        return arrow;
    }

    public CircleMapObject getAccuracyCircle() {
        return accuracyCircle;
    }
}
