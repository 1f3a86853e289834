// Stand-in for Yandex MapKit's runtime (com.yandex.runtime), which Maven does not serve: only the members the app
// calls. Written from the app's own callers.
package com.yandex.runtime;

/** An error that a MapKit request reports to its listener. */
public interface Error {
}
