/*
 * Binds the bus route list screen to its presenter through AndroidX data binding. setViewModel
 * stores the presenter and observes it along with nine of its observable fields. Each change sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings then re-reads only the fields
 * whose bits, or the presenter's own bit, are set, and writes them into the search bar, route
 * selection view, empty-state text, button, loading view and sliding panel. Input flows back the
 * other way: two inverse listeners copy the search text and the selected routes into the
 * presenter, and two indexed callbacks forward search bar and button clicks.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding.callback.IndexedRunnable;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.buspayment.common.widget.BusRouteSelectionViewKt;
import kz.velreno.ui.module.buspayment.model.RouteItem;
import kz.velreno.ui.module.buspayment.routefavorites.BusRoutePresenter;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.searchbar.SearchBarBinder;

/**
 * Implements both indexed callback handlers, so this one object receives the search bar click
 * (through IndexedRunnable) and the confirm button click (through IndexedClickListener) and passes
 * each to the current presenter.
 */
public class ViewBusPaymentRouteListBindingImpl extends BusRouteBinding implements IndexedRunnable.IndexHandler, IndexedClickListener.ClickHandler{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Views are captured by array index, not by their suffix: mboundView1 is the LoadingView at 6,
     * mboundView2 the TextView shown when the filtered list is empty at 3, mboundView3 the confirm
     * Button at 5, mboundView4 the SearchBar at 1, and mboundView01 the root FrameLayout at 0.
     */
    @NonNull
    private final kz.velreno.ui.widget.loadingview.LoadingView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final kz.velreno.ui.widget.buttons.Button mboundView3;
    @NonNull
    private final kz.velreno.ui.widget.searchbar.SearchBar mboundView4;
    /**
     * Given to the search bar as its click action; it is built once in the constructor and
     * attached only on a full rebind.
     */
    @Nullable
    private final java.lang.Runnable mboundView0;
    /**
     * Click listener for the confirm button; like mboundView0, it is attached only when bit 0x400
     * is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mboundView5;
    @NonNull
    private final android.widget.FrameLayout mboundView01;
    /**
     * Cached submit action. It is created lazily on the first pass that has a presenter, then
     * repointed at each new presenter instead of allocating another.
     */
    private RefreshRunnable refreshRunnable;
    // Writes the routes selected in the view back to the presenter
    private InverseBindingListener routesChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            List<RouteItem> callbackArg_0 = BusRouteSelectionViewKt.selectedRoutesOf(routeSelectionView);
            // The presenter is read when the listener fires, not when it was installed, so the
            // single instance keeps working after setViewModel swaps presenters. With no
            // presenter, or a null selectedRoutes field, the change is dropped.
            BusRoutePresenter busRouteRef = ViewBusPaymentRouteListBindingImpl.this.busRouteRef;
            if (busRouteRef != null) {
                final ObservableField<List<RouteItem>> toggleRoutes = busRouteRef.getSelectedRoutes();
                if (toggleRoutes != null) {
                    // Setting the field can notify the slot-7 registration, which marks bit 0x80
                    // so the next pass pushes the list back into the view through
                    // bindSelectedRoutes.
                    toggleRoutes.set(callbackArg_0);
                }
            }
        }
    };
    // Writes the text typed in the search bar back to the presenter
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same shape as the routes listener. The text goes into searchQuery, whose slot-0
            // registration marks bit 0x1, and SearchBarBinder.setText then writes it back.
            String callbackArg_0 = SearchBarBinder.getSearchText(mboundView4);
            BusRoutePresenter busRouteRef = ViewBusPaymentRouteListBindingImpl.this.busRouteRef;
            if (busRouteRef != null) {
                final ObservableField<String> searchText = busRouteRef.getSearchQuery();
                if (searchText != null) {
                    searchText.set(callbackArg_0);
                }
            }
        }
    };
    // one bit per observed field (0-9), bit 10 (0x400) requests a full rebind
    private long mDirtyFlags = -1;

    public ViewBusPaymentRouteListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are collected from the inflated layout, and the private constructor reads
        // them by their fixed positions in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewBusPaymentRouteListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots, matching localFieldId 0-9 in onFieldChange.
        // bindings[2] and bindings[4] are passed up as the route selection view and the sliding
        // panel.
        super(bindingComponent, root, 10
            , (kz.velreno.ui.module.buspayment.common.widget.BusRouteSelectionView) bindings[2]
            , (kz.velreno.ui.widget.SlidingUpPanelAnchoredContainer) bindings[4]
            );
        // Each tag only served to locate its view, so it is cleared once the view is captured,
        // before the root is tagged with this binding.
        this.routeSelectionView.setTag(null);
        this.mboundView1 = (kz.velreno.ui.widget.loadingview.LoadingView) bindings[6];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (kz.velreno.ui.widget.buttons.Button) bindings[5];
        this.mboundView3.setTag(null);
        this.mboundView4 = (kz.velreno.ui.widget.searchbar.SearchBar) bindings[1];
        this.mboundView4.setTag(null);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.slidingPanel.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 come back as callbackId in onIndexSelected and onItemClicked. Each handler
        // serves one source, so it never checks the id.
        this.mboundView0 = new IndexedRunnable(this, 1);
        this.mboundView5 = new IndexedClickListener(this, 2);
        // The first executeBindings therefore runs with only bit 0x400. That bit is in every mask,
        // so the pass reads all fields and installs every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x400 alone already satisfies every mask in
                // executeBindings.
                mDirtyFlags = 0x400L;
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

    // 134: binding id of the presenter variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (134 == variableId) {
            // Any other id returns false, telling the caller the variable does not belong to this
            // binding.
            setViewModel((BusRoutePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BusRoutePresenter ViewModel) {
        // Slot 3 watches the presenter itself, so a whole-object change (fieldId 0) marks bit 0x8
        // through onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.busRouteRef = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask, so a new presenter makes every block re-read its field and
            // re-register its slot against the new presenter, or against null when there is none.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration. Each cast depends on the
        // type registered in that slot, so the numbers here and in executeBindings must stay
        // paired.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchQuery((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelButtonText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelFilteredRoutes((ObservableField<List<RouteItem>>) object, fieldId);
            case 3 :
                return onChangeViewModel((BusRoutePresenter) object, fieldId);
            case 4 :
                return onChangeViewModelSelectionEnabled((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelButtonColor((ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelSearchExpanded((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelSelectedRoutes((ObservableField<List<RouteItem>>) object, fieldId);
            case 8 :
                return onChangeViewModelRoutesLoadingState((SelectionCounter) object, fieldId);
            case 9 :
                return onChangeViewModelPanelVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchQuery(ObservableField<String> viewModelSearchQuery, int fieldId) {
        // Only fieldId 0, meaning the whole observable changed, marks a bit. Any other property id
        // returns false and schedules nothing. Every handler below follows this shape with its own
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(ObservableField<String> viewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilteredRoutes(ObservableField<List<RouteItem>> viewModelFilteredRoutes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(BusRoutePresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectionEnabled(ObservableBoolean viewModelSelectionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonColor(ObservableInt viewModelButtonColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchExpanded(ObservableBoolean viewModelSearchExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedRoutes(ObservableField<List<RouteItem>> viewModelSelectedRoutes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRoutesLoadingState(SelectionCounter viewModelRoutesLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPanelVisible(ObservableBoolean viewModelPanelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock before anything is read. A change that
        // arrives during the pass sets fresh bits and triggers another pass rather than being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        List<RouteItem> viewModelRoutesListGet = null;
        int viewModelIntObservableGet = 0;
        String viewModelSearchTextGet = null;
        List<RouteItem> viewModelSecondaryRoutesGet = null;
        boolean viewModelEnabledFlagGet = false;
        boolean viewModelVisibleFlagGet = false;
        // The presenter is read once, so every block in this pass works against the same instance.
        BusRoutePresenter viewModel = busRouteRef;
        boolean boxViewModelLoadingFlag = false;
        boolean viewModelSecondaryFlagJavaLangObjectNull = false;
        RefreshRunnable ViewModelRefresh = null;
        ObservableField<String> ViewModelSearchText = null;
        ObservableField<String> ViewModelTitle = null;
        ObservableField<List<RouteItem>> ViewModelRoutesList = null;
        boolean viewModelJavaLangObjectNull = false;
        ObservableBoolean ViewModelLoadingFlag = null;
        SelectionCounter ViewModelSecondaryFlag = null;
        ObservableBoolean ViewModelEnabledFlag = null;
        ObservableField<List<RouteItem>> ViewModelSecondaryRoutes = null;
        ObservableInt ViewModelIntObservable = null;
        ObservableBoolean ViewModelVisibleFlag = null;

        // 0x7ff covers bits 0-10. Every write mask below also lies inside it, so with nothing
        // dirty the pass neither reads nor writes.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x409 is full rebind | presenter | searchQuery. Example: the user types,
            // searchTextListener sets searchQuery, and bit 0x1 is marked. Of all the masks, only
            // 0x409 matches, so only this read and the setText write run.
            if ((dirtyFlags & 0x409L) != 0) {

                    if (viewModel != null) {
                        ViewModelSearchText = viewModel.getSearchQuery();
                    }
                    updateRegistration(0, ViewModelSearchText);


                    if (ViewModelSearchText != null) {
                        viewModelSearchTextGet = ViewModelSearchText.get();
                    }
            }
            // The button label comes from getButtonText (slot 1, bit 0x2); without a presenter or
            // field the label is passed null.
            if ((dirtyFlags & 0x40aL) != 0) {

                    if (viewModel != null) {
                        ViewModelTitle = viewModel.getButtonText();
                    }
                    updateRegistration(1, ViewModelTitle);


                    if (ViewModelTitle != null) {
                        viewModelTitleGet = ViewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x40cL) != 0) {

                    if (viewModel != null) {
                        ViewModelRoutesList = viewModel.getFilteredRoutes();
                    }
                    updateRegistration(2, ViewModelRoutesList);


                    if (ViewModelRoutesList != null) {
                        viewModelRoutesListGet = ViewModelRoutesList.get();
                    }


                    // isEmpty is checked only on a non-null list. A null list leaves the flag
                    // false, which keeps the route view shown and the empty text hidden.
                    if (viewModelRoutesListGet != null) {
                        viewModelJavaLangObjectNull = viewModelRoutesListGet.isEmpty();
                    }
            }
            if ((dirtyFlags & 0x418L) != 0) {

                    if (viewModel != null) {
                        // The button's enabled state comes from getSelectionEnabled. With no
                        // presenter or field it stays false, so the button is disabled.
                        ViewModelLoadingFlag = viewModel.getSelectionEnabled();
                    }
                    updateRegistration(4, ViewModelLoadingFlag);


                    if (ViewModelLoadingFlag != null) {
                        boxViewModelLoadingFlag = ViewModelLoadingFlag.get();
                    }
            }
            if ((dirtyFlags & 0x428L) != 0) {

                    if (viewModel != null) {
                        // The button color comes from getButtonColor (slot 5, bit 0x20) and
                        // defaults to 0 when unset.
                        ViewModelIntObservable = viewModel.getButtonColor();
                    }
                    updateRegistration(5, ViewModelIntObservable);


                    if (ViewModelIntObservable != null) {
                        viewModelIntObservableGet = ViewModelIntObservable.get();
                    }
            }
            // Unlike the other blocks, this one also needs a presenter. Without one,
            // ViewModelRefresh stays null and the search bar receives a null submit listener.
            if ((dirtyFlags & 0x408L) != 0 && viewModel != null) {
                    // reuse one runnable instance for the presenter's submit action
                    RefreshRunnable refreshRunnableCache = refreshRunnable;
                    if (refreshRunnableCache == null) {
                        refreshRunnableCache = new RefreshRunnable();
                        refreshRunnable = refreshRunnableCache;
                    }
                    // Returns the same cached instance, now pointing at this presenter.
                    ViewModelRefresh = refreshRunnableCache.setValue(viewModel);
            }
            if ((dirtyFlags & 0x448L) != 0) {

                    if (viewModel != null) {
                        ViewModelEnabledFlag = viewModel.getSearchExpanded();
                    }
                    updateRegistration(6, ViewModelEnabledFlag);


                    if (ViewModelEnabledFlag != null) {
                        viewModelEnabledFlagGet = ViewModelEnabledFlag.get();
                    }
            }
            if ((dirtyFlags & 0x488L) != 0) {

                    if (viewModel != null) {
                        ViewModelSecondaryRoutes = viewModel.getSelectedRoutes();
                    }
                    updateRegistration(7, ViewModelSecondaryRoutes);


                    if (ViewModelSecondaryRoutes != null) {
                        viewModelSecondaryRoutesGet = ViewModelSecondaryRoutes.get();
                    }
            }
            if ((dirtyFlags & 0x508L) != 0) {

                    if (viewModel != null) {
                        // The loading view gets the boolean from the SelectionCounter's get(). It
                        // stays false when there is no presenter or counter.
                        ViewModelSecondaryFlag = viewModel.getRoutesLoadingState();
                    }
                    updateRegistration(8, ViewModelSecondaryFlag);


                    if (ViewModelSecondaryFlag != null) {
                        viewModelSecondaryFlagJavaLangObjectNull = ViewModelSecondaryFlag.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        ViewModelVisibleFlag = viewModel.getPanelVisible();
                    }
                    updateRegistration(9, ViewModelVisibleFlag);


                    if (ViewModelVisibleFlag != null) {
                        viewModelVisibleFlagGet = ViewModelVisibleFlag.get();
                    }
            }
        }

        // Runs only on a full rebind or a presenter change. The route view gets the presenter as
        // its delegate, and the search bar gets the submit runnable, or null without a presenter.
        if ((dirtyFlags & 0x408L) != 0) {
            BusRouteSelectionViewKt.bindDelegate(this.routeSelectionView, viewModel);
            SearchBarBinder.setSubmitListener(this.mboundView4, ViewModelRefresh);
        }
        if ((dirtyFlags & 0x40cL) != 0) {
            BusRouteSelectionViewKt.bindRoutes(this.routeSelectionView, viewModelRoutesListGet);
            // One flag drives two views in opposite ways: an empty list hides the routes and shows
            // mboundView2 instead.
            ViewBindings.setGoneIf(this.routeSelectionView, viewModelJavaLangObjectNull);
            ViewBindings.setVisibleIf(this.mboundView2, viewModelJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x488L) != 0) {
            BusRouteSelectionViewKt.bindSelectedRoutes(this.routeSelectionView, viewModelSecondaryRoutesGet);
        }
        // Listeners are attached only on a full rebind. They look up busRouteRef when they fire,
        // so swapping presenters needs no re-attach.
        if ((dirtyFlags & 0x400L) != 0) {
            BusRouteSelectionViewKt.bindSelectedRoutesListener(this.routeSelectionView, routesChangedListener);
            SearchBarBinder.setClickListener(this.mboundView4, this.mboundView0);
            SearchBarBinder.setTextListener(this.mboundView4, searchTextListener);
            this.mboundView3.setOnClickListener(this.mboundView5);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            SearchBarBinder.setExpanded(this.mboundView4, viewModelEnabledFlagGet);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            SearchBarBinder.setText(this.mboundView4, viewModelSearchTextGet);
        }
        if ((dirtyFlags & 0x418L) != 0) {
            this.mboundView3.setEnabled(boxViewModelLoadingFlag);
        }
        if ((dirtyFlags & 0x40aL) != 0) {
            ButtonExtensionsKt.setText(this.mboundView3, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x428L) != 0) {
            ButtonExtensionsKt.setColor(this.mboundView3, viewModelIntObservableGet);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            // Bit 0x100 (the SelectionCounter slot), a presenter change or a full rebind refreshes
            // the loading state.
            LoadingViewKt.setLoading(this.mboundView1, viewModelSecondaryFlagJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // The sliding panel follows panelVisible; a missing presenter or field passes false.
            ViewBindings.setVisibleIf(this.slidingPanel, viewModelVisibleFlagGet);
        }
    }

    @Override
    public final void onIndexSelected(int callbackId) {
        // Reads the presenter at click time and ignores the search bar click while none is set.
        BusRoutePresenter busRouteRef = ViewBusPaymentRouteListBindingImpl.this.busRouteRef;
        if (busRouteRef != null) {


            busRouteRef.onSearchBarClick();
        }
    }
    @Override
    public final void onItemClicked(int callbackId, android.view.View callbackArg) {
        // The confirm button path. The search bar's submit action reaches the same
        // confirmSelection through RefreshRunnable.
        BusRoutePresenter busRouteRef = ViewBusPaymentRouteListBindingImpl.this.busRouteRef;
        if (busRouteRef != null) {


            busRouteRef.confirmSelection();
        }
    }
    /**
     * Holds the presenter for the search bar's submit action; one instance is reused across
     * presenters.
     */
    public static class RefreshRunnable implements java.lang.Runnable {
        private BusRoutePresenter value;
        public RefreshRunnable setValue(BusRoutePresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller install no listener rather than
            // one bound to nothing.
            return ((value == null) ? null : this);
        }
        @Override
        public void run() {
            this.value.confirmSelection();
        }
    }
}
