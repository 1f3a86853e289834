/*
 * Lets a plain Runnable select an item: every run calls the handler with the same index given at
 * construction.
 */
package kz.velreno.binding.callback;

public final class IndexedRunnable implements Runnable {

    public interface IndexHandler {
        void onIndexSelected(int index);
    }

    final IndexHandler handler;
    final int index;

    public IndexedRunnable(IndexHandler handler, int index) {
        this.handler = handler;
        this.index = index;
    }

    @Override
    public void run() {
        handler.onIndexSelected(index);
    }
}
