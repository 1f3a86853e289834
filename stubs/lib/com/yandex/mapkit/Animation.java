// Stand-in for Yandex MapKit (com.yandex.mapkit), a map renderer that Maven does not serve: only the members the app
// calls, keeping the map objects, camera and listeners in plain Java. Written from the app's own callers.
package com.yandex.mapkit;

/** How a camera move runs: its kind and its length in seconds. */
public class Animation {

    public enum Type {
        SMOOTH,
        LINEAR
    }

    private final Type type;
    private final float duration;

    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }

    public Type getType() {
        return type;
    }

    public float getDuration() {
        return duration;
    }
}
