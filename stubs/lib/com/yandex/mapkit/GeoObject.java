// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit;

/** A place that a search found. */
public class GeoObject {

    private final String name;

    public GeoObject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
