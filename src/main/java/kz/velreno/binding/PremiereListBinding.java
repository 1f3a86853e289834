/*
 * Binds a ShowsPresenter to a list screen made of an app bar with title and back action, a
 * swipe-to-refresh layout, a repeater of shows and a no-data view. setViewModel registers the
 * presenter in slot 3, and executeBindings registers its title, loading state and show list in
 * slots 0 to 2. onFieldChange marks bits in mDirtyFlags, so the next pass refreshes only the views
 * tied to what changed. A pull to refresh goes through ReloadRunnable to the presenter's
 * reloadShows.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.data.entity.premiere.PremiereShow;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.premiere.kairat.shows.ShowsPresenter;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class PremiereListBinding extends PremiereTicketBinding{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * reload_view_container is found by its view id and lands at index 5, which the constructor
     * passes to the superclass as a FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reload_view_container, 5);
    }

    /**
     * Created on the first pass that has a presenter and then kept; each later pass retargets it
     * with setValue.
     */
    private ReloadRunnable reloadRunnable;
    /**
     * Bits: 0x1 title, 0x2 loading state, 0x4 show list and 0x8 presenter. 0x10 is set by
     * invalidateAll and is part of every mask.
     */
    private long mDirtyFlags = -1L;
    // views
    private final CustomAppBar appBar;
    private final CustomSwipeRefreshLayout refreshLayout;
    private final Repeater itemsRepeater;
    private final NoDataView noDataView;

    public PremiereListBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the number of views mapped into the array, indices 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PremiereListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: title, loading state, shows and the presenter.
        super(bindingComponent, root, 4
            , (CoordinatorLayout) bindings[0]
            , (FrameLayout) bindings[5]
            );
        this.rootLayout.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.refreshLayout = (CustomSwipeRefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        this.itemsRepeater = (Repeater) bindings[3];
        this.itemsRepeater.setTag(null);
        this.noDataView = (NoDataView) bindings[4];
        this.noDataView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only variable id 134 is accepted; other ids return false.
        if (134 == variableId) {
            setViewModel((ShowsPresenter) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ShowsPresenter ViewModel) {
        // Slot 3 watches the presenter itself, and its fieldId 0 notifications set 0x8 through
        // onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all four masks, so a new presenter refreshes the title, refresh handler,
            // loading state and list.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read and clear in one locked step, so a change arriving mid-pass keeps its bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ShowsPresenter model = mViewModel;

        String viewModelTitleGet = null;
        ReloadRunnable viewModelReload = null;
        boolean viewModelLoadingStateIsActive = false;
        boolean viewModelShowsEmpty = false;
        List<PremiereShow> viewModelShowsGet = null;
        Function0<Unit> viewModelRetryAction = null;

        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableField<String> viewModelTitle = model != null ? model.getTitle() : null;
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // Needs a presenter; without one, the refresh callback and back action stay null and
            // are bound as null.
            if ((dirtyFlags & 0x18L) != 0L && model != null) {
                // The refresh runnable is created once and reused for every presenter.
                ReloadRunnable runnable = reloadRunnable;
                if (runnable == null) {
                    runnable = new ReloadRunnable();
                    reloadRunnable = runnable;
                }
                // For a non-null presenter setValue returns the same instance, so the layout keeps
                // one Runnable whose target changes.
                viewModelReload = runnable.setValue(model);
                viewModelRetryAction = model.getRetryAction();
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                SelectionCounter viewModelLoadingState = model != null ? model.getLoadingState() : null;
                updateRegistration(1, viewModelLoadingState);
                if (viewModelLoadingState != null) {
                    viewModelLoadingStateIsActive = viewModelLoadingState.isActive();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                ObservableField<List<PremiereShow>> viewModelShows = model != null ? model.getShows() : null;
                updateRegistration(2, viewModelShows);
                if (viewModelShows != null) {
                    viewModelShowsGet = viewModelShows.get();
                }
                // A null list leaves empty as false, so noDataView shows only for a non-null list
                // with zero items.
                if (viewModelShowsGet != null) {
                    viewModelShowsEmpty = viewModelShowsGet.isEmpty();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // The back-pressed handler is bound to getRetryAction, and the repeater gets the
            // presenter; both refresh only when the presenter or full bit is set.
            CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelRetryAction);
            SwipeRefreshBindings.setOnRefresh(this.refreshLayout, viewModelReload);
            RepeaterBindings.bindViewModel(this.itemsRepeater, model);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            CustomAppBarBinder.bindTitle(this.appBar, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            SwipeRefreshBindings.setRefreshing(this.refreshLayout, viewModelLoadingStateIsActive);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            RepeaterBindings.bindItems(this.itemsRepeater, viewModelShowsGet);
            // Example: when shows changes to an empty list, onChangeItems sets 0x4, and 0x4 & 0x1c
            // is non-zero, so the repeater gets the empty list and noDataView becomes visible
            // while the title and refresh state are left alone.
            ViewBindings.setVisibleIf(this.noDataView, viewModelShowsEmpty);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x10, which every mask includes, so the next pass rebinds
            // everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 title, 1 loading state, 2 shows, 3
        // presenter. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
            {
                return onChangeTitle((ObservableField<String>) object, fieldId);
            }
            case 1 :
            {
                return onChangeLoading((SelectionCounter) object, fieldId);
            }
            case 2 :
            {
                return onChangeItems((ObservableField<List<PremiereShow>>) object, fieldId);
            }
            case 3 :
            {
                return onChangeViewModel((ShowsPresenter) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Each handler from here on reacts only to fieldId 0 and marks one bit; returning true lets
     * the framework schedule a rebind.
     */
    private boolean onChangeViewModel(ShowsPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(SelectionCounter Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(ObservableField<List<PremiereShow>> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Adapts the presenter to a Runnable for the swipe-refresh callback.
     */
    public static class ReloadRunnable implements Runnable {
        private ShowsPresenter value;
        public ReloadRunnable setValue(ShowsPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller bind no handler at all.
            return value == null ? null : this;
        }
        @Override
        public void run() {
            // Calls reloadShows on whichever presenter was set last.
            value.reloadShows();
        }
    }
}
