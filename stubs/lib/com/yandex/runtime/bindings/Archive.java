// Stand-in for Yandex MapKit's runtime (com.yandex.runtime), which Maven does not serve: only the members the app
// calls. Written from the app's own callers.
package com.yandex.runtime.bindings;

import java.nio.ByteBuffer;

/**
 * One archive serves both directions: a reader returns the value it reads (the argument is ignored), a writer stores
 * the argument and returns it.
 */
public interface Archive {

    boolean isReader();

    ByteBuffer add(ByteBuffer buffer);

    String add(String value, boolean optional);
}
