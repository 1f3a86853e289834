/*
 * Binds an events presenter to an app bar, a reload view, a swipe-refresh layout, a grid repeater
 * and a no-data view. setEvent registers the presenter and marks it dirty. Changes to its five
 * observables reach onFieldChange, which sets one dirty bit per source and lets the library
 * schedule a rebind. executeBindings takes and clears those bits, re-reads and re-registers only
 * the observables they call for, and pushes the values into the views. Three stubs wrap presenter
 * actions as callbacks.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.premiere.ticketon.detail.EventsPresenter;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.GridRepeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class TicketonEventsBinding extends TicketonBinding  {

    /**
     * Both are null: there are no included layouts and no id-only views, so mapBindings resolves
     * all six views from their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = null;
    }
    // views
    private final CustomAppBar appBar;
    private final OldReloadView reloadView;
    private final CustomSwipeRefreshLayout swipeRefresh;
    private final GridRepeater gridRepeater;
    private final NoDataView noDataView;
    // listener stubs
    private ScrollTask scrollTask;
    /**
     * Listener stubs are created on the first pass that has a presenter and are then reused; only
     * the presenter they hold is swapped.
     */
    private RetryAction retryAction;
    private ReloadTask reloadTask;

    public TicketonEventsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }
    private TicketonEventsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local observable slots, matching registration ids 0 to 4; the coordinator found at
        // index 0 is passed to the parent.
        super(bindingComponent, root, 5
            , (CoordinatorLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.reloadView = (OldReloadView) bindings[2];
        this.reloadView.setTag(null);
        this.swipeRefresh = (CustomSwipeRefreshLayout) bindings[3];
        this.swipeRefresh.setTag(null);
        this.gridRepeater = (GridRepeater) bindings[4];
        this.gridRepeater.setTag(null);
        this.noDataView = (NoDataView) bindings[5];
        this.noDataView.setTag(null);
        // setRootTag ties this binding to its root view, and invalidateAll schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 title, 0x2 loading, 0x4 refreshing flag, 0x8 presenter, 0x10 events list, 0x20
     * full rebind. Overwriting with 0x20 loses nothing, because every mask tested in
     * executeBindings includes 0x20.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (134 == variableId) {
            setEvent((EventsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Slot 3 is re-registered first, which drops any earlier presenter so its notifications stop
     * reaching onFieldChange. Bit 0x8 then makes every presenter-derived block in executeBindings
     * run. A null presenter is accepted and binds nulls and defaults.
     */
    public void setEvent(EventsPresenter Event) {
        updateRegistration(3, Event);
        this.viewModel = Event;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onLoadingChanged((SelectionCounter) object, fieldId);
            case 2 :
                return onEmptyChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onEventChanged((EventsPresenter) object, fieldId);
            case 4 :
                return onEventsChanged((ObservableField<java.util.List<kz.velreno.data.entity.premiere.ticketon.TicketonEvent>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change id, sets the bit; other property ids return false
     * and trigger no rebind. The handlers below follow the same pattern, each with its own bit.
     */
    private boolean onTitleChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(SelectionCounter observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change on the presenter sets 0x8, so every value it provides is re-read, just
     * as after setEvent.
     */
    private boolean onEventChanged(EventsPresenter Event, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onEventsChanged(ObservableField<java.util.List<kz.velreno.data.entity.premiere.ticketon.TicketonEvent>> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock: a change that arrives mid-pass sets a fresh bit and
        // schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Unread values stay null or false, but their view writes are skipped as well, since each
        // write block tests the same mask as its read block.
        java.lang.String viewModelTitleValue = null;
        boolean viewModelLoadingValue = false;
        ReloadTask viewModelReload = null;
        RetryAction viewModelRetry = null;
        ObservableBoolean viewModelEmpty = null;
        boolean viewModelEmptyValue = false;
        SelectionCounter viewModelLoading = null;
        ScrollTask viewModelScroll = null;
        boolean viewModelEventsValueIsEmpty = false;
        java.util.List<kz.velreno.data.entity.premiere.ticketon.TicketonEvent> viewModelEventsValue = null;
        EventsPresenter viewModel = this.viewModel;
        ObservableField<java.lang.String> viewModelTitle = null;
        ObservableField<java.util.List<kz.velreno.data.entity.premiere.ticketon.TicketonEvent>> viewModelEvents = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x29 means full rebind, presenter or title. After setEvent only 0x8 is set, and 0x8
            // & 0x29 = 0x8, so the title is read from the new presenter.
            if ((dirtyFlags & 0x29L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        // Registering even null releases the previous title field, so a replaced
                        // presenter's title stops triggering rebinds.
                        updateRegistration(0, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.value
                            viewModelTitleValue = viewModelTitle.get();
                        }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.getLoadingState();
                        }
                        updateRegistration(1, viewModelLoading);


                        if (viewModelLoading != null) {
                            // read viewModel.loading.value
                            viewModelLoadingValue = viewModelLoading.get();
                        }
            }
            // This block is skipped for a null presenter: the stubs keep their last presenter, but
            // these locals stay null, so the views below receive null callbacks.
            if ((dirtyFlags & 0x28L) != 0 && viewModel != null) {
                    if(scrollTask == null) {
                        scrollTask = new ScrollTask();
                    }
                    viewModelScroll = scrollTask.bindEvent(viewModel);
                    if(retryAction == null) {
                        retryAction = new RetryAction();
                    }
                    viewModelRetry = retryAction.bindEvent(viewModel);
                    if(reloadTask == null) {
                        reloadTask = new ReloadTask();
                    }
                    viewModelReload = reloadTask.bindEvent(viewModel);
            }
            // Slot 2 holds the presenter's refreshing flag, and its value sets whether the reload
            // view is enabled.
            if ((dirtyFlags & 0x2cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.empty
                            viewModelEmpty = viewModel.getRefreshing();
                        }
                        updateRegistration(2, viewModelEmpty);


                        if (viewModelEmpty != null) {
                            // read viewModel.empty.value
                            viewModelEmptyValue = viewModelEmpty.get();
                        }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.events
                            viewModelEvents = viewModel.getEvents();
                        }
                        updateRegistration(4, viewModelEvents);


                        if (viewModelEvents != null) {
                            // read viewModel.events.value
                            viewModelEventsValue = viewModelEvents.get();
                        }


                        // A null list leaves isEmpty false, so the no-data view gets false just as
                        // for a non-empty list; only a real empty list passes true.
                        if (viewModelEventsValue != null) {
                            // read viewModel.events.value.isEmpty()
                            viewModelEventsValueIsEmpty = viewModelEventsValue.isEmpty();
                        }
            }
        }
        // Menu clicks and the grid repeater receive the presenter itself, not a stub.
        if ((dirtyFlags & 0x28L) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelRetry);
            CustomAppBarBinder.bindOnMenuItemClickListener(this.appBar, viewModel);
            // The reload view runs refreshEvents, swipe-to-refresh runs updateEvents, and back
            // press runs goBack. The stub names do not match these actions.
            OldReloadView.applyReloadCallback(this.reloadView, viewModelReload);
            SwipeRefreshBindings.setOnRefresh(this.swipeRefresh, viewModelScroll);
            RepeaterBindings.bindViewModel(this.gridRepeater, viewModel);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            CustomAppBarBinder.bindTitle(this.appBar, viewModelTitleValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            OldReloadView.applyEnabled(this.reloadView, viewModelEmptyValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            SwipeRefreshBindings.setRefreshing(this.swipeRefresh, viewModelLoadingValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            RepeaterBindings.bindItems(this.gridRepeater, viewModelEventsValue);
            ViewBindings.setVisibleIf(this.noDataView, viewModelEventsValueIsEmpty);
        }
    }
    // Listener Stub Implementations
    public static class ScrollTask implements Runnable {
        private EventsPresenter event;

        /**
         * Returns this stub only for a non-null presenter; otherwise it returns null, so the
         * caller hands a null listener to the view.
         */
        public ScrollTask bindEvent(EventsPresenter event) {
            this.event = event;
            return (event == null) ? null : this;
        }

        @Override
        public void run() {
            this.event.updateEvents();
        }
    }
    /**
     * Wraps goBack as a Kotlin Function0 for the app bar's back handler, with the same null rule
     * in bindEvent.
     */
    public static class RetryAction implements Function0<Unit> {
        private EventsPresenter event;

        public RetryAction bindEvent(EventsPresenter event) {
            this.event = event;
            return (event == null) ? null : this;
        }

        @Override
        public Unit invoke() {
            this.event.goBack();
            return null;
        }
    }
    /**
     * Runnable for refreshEvents that is handed to the reload view, and it is reused across
     * presenters like the other stubs.
     */
    public static class ReloadTask implements Runnable {
        private EventsPresenter event;

        public ReloadTask bindEvent(EventsPresenter event) {
            this.event = event;
            return (event == null) ? null : this;
        }

        @Override
        public void run() {
            this.event.refreshEvents();
        }
    }
    // dirty flag
    private  long dirtyFlags = -1L;
}
