/*
 * setupLayout builds a linear manager, a divider for vertical lists, an endless-scroll listener
 * and, unless the instance is a SliderMarker, a data-binding adapter that shares the items list.
 * Data arrives through setItems, which refills that shared list, notifies the adapter, replays any
 * layout animation and runs the pending actions. setLoading, setViewModel and setFakeTopPadding
 * are forwarded to the current adapter only when it supports them. Subclasses may replace the
 * manager or the adapter after the base constructor returns.
 */
package kz.velreno.ui.widget.repeater;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kz.velreno.Styleables;
import kz.velreno.domain.parking.EndlessScrollListener;
import kz.velreno.ui.widget.repeater.util.CustomLinearLayoutManager;
import kz.velreno.ui.widget.repeater.util.DividerItemDecoration;

/**
 * Repeater based on {@link RecyclerView} that displays a list of items through data binding,
 * optionally together with a ViewModel.
 * It supports an endless scroll callback and a loading spinner.
 */
public class Repeater extends RecyclerView {

    /**
     * Shared by reference with the adapters built here and in subclasses, so it is cleared and
     * refilled in place rather than reassigned.
     */
    protected List items = new ArrayList<>();
    private EndlessScrollListener scrollListener;
    private Runnable loadMoreCallback;
    private int decorationRes;
    private DividerItemDecoration decoration;
    protected RecyclerView.Adapter currentAdapter;
    private List<Function0<Unit>> pendingActions = new ArrayList<>();
    private boolean nestedScrollingEnabled = true;
    private CustomLinearLayoutManager layoutManager;
    protected int itemLayoutRes;
    private boolean showDividers;
    private boolean usePlainAdapter = false;
    private int orientation = VERTICAL;

    public Repeater(Context context) {
        this(context, null);
    }

    /**
     * Only the item layout is set here; the other options keep their field defaults: vertical,
     * nested scrolling on, no dividers and no plain adapter.
     */
    public Repeater(Context context, int itemLayoutRes) {
        super(context);

        this.itemLayoutRes = itemLayoutRes;

        setupLayout(context);
    }

    public Repeater(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.Repeater, 0, 0);
        try {
            itemLayoutRes = a.getResourceId(2, 0);
            decorationRes = a.getResourceId(0, 0);
            nestedScrollingEnabled = a.getBoolean(5, true);
            usePlainAdapter = a.getBoolean(3, false);
            orientation = a.getInt(4, VERTICAL);
            // The field's current value, false, serves as the default, so a missing attribute
            // leaves dividers off.
            showDividers = a.getBoolean(1, showDividers);
        } finally {
            a.recycle();
        }

        // Must run after the attributes are read, because it uses orientation, nested scrolling,
        // decorationRes, showDividers, usePlainAdapter and itemLayoutRes.
        setupLayout(context);
    }

    private void runPendingActions() {
        for (Function0<Unit> action: pendingActions) {
            action.invoke();
        }
    }

    /**
     * The layout animation is replayed only when one is configured.
     */
    private void scheduleAnimation() {
        if (this.getLayoutAnimation() != null) {
            scheduleLayoutAnimation();
        }
    }

    public void setLoadMoreCallback(Runnable loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
        // A null callback detaches the endless-scroll listener; a non-null callback attaches it.
        if (loadMoreCallback == null) {
            removeOnScrollListener(scrollListener);
        } else {
            addOnScrollListener(scrollListener);
        }
    }

    public void setupLayout(Context context) {
        // Maps the view's orientation to the manager's constant; the speed factor passed here,
        // 400, is the value scrollToPositionSmooth restores.
        int layoutOrientation = orientation == VERTICAL ? CustomLinearLayoutManager.VERTICAL : CustomLinearLayoutManager.HORIZONTAL;
        layoutManager = new CustomLinearLayoutManager(context, 400, layoutOrientation,
                false);
        setNestedScrollingEnabled(nestedScrollingEnabled);
        // With nested scrolling off, the manager auto-measures, so the list can size itself to its
        // content.
        if (!nestedScrollingEnabled) {
            layoutManager.setAutoMeasureEnabled(true);
        }
        setLayoutManager(layoutManager);

        // Dividers exist only for vertical lists; a drawable from decorationRes replaces the
        // default divider when it resolves.
        if (orientation == VERTICAL) {
            decoration = new DividerItemDecoration(context, 1, showDividers);
            if (decorationRes != 0) {
                Drawable d = ContextCompat.getDrawable(getContext(), decorationRes);
                if (d != null) {
                    decoration.setDivider(d);
                }
            }
            addItemDecoration(decoration);
        }

        // loadMoreCallback is read at scroll time, so a later setLoadMoreCallback takes effect
        // without rebuilding this listener.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (loadMoreCallback != null) {
                    loadMoreCallback.run();
                }
            }
        };

        // SliderMarker subclasses install their own adapter. Otherwise the plain adapter takes
        // priority over itemLayoutRes, and with neither set no adapter is attached.
        if (!(this instanceof SliderMarker)) {
            // Create adapter
            RepeaterAdapter adapter = null;
            if (usePlainAdapter) {
                adapter = new PlainRepeaterAdapter(items);
            } else if (itemLayoutRes != 0) {
                adapter = new RepeaterAdapter(items, itemLayoutRes);
            }
            if (adapter != null) {
                setAdapter(adapter);
            }
        }
    }

    protected void removeDecoration() {
        if (decoration != null) {
            removeItemDecoration(decoration);
        }
    }

    public void resetScrollState() {
        scrollListener.reset();
    }

    /**
     * The factor is set for this one request and reset to 400 right after the smooth scroll is
     * issued.
     */
    public void scrollToPositionSmooth(int position, int speedFactor) {
        layoutManager.setSpeedFactor(speedFactor);
        smoothScrollToPosition(position);
        layoutManager.setSpeedFactor(400);
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        // A subclass's own manager (GridRepeater's grid) replaces the linear one; load-more follows it.
        if (scrollListener != null) {
            scrollListener.setLayoutManager(layout);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        // Kept so the forwarding setters below can check which interfaces the adapter implements.
        currentAdapter = adapter;
    }

    public void setFakeTopPadding(int topPadding) {
        // Only RepeaterAdapter supports a spacer row; with any other adapter the call does
        // nothing.
        if (currentAdapter instanceof RepeaterAdapter) {
            ((RepeaterAdapter)currentAdapter).setTopSpacing(topPadding);
        }
    }

    public void setItems(List items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        // The whole list is replaced, so a full data-set change is reported rather than item
        // ranges.
        currentAdapter.notifyDataSetChanged();
        scheduleAnimation();
        runPendingActions();
    }

    void setLoading(boolean loading) {
        if (currentAdapter instanceof RepeaterDelegate) {
            ((RepeaterDelegate) currentAdapter).setLoading(loading);
        }
    }

    public void setViewModel(Object viewModel) {
        if (currentAdapter instanceof RepeaterDelegate) {
            ((RepeaterDelegate) currentAdapter).setViewModel(viewModel);
        }
    }
}
