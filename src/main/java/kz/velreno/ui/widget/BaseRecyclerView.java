package kz.velreno.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kz.velreno.domain.parking.EndlessScrollListener;

/**
 * A list that asks for its next page when it is scrolled near its end: initLoadMore() watches the linear layout
 * manager set before it, setOnLoadMore names what runs, and refresh() starts the paging over.
 */
public class BaseRecyclerView extends RecyclerView {

    private Runnable onLoadMore;
    private EndlessScrollListener scrollListener;

    public BaseRecyclerView(Context context) {
        super(context);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnLoadMore(Runnable onLoadMore) {
        this.onLoadMore = onLoadMore;
    }

    protected void initLoadMore() {
        scrollListener = new EndlessScrollListener((LinearLayoutManager) getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (onLoadMore != null) {
                    onLoadMore.run();
                }
            }
        };
        addOnScrollListener(scrollListener);
    }

    public void refresh() {
        if (scrollListener != null) {
            scrollListener.reset();
        }
    }
}
