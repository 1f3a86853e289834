// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit.search;

import com.yandex.runtime.Error;

/** A search under way. Once cancelled, its listener hears nothing more. */
public class Session {

    public interface SearchListener {

        void onSearchResponse(Response response);

        void onSearchError(Error error);
    }

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }
}
