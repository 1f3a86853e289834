// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit.search;

import android.content.Context;

/** Holds the one search engine. */
public final class SearchFactory {

    private static Search instance;

    private SearchFactory() {
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) instance = new Search();
    }

    public static synchronized Search getInstance() {
        if (instance == null) throw new IllegalStateException("SearchFactory.initialize was not called");
        return instance;
    }
}
