// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit.map;

/** Who moved the camera: the user's fingers or the application. */
public enum CameraUpdateSource {
    GESTURES,
    APPLICATION
}
