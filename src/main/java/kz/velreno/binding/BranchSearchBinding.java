/*
 * Binds a BranchResultsFragment to a search-results screen made of an app bar, a map, a repeater
 * list, a sliding panel, an action button and three loading views. Each observable the fragment
 * exposes is registered in its own slot, 0 to 9. A change in slot n sets one bit in dirtyFlags and
 * schedules a rebind, and executeBindings then refreshes only the views whose masks those bits
 * hit. Bit 0x800, set by invalidateAll, forces every step and also attaches three
 * InverseBindingListeners, which copy camera position, selected cluster and panel state from the
 * views back into the fragment's fields. setBranch, also reached through setVariable, registers
 * the fragment in slot 3 and sets bit 0x8, which every value mask includes, so a new fragment
 * re-reads all of its fields.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.yandex.mapkit.map.CameraPosition;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kz.velreno.R;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding2.SlidingPanelBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout;
import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout.PanelState;
import kz.velreno.ui.module.map.clustering.PointCluster;
import kz.velreno.ui.module.map.util.MapPoint;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapViewKt;
import kz.velreno.ui.module.searchbranch.model.BranchUiModel;
import kz.velreno.ui.module.searchbranch.results.BranchResultsFragment;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingIndicator;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Also serves as the click handler behind buttonClickListener, so action button clicks arrive in
 * onItemClicked.
 */
public class BranchSearchBinding extends ViewSearchResultsBinding implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the two views that carry ids but no bound expressions, placing them at indices 9 and
     * 10 of the array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending work as bits: 0x1 to 0x200 follow slots 0 to 9, 0x400 marks a fragment property
     * change with field id 85, and 0x800 marks a full invalidate; it is read and written only
     * under synchronized (this).
     */
    private long dirtyFlags;
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    @NonNull
    private final MaterialProgressBar progressBar;
    @NonNull
    private final Button actionButton;
    @NonNull
    private final View loadingOverlay;
    @NonNull
    private final LoadingIndicator loadingIndicator;
    @NonNull
    private final View.OnClickListener buttonClickListener;
    /**
     * Cached back-press callback, created on first use and rebound to the current fragment on
     * later passes instead of being recreated each time.
     */
    @Nullable
    private BranchRefresher branchRefresher;
    /**
     * Each inverse listener reads the view's current value and stores it in the matching fragment
     * field, and does nothing when the fragment or that field is null.
     */
    private InverseBindingListener cameraPositionListener;
    private InverseBindingListener clusterListener;
    private InverseBindingListener panelStateListener;

    public BranchSearchBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Eleven views are looked up; indices 9 and 10 come from sViewsWithIds and the rest from
        // the layout's bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private BranchSearchBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // The base receives 10 as its local field count, one for each registration slot that
        // onFieldChange handles, along with the app bar, map, repeater, results container, drag
        // handle and sliding panel.
        super(bindingComponent, root, 10, (CustomAppBar) bindings[8], (MapView) bindings[2], (Repeater) bindings[5], (LinearLayout) bindings[9], (FrameLayout) bindings[10], (SlidingUpPanelLayout) bindings[1]);
        this.cameraPositionListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                CameraPosition value = MapViewKt.getCameraPositionInverse(BranchSearchBinding.this.map);
                BranchResultsFragment branch = viewModel;
                if ((branch != null ? 1 : 0) != 0) {
                    ObservableField<CameraPosition> model = branch.getCameraPosition();
                    if ((model != null ? 1 : 0) != 0) {
                        // When the stored value changes, the field notifies this binding through
                        // slot 2, which sets bit 0x4, and the next pass pushes the same position
                        // back to the map.
                        model.set(value);
                    }
                }
            }
        };
        this.clusterListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                PointCluster value = MapViewKt.getSelectedClusterInverse(BranchSearchBinding.this.map);
                BranchResultsFragment branch = viewModel;
                if ((branch != null ? 1 : 0) != 0) {
                    ObservableField<PointCluster> model = branch.getSelectedCluster();
                    if ((model != null ? 1 : 0) != 0) {
                        model.set(value);
                    }
                }
            }
        };
        this.panelStateListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                PanelState value = SlidingPanelBindings.getPanelState(BranchSearchBinding.this.slidingPanel);
                BranchResultsFragment branch = viewModel;
                if ((branch != null ? 1 : 0) != 0) {
                    ObservableField<PanelState> model = branch.getPanelState();
                    if ((model != null ? 1 : 0) != 0) {
                        model.set(value);
                    }
                }
            }
        };
        this.dirtyFlags = -1L;
        // Clear the tags the layout used to mark bound views, now that each view is held in a
        // field.
        this.appBar.setTag(null);
        this.map.setTag(null);
        (this.coordinatorRoot = (CoordinatorLayout) bindings[0]).setTag(null);
        (this.progressBar = (MaterialProgressBar) bindings[3]).setTag(null);
        (this.actionButton = (Button) bindings[4]).setTag(null);
        (this.loadingOverlay = (View) bindings[6]).setTag(null);
        (this.loadingIndicator = (LoadingIndicator) bindings[7]).setTag(null);
        this.repeater.setTag(null);
        this.slidingPanel.setTag(null);
        // Ties this binding to the root view so the binding can later be found from that view.
        this.setRootTag(root);
        // The id 1 is passed on to onItemClicked, which does not examine it.
        this.buttonClickListener = new IndexedClickListener(this, 1);
        // Sets bit 0x800 and requests the first pass, which reads every field and attaches the
        // inverse listeners.
        this.invalidateAll();
    }

    /**
     * Field id 0, the data binding id for all properties, sets bit 0x8 and reruns every value
     * step. Field id 85 sets only 0x400, which reruns just the isPanelCollapsed read and the
     * action button's visibility. Any other id returns false, so no rebind is requested.
     */
    private boolean onBranchChanged(final BranchResultsFragment value, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        if (fieldId == 85) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Each slot handler maps field id 0 to its slot's bit and ignores other ids; here bit 0x200
     * rebinds the repeater's items.
     */
    private boolean onBranchResultsChanged(final ObservableField<List<BranchUiModel>> value, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, the nearby-loading counter: bit 0x40 lies in mask 0x84a, so the search counter is
     * re-read before this one is considered.
     */
    private boolean onFeedbackChanged(final SelectionCounter value, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2: bit 0x4 reruns only the map's camera position.
     */
    private boolean onCameraPositionChanged(final ObservableField<CameraPosition> value, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5: bit 0x20 passes the new int to the app bar's menu binding.
     */
    private boolean onCountChanged(final ObservableInt value, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7: bit 0x80 pushes the new state to the sliding panel.
     */
    private boolean onPanelStateChanged(final ObservableField<PanelState> value, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8: bit 0x100 replaces the map's points.
     */
    private boolean onMapPointsChanged(final ObservableField<List<MapPoint>> value, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, the search-loading counter: bit 0x2 recomputes the three loading views.
     */
    private boolean onFeedbackOverviewChanged(final SelectionCounter value, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4: bit 0x10 sets the selected cluster on the map again.
     */
    private boolean onClustersChanged(final ObservableField<PointCluster> value, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0: bit 0x1 rebinds the app bar title.
     */
    private boolean onTitleChanged(final ObservableField<String> value, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            this.setBranch((BranchResultsFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted: the next pass then binds null or default values everywhere, for example
     * count 0, hidden loading views and a hidden action button. updateRegistration moves slot 3 to
     * the new fragment, and notifyPropertyChanged tells observers of this binding that variable
     * 134 changed.
     */
    public void setBranch(@Nullable final BranchResultsFragment branch) {
        this.updateRegistration(3, branch);
        this.viewModel = branch;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String headerTitle = null;
        CameraPosition cameraPosition = null;
        boolean isSearching = false;
        BranchRefresher refresher = null;
        PointCluster selectedCluster = null;
        int count = 0;
        PanelState panelState = null;
        List<MapPoint> mapPoints = null;
        Function1<PointCluster, Unit> onClusterClicked = null;
        boolean isCollapsed = false;
        List<BranchUiModel> currentBranches = null;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final BranchResultsFragment branchSearch = this.viewModel;
        // Covers all twelve input bits; the derived bits 0x1000 and 0x2000 are set only inside
        // this block.
        if ((dirtyFlags & 0xFFFL) != 0x0L) {
            if ((dirtyFlags & 0x809L) != 0x0L) {
                ObservableField<String> branchSearchTitle;
                if (branchSearch != null) {
                    branchSearchTitle = branchSearch.getTitle();
                }
                else {
                    branchSearchTitle = null;
                }
                // Re-registering on every pass makes slot 0 follow whatever title field the
                // fragment now returns, and stops observing when that field is null.
                this.updateRegistration(0, branchSearchTitle);
                if (branchSearchTitle != null) {
                    headerTitle = branchSearchTitle.get();
                }
            }
            if ((dirtyFlags & 0x84aL) != 0x0L) {
                SelectionCounter searchCounter;
                if (branchSearch != null) {
                    searchCounter = branchSearch.getSearchLoading();
                }
                else {
                    searchCounter = null;
                }
                this.updateRegistration(1, searchCounter);
                if (searchCounter != null) {
                    isSearching = searchCounter.isActive();
                }
                // This branch decides whether the nearby counter is read: an active search sets
                // 0x2000 and an inactive one sets 0x1000.
                if ((dirtyFlags & 0x84aL) != 0x0L) {
                    if (isSearching) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x80cL) != 0x0L) {
                ObservableField<CameraPosition> cameraPositionData;
                if (branchSearch != null) {
                    cameraPositionData = branchSearch.getCameraPosition();
                }
                else {
                    cameraPositionData = null;
                }
                this.updateRegistration(2, cameraPositionData);
                if (cameraPositionData != null) {
                    cameraPosition = cameraPositionData.get();
                }
            }
            // Runs only when a fragment is bound; with none, refresher and onClusterClicked stay
            // null, and the back-press and cluster-click bindings receive null.
            if ((dirtyFlags & 0x808L) != 0x0L && branchSearch != null) {
                if (this.branchRefresher == null) {
                    refresher = (this.branchRefresher = new BranchRefresher());
                }
                else {
                    refresher = this.branchRefresher;
                }
                // With a non-null fragment, bindBranch returns the same cached instance, now
                // pointing at branchSearch.
                refresher = refresher.bindBranch(branchSearch);
                onClusterClicked = branchSearch.getClusterListener();
            }
            if ((dirtyFlags & 0x818L) != 0x0L) {
                ObservableField<PointCluster> selectedClusterData;
                if (branchSearch != null) {
                    selectedClusterData = branchSearch.getSelectedCluster();
                }
                else {
                    selectedClusterData = null;
                }
                this.updateRegistration(4, selectedClusterData);
                if (selectedClusterData != null) {
                    selectedCluster = selectedClusterData.get();
                }
            }
            if ((dirtyFlags & 0x828L) != 0x0L) {
                ObservableInt selectedCount;
                if (branchSearch != null) {
                    // getMenuRes supplies the int that bindMenu receives; count stays 0 when the
                    // fragment or its field is null.
                    selectedCount = branchSearch.getMenuRes();
                }
                else {
                    selectedCount = null;
                }
                this.updateRegistration(5, selectedCount);
                if (selectedCount != null) {
                    count = selectedCount.get();
                }
            }
            if ((dirtyFlags & 0x888L) != 0x0L) {
                ObservableField<PanelState> panelStateData;
                if (branchSearch != null) {
                    panelStateData = branchSearch.getPanelState();
                }
                else {
                    panelStateData = null;
                }
                this.updateRegistration(7, panelStateData);
                if (panelStateData != null) {
                    panelState = panelStateData.get();
                }
            }
            if ((dirtyFlags & 0x908L) != 0x0L) {
                ObservableField<List<MapPoint>> mapPointsData;
                if (branchSearch != null) {
                    mapPointsData = branchSearch.getMapPoints();
                }
                else {
                    mapPointsData = null;
                }
                this.updateRegistration(8, mapPointsData);
                if (mapPointsData != null) {
                    mapPoints = mapPointsData.get();
                }
            }
            // isPanelCollapsed is a plain getter with no registration, so this step reruns only on
            // bits 0x400, 0x8 or 0x800.
            if ((dirtyFlags & 0xC08L) != 0x0L) {
                if (branchSearch != null) {
                    isCollapsed = branchSearch.isPanelCollapsed();
                }
            }
            if ((dirtyFlags & 0xA08L) != 0x0L) {
                ObservableField<List<BranchUiModel>> branchesData;
                if (branchSearch != null) {
                    branchesData = branchSearch.getBranchItems();
                }
                else {
                    branchesData = null;
                }
                this.updateRegistration(9, branchesData);
                if (branchesData != null) {
                    currentBranches = branchesData.get();
                }
            }
        }
        boolean isDetailSearching = false;
        boolean isContentLoading = false;
        // The nearby counter is read only when the search is inactive, because otherwise the OR
        // below is already true, and while a search is active slot 6 keeps its previous
        // registration. Example: with the search inactive and the nearby counter active, 0x1000 is
        // set, isDetailSearching becomes true and all three loading views show.
        if ((dirtyFlags & 0x1000L) != 0x0L) {
            SelectionCounter detailsCounter;
            if (branchSearch != null) {
                detailsCounter = branchSearch.getNearbyLoading();
            }
            else {
                detailsCounter = null;
            }
            this.updateRegistration(6, detailsCounter);
            if (detailsCounter != null) {
                isDetailSearching = detailsCounter.isActive();
            }
        }
        if ((dirtyFlags & 0x84aL) != 0x0L) {
            isContentLoading = (isSearching || isDetailSearching);
        }
        if ((dirtyFlags & 0x828L) != 0x0L) {
            CustomAppBarBinder.bindMenu(this.appBar, count);
        }
        // The fragment itself is also passed as the app bar's menu item click listener and as the
        // repeater's view model.
        if ((dirtyFlags & 0x808L) != 0x0L) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, refresher);
            CustomAppBarBinder.bindOnMenuItemClickListener(this.appBar, branchSearch);
            MapViewKt.setOnMapClusterClickListener(this.map, onClusterClicked);
            RepeaterBindings.bindViewModel(this.repeater, branchSearch);
        }
        if ((dirtyFlags & 0x809L) != 0x0L) {
            CustomAppBarBinder.bindTitle(this.appBar, headerTitle);
        }
        if ((dirtyFlags & 0x80cL) != 0x0L) {
            MapViewKt.setCameraPosition(this.map, cameraPosition);
        }
        // These listener calls run only on passes that include bit 0x800, which only invalidateAll
        // sets.
        if ((dirtyFlags & 0x800L) != 0x0L) {
            MapViewKt.bindCameraPositionListener(this.map, this.cameraPositionListener);
            MapViewKt.bindSelectedClusterListener(this.map, this.clusterListener);
            this.actionButton.setOnClickListener(this.buttonClickListener);
            SlidingPanelBindings.addPanelStateListener(this.slidingPanel, this.panelStateListener);
        }
        if ((dirtyFlags & 0x908L) != 0x0L) {
            MapViewKt.setPoints(this.map, mapPoints);
        }
        if ((dirtyFlags & 0x818L) != 0x0L) {
            MapViewKt.setSelectedCluster(this.map, selectedCluster);
        }
        if ((dirtyFlags & 0x84aL) != 0x0L) {
            // The progress bar, overlay and indicator get the same flag in the same block, so they
            // show or hide together.
            ViewBindings.setVisibleIf(this.progressBar, isContentLoading);
            ViewBindings.setVisibleIf(this.loadingOverlay, isContentLoading);
            ViewBindings.setVisibleIf(this.loadingIndicator, isContentLoading);
        }
        if ((dirtyFlags & 0xC08L) != 0x0L) {
            // The action button is visible only while isPanelCollapsed returns true; clicking it
            // calls anchorPanel through onItemClicked.
            ViewBindings.setVisibleIf(this.actionButton, isCollapsed);
        }
        if ((dirtyFlags & 0xA08L) != 0x0L) {
            RepeaterBindings.bindItems(this.repeater, currentBranches);
        }
        if ((dirtyFlags & 0x888L) != 0x0L) {
            // A null state, from a missing fragment or field, is still passed to the panel
            // binding.
            SlidingPanelBindings.setPanelState(this.slidingPanel, panelState);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2048L;
        }
        this.requestRebind();
    }

    @Override
    public final void onItemClicked(final int id, @Nullable final View view) {
        final BranchResultsFragment branch = this.viewModel;
        if ((branch != null ? 1 : 0) != 0) {
            branch.anchorPanel();
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onTitleChanged((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return this.onFeedbackOverviewChanged((SelectionCounter) object, fieldId);
            }
            case 2: {
                return this.onCameraPositionChanged((ObservableField<CameraPosition>) object, fieldId);
            }
            case 3: {
                return this.onBranchChanged((BranchResultsFragment) object, fieldId);
            }
            case 4: {
                return this.onClustersChanged((ObservableField<PointCluster>) object, fieldId);
            }
            case 5: {
                return this.onCountChanged((ObservableInt) object, fieldId);
            }
            case 6: {
                return this.onFeedbackChanged((SelectionCounter) object, fieldId);
            }
            case 7: {
                return this.onPanelStateChanged((ObservableField<PanelState>) object, fieldId);
            }
            case 8: {
                return this.onMapPointsChanged((ObservableField<List<MapPoint>>) object, fieldId);
            }
            case 9: {
                return this.onBranchResultsChanged((ObservableField<List<BranchUiModel>>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.results_container, 9);
        // The drag handle lands at index 10, which the constructor passes to the base as its
        // FrameLayout.
        BranchSearchBinding.sViewsWithIds.put(R.id.results_drag_handle, 10);
    }

    /**
     * Back-press action handed to the app bar; invoke calls goBack on the bound fragment.
     */
    public static class BranchRefresher implements Function0<Unit>
    {
        /**
         * Set only through bindBranch, and executeBindings calls bindBranch only with a non-null
         * fragment.
         */
        private BranchResultsFragment branch;

        @Override
        public Unit invoke() {
            this.branch.goBack();
            return null;
        }

        /**
         * Returns null for a null fragment, so null is passed on to the app bar; otherwise it
         * returns this instance.
         */
        public BranchRefresher bindBranch(@Nullable final BranchResultsFragment branch) {
            this.branch = branch;
            return (branch == null) ? null : this;
        }
    }
}
