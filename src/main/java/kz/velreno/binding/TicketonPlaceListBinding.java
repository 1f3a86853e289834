/*
 * Binds a places presenter to a list screen made of an app bar with title, back and menu handling,
 * a reload view, a swipe refresh layout, a repeater of places and a no-data view. Setting the
 * presenter registers it and four of its observables under local field ids 0 to 4, and each change
 * sets a bit in mDirtyFlags. executeBindings snapshots the bits, re-reads the values whose masks
 * overlap them and applies those values through static binding adapters. Three reusable listener
 * stubs wrap presenter methods as callbacks for the back button, the reload view and the swipe
 * refresh.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.data.entity.premiere.ticketon.TicketonPlace;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.premiere.ticketon.places.PlacesPresenter;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class TicketonPlaceListBinding extends ViewTicketonPlacesBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null: there are no included layouts, and mapBindings finds every view by its
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds= null;

    // views
    private final CustomAppBar appBar;
    private final OldReloadView reloadView;
    private final CustomSwipeRefreshLayout swipeRefresh;
    private final Repeater placesRepeater;
    private final NoDataView noDataView;
    // listeners
    private RetryAction retryAction;
    /**
     * The listener stubs are created on first need and rebound afterwards, so a new presenter
     * reuses the same stub objects.
     */
    private RefreshRunnable refreshRunnable;
    private ReloadRunnable reloadRunnable;
    /**
     * Bits: 0x1 title, 0x2 loading state, 0x4 places, 0x8 loading, 0x10 presenter, 0x20 full
     * refresh. The initial -1 reports pending bindings until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public TicketonPlaceListBinding(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped at indexes 0 to 5, while the superclass gets a local field count of
        // 5, one slot per observable id 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TicketonPlaceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (CoordinatorLayout) bindings[0]
            );
        // Clearing each tag removes the marker that mapBindings used to locate that view.
        this.coordinator.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.reloadView = (OldReloadView) bindings[2];
        this.reloadView.setTag(null);
        this.swipeRefresh = (CustomSwipeRefreshLayout) bindings[3];
        this.swipeRefresh.setTag(null);
        this.placesRepeater = (Repeater) bindings[4];
        this.placesRepeater.setTag(null);
        this.noDataView = (NoDataView) bindings[5];
        this.noDataView.setTag(null);
        setRootTag(root);
        // The first pass binds with whatever presenter is set, passing null callbacks and default
        // values when there is none.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is in every mask in executeBindings, so this bit alone triggers a full rebind.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object to the type registered under that id and defers to a handler
        // that sets one bit; unknown ids return false.
        switch (localFieldId) {
        case 0 :
            return onChangeTitle((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeDetails((SelectionCounter) object, fieldId);
        case 2 :
            return onChangePlaces((ObservableField<List<TicketonPlace>>) object, fieldId);
        case 3 :
            return onChangeLoading((ObservableBoolean) object, fieldId);
        case 4 :
            return onChangeItem((PlacesPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        // Only field id 0, a change of the whole observable, marks the bit and asks for a rebind;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaces(ObservableField<List<TicketonPlace>> places, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetails(SelectionCounter details, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(PlacesPresenter ticketonItem, int fieldId) {
        // A presenter-level change sets 0x10, which every mask in executeBindings includes.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 134 is the same id passed to notifyPropertyChanged in setTicketonItem; any other id
        // returns false.
        if (134 == variableId) {
            setTicketonItem((PlacesPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTicketonItem(@Nullable PlacesPresenter TicketonItem) {
        // Re-registers local field 4 on the new presenter; a null presenter just unregisters the
        // old one.
        updateRegistration(4, TicketonItem);
        this.ticketonHandler = TicketonItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so bits set while the views are updating wait
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlacesPresenter ticketonHandler = this.ticketonHandler;
        ObservableField<List<TicketonPlace>> ticketonItemPlaces = null;
        ObservableBoolean ticketonItemLoading = null;
        boolean ticketonItemPlacesIsEmpty = false;
        ObservableField<String> ticketonItemTitle = null;
        List<TicketonPlace> ticketonItemPlacesGet = null;
        String ticketonItemTitleGet = null;
        SelectionCounter ticketonItemDetails = null;
        boolean ticketonItemDetailsIsActive = false;
        boolean ticketonItemLoadingGet = false;
        ReloadRunnable ticketonItemRefreshPlaces = null;
        RetryAction ticketonItemGoBack = null;
        RefreshRunnable ticketonItemShowPlaces = null;

        // 0x3f is the union of all six bits, so an empty snapshot skips every read and every view
        // update.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    if (ticketonHandler != null) {
                        // read ticketonItem.title
                        ticketonItemTitle = ticketonHandler.getTitle();
                    }
                    // This call runs in this block even for a null title field, which also removes
                    // the old listener.
                    updateRegistration(0, ticketonItemTitle);


                    if (ticketonItemTitle != null) {
                        // read ticketonItem.title.get()
                        ticketonItemTitleGet = ticketonItemTitle.get();
                    }
            }
            // 0x30 means full refresh or new presenter. Each stub's bind stores the presenter and
            // returns the stub itself; with no presenter the three callbacks stay null, and the
            // views below receive null.
            if ((dirtyFlags & 0x30L) != 0 && ticketonHandler != null) {
                        // read ticketonItem::updatePlaces
                        ticketonItemRefreshPlaces = (((reloadRunnable == null) ? (reloadRunnable = new ReloadRunnable()) : reloadRunnable).bind(ticketonHandler));
                        // read ticketonItem::goBack
                        ticketonItemGoBack = (((retryAction == null) ? (retryAction = new RetryAction()) : retryAction).bind(ticketonHandler));
                        // read ticketonItem::refresh
                        ticketonItemShowPlaces = (((refreshRunnable == null) ? (refreshRunnable = new RefreshRunnable()) : refreshRunnable).bind(ticketonHandler));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // The details value read here comes from getLoadingState().
                    if (ticketonHandler != null) {
                        // read ticketonItem.details
                        ticketonItemDetails = ticketonHandler.getLoadingState();
                    }
                    // Registered under id 1, so a change in loading state sets bit 0x2 and
                    // refreshes only the swipe indicator, because 0x2 overlaps only the 0x32 mask.
                    updateRegistration(1, ticketonItemDetails);


                    if (ticketonItemDetails != null) {
                        // read ticketonItem.details.isActive()
                        ticketonItemDetailsIsActive = ticketonItemDetails.isActive();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (ticketonHandler != null) {
                        // read ticketonItem.places
                        ticketonItemPlaces = ticketonHandler.getPlaces();
                    }
                    updateRegistration(2, ticketonItemPlaces);


                    if (ticketonItemPlaces != null) {
                        // read ticketonItem.places.get()
                        ticketonItemPlacesGet = ticketonItemPlaces.get();
                    }

                    // A null list leaves the empty flag false, so the no-data view is shown only
                    // for a list that exists and is empty: an empty list gives true, null gives
                    // false.
                    if (ticketonItemPlacesGet != null) {
                        // read ticketonItem.places.get().isEmpty()
                        ticketonItemPlacesIsEmpty = ticketonItemPlacesGet.isEmpty();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (ticketonHandler != null) {
                        // read ticketonItem.loading
                        ticketonItemLoading = ticketonHandler.getLoading();
                    }
                    updateRegistration(3, ticketonItemLoading);


                    if (ticketonItemLoading != null) {
                        // read ticketonItem.loading.get()
                        ticketonItemLoadingGet = ticketonItemLoading.get();
                    }
            }
        }

        // The callbacks and the repeater's view model change only with the presenter, never with
        // its observables.
        if ((dirtyFlags & 0x30L) != 0) {

            CustomAppBarBinder.bindOnBackPressed(this.appBar, ticketonItemGoBack);
            // The presenter object itself is passed as the menu item click handler.
            CustomAppBarBinder.bindOnMenuItemClickListener(this.appBar, ticketonHandler);
            OldReloadView.applyReloadCallback(this.reloadView, ticketonItemShowPlaces);
            SwipeRefreshBindings.setOnRefresh(this.swipeRefresh, ticketonItemRefreshPlaces);
            RepeaterBindings.bindViewModel(this.placesRepeater, ticketonHandler);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            CustomAppBarBinder.bindTitle(this.appBar, ticketonItemTitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The loading value sets the reload view's enabled state.
            OldReloadView.applyEnabled(this.reloadView, ticketonItemLoadingGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // An active loading state drives the swipe refresh indicator.
            SwipeRefreshBindings.setRefreshing(this.swipeRefresh, ticketonItemDetailsIsActive);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            RepeaterBindings.bindItems(this.placesRepeater, ticketonItemPlacesGet);
            // Items and the no-data view update together from the same snapshot, so they always
            // reflect the same list.
            ViewBindings.setVisible(this.noDataView, ticketonItemPlacesIsEmpty);
        }
    }
    // Listener Stub Implementations
    public static class RetryAction implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        /**
         * Holds the presenter given to the last bind call; each bind replaces it.
         */
        private PlacesPresenter item;
        public RetryAction bind(PlacesPresenter item) {
            this.item = item;
            // Returning null for a null presenter gives the view no callback at all instead of a
            // stub with nothing to call.
            return item == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            // Relies on bind having received a non-null presenter, which the null return in bind
            // ensures for any stub handed to a view.
            this.item.goBack();
            return null;
        }
    }
    /**
     * Drives the reload view's callback and calls refresh.
     */
    public static class RefreshRunnable implements java.lang.Runnable{
        private PlacesPresenter item;
        public RefreshRunnable bind(PlacesPresenter item) {
            this.item = item;
            return item == null ? null : this;
        }
        @Override
        public void run() {
            // As with the other stubs, run is reachable only through a non-null bind result, so
            // item is set.
            this.item.refresh();
        }
    }
    /**
     * Drives the swipe refresh and calls updatePlaces.
     */
    public static class ReloadRunnable implements java.lang.Runnable{
        private PlacesPresenter item;
        /**
         * Same contract as the other stubs: each bind replaces the stored presenter, and a null
         * presenter yields no callback.
         */
        public ReloadRunnable bind(PlacesPresenter item) {
            this.item = item;
            return item == null ? null : this;
        }
        @Override
        public void run() {
            this.item.updatePlaces();
        }
    }
}
