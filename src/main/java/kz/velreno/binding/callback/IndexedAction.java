package kz.velreno.binding.callback;

import kotlin.s;
import kotlin.z.c.a;

/**
 * Fixes one index to a no-argument callback; invoking it forwards that index and returns the
 * dispatcher's result.
 */
public final class IndexedAction implements a<s> {

    public interface Invoker {
        s dispatchIndex(int index);
    }

    final Invoker dispatcher;
    final int index;

    public IndexedAction(Invoker dispatcher, int index) {
        this.dispatcher = dispatcher;
        this.index = index;
    }

    @Override
    public s invoke() {
        return dispatcher.dispatchIndex(index);
    }
}
