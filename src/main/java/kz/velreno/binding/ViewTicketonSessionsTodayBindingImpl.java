/*
 * Binds a SessionsTabViewModel to four views: a reload view, a swipe-refresh layout, a repeater
 * list and a no-data view. setModel and the field-change handlers only set bits in dirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits, re-reads only the
 * observables whose bits are set, re-registers observers on them, and pushes the values into the
 * views through the binding helper classes. Bit 0x2 is the model itself; 0x1, 0x4 and 0x8 are its
 * three observables, registered as local fields 0, 2 and 3; 0x10 forces everything. Two reusable
 * Runnable holders turn model methods into refresh and reload callbacks.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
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

public class ViewTicketonSessionsTodayBindingImpl extends ViewTicketonSessionsTodayBinding {

    /**
     * Both are null, so mapBindings gets no included layouts and no extra id map, and the bindings
     * array holds just the four views the constructor casts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final OldReloadView reloadView;
    private final CustomSwipeRefreshLayout refreshLayout;
    private final Repeater repeater;
    private final NoDataView noDataView;
    // callbacks, created once and reused
    private RetryRunnable retryRunnable;
    private ReloadRunnable reloadRunnable;
    // dirty flag
    private long dirtyFlags = -1;

    public ViewTicketonSessionsTodayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the root into an array of four views; indexes 0 to 3 are cast in the private
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewTicketonSessionsTodayBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // 4 is the number of observed local fields, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
        );
        this.reloadView = (OldReloadView) bindings[0];
        this.reloadView.setTag(null);
        this.refreshLayout = (CustomSwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.repeater = (Repeater) bindings[2];
        this.repeater.setTag(null);
        this.noDataView = (NoDataView) bindings[3];
        this.noDataView.setTag(null);
        setRootTag(root);
        // Marks everything dirty (0x10) and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Local field 1 is the model itself. Only fieldId 0 is acted on; any other id returns false
     * and causes no rebind.
     */
    private boolean onChangeTicketonModel(SessionsTabViewModel old, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 is the SelectionCounter from getLoadingState; its bit 0x4 drives the swipe
     * layout's refreshing state.
     */
    private boolean onChangeDetailsState(SelectionCounter old, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is the ObservableBoolean returned by getRefreshing; its bit 0x1 only refreshes
     * the reload view's enabled state.
     */
    private boolean onChangeLoading(ObservableBoolean old, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 is the today-sessions list field; bit 0x8 rebinds the repeater items and the
     * no-data view.
     */
    private boolean onChangeItems(ObservableField<List<SessionItem>> old, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 134 is accepted; returning false tells the caller this layout has no
        // such variable.
        if (134 == variableId) {
            setModel((SessionsTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(SessionsTabViewModel model) {
        // Observes the new model under local field 1 in place of any previous one, so later
        // property changes on it reach onChangeTicketonModel.
        updateRegistration(1, model);
        this.selectedService = model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        // requestRebind schedules the pass rather than running executeBindings here.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that arrives while views are being
        // updated sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SessionsTabViewModel model1 = this.selectedService;
        RetryRunnable refreshCallback = null;
        boolean refreshing = false;
        boolean itemsEmpty = false;
        List<SessionItem> modelItemsGet = null;
        boolean reloadEnabled = false;
        ReloadRunnable reloadCallback = null;

        // 0x1f is the union of all five bits; with none set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x13 means a full rebind, a new model or a change of the refreshing field. For
            // example, setModel sets 0x2, and 0x2 & 0x13 is nonzero, so the field is fetched again
            // from the new model.
            if ((dirtyFlags & 0x13L) != 0) {
                ObservableBoolean reloadEnabledField = null;
                if (model1 != null) {
                    reloadEnabledField = model1.getRefreshing();
                }
                // Re-registering moves the observer from the old model's field to the new one;
                // passing null when the model is null removes it.
                updateRegistration(0, reloadEnabledField);

                if (reloadEnabledField != null) {
                    reloadEnabled = reloadEnabledField.get();
                }
            }
            // With a null model both callbacks stay null, so the swipe layout and reload view get
            // null handlers rather than a runnable with no model.
            if ((dirtyFlags & 0x12L) != 0 && model1 != null) {
                RetryRunnable retry = this.retryRunnable;
                if (retry == null) {
                    retry = new RetryRunnable();
                    this.retryRunnable = retry;
                }
                // withModel returns the holder itself here, so refreshCallback is the cached
                // retryRunnable.
                refreshCallback = retry.withModel(model1);

                ReloadRunnable reload = this.reloadRunnable;
                if (reload == null) {
                    reload = new ReloadRunnable();
                    this.reloadRunnable = reload;
                }
                reloadCallback = reload.withModel(model1);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                SelectionCounter loadingState = null;
                if (model1 != null) {
                    loadingState = model1.getLoadingState();
                }
                updateRegistration(2, loadingState);

                if (loadingState != null) {
                    refreshing = loadingState.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<List<SessionItem>> itemsField = null;
                if (model1 != null) {
                    itemsField = model1.getTodaySessions();
                }
                updateRegistration(3, itemsField);

                if (itemsField != null) {
                    modelItemsGet = itemsField.get();
                }

                // A null list leaves itemsEmpty false, so setVisibleIf gets false for a missing
                // list and true only for an existing empty one.
                if (modelItemsGet != null) {
                    itemsEmpty = modelItemsGet.isEmpty();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x13L) != 0) {
            // Each view group is updated only when its mask matched, using the value computed
            // above or its default.
            OldReloadView.applyEnabled(this.reloadView, reloadEnabled);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            OldReloadView.applyReloadCallback(this.reloadView, reloadCallback);
            SwipeRefreshBindings.setOnRefresh(this.refreshLayout, refreshCallback);
            // The repeater is given the model itself, so it is rebound only on a model change or a
            // full rebind.
            RepeaterBindings.bindViewModel(this.repeater, model1);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            SwipeRefreshBindings.setRefreshing(this.refreshLayout, refreshing);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            RepeaterBindings.bindItems(this.repeater, modelItemsGet);
            ViewBindings.setVisibleIf(this.noDataView, itemsEmpty);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 0x10 is in every group mask, so any bits it replaces
            // would add nothing.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts rely on the ids used in the updateRegistration calls: 0 is the refreshing
        // field, 1 the model, 2 the loading state and 3 the items.
        switch (localFieldId) {
            case 0:
                return onChangeLoading(
                        (ObservableBoolean) object
                        , fieldId);
            case 1:
                return onChangeTicketonModel(
                        (SessionsTabViewModel) object
                        , fieldId);
            case 2:
                return onChangeDetailsState(
                        (SelectionCounter) object
                        , fieldId);
            case 3:
                return onChangeItems(
                        (ObservableField<List<SessionItem>>) object
                        , fieldId);
        }
        return false;
    }

    /**
     * Reusable holder whose run calls refresh on the last model given to withModel.
     * executeBindings installs it as the swipe layout's refresh callback. withModel returns null
     * for a null model.
     */
    public static class RetryRunnable implements Runnable {
        private SessionsTabViewModel model;

        public RetryRunnable withModel(SessionsTabViewModel value) {
            this.model = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            this.model.refresh();
        }
    }

    /**
     * run() calls loadSessions() with no null check; withModel returns null for a null model, so no
     * runnable without a model is handed out.
     */
    public static class ReloadRunnable implements Runnable {
        private SessionsTabViewModel model;

        public ReloadRunnable withModel(SessionsTabViewModel value) {
            this.model = value;
            return value == null ? null : this;
        }

        @Override
        public void run() {
            this.model.loadSessions();
        }
    }
}
