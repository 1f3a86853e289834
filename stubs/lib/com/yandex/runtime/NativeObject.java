// Stand-in for Yandex MapKit's runtime (com.yandex.runtime), which Maven does not serve: only the members the app
// calls. Written from the app's own callers.
package com.yandex.runtime;

/** A handle to an object held by the map engine. The stand-in engine keeps its objects in Java, so the handle is empty. */
public class NativeObject {
}
