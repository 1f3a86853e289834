/*
 * Binds a TicketDetailsPresenter to a ticket details screen made of an app bar, a Repeater of
 * TicketItem rows and a loading view. The title, tickets and loading observables, plus the
 * presenter itself, set bits in dirtyFlags (title 0x1, presenter 0x2, tickets 0x4, loading 0x8),
 * and invalidateAll sets 0x10. executeBindings consumes the bits and updates only the affected
 * views. The app bar's back press goes through a RetryAction that calls goBack on the presenter,
 * and the presenter is also the app bar's menu click listener.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.premiere.kairat.tickets.TicketDetailsPresenter;
import kz.velreno.ui.module.premiere.kairat.tickets.TicketItem;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class ViewKairatTicketDetailsBindingImpl extends ViewKairatTicketDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final CustomAppBar appBar;
    @NonNull
    private final Repeater itemsRepeater;
    @NonNull
    private final LoadingView loadingView;

    // values
    private long dirtyFlags = -1;

    /**
     * Constructor that handles inflating view and DataBindingComponent
     */
    public ViewKairatTicketDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped, all taken by index because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Private constructor that handles assignment of views
     */
    private ViewKairatTicketDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: 0 title, 1 presenter, 2 tickets, 3 loading state, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 4);

        rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);
        appBar = (CustomAppBar) bindings[1];
        appBar.setTag(null);
        itemsRepeater = (Repeater) bindings[2];
        itemsRepeater.setTag(null);
        loadingView = (LoadingView) bindings[3];
        loadingView.setTag(null);

        setRootTag(root);

        // Sets 0x10 so the first pass also binds the app bar menu, which happens only on a full
        // refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing earlier bits loses nothing, as 0x10 alone meets every mask in
            // executeBindings.
            dirtyFlags = 0x10;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 134 is taken; any other id returns false without changing state.
        if (134 == variableId) {
            setViewModel((TicketDetailsPresenter) variable);
            return true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TicketDetailsPresenter model) {
        // The presenter is registered as local field 1, so its own notifications reach
        // onChangeViewModel and set 0x2.
        updateRegistration(1, model);
        this.kairatModel = model;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModel((TicketDetailsPresenter) object, fieldId);
            case 2:
                return onChangeItems((ObservableField<List<TicketItem>>) object, fieldId);
            case 3:
                return onChangeLoading((SelectionCounter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(TicketDetailsPresenter model, int fieldId) {
        // Only fieldId 0 marks the presenter dirty; any other id returns false and requests
        // nothing, as in the handlers below.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeItems(ObservableField<List<TicketItem>> observableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLoading(SelectionCounter counter, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copied and cleared under the lock, so changes made during binding set new bits for a
            // later pass.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        TicketDetailsPresenter model = kairatModel;
        String title = null;
        List<TicketItem> items = null;
        boolean loading = false;
        RetryAction backAction = null;

        // Each mask combines 0x10, the presenter bit 0x2 and one observable's bit, for example
        // 0x16 for tickets; 0x1f is their union.
        if ((dirty & 0x1f) != 0) {
            if ((dirty & 0x13) != 0) {
                ObservableField<String> viewModelTitle = model != null ? model.getTitle() : null;
                // Local field 0 follows the current title observable, null when no presenter is
                // set.
                updateRegistration(0, viewModelTitle);
                title = viewModelTitle != null ? viewModelTitle.get() : null;
            }
            if ((dirty & 0x16) != 0) {
                ObservableField<List<TicketItem>> viewModelItems = model != null ? model.getTickets() : null;
                updateRegistration(2, viewModelItems);
                items = viewModelItems != null ? viewModelItems.get() : null;
            }
            if ((dirty & 0x1a) != 0) {
                SelectionCounter viewModelLoading = model != null ? model.getLoadingState() : null;
                updateRegistration(3, viewModelLoading);
                // A missing loading counter counts as not loading.
                loading = viewModelLoading != null && viewModelLoading.get();
            }
            // No observable feeds the back action, so it is rebuilt only for a new presenter or a
            // full refresh (0x12); with no presenter, backAction stays null.
            if ((dirty & 0x12) != 0 && model != null) {
                // the action object is created once and rebound to the current view model
                RetryAction action = retryAction;
                if (action == null) {
                    action = new RetryAction();
                    retryAction = action;
                }
                // bind returns the same instance for a non-null presenter, so one RetryAction is
                // reused across presenters.
                backAction = action.bind(model);
            }
        }

        if ((dirty & 0x10) != 0) {
            // The menu resource is bound only when 0x10 is set, that is after invalidateAll.
            CustomAppBarBinder.bindMenu(appBar, R.menu.menu_download_pdf);
        }
        if ((dirty & 0x12) != 0) {
            CustomAppBarBinder.bindOnBackPressed(appBar, backAction);
            // The presenter itself serves as the menu item click listener.
            CustomAppBarBinder.bindOnMenuItemClickListener(appBar, model);
            RepeaterBindings.bindViewModel(itemsRepeater, model);
        }
        if ((dirty & 0x13) != 0) {
            CustomAppBarBinder.bindTitle(appBar, title);
        }
        if ((dirty & 0x16) != 0) {
            // Example: a tickets change sets 0x4; 0x4 & 0x16 is non-zero so the items are rebound,
            // while 0x4 against 0x13, 0x12, 0x1a and 0x10 is zero and nothing else is touched.
            RepeaterBindings.bindItems(itemsRepeater, items);
        }
        if ((dirty & 0x1a) != 0) {
            // The loading flag is passed to setVisibleIf for loadingView.
            ViewBindings.setVisibleIf(loadingView, loading);
        }
    }

    /**
     * Created on the first pass that has a presenter and 0x12 set, then reused on later passes.
     */
    @Nullable
    private RetryAction retryAction;

    /**
     * Kotlin Function0 used as the app bar's back handler; invoking it calls goBack on the bound
     * presenter.
     */
    public static class RetryAction implements Function0<Unit> {
        private TicketDetailsPresenter viewModel;

        @Override
        public Unit invoke() {
            viewModel.goBack();
            return null;
        }

        public RetryAction bind(TicketDetailsPresenter value) {
            this.viewModel = value;
            // Null in gives null out; otherwise this same instance, now pointing at the new
            // presenter.
            return (value == null) ? null : this;
        }
    }
}
