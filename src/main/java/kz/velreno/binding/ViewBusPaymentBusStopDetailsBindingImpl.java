/*
 * Keeps a bus stop's route-selection panel in step with a BusStopDetailsViewModel and sends user
 * actions back to it. setViewModel registers the view model in slot 4, and executeBindings
 * registers its six observables in slots 0 to 3, 5 and 6. Each change ORs a bit into mDirtyFlags;
 * executeBindings takes those bits, re-reads only the matching values and writes them to the route
 * selection view, title, subtitle, action button and visibility container. Route picks in the
 * selection view flow back into the view model's selectedRoutes field through mRoutesListener, and
 * three clicks reach the view model through onItemClicked.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kz.velreno.data.entity.bus.BusStop;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.buspayment.common.widget.BusRouteSelectionView;
import kz.velreno.ui.module.buspayment.common.widget.BusRouteSelectionViewKt;
import kz.velreno.ui.module.buspayment.model.RouteItem;
import kz.velreno.ui.module.buspayment.stopdetails.BusStopDetailsViewModel;
import kz.velreno.ui.widget.AnimatedVisibilityContainer;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;

/**
 * Binds a BusStopDetailsViewModel to the route selection layout and sends the three clicks back to
 * it. Dirty bits: 0x1 routes, 0x2 selectedRoutes, 0x4 actionText, 0x8 stop, 0x10 view model
 * replaced, 0x20 routesVisible, 0x40 routesLoadingState, 0x80 view model property 25, 0x100 full
 * rebind.
 */
public class ViewBusPaymentBusStopDetailsBindingImpl extends ViewBusPaymentBusStopDetailsBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both are null because the layout has no includes and no id-only views, so all eight slots
     * filled by mapBindings hold bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The -1 start value only lasts until the constructor's invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    private final TextView titleView;
    private final TextView subtitleView;
    private final Button actionButton;
    private final FrameLayout container;
    /**
     * secondClickListener goes to routeButton, thirdClickListener to actionButton and
     * firstClickListener to routeContainer. The number each one carries selects the case in
     * onItemClicked.
     */
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener firstClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewBusPaymentBusStopDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 8 slots filled by mapBindings are: root container 0, routeContainer 1, title 2,
        // routeButton 3, subtitle 4, routeSelection 5, routeVisibility 6 and actionButton 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // Writes the routes picked in the selection view back to the view model
    private InverseBindingListener mRoutesListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The current selection is stored in selectedRoutes only when a view model and its
            // field exist; otherwise it is not recorded. The set raises bit 0x2, so the next bind
            // passes the list back through bindSelectedRoutes.
            List<RouteItem> routes = BusRouteSelectionViewKt.selectedRoutesOf(routeSelection);
            BusStopDetailsViewModel viewModel = busRouteViewModel;
            if (viewModel != null) {
                ObservableField<List<RouteItem>> field = viewModel.getSelectedRoutes();
                if (field != null) {
                    field.set(routes);
                }
            }
        }
    };

    private ViewBusPaymentBusStopDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the observable slot count, 0 to 6. The four views passed up become
        // routeSelection, routeButton, routeContainer and routeVisibility in the parent class, and
        // are used by those names below.
        super(bindingComponent, root, 7
                , (BusRouteSelectionView) bindings[5]
                , (android.widget.ImageButton) bindings[3]
                , (LinearLayout) bindings[1]
                , (AnimatedVisibilityContainer) bindings[6]
        );
        this.routeSelection.setTag(null);
        this.routeButton.setTag(null);
        this.routeContainer.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.actionButton = (Button) bindings[7];
        this.actionButton.setTag(null);
        this.routeVisibility.setTag(null);
        // The tags mapBindings used to find the views are cleared above; this ties the root view
        // to this binding.
        setRootTag(root);
        this.secondClickListener = new IndexedClickListener(this, 2);
        this.thirdClickListener = new IndexedClickListener(this, 3);
        this.firstClickListener = new IndexedClickListener(this, 1);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 0x100 alone runs every block, because every mask in executeBindings includes it.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 4 holds the view model from setViewModel. The other slots hold its observables as
        // registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeRoutes((ObservableField<List<RouteItem>>) object, fieldId);
            case 1:
                return onChangeSelectedRoutes((ObservableField<List<RouteItem>>) object, fieldId);
            case 2:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeStop((ObservableField<BusStop>) object, fieldId);
            case 4:
                return onChangeViewModel((BusStopDetailsViewModel) object, fieldId);
            case 5:
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeLoading((SelectionCounter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(BusStopDetailsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStop(ObservableField<BusStop> Stop, int fieldId) {
        // Example: a new BusStop set on the stop field sets 0x8. Only the 0x118 blocks run, so the
        // title is rewritten with the stop's name, or with null if the stop is null.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRoutes(ObservableField<List<RouteItem>> Routes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(SelectionCounter Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x40 drives only the action button's loading state, through the 0x150
                // blocks.
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedRoutes(ObservableField<List<RouteItem>> SelectedRoutes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 134 is accepted; any other id returns false.
        if (134 == variableId) {
            setViewModel((BusStopDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BusStopDetailsViewModel ViewModel) {
        // Registering in slot 4 drops any listener on the previous view model. The 0x10 bit is in
        // every data mask, so the next bind re-reads and re-registers all six observables and
        // rebinds the delegate.
        updateRegistration(4, ViewModel);
        this.busRouteViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during the bind sets new
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BusStopDetailsViewModel viewModel = this.busRouteViewModel;
        List<RouteItem> routesRoutesValue = null;
        List<RouteItem> selectedRoutesSelectedRoutesValue = null;
        String actionTextActionText = null;
        String stopName = null;
        String expressionResult = null;
        boolean routesRoutesVisible = false;
        boolean routeSelectionActive = false;

        // 0x1ff covers all nine bits, so this guard only skips the reads when nothing is pending.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x111L) != 0) {
                ObservableField<List<RouteItem>> routesRoutes = null;
                if (viewModel != null) {
                    // read viewModel.routes
                    routesRoutes = viewModel.getRoutes();
                }
                // Registration happens even with null, so a replaced view model's old routes field
                // stops reporting here. Each slot below does the same.
                updateRegistration(0, routesRoutes);
                if (routesRoutes != null) {
                    // read viewModel.routes.value
                    routesRoutesValue = routesRoutes.get();
                }
            }
            if ((dirtyFlags & 0x112L) != 0) {
                ObservableField<List<RouteItem>> selectedRoutesSelectedRoutes = null;
                if (viewModel != null) {
                    // read viewModel.selectedRoutes
                    selectedRoutesSelectedRoutes = viewModel.getSelectedRoutes();
                }
                updateRegistration(1, selectedRoutesSelectedRoutes);
                if (selectedRoutesSelectedRoutes != null) {
                    selectedRoutesSelectedRoutesValue = selectedRoutesSelectedRoutes.get();
                }
            }
            if ((dirtyFlags & 0x114L) != 0) {
                ObservableField<String> expressionResultActionText = null;
                if (viewModel != null) {
                    // read viewModel.actionText
                    expressionResultActionText = viewModel.getActionText();
                }
                updateRegistration(2, expressionResultActionText);
                if (expressionResultActionText != null) {
                    actionTextActionText = expressionResultActionText.get();
                }
            }
            if ((dirtyFlags & 0x118L) != 0) {
                ObservableField<BusStop> stopDetailRef = null;
                if (viewModel != null) {
                    // read viewModel.stop
                    stopDetailRef = viewModel.getStop();
                }
                updateRegistration(3, stopDetailRef);
                BusStop stopDetail = null;
                if (stopDetailRef != null) {
                    stopDetail = stopDetailRef.get();
                }
                // A missing field or a null stop leaves stopName null.
                if (stopDetail != null) {
                    stopName = stopDetail.getName();
                }
            }
            if ((dirtyFlags & 0x130L) != 0) {
                ObservableBoolean visible = null;
                if (viewModel != null) {
                    // read viewModel.routesVisible
                    visible = viewModel.getRoutesVisible();
                }
                updateRegistration(5, visible);
                if (visible != null) {
                    routesRoutesVisible = visible.get();
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {
                SelectionCounter routeSelection = null;
                if (viewModel != null) {
                    // read viewModel.routesLoadingState
                    routeSelection = viewModel.getRoutesLoadingState();
                }
                updateRegistration(6, routeSelection);
                if (routeSelection != null) {
                    // read routeSelection.active
                    routeSelectionActive = routeSelection.isActive();
                }
            }
            // getBusCountText is a plain getter, so nothing is registered for it. It is re-read on
            // view model replacement, on a property 25 notification or on a full rebind, and stays
            // null without a view model.
            if ((dirtyFlags & 0x190L) != 0 && viewModel != null) {
                // read viewModel.busCountText
                expressionResult = viewModel.getBusCountText();
            }
        }

        if ((dirtyFlags & 0x110L) != 0) {
            // The view model becomes the selection view's delegate only when it is replaced or on
            // a full rebind.
            BusRouteSelectionViewKt.bindDelegate(this.routeSelection, viewModel);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            BusRouteSelectionViewKt.bindRoutes(this.routeSelection, routesRoutesValue);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            BusRouteSelectionViewKt.bindSelectedRoutes(this.routeSelection, selectedRoutesSelectedRoutesValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Listener wiring happens once, on a full rebind. The handlers read busRouteViewModel
            // when they fire, so they follow view model replacement without being reattached.
            BusRouteSelectionViewKt.bindSelectedRoutesListener(this.routeSelection, mRoutesListener);
            this.routeButton.setOnClickListener(secondClickListener);
            this.routeContainer.setOnClickListener(firstClickListener);
            this.actionButton.setOnClickListener(thirdClickListener);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, stopName);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, expressionResult);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            // The loading flag and the label come from different bits, 0x40 and 0x4, so either one
            // can change without the other being rewritten.
            ButtonExtensionsKt.setLoading(this.actionButton, routeSelectionActive);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            ButtonExtensionsKt.setText(this.actionButton, actionTextActionText);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            // routesVisible feeds only this container; with no view model the flag is false.
            ViewBindings.setVisibleIf(this.routeVisibility, routesRoutesVisible);
        }
    }

    @Override
    public final void onItemClicked(int position, View v) {
        boolean viewModelNotNull = false;
        // Each case reads busRouteViewModel at click time and skips the call when it is null.
        // Positions other than 1 to 3 do nothing.
        switch (position) {
            case 1: {

                BusStopDetailsViewModel viewModel = busRouteViewModel;
                viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {

                    viewModel.showSelectedRoutes();
                }
                break;
            }
            case 2: {

                BusStopDetailsViewModel viewModel = busRouteViewModel;
                viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {

                    viewModel.showAllRoutes();
                }
                break;
            }
            case 3: {

                BusStopDetailsViewModel viewModel = busRouteViewModel;
                viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {

                    viewModel.applySelectedRoutes();
                }
                break;
            }
        }
    }

}
