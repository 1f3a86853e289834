// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit;

import android.content.Context;

/** Holds the one map engine. The API key must be set before the engine is initialized. */
public final class MapKitFactory {

    private static String apiKey;
    private static MapKit instance;

    private MapKitFactory() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static synchronized void initialize(Context context) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalStateException("The MapKit API key must be set before MapKit is initialized");
        }
        if (instance == null) instance = new MapKit();
    }

    public static synchronized MapKit getInstance() {
        if (instance == null) throw new IllegalStateException("MapKitFactory.initialize was not called");
        return instance;
    }
}
