// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit;

import java.util.ArrayList;
import java.util.List;

/** The places a search found, best first. */
public class GeoObjectCollection {

    public static class Item {

        private final GeoObject obj;

        public Item(GeoObject obj) {
            this.obj = obj;
        }

        public GeoObject getObj() {
            return obj;
        }
    }

    private final List<Item> children;

    public GeoObjectCollection(List<Item> children) {
        this.children = new ArrayList<>(children);
    }

    public List<Item> getChildren() {
        return children;
    }
}
