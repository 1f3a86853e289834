/*
 * Keeps the premiere history screen's app bar, reload view, swipe-refresh layout, repeater list
 * and no-data view in step with a PremiereHistoryViewModel. setViewModel stores the model and
 * marks it dirty. Each watched observable sits in a numbered slot, and its change handler sets the
 * dirty bit for that slot, 1 shifted left by the slot number. executeBindings takes and clears the
 * collected bits under the lock, re-reads the sources whose bits are set, re-registers their
 * listeners and pushes the values to the views. Three small Runnable stubs, kept in fields and
 * reattached on each rebind, forward view callbacks to refresh, reload and observeConnection on
 * the model.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.data.entity.premiere.PremiereHistoryItem;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.premiere.history.PremiereHistoryViewModel;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.NoDataViewBindingKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

/**
 * Binds the premiere history list to a PremiereHistoryViewModel. Bits: 0x1 subtitle text, 0x2
 * progressVisible, 0x4 errorVisible, 0x8 title text, 0x10 loader, 0x20 items, 0x40 refreshing,
 * 0x80 view model, 0x100 emptyVisible, 0x200 full rebind. Every mask in executeBindings includes
 * 0x80 and 0x200.
 */
public class ViewPremiereHistoryBindingImpl extends AbstractCoordBinding {

    /**
     * With no included layouts and no id map, mapBindings collects only the six tagged views, the
     * root plus five children, into the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CustomAppBar appBar;
    private final OldReloadView reloadView;
    private final CustomSwipeRefreshLayout swipeRefresh;
    private final Repeater repeater;
    private final NoDataView noDataView;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with exactly 0x200.
     */
    private long dirtyFlags = -1L;
    // runnables
    private RetryListener retryListener;
    private LoadMoreListener loadMoreListener;
    private RefreshListener refreshListener;

    public ViewPremiereHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewPremiereHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots (0..8). The root CoordinatorLayout goes to the
        // superclass, which exposes it as coordinator.
        super(bindingComponent, root, 9, (CoordinatorLayout) bindings[0]);
        // Clears the layout tag that was used only to find this view during mapping.
        this.coordinator.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.reloadView = (OldReloadView) bindings[2];
        this.reloadView.setTag(null);
        this.swipeRefresh = (CustomSwipeRefreshLayout) bindings[3];
        this.swipeRefresh.setTag(null);
        this.repeater = (Repeater) bindings[4];
        this.repeater.setTag(null);
        this.noDataView = (NoDataView) bindings[5];
        this.noDataView.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first pass with only the full-rebind bit set, which every mask below
        // matches.
        invalidateAll();
    }

    /**
     * Only id 0, a whole-object change, is handled. Values that change on their own arrive through
     * their observable slots instead.
     */
    private boolean onChangeModel(PremiereHistoryViewModel value, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each of these handlers reacts only to fieldId 0 and returns false for anything else, so
     * onFieldChange reports no change for other ids.
     */
    private boolean onChangeModelProgressVisible(ObservableBoolean progressVisible, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelItems(ObservableList<PremiereHistoryItem> items, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelLoader(SelectionCounter loader, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelEmptyVisible(ObservableBoolean emptyVisible, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelErrorVisible(ObservableInt errorVisible, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelTitle(ObservableField<String> title, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelRefreshing(ObservableBoolean refreshing, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelSubtitle(ObservableField<String> subtitle, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this binding has no such variable.
        if (134 == variableId) {
            setViewModel((PremiereHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PremiereHistoryViewModel Model) {
        // Watches the model itself in slot 7, replacing the listener on any previous model. A null
        // model simply drops that registration.
        updateRegistration(7, Model);
        this.presenter = Model;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        // Uses the same id that setVariable accepts, so listeners on this binding hear that the
        // variable changed.
        notifyPropertyChanged(134);
        // Only schedules executeBindings. The views change on that later pass, not during this
        // call.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The local copy shadows the field. Because the field is zeroed inside the same lock, a
        // change that arrives while the views are being bound sets fresh bits for the next pass
        // and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or one of its observables is
        // null: 0, false or null.
        int errorIcon = 0;
        PremiereHistoryViewModel Model = presenter;
        RetryListener modelOnRetry = null;
        String subtitle = null;
        boolean progress = false;
        boolean progressVisible = false;
        ObservableList<PremiereHistoryItem> items = null;
        boolean isRefreshing = false;
        boolean isVisible = false;
        RefreshListener modelUpdateConnection = null;
        LoadMoreListener modelLoadMoreListener = null;
        Function0<Unit> modelPressBack1 = null;
        String title = null;
        // 0x3ff covers all ten bits, so this only skips the reads when no bit at all is set.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Callbacks are built only when a view model is present. Otherwise they stay null, and
            // the calls at 743 clear the callbacks the views held before.
            if ((dirtyFlags & 0x280L) != 0 && Model != null) {
                {
                    // Each stub is reused once created, and only its model reference is refreshed
                    // by attach.
                    RefreshListener modelUpdateConnection1 = this.refreshListener;
                    if(modelUpdateConnection1 == null) {
                        modelUpdateConnection1 = new RefreshListener();
                        this.refreshListener = modelUpdateConnection1;
                    }
                    // For a non-null model attach returns the same instance, so views keep one
                    // stub across rebinds.
                    modelUpdateConnection = modelUpdateConnection1.attach(Model);
                }
                // The app bar back action is whatever getRetryAction returns.
                modelPressBack1 = Model.getErrorAction();
                {
                    LoadMoreListener modelLoadMoreListener1 = this.loadMoreListener;
                    if(modelLoadMoreListener1 == null) {
                        modelLoadMoreListener1 = new LoadMoreListener();
                        this.loadMoreListener = modelLoadMoreListener1;
                    }
                    modelLoadMoreListener = modelLoadMoreListener1.attach(Model);
                }
                {
                    RetryListener modelOnRetry1 = this.retryListener;
                    if(modelOnRetry1 == null) {
                        modelOnRetry1 = new RetryListener();
                        this.retryListener = modelOnRetry1;
                    }
                    modelOnRetry = modelOnRetry1.attach(Model);
                }
            }
            // 0x281 is full rebind, model or subtitle. For example, a subtitle change sets only
            // 0x1, so this block and the app bar title run while the 0x280 callback block is
            // skipped.
            if ((dirtyFlags & 0x281L) != 0) {
                ObservableField<String> moneyHistoryViewModel0 = null;
                if ((Model) != (null)) {
                    moneyHistoryViewModel0 = Model.getSubtitle();
                }
                // Moves the slot-0 listener to the current subtitle field. With a null model this
                // passes null, which removes the old listener, and subtitle stays null.
                updateRegistration(0, moneyHistoryViewModel0);
                if ((moneyHistoryViewModel0) != (null)) {
                    subtitle = moneyHistoryViewModel0.get();
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {
                ObservableBoolean isRefreshing0 = null;
                if ((Model) != (null)) {
                    isRefreshing0 = Model.getProgressVisible();
                }
                updateRegistration(1, isRefreshing0);
                if ((isRefreshing0) != (null)) {
                    progressVisible = isRefreshing0.get();
                }
            }
            if ((dirtyFlags & 0x284L) != 0) {
                ObservableInt model1 = null;
                if ((Model) != (null)) {
                    model1 = Model.getErrorVisible();
                }
                updateRegistration(2, model1);
                if ((model1) != (null)) {
                    errorIcon = model1.get();
                }
            }
            if ((dirtyFlags & 0x288L) != 0) {
                ObservableField<String> moneyHistoryViewModel1 = null;
                if ((Model) != (null)) {
                    moneyHistoryViewModel1 = Model.getTitle();
                }
                updateRegistration(3, moneyHistoryViewModel1);
                if ((moneyHistoryViewModel1) != (null)) {
                    title = moneyHistoryViewModel1.get();
                }
            }
            // The swipe spinner's state comes from loader.isActive. The loader is watched in slot
            // 4, so its own change notifications set 0x10 and re-run only this read and
            // setRefreshing.
            if ((dirtyFlags & 0x290L) != 0) {
                SelectionCounter loader = null;
                if ((Model) != (null)) {
                    loader = Model.getLoader();
                }
                updateRegistration(4, loader);
                if ((loader) != (null)) {
                    progress = loader.isActive();
                }
            }
            // The list itself is the observable in slot 5. Any change to its contents sets 0x20
            // and rebinds the items.
            if ((dirtyFlags & 0x2a0L) != 0) {
                if ((Model) != (null)) {
                    items = Model.getItems();
                }
                // items stays null when there is no model, and bindItems then receives null.
                updateRegistration(5, items);
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                ObservableBoolean model2 = null;
                if ((Model) != (null)) {
                    model2 = Model.getRefreshing();
                }
                updateRegistration(6, model2);
                if ((model2) != (null)) {
                    isRefreshing = model2.get();
                }
            }
            // The mask is 0x380 because emptyVisible uses slot 8, whose bit is 1 << 8 = 0x100.
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableBoolean model0 = null;
                if ((Model) != (null)) {
                    model0 = Model.getEmptyVisible();
                }
                updateRegistration(8, model0);
                if ((model0) != (null)) {
                    isVisible = model0.get();
                }
            }
        }
        // Retry on the reload view calls refresh, swipe-to-refresh calls reload, and the
        // repeater's load-more callback calls observeConnection.
        if ((dirtyFlags & 0x280L) != 0) {
            // With a null model, every callback passed here is null, which replaces whatever
            // callback each view held before.
            CustomAppBarBinder.bindOnBackPressed(appBar, modelPressBack1);
            OldReloadView.applyReloadCallback(reloadView, modelOnRetry);
            SwipeRefreshBindings.setOnRefresh(swipeRefresh, modelLoadMoreListener);
            RepeaterBindings.bindLoadMoreCallback(repeater, modelUpdateConnection);
            // The repeater is handed the model itself, which is null when none is set.
            RepeaterBindings.bindViewModel(repeater, Model);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // The app bar title comes from getSubtitle, while getTitle feeds the no-data
            // view text below.
            CustomAppBarBinder.bindTitle(appBar, subtitle);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            // The reload view's enabled state follows getRefreshing, while the swipe spinner
            // follows loader.isActive.
            OldReloadView.applyEnabled(reloadView, isRefreshing);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            SwipeRefreshBindings.setRefreshing(swipeRefresh, progress);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            RepeaterBindings.bindItems(repeater, items);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // The repeater's reset flag follows getProgressVisible, read from slot 1.
            RepeaterBindings.bindReset(repeater, progressVisible);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            // The int from getErrorVisible is passed as the no-data image. It stays 0 when the
            // view model or its field is null.
            NoDataViewBindingKt.bindImage(noDataView, errorIcon);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            NoDataViewBindingKt.bindText(noDataView, title);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // A false or missing emptyVisible hides the no-data view.
            ViewBindings.setVisibleIf(noDataView, isVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is still waiting for executeBindings, including the all-bits
            // value set at construction.
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so earlier bits are dropped. That is harmless because 0x200
            // alone makes every block in executeBindings run.
            dirtyFlags = 0x200;
        }
        requestRebind();
    }

    /**
     * Slot to source: 0 subtitle text, 1 progressVisible, 2 errorVisible, 3 title text, 4 loader,
     * 5 items, 6 refreshing, 7 view model, 8 emptyVisible. The bit each handler sets, not its
     * name, decides which views refresh.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown slots return false, meaning the change does not cause a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSubtitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelProgressVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelErrorVisible((ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeModelLoader((SelectionCounter) object, fieldId);
            case 5 :
                return onChangeModelItems((ObservableList<PremiereHistoryItem>) object, fieldId);
            case 6 :
                return onChangeModelRefreshing((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeModel((PremiereHistoryViewModel) object, fieldId);
            case 8 :
                return onChangeModelEmptyVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    // Listener Stub Implementations
    public static class RetryListener implements Runnable {
        /**
         * Overwritten on every attach, including with null, so it always refers to the model from
         * the latest rebind that built the callbacks.
         */
        private PremiereHistoryViewModel Model;

        /**
         * A null model returns null, so no view is handed a stub without a target. run relies on
         * attach having received a non-null model.
         */
        public RetryListener attach(PremiereHistoryViewModel Model) {
            this.Model = Model;
            if (Model == null) {
                return null;
            }
            return this;
        }

        @Override
        public void run() {
            // Reached from the reload view's retry callback.
            Model.refresh();
        }
    }

    public static class LoadMoreListener implements Runnable {
        private PremiereHistoryViewModel Model;
        /**
         * Same contract as RetryListener. Here run calls reload.
         */
        public LoadMoreListener attach(PremiereHistoryViewModel Model) {
            this.Model = Model;
            if (Model == null) {
                return null;
            }
            return this;
        }

        @Override
        public void run() {
            // Reached from the swipe-refresh gesture.
            Model.reload();
        }
    }

    public static class RefreshListener implements Runnable {
        private PremiereHistoryViewModel Model;
        /**
         * Same contract as RetryListener. Here run calls observeConnection.
         */
        public RefreshListener attach(PremiereHistoryViewModel Model) {
            this.Model = Model;
            if (Model == null) {
                return null;
            }
            return this;
        }

        @Override
        public void run() {
            // Reached from the repeater's load-more callback.
            Model.observeConnection();
        }
    }
}
