// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit;

/** The map engine. The stand-in draws within each map view, so starting and stopping the engine has nothing to do. */
public class MapKit {

    public void onStart() {
    }

    public void onStop() {
    }
}
