package kz.velreno.binding.scroll;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Слушатель скролла для FAB при событии onScrolled в RecyclerView.
 */
 class FabScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Calls hide only while the button is shown and show only while it is not, so repeated events in one
     * direction call each at most once.
     */
    private FloatingActionButton fab;

    FabScrollListener(FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy 0, as after a layout pass, changes nothing.
        if (dy > 0) { // Скролл вниз
            if (fab.isShown()) fab.hide();
        } else if (dy < 0) { // Скролл вверх
            if (!fab.isShown()) fab.show();
        }
    }
}
