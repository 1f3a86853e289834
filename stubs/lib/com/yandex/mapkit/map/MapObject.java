// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Something drawn on the map. It belongs to one collection; once removed from it (or the collection cleared) it is
 * no longer valid and no longer drawn.
 */
public abstract class MapObject {

    MapObjectCollection parent;
    private Object userData;
    private boolean visible = true;
    private float zIndex;
    private boolean valid = true;
    final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    MapObject(MapObjectCollection parent) {
        this.parent = parent;
    }

    public MapObjectCollection getParent() {
        return parent;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        changed();
    }

    public boolean isValid() {
        return valid;
    }

    public void addTapListener(MapObjectTapListener listener) {
        if (!tapListeners.contains(listener)) tapListeners.add(listener);
    }

    public void removeTapListener(MapObjectTapListener listener) {
        tapListeners.remove(listener);
    }

    void invalidate() {
        valid = false;
        parent = null;
    }

    /** Asks the map that holds this object to draw again. */
    void changed() {
        if (parent != null) parent.changed();
    }

    /** Visible itself and in every collection above it. */
    boolean isShown() {
        return valid && visible && (parent == null || parent.isShown());
    }
}
