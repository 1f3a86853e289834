// Stand-in for Yandex MapKit's runtime (com.yandex.runtime), which Maven does not serve: only the members the app
// calls. Written from the app's own callers.
package com.yandex.runtime.bindings;

/** An object that writes itself into, or reads itself from, an {@link Archive}. */
public interface Serializable {

    void serialize(Archive archive);
}
