/*
 * Connects a ParkingMapPresenter to a map screen: camera position, points and polylines drive the
 * map view, the search flag and query drive the search bar, panel state drives the sliding panel,
 * and filtered zones fill the repeater. A promo field, a loading counter and a collapsed check
 * toggle three overlay views. Each observable the presenter returns is registered in its own slot
 * with its own dirty bit, the presenter itself uses bit 0x2, and 0x800 forces a full pass. Change
 * callbacks and setViewModel only set bits and request a rebind; executeBindings then snapshots
 * the bits, re-reads and re-registers the selected fields, and applies the results. Clicks and the
 * search bar runnable reach the presenter through index-based stubs that read it at event time.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.yandex.mapkit.map.CameraPosition;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kz.velreno.R;
import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.binding2.SlidingPanelBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.promo.ServicePromoPresenter;
import kz.velreno.data.entity.services.ServicePromo;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding.callback.IndexedRunnable;
import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout;
import kz.velreno.ui.module.map.util.MapPoint;
import kz.velreno.ui.module.map.util.MapPolyline;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapViewKt;
import kz.velreno.ui.module.parking.map.ParkingMapPresenter;
import kz.velreno.ui.module.parking.timer.ParkingZoneItem;
import kz.velreno.ui.widget.RoundedBottomPanelLayout;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;
import kz.velreno.ui.widget.searchbar.SearchBar;
import kz.velreno.ui.widget.searchbar.SearchBarBinder;

/**
 * Binds a ParkingMapPresenter to the map, search bar, sliding panel, zone list and several overlay
 * views. Three inverse listeners push camera position, search text and panel state from the views
 * back into the presenter's observables.
 */
public class ViewParkingZonesBindingImpl extends ParkingMapBinding implements IndexedClickListener.ClickHandler, IndexedRunnable.IndexHandler  {

    /**
     * No include layouts are used, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The panel is found only through this id. It fills slot 10 and becomes panelLayout.
        sViewsWithIds.put(R.id.panel, 10);
    }
    // views
    private final CustomAppBar mboundView1;
    /**
     * mboundView2 is shown through setVisibleIf only while a promo is selected; mboundView3 is the
     * view whose index-1 click opens the promo dialog.
     */
    private final FrameLayout mboundView2;
    private final FrameLayout mboundView3;
    /**
     * The button's setVisibleIf flag is isPanelCollapsed(), and its index-2 click anchors the
     * panel; mboundView7 follows the loading counter's isActive().
     */
    private final Button mboundView6;
    private final LoadingView mboundView7;
    // listeners
    private final View.OnClickListener mCallback96;
    /**
     * mCallback97 runs onIndexSelected with index 3, while the two click listeners around it carry
     * indexes 1 and 2 for onItemClicked.
     */
    private final Runnable mCallback97;
    private final View.OnClickListener mCallback95;
    /**
     * Created lazily in executeBindings and then reused; it holds the presenter whose goBack the
     * app bar's back press calls.
     */
    private MapRefreshAction mMapRefreshAction;
    // Inverse Binding Event Handlers
    private InverseBindingListener cameraPositionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the map's current camera and stores it in the presenter's cameraPosition; with
            // no presenter or a null field, the value is dropped. Because slot 0 watches that
            // field, a notifying set marks bit 0x1, and a later pass hands the value back to the
            // map.
            CameraPosition position = MapViewKt.getCameraPositionInverse(ViewParkingZonesBindingImpl.this.mapView);
            ParkingMapPresenter viewModel = ViewParkingZonesBindingImpl.this.parkingMapViewModel;
            if (viewModel != null) {
                ObservableField<CameraPosition> cameraPosition = viewModel.getCameraPosition();
                if (cameraPosition != null) {
                    cameraPosition.set(position);
                }
            }
        }
    };
    /**
     * Does the same write-back for the search bar text, into searchQuery.
     */
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // With no presenter or no query field, the typed text is not stored anywhere.
            String text = SearchBarBinder.getSearchText(ViewParkingZonesBindingImpl.this.searchBar);
            ParkingMapPresenter viewModel = ViewParkingZonesBindingImpl.this.parkingMapViewModel;
            if (viewModel != null) {
                ObservableField<String> searchText = viewModel.getSearchQuery();
                if (searchText != null) {
                    searchText.set(text);
                }
            }
        }
    };
    /**
     * Does the same write-back for the sliding panel state, into panelState.
     */
    private InverseBindingListener panelStateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Attached through addPanelStateListener on a full pass; with no presenter, the panel
            // change is not recorded.
            SlidingUpPanelLayout.PanelState state = SlidingPanelBindings.getPanelState(ViewParkingZonesBindingImpl.this.slidingPanel);
            ParkingMapPresenter viewModel = ViewParkingZonesBindingImpl.this.parkingMapViewModel;
            if (viewModel != null) {
                NonNullObservableField<SlidingUpPanelLayout.PanelState> panelState = viewModel.getPanelState();
                if (panelState != null) {
                    panelState.set(state);
                }
            }
        }
    };

    public ViewParkingZonesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven views are mapped into bindings[0..10]; index 10 is the panel found through
        // sViewsWithIds, and the others are found by binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewParkingZonesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 10 observable slots, numbered 0 to 9 as in onFieldChange.
        super(bindingComponent, root, 10
            , (MapView) bindings[5]
            , (RoundedBottomPanelLayout) bindings[10]
            , (SearchBar) bindings[8]
            , (SlidingUpPanelLayout) bindings[4]
            , (CoordinatorLayout) bindings[0]
            , (Repeater) bindings[9]
            );
        // The inherited view fields, mapView and the ones further down, have their binding tags
        // cleared like the local ones.
        this.mapView.setTag(null);
        this.mboundView1 = (CustomAppBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LoadingView) bindings[7];
        this.mboundView7.setTag(null);
        this.searchBar.setTag(null);
        this.slidingPanel.setTag(null);
        this.panelLayout.setTag(null);
        this.repeater.setTag(null);
        setRootTag(root);
        // listeners
        mCallback96 = new IndexedClickListener(this, 1);
        // The listeners are built before invalidateAll, so the first pass, which has bit 0x800
        // set, can attach them.
        mCallback97 = new IndexedRunnable(this, 3);
        mCallback95 = new IndexedClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x800 (for example 0x802, 0x806 and
                // 0xc02). Setting it alone therefore re-reads every value and reattaches the view
                // listeners.
                mDirtyFlags = 0x800L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the only accepted variable id; any other id returns false without touching the
        // presenter.
        if (134 == variableId) {
            setViewModel((ParkingMapPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ParkingMapPresenter ViewModel) {
        // The presenter uses slot 1 and bit 0x2. Each observable it exposes has its own slot and
        // bit.
        updateRegistration(1, ViewModel);
        // The field is stored before bit 0x2 is set, so the pass that this rebind request triggers
        // reads the new presenter.
        this.parkingMapViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 2 to 9 hold the fields registered in executeBindings, and slot 1 holds the
        // presenter from setViewModel; each handler turns a change into one dirty bit, and unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCameraPosition((ObservableField<CameraPosition>) object, fieldId);
            case 1 :
                return onChangeViewModel((ParkingMapPresenter) object, fieldId);
            case 2 :
                return onChangeServicePromo((ObservableField<ServicePromo>) object, fieldId);
            case 3 :
                return onChangeObservableFlag((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeSearchText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeParkingList((NonNullObservableField<List<ParkingZoneItem>>) object, fieldId);
            case 6 :
                return onChangeMapPolylines((ObservableField<List<MapPolyline>>) object, fieldId);
            case 7 :
                return onChangeLoadingState((SelectionCounter) object, fieldId);
            case 8 :
                return onChangePanelState((NonNullObservableField<SlidingUpPanelLayout.PanelState>) object, fieldId);
            case 9 :
                return onChangeMapPoints((ObservableField<List<MapPoint>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ParkingMapPresenter ViewModel, int fieldId) {
        // A whole-presenter change (id 0) sets bit 0x2, which every read block includes, so all
        // fields are re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 85) {
            // Property 85 is the only single presenter property watched. It sets 0x400, which
            // among the per-block masks only 0xc02 contains, so only isPanelCollapsed() is re-read
            // and the button's visibility reapplied.
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(SelectionCounter LoadingState, int fieldId) {
        // Like every field handler below, this one counts only the whole-object notification
        // (fieldId 0). It sets 0x80, which routes through mask 0x882 to the loading view's
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCameraPosition(ObservableField<CameraPosition> CameraPosition, int fieldId) {
        // Bit 0x1 reaches mask 0x803, which re-reads the camera and sets it on the map.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePanelState(NonNullObservableField<SlidingUpPanelLayout.PanelState> PanelState, int fieldId) {
        // Bit 0x100 reaches mask 0x902 and sets the sliding panel's state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapPoints(ObservableField<List<MapPoint>> MapPoints, int fieldId) {
        // Bit 0x200 reaches mask 0xa02 and resets the map points.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapPolylines(ObservableField<List<MapPolyline>> MapPolylines, int fieldId) {
        // Bit 0x40 reaches mask 0x842 and resets the map polylines.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServicePromo(ObservableField<ServicePromo> ServicePromo, int fieldId) {
        // Bit 0x4 reaches mask 0x806 and recomputes whether the promo frame is shown.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableFlag(ObservableBoolean ObservableFlag, int fieldId) {
        // Bit 0x8 reaches mask 0x80a and sets whether the search bar is expanded.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchText(ObservableField<String> SearchText, int fieldId) {
        // Bit 0x10 reaches mask 0x812 and pushes the query text into the search bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParkingList(NonNullObservableField<List<ParkingZoneItem>> ParkingList, int fieldId) {
        // Bit 0x20 reaches mask 0x822 and rebinds the repeater's items.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; bits set while binding runs survive for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the presenter or a field is null: false
        // for the three visibility flags and the expanded flag, and null for values and handlers.
        boolean servicePromoNotNull0 = false;
        SlidingUpPanelLayout.PanelState panelStatePanelState = null;
        boolean observableFlagBoolean0 = false;
        CameraPosition cameraPositionValue = null;
        ObservableField<String> searchText = null;
        String searchTextValue = null;
        List<ParkingZoneItem> parkingListValue = null;
        List<MapPolyline> mapPolylinesValue = null;
        Function1<MapPoint, Unit> viewModelPointClickListener = null;
        List<MapPoint> mapPointsValue = null;
        MapRefreshAction viewModelMapRefreshActionAnchorPanelKotlin = null;
        boolean loadingStateActive0 = false;
        ObservableBoolean observableFlag = null;
        ParkingMapPresenter viewModel = parkingMapViewModel;
        ObservableField<ServicePromo> servicePromo = null;
        ObservableField<CameraPosition> cameraPosition = null;
        boolean viewModelPanelCollapsed = false;
        SelectionCounter loadingState = null;
        NonNullObservableField<SlidingUpPanelLayout.PanelState> panelState = null;
        ObservableField<List<MapPoint>> mapPoints = null;
        ServicePromo servicePromoGet = null;
        NonNullObservableField<List<ParkingZoneItem>> parkingList = null;
        ObservableField<List<MapPolyline>> mapPolylines = null;

        // 0xfff covers all twelve bits. Each inner block runs when its own field's bit, the
        // presenter bit or the full-rebind bit is set. For example, 0x822 is 0x800 plus 0x20 for
        // filteredZones plus 0x2 for the presenter.
        if ((dirtyFlags & 0xfffL) != 0) {

            // The point click listener and back action come from plain getters that are not
            // observed, so they are refreshed only on a presenter change or a full pass.
            if ((dirtyFlags & 0x802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pointClickListener
                        viewModelPointClickListener = viewModel.getPointClickListener();
                        // A single MapRefreshAction is created and reused. withViewModel gives
                        // null for a null presenter, so the app bar then gets no back handler.
                        viewModelMapRefreshActionAnchorPanelKotlin = ((mMapRefreshAction == null) ? (mMapRefreshAction = new MapRefreshAction()) : mMapRefreshAction).withViewModel(viewModel);
                    }
            }
            // The camera is also read on the presenter bit, so a new presenter's camera is pushed
            // to the map even if its field never fires.
            if ((dirtyFlags & 0x803L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cameraPosition
                        cameraPosition = viewModel.getCameraPosition();
                    }
                    // Registering a null field stops watching the previous presenter's
                    // cameraPosition.
                    updateRegistration(0, cameraPosition);


                    if (cameraPosition != null) {
                        // read viewModel.cameraPosition.get()
                        cameraPositionValue = cameraPosition.get();
                    }
            }
            if ((dirtyFlags & 0x806L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.servicePromo
                        servicePromo = viewModel.getSelectedPromo();
                    }
                    // Slot 2 now watches the current presenter's promo field, or nothing when that
                    // field is null.
                    updateRegistration(2, servicePromo);


                    if (servicePromo != null) {
                        // read viewModel.servicePromo.get()
                        servicePromoGet = servicePromo.get();
                    }

                    // Only whether a promo is present reaches the view; its contents are not bound
                    // here.
                    servicePromoNotNull0 = (servicePromoGet) != (null);
            }
            if ((dirtyFlags & 0x80aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchExpanded
                        observableFlag = viewModel.getSearchExpanded();
                    }
                    // Slot 3 follows searchExpanded; without it, setExpanded receives false.
                    updateRegistration(3, observableFlag);


                    if (observableFlag != null) {
                        observableFlagBoolean0 = observableFlag.get();
                    }
            }
            if ((dirtyFlags & 0x812L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchQuery
                        searchText = viewModel.getSearchQuery();
                    }
                    // Slot 4 watches the query, which searchTextListener also writes, so typed
                    // text can come back through setText.
                    updateRegistration(4, searchText);


                    if (searchText != null) {
                        searchTextValue = searchText.get();
                    }
            }
            if ((dirtyFlags & 0x822L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.filteredZones
                        parkingList = viewModel.getFilteredZones();
                    }
                    // Slot 5 follows filteredZones; a null field leaves the repeater with a null
                    // item list.
                    updateRegistration(5, parkingList);


                    if (parkingList != null) {
                        // read viewModel.filteredZones.get()
                        parkingListValue = parkingList.get();
                    }
            }
            if ((dirtyFlags & 0x842L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.polylines
                        mapPolylines = viewModel.getPolylines();
                    }
                    updateRegistration(6, mapPolylines);


                    if (mapPolylines != null) {
                        // read viewModel.polylines.get()
                        mapPolylinesValue = mapPolylines.get();
                    }
            }
            if ((dirtyFlags & 0x882L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingState
                        loadingState = viewModel.getLoadingState();
                    }
                    // The SelectionCounter itself is observed in slot 7, so a change to it marks
                    // 0x80 and isActive() is read again.
                    updateRegistration(7, loadingState);


                    if (loadingState != null) {
                        // read viewModel.loadingState.active
                        loadingStateActive0 = loadingState.isActive();
                    }
            }
            if ((dirtyFlags & 0x902L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.panelState
                        panelState = viewModel.getPanelState();
                    }
                    // Slot 8 watches panelState, the same field that panelStateListener writes
                    // from the panel.
                    updateRegistration(8, panelState);


                    if (panelState != null) {
                        // read viewModel.panelState.get()
                        panelStatePanelState = panelState.get();
                    }
            }
            if ((dirtyFlags & 0xa02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mapPoints
                        mapPoints = viewModel.getMapPoints();
                    }
                    // Slot 9 follows mapPoints; a null field hands setPoints a null list.
                    updateRegistration(9, mapPoints);


                    if (mapPoints != null) {
                        // read viewModel.mapPoints.get()
                        mapPointsValue = mapPoints.get();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    // isPanelCollapsed() is a plain call, not an observable. It is re-read only on
                    // a presenter change, on property 85 or on a full rebind.
                    if (viewModel != null) {
                        // read viewModel.isPanelCollapsed()
                        viewModelPanelCollapsed = viewModel.isPanelCollapsed();
                    }
            }
        }
        // Runs on 0x803, which includes camera changes written back by cameraPositionListener.
        if ((dirtyFlags & 0x803L) != 0) {

            MapViewKt.setCameraPosition(this.mapView, cameraPositionValue);
        }
        // The view listeners are fixed fields, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x800L) != 0) {

            MapViewKt.bindCameraPositionListener(this.mapView, cameraPositionListener);
            this.mboundView3.setOnClickListener(mCallback96);
            this.mboundView6.setOnClickListener(mCallback95);
            // Clicking the search bar runs mCallback97, which calls showServicePromo through
            // onIndexSelected.
            SearchBarBinder.setClickListener(this.searchBar, mCallback97);
            SearchBarBinder.setTextListener(this.searchBar, searchTextListener);
            SlidingPanelBindings.addPanelStateListener(this.slidingPanel, panelStateListener);
        }
        if ((dirtyFlags & 0x802L) != 0) {

            // A null presenter passes a null point listener and, through the default above, a null
            // back handler.
            MapViewKt.setOnMapPointClickListener(this.mapView, viewModelPointClickListener);
            CustomAppBarBinder.bindOnBackPressed(this.mboundView1, viewModelMapRefreshActionAnchorPanelKotlin);
            // This passes the field, which holds the same presenter as the local viewModel.
            RepeaterBindings.bindViewModel(this.repeater, parkingMapViewModel);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            MapViewKt.setPoints(this.mapView, mapPointsValue);
        }
        if ((dirtyFlags & 0x842L) != 0) {

            MapViewKt.setPolylines(this.mapView, mapPolylinesValue);
        }
        if ((dirtyFlags & 0x806L) != 0) {

            // Example: the presenter stores a promo in its field, slot 2 marks 0x4, and 0x4 &
            // 0x806 is nonzero, so servicePromoNotNull0 becomes true here; storing null makes it
            // false.
            ViewBindings.setVisibleIf(this.mboundView2, servicePromoNotNull0);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // The flag comes from a plain call, so it changes only through bits 0x2, 0x400 or
            // 0x800.
            ViewBindings.setVisibleIf(this.mboundView6, viewModelPanelCollapsed);
        }
        if ((dirtyFlags & 0x882L) != 0) {

            // Driven by SelectionCounter.isActive(); the flag is false when there is no presenter
            // or no counter.
            ViewBindings.setVisibleIf(this.mboundView7, loadingStateActive0);
        }
        if ((dirtyFlags & 0x80aL) != 0) {

            // Follows searchExpanded; the value is false without a presenter or field.
            SearchBarBinder.setExpanded(this.searchBar, observableFlagBoolean0);
        }
        if ((dirtyFlags & 0x812L) != 0) {

            // searchTextValue is null when the presenter or the query field is missing.
            SearchBarBinder.setText(this.searchBar, searchTextValue);
        }
        if ((dirtyFlags & 0x902L) != 0) {

            // A null presenter or field passes null as the panel state.
            SlidingPanelBindings.setPanelState(this.slidingPanel, panelStatePanelState);
        }
        if ((dirtyFlags & 0x822L) != 0) {

            // Runs last, after the map, overlays, search bar and panel have been updated in this
            // pass.
            RepeaterBindings.bindItems(this.repeater, parkingListValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int ind, View callbackArg_1){
        // Index 1 is the mboundView3 click, and index 2 below is the mboundView6 button. The
        // presenter is read at click time, so clicks are ignored when none is set.
        if (ind == 1){

            // Held as a ServicePromoPresenter here, which compiles because ParkingMapPresenter is
            // assignable to that type; showPromoDialog is called through it.
            ServicePromoPresenter viewModel = parkingMapViewModel;
            boolean viewModelNotNull0 = false;


            // The null check covers the time before setViewModel runs or after it has been given
            // null.
            viewModelNotNull0 = (viewModel) != (null);
            if (viewModelNotNull0) {

                viewModel.showPromoDialog();
            }
        }
        else if (ind == 2){

            ParkingMapPresenter viewModel = parkingMapViewModel;
            boolean viewModelNotNull0 = false;


            viewModelNotNull0 = (viewModel) != (null);
            if (viewModelNotNull0) {

                viewModel.anchorPanel();
            }
        }
    }
    /**
     * The index is not checked because mCallback97, with index 3, is the only IndexedRunnable this
     * binding creates.
     */
    @Override
    public final void onIndexSelected(int ind){
        ParkingMapPresenter viewModel = parkingMapViewModel;
        boolean viewModelNotNull0 = false;


        viewModelNotNull0 = (viewModel) != (null);
        if (viewModelNotNull0) {

            viewModel.showServicePromo();
        }
    }
    // Listeners
    public static class MapRefreshAction implements Function0<Unit> {
        /**
         * Replaced on each withViewModel call, so one instance serves every presenter this binding
         * sees.
         */
        private ParkingMapPresenter mViewModel;
        @Override
        public Unit invoke(){
            // This is bound as the app bar's back action. executeBindings calls withViewModel only
            // with a non-null presenter.
            mViewModel.goBack();
            return null;
        }


        /**
         * Returns itself only for a non-null presenter, so a binder receiving the result gets
         * either a usable handler or null.
         */
        public MapRefreshAction withViewModel(ParkingMapPresenter value) {
            this.mViewModel = value;
            return (value == null) ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cameraPosition
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.servicePromo
        flag 3 (0x8L): viewModel.searchExpanded
        flag 4 (0x10L): viewModel.searchQuery
        flag 5 (0x20L): viewModel.filteredZones
        flag 6 (0x40L): viewModel.polylines
        flag 7 (0x80L): viewModel.loadingState
        flag 8 (0x100L): viewModel.panelState
        flag 9 (0x200L): viewModel.mapPoints
        flag 10 (0x400L): viewModel.isPanelCollapsed()
        flag 11 (0x800L): null
    flag mapping end*/
}
