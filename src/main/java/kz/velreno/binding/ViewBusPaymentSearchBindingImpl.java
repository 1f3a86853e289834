/*
 * Binds a bus payment search screen to a BusSearchViewModel. It reads the view model's observable
 * loading, search text, refreshing, reload-enabled, search-lock, empty-state and item-list values
 * and pushes them into an app bar, search bar, loading indicator, reload view and repeater, and it
 * routes user actions back as view-model calls. Each observable change sets its own bit in
 * mDirtyFlags. executeBindings later snapshots and clears those bits under the object's lock and
 * refreshes only the views whose bits are set. A new view model sets bit 0x10, which re-reads
 * every view-model value; invalidateAll sets 0x100, which also attaches the fixed back,
 * search-click and text listeners.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding.callback.IndexedAction;
import kz.velreno.binding.callback.IndexedRunnable;
import kz.velreno.ui.module.buspayment.model.BusItem;
import kz.velreno.ui.module.buspayment.search.BusSearchViewModel;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingIndicator;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;
import kz.velreno.ui.widget.searchbar.SearchBar;
import kz.velreno.ui.widget.searchbar.SearchBarBinder;

/**
 * Implements both callback interfaces so the IndexedAction and IndexedRunnable built in the
 * constructor can call back into this binding; both handlers ignore the index they receive.
 */
public class ViewBusPaymentSearchBindingImpl extends ViewBusPaymentSearchBinding implements IndexedAction.Invoker, IndexedRunnable.IndexHandler {

    /**
     * Both are null, so mapBindings gets no included layouts and no id-only views; all seven views
     * it returns are bound views whose tags the constructor clears.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CoordinatorLayout rootLayout2;
    private final CustomAppBar appBar;
    private final SearchBar searchBar;
    private final LoadingIndicator loadingIndicator;
    private final OldReloadView reloadView;
    private final Repeater repeater;
    // runnables
    private ClearRunnable mCancelRunnable;

    /**
     * Cached like mCancelRunnable and re-pointed at the current view model on each view-model
     * rebind, so the reload view gets the same instance back rather than a new one each pass.
     */
    private ActionRunnable mActionRunnable;

    // writes the search bar text back into viewModel.searchText
    private InverseBindingListener textListener = (new InverseBindingListener() {
                // Reads the current search bar text and stores it in the view model's search text
                // field; nothing is written when the view model or that field is null. Setting the
                // field reaches onChangeSearchBarText, which marks bit 0x2 so the next pass writes
                // the text back to the bar.
                @Override
                public void onChange() {

                    // current text of the search bar
                    String searchBarText = SearchBarBinder.getSearchText(searchBar);
                    // localize variables for thread safety
                    // busPaymentListModel
                    BusSearchViewModel busPaymentListModel = ViewBusPaymentSearchBindingImpl.this.busPaymentListModel;
                    // busPaymentListModel != null
                    boolean busPaymentListModelJavaLangObjectNull = false;
                    // busPaymentListModel.searchText
                    ObservableField<String> busPaymentListModelSearchText = null;
                    // busPaymentListModel
                    busPaymentListModelJavaLangObjectNull = (busPaymentListModel) != (null);
                    // busPaymentListModel != null
                    if (busPaymentListModelJavaLangObjectNull) {
                        // busPaymentListModel.searchText
                        busPaymentListModelSearchText = busPaymentListModel.getSearchBarText();
                        // busPaymentListModel.searchText != null
                        if ((busPaymentListModelSearchText) != (null)) {
                            // busPaymentListModel.searchText.get() = value
                            busPaymentListModelSearchText.set(searchBarText);
                        }
                    }
                }
            });
        /**
         * Index-1 action handed to the app bar as its back handler; invoking it runs
         * dispatchIndex, which calls navigateBack on the current view model.
         */
        private final Function0 mClearListener;
        /**
         * Index-2 runnable given to the search bar as its click listener; running it reaches
         * onIndexSelected, which calls showError on the current view model.
         */
        private final Runnable mSearchRunnable;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true before the first pass. Bits
     * 0x1 to 0x80 mark the eight observed slots by local id, 0x10 also marks a new view model, and
     * 0x100 marks a full rebind.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps the root's seven tagged views into an array: indexes 0 to 5 are this class's views and
     * 6 is the LinearLayout kept by the parent class.
     */
    public ViewBusPaymentSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewBusPaymentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // 8 is the number of observable slots, matching local field ids 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8
            , (LinearLayout) objects[6]
            );
        this.rootLayout2 = (CoordinatorLayout) objects[0];
        this.rootLayout2.setTag(null);
        this.appBar = (CustomAppBar) objects[1];
        this.appBar.setTag(null);
        this.searchBar = (SearchBar) objects[2];
        this.searchBar.setTag(null);
        this.loadingIndicator = (LoadingIndicator) objects[3];
        this.loadingIndicator.setTag(null);
        this.reloadView = (OldReloadView) objects[4];
        this.reloadView.setTag(null);
        this.repeater = (Repeater) objects[5];
        this.repeater.setTag(null);
        this.rootLayout.setTag(null);
        // Tags the root with this binding once every captured child's tag has been cleared.
        setRootTag(root);
        // listeners
        mClearListener = new IndexedAction(this, 1);
        mSearchRunnable = new IndexedRunnable(this, 2);
        // Schedules the first binding pass; mDirtyFlags is overwritten with 0x100, which every
        // section mask contains, so that pass binds every view.
        invalidateAll();
    }
    // runnables
    public static class ActionRunnable implements java.lang.Runnable {

        private BusSearchViewModel viewModel;

        /**
         * Stores the view model and returns this, or null when the model is null so the caller
         * passes no callback at all; executeBindings only calls it with a non-null model.
         */
        public ActionRunnable setup(BusSearchViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void run() {
            // Relies on setup having been given a non-null view model and forwards straight to
            // searchCurrentText.
            this.viewModel.searchCurrentText();
        }
    }

    /**
     * Same pattern as ActionRunnable but runs refreshSearch; executeBindings hands it to the
     * repeater as its load-more callback.
     */
    public static class ClearRunnable implements java.lang.Runnable {

        private BusSearchViewModel viewModel;

        public ClearRunnable setup(BusSearchViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void run() {
            this.viewModel.refreshSearch();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1 before the first pass, means a pass is still
        // pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x100 alone already selects every section in
            // executeBindings.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

        /**
         * Back handler for IndexedAction 1; the index is not consulted. It returns null as the
         * Unit result and does nothing while no view model is set.
         */
        @Override
        public final Unit dispatchIndex(int index) {

            BusSearchViewModel busPaymentListModel = this.busPaymentListModel;
            boolean busPaymentListModelJavaLangObjectNull = false;
            busPaymentListModelJavaLangObjectNull = (busPaymentListModel) != (null);
            if (busPaymentListModelJavaLangObjectNull) {
                busPaymentListModel.navigateBack();
            }
            return null;
        }

        /**
         * Search-bar click handler for IndexedRunnable 2; the index is ignored and nothing happens
         * while no view model is set.
         */
        @Override
        public final void onIndexSelected(int index) {

            BusSearchViewModel busPaymentListModel = this.busPaymentListModel;
            boolean busPaymentListModelJavaLangObjectNull = false;
            busPaymentListModelJavaLangObjectNull = (busPaymentListModel) != (null);
            if (busPaymentListModelJavaLangObjectNull) {
                busPaymentListModel.showError();
            }
        }

    /**
     * The library calls this when an observable in slot localFieldId changes; the slot numbers
     * match the first argument of each updateRegistration call. Returning true, which happens only
     * when a bit was marked, makes the library request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSearchBarText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeRefreshing((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeLoadingVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModel((BusSearchViewModel) object, fieldId);
            case 5:
                return onChangeSearchLock((SelectionCounter) object, fieldId);
            case 6:
                return onChangeEmptyState((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeBusItems((ObservableList<BusItem>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, meaning the whole object changed, marks the view model dirty; changes to
     * single properties return false and are ignored. Every handler below follows the same rule
     * with its own bit.
     */
    private boolean onChangeViewModel(BusSearchViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRefreshing(ObservableBoolean viewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 re-runs only the item-list section, apart from view-model and full rebinds, which
     * include it anyway.
     */
    private boolean onChangeBusItems(ObservableList<BusItem> viewModelBusItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyState(ObservableBoolean viewModelEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingVisible(ObservableBoolean viewModelLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchBarText(ObservableField<String> viewModelSearchBarText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchLock(SelectionCounter viewModelSearchLock, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 134, the same id setViewModel reports through notifyPropertyChanged, is
        // accepted; any other id returns false and leaves the binding unchanged.
        if (134 == variableId) {
            setViewModel((BusSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(BusSearchViewModel ViewModel) {
        // Slot 4 observes the view model object itself, so a whole-object change later reaches
        // onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.busPaymentListModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(134);
        // Bit 0x10 is in every section mask of executeBindings, so a new or null view model
        // re-reads all its values and re-points every registration.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; bits set by changes arriving while views are updated
        // land in the fresh mDirtyFlags for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BusSearchViewModel viewModel = busPaymentListModel;
        ActionRunnable viewModelSearchCurrentTextImpl1 = null;
        boolean loading = false;
        String searchText = null;
        boolean refreshing = false;
        boolean loadingVisible = false;
        boolean status = false;
        ClearRunnable viewModelRefreshSearchImpl = null;
        ObservableList<BusItem> suggestions = null;
        boolean emptyState = false;

        // 0x1ff covers all nine bits. For example, a change to loading alone gives dirtyFlags 0x1,
        // which passes only the 0x111 tests, so only loading is read and only setExpanded runs.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // The two cached runnables are re-pointed only on a view-model change or a full
            // rebind; with no view model both stay null, so the reload view and repeater receive
            // null callbacks.
            if ((dirtyFlags & 0x110L) != 0 && viewModel != null) {
                    if (mCancelRunnable == null) {
                        mCancelRunnable = new ClearRunnable();
                    }
                    viewModelRefreshSearchImpl = mCancelRunnable.setup(viewModel);
                    if (mActionRunnable == null) {
                        mActionRunnable = new ActionRunnable();
                    }
                    viewModelSearchCurrentTextImpl1 = mActionRunnable.setup(viewModel);
            }
            if ((dirtyFlags & 0x111L) != 0) {
                ObservableBoolean viewModelLoading = null;
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                // Re-registering slot 0 moves the listener to the current loading observable; with
                // no view model this passes null, so no loading observable stays watched.
                updateRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        loading = viewModelLoading.get();
                    }
            }
            if ((dirtyFlags & 0x112L) != 0) {
                ObservableField<String> viewModelSearchText = null;

                    if (viewModel != null) {
                        // read viewModel.searchText
                        viewModelSearchText = viewModel.getSearchBarText();
                    }
                updateRegistration(1, viewModelSearchText);
        // searchText stays null when the view model or its field is null, and that null is then
        // written to the search bar.
        if (viewModelSearchText != null) {
            // read viewModel.searchText.get()
            searchText = viewModelSearchText.get();
        }
            }
            if ((dirtyFlags & 0x114L) != 0) {
                ObservableBoolean viewModelRefreshing = null;

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.getRefreshing();
                    }
                updateRegistration(2, viewModelRefreshing);


                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.get()
                        refreshing = viewModelRefreshing.get();
                    }
            }
            if ((dirtyFlags & 0x118L) != 0) {
                ObservableBoolean viewModelLoadingVisible = null;

                    if (viewModel != null) {
                        // read viewModel.loadingVisible
                        viewModelLoadingVisible = viewModel.getLoadingVisible();
                    }
                updateRegistration(3, viewModelLoadingVisible);


                    if (viewModelLoadingVisible != null) {
                        // read viewModel.loadingVisible.get()
                        loadingVisible = viewModelLoadingVisible.get();
                    }
            }
            // The search lock is read through isActive, and that single flag drives three views
            // below.
            if ((dirtyFlags & 0x130L) != 0) {
                SelectionCounter viewModelSearchLock = null;

                    if (viewModel != null) {
                        // read viewModel.searchLock
                        viewModelSearchLock = viewModel.getSearchLock();
                    }
                updateRegistration(5, viewModelSearchLock);


                    if (viewModelSearchLock != null) {
                        // read viewModel.searchLock.active
                        status = viewModelSearchLock.isActive();
                    }
            }
            if ((dirtyFlags & 0x150L) != 0) {
                ObservableBoolean viewModelEmptyState = null;

                    if (viewModel != null) {
                        // read viewModel.emptyState
                        viewModelEmptyState = viewModel.getEmptyState();
                    }
                updateRegistration(6, viewModelEmptyState);


                    if (viewModelEmptyState != null) {
                        // read viewModel.emptyState.get()
                        emptyState = viewModelEmptyState.get();
                    }
            }
            // The list is only registered and passed on; its contents are not read here.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.busItems
                        suggestions = viewModel.getBusItems();
                    }
                updateRegistration(7, suggestions);
            }
        }
        // Only a full rebind attaches the back, search-click and text listeners; they are final
        // fields, so a view-model change needs no re-attach.
        if ((dirtyFlags & 0x100L) != 0) {

            CustomAppBarBinder.bindOnBackPressed(this.appBar, mClearListener);
            SearchBarBinder.setClickListener(this.searchBar, mSearchRunnable);
            SearchBarBinder.setTextListener(this.searchBar, textListener);
        }
        // The search bar's expanded state follows the loading flag.
        if ((dirtyFlags & 0x111L) != 0) {

            SearchBarBinder.setExpanded(this.searchBar, loading);
        }
        // The same active flag feeds the cancel button, the loading indicator's visibility and the
        // repeater's loading binding.
        if ((dirtyFlags & 0x130L) != 0) {

            SearchBarBinder.setCancelButtonVisible(this.searchBar, status);
            ViewBindings.setVisibleIf(this.loadingIndicator, status);
            RepeaterBindings.bindLoading(this.repeater, status);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            SearchBarBinder.setText(this.searchBar, searchText);
        }
        if ((dirtyFlags & 0x118L) != 0) {

            // loadingVisible drives the reload view's enabled state, not the loading indicator.
            OldReloadView.applyEnabled(this.reloadView, loadingVisible);
        }
        // Uses the same bits as the runnable setup above, so the callbacks and the repeater's view
        // model always come from the same pass.
        if ((dirtyFlags & 0x110L) != 0) {

            OldReloadView.applyReloadCallback(this.reloadView, viewModelSearchCurrentTextImpl1);
            RepeaterBindings.bindLoadMoreCallback(this.repeater, viewModelRefreshSearchImpl);
            RepeaterBindings.bindViewModel(this.repeater, viewModel);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            // emptyState switches between the repeater and the LinearLayout: one gets setGoneIf
            // and the other setVisibleIf with the same flag.
            ViewBindings.setGoneIf(this.repeater, emptyState);
            ViewBindings.setVisibleIf(this.rootLayout, emptyState);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // A null list is passed through as is when the view model is null.
            RepeaterBindings.bindItems(this.repeater, suggestions);
        }
        if ((dirtyFlags & 0x114L) != 0) {

            // refreshing is handed to the repeater's reset binding whenever it or the view model
            // changes.
            RepeaterBindings.bindReset(this.repeater, refreshing);
        }
    }
}
