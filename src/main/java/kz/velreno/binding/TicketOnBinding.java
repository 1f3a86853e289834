/*
 * Binds a sessions-tab view model to four views: a reload view, a swipe-refresh layout, a repeater
 * of session items and a no-data view. Setters and observable callbacks only mark bits in
 * dirtyFlags and request a rebind; executeBindings later reads the view model, re-registers its
 * observables and pushes values to the views, touching only groups whose bits are set. Bit 1 is
 * the refreshing flag, 2 the view model, 4 the loading counter, 8 the tomorrow-sessions list and
 * 16 a full invalidation. Two reusable Runnable holders turn the view model's refresh and
 * loadSessions methods into view callbacks.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.premiere.ticketon.base.items.SessionItem;
import kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.oldreloadview.OldReloadView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class TicketOnBinding  extends ViewTicketonSessionsTomorrowBinding  {

    /**
     * Both are null because the layout has no included layouts and no views mapped by id alone, so
     * mapBindings yields only the four bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Set and cleared only under synchronized(this), so a bit set while a binding pass runs is not
     * lost.
     */
    private long dirtyFlags;
    private final OldReloadView mOldVTicketOn;
    /**
     * Created lazily in executeBindings and reused on every pass, each time re-pointed at the
     * current view model.
     */
    private TicketOnBinding.LoadTicketRunnable loadTicketRunnable;
    private TicketOnBinding.RefreshTicketRunnable refreshTicketRunnable;
    private final CustomSwipeRefreshLayout refreshLayout;
    private final NoDataView mNoDataTicketOn;
    private final Repeater repeater;

    public TicketOnBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 is how many bound views mapBindings collects into the array that the private
        // constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Sets bit 2 only for fieldId 0, the id data binding uses for a change to the whole
     * observable, and returns true so the base class requests a rebind; any other field id returns
     * false and is ignored.
     */
    private boolean onChangeTicket(kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel input, int index) {

        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as onChangeTicket, marking bit 4 for the loading state.
     */
    private boolean onChangeTicketLoadingState(SelectionCounter loadingState, int index) {

        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 1 is read only by the 0x13 group, so a change to the refreshing flag updates just the
     * reload view.
     */
    private boolean onChangeTicketRefreshing(ObservableBoolean refreshing, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 8 feeds the 0x1a group: the repeater items and the no-data view.
     */
    private boolean onChangeItems(ObservableField<List<kz.velreno.ui.module.premiere.ticketon.base.items.SessionItem>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 134 is accepted; any other id returns false to tell the caller this
        // binding has no such variable.
        if (134 == variableId) {
            setTicket((SessionsTabViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    public void setTicket(SessionsTabViewModel Ticket) {
        // Slot 1 must match case 1 in onFieldChange, so the view model's own notifications reach
        // onChangeTicket.
        updateRegistration(1, Ticket);
        this.viewModel = Ticket;
        // Bit 2 is part of every group mask (0x13, 0x12, 0x16, 0x1a), so a new view model rebinds
        // all four views on the next pass.
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take a snapshot of the bits and clear them under the lock; a change arriving mid-pass
        // sets a fresh bit and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel ticket = this.viewModel;
        // These defaults apply when the view model or one of its observables is null: false flags,
        // and null callbacks and items.
        java.lang.Runnable ticketLoadTicketsLambda = null;
        boolean refreshingLoading = false;
        java.lang.Runnable ticketLoadSessionsLambda = null;
        boolean filteredSessionsEmpty = false;
        java.util.List<kz.velreno.ui.module.premiere.ticketon.base.items.SessionItem> tMapsItemsGet = null;
        boolean activeInfoPerVehicle = false;
        ObservableBoolean refreshingLoading1 = null;

        // 0x1f is the union of all bits; with none set, no view-model reads happen.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {
                if (ticket != null) {
                    // read Ticket.refreshing
                    refreshingLoading1 = ticket.getRefreshing();
                }
                // This runs even with a null observable, so slot 0 tracks the current view model's
                // refreshing flag rather than an earlier one.
                updateRegistration(0, refreshingLoading1);

                if (refreshingLoading1 != null) {
                    // read Ticket.refreshing.loading
                    refreshingLoading = refreshingLoading1.get();
                }
            }
            // ticketLoadSessionsLambda is still null when first tested, so only ticket decides;
            // its value from the first statement is replaced by the second. For a non-null view
            // model, the swipe listener gets the holder that runs loadSessions and the reload
            // callback gets the one that runs refresh; for a null view model, both stay null.
            if ((dirtyFlags & 0x12L) != 0) {

                    // read Ticket::loadSessions
                    ticketLoadTicketsLambda = (((ticketLoadSessionsLambda != null) || (ticket != null)) ?
                        (ticketLoadSessionsLambda = ((this.refreshTicketRunnable == null) ? (this.refreshTicketRunnable = new TicketOnBinding.RefreshTicketRunnable()) : this.refreshTicketRunnable).setTicket(ticket)) : null);

                    // read Ticket::refresh
                    ticketLoadSessionsLambda = ((((ticket != null)) ?
                        ((this.loadTicketRunnable == null) ? (this.loadTicketRunnable = new TicketOnBinding.LoadTicketRunnable()) : this.loadTicketRunnable).setTicket(ticket) : null));
            }
            if ((dirtyFlags & 0x16L) != 0) {



                    // read Ticket.loadingState
                    SelectionCounter ticketLoadingState = null;
                    // A null view model or loading state leaves the refreshing indicator off.
                    if (ticket != null) {
                        ticketLoadingState = ticket.getLoadingState();
                    }
                    // Slot 2 watches the loading counter, so its changes set bit 4 and re-run only
                    // the 0x16 group.
                    updateRegistration(2, ticketLoadingState);



                    if (ticketLoadingState != null) {
                        // read Ticket.loadingState.isActive()
                        activeInfoPerVehicle = ticketLoadingState.isActive();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                        // read Ticket.tomorrowSessions
                        ObservableField<List<SessionItem>> ticketSessionsStateFilteredSessions = null;
                        if (ticket != null) {
                            ticketSessionsStateFilteredSessions = ticket.getTomorrowSessions();
                        }
                        // Slot 3 watches the list holder, so replacing its list sets bit 8.
                        updateRegistration(3, ticketSessionsStateFilteredSessions);


                        if (ticketSessionsStateFilteredSessions != null) {
                            // read Ticket.tomorrowSessions.get()
                            tMapsItemsGet = ticketSessionsStateFilteredSessions.get();
                        }

                    // A null list leaves filteredSessionsEmpty false and the no-data view hidden;
                    // only a present but empty list shows it. For example, get() returns an empty
                    // list, isEmpty() is true, the repeater receives that empty list and the
                    // no-data view becomes visible.
                    if (tMapsItemsGet != null) {
                        // read Ticket.tomorrowSessions.get().isEmpty()
                        filteredSessionsEmpty = tMapsItemsGet.isEmpty();
                    }
            }
        }
        // Values are applied after all reads, using the same masks, so a view is touched only when
        // one of its inputs changed.
        if ((dirtyFlags & 0x13L) != 0) {
            // reloadView,enabled
            OldReloadView.applyEnabled(this.mOldVTicketOn, refreshingLoading);
        }
        // The repeater also receives the view model itself, passed as-is even when null.
        if ((dirtyFlags & 0x12L) != 0) {
            // reloadView,loadCallback
            OldReloadView.applyReloadCallback(this.mOldVTicketOn, ticketLoadSessionsLambda);

            // refreshLayout,refreshListener
            SwipeRefreshBindings.setOnRefresh(this.refreshLayout, ticketLoadTicketsLambda);

            // repeater,ticketItem
            RepeaterBindings.bindViewModel(this.repeater, ticket);
        }
        // The swipe spinner follows the loading counter's isActive, not the refreshing flag used
        // for the reload view.
        if ((dirtyFlags & 0x16L) != 0) {
            // refreshLayout,refreshing
            SwipeRefreshBindings.setRefreshing(this.refreshLayout, activeInfoPerVehicle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // repeater,items
            RepeaterBindings.bindItems(this.repeater, tMapsItemsGet);

            // noDataTicketOn,visibleIf
            ViewBindings.setVisibleIf(this.mNoDataTicketOn, filteredSessionsEmpty);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 0x10 left by invalidateAll, means a binding pass is still
        // owed.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x10 alone is part of every group mask, so the
                // next pass refreshes all views and older bits add nothing.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the refreshing flag, 1 the
        // view model, 2 the loading counter and 3 the sessions list; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTicketRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTicket((kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel) object, fieldId);
            case 2 :
                return onChangeTicketLoadingState((SelectionCounter) object, fieldId);
            case 3 :
                return onChangeItems((ObservableField<List<SessionItem>>) object, fieldId);
        }
        return false;
    }
    private TicketOnBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
        );
        // The -1 is overwritten by invalidateAll below, which leaves only bit 0x10.
        this.dirtyFlags = -1L;
        this.mOldVTicketOn = (OldReloadView) bindings[0];
        // Clears the tags used to find the views; indices 0 to 3 are the positions mapBindings
        // filled.
        this.mOldVTicketOn.setTag(null);
        this.refreshLayout = (CustomSwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.repeater = (Repeater) bindings[2];
        this.repeater.setTag(null);
        this.mNoDataTicketOn = (NoDataView) bindings[3];
        this.mNoDataTicketOn.setTag(null);
        setRootTag(root);

        // Schedules a first full pass, so the views get their default values before any view model
        // is set.
        invalidateAll();

    }

// callback impls
    public static class RefreshTicketRunnable implements java.lang.Runnable {
        private kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel ticket;

        /**
         * Returns null for a null view model, so the binding installs no callback; otherwise it
         * returns this same instance, keeping the listener object stable across passes.
         */
        public RefreshTicketRunnable setTicket(kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel param) {
            this.ticket = param;
            return ((param == null) ? null : this);
        }
        @Override
        public void run() {
            // Here ticket is non-null whenever the binding installed this runnable, since
            // setTicket returns null otherwise; in executeBindings this holder becomes the
            // swipe-refresh listener.
            ticket.loadSessions();
        }
    }

// callback impls
    public static class LoadTicketRunnable  implements  Runnable {
        private kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel ticket;

        public LoadTicketRunnable setTicket(kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel param) {
            this.ticket = param;
            return ((param == null) ? null : this);
        }
        @Override
        public void run() {
            // In executeBindings this holder becomes the reload view's load callback.
            ticket.refresh();
        }
    }

}
