/*
 * Forwards each click to the handler together with the clicked view and the index fixed at
 * construction, so one handler can tell apart listeners built with different indices.
 */
package kz.velreno.binding.callback;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {

    public interface ClickHandler {
        void onItemClicked(int index, View view);
    }

    final ClickHandler handler;
    final int index;

    public IndexedClickListener(ClickHandler handler, int index) {
        this.handler = handler;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        handler.onItemClicked(index, view);
    }
}
