/*
 * Adapts an index-taking callback to a Kotlin no-argument function: each instance keeps one index
 * and returns the invoker's Unit result for it.
 */
package kz.velreno.binding.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedAction implements Function0<Unit> {

    public interface Invoker {
        Unit dispatchIndex(int index);
    }

    final Invoker dispatcher;
    final int index;

    public IndexedAction(Invoker dispatcher, int index) {
        this.dispatcher = dispatcher;
        this.index = index;
    }

    @Override
    public Unit invoke() {
        return dispatcher.dispatchIndex(index);
    }
}
