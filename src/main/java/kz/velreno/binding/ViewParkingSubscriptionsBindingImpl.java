/*
 * Binds a SubscriptionViewModel to a LinearLayout root that holds a GridRepeater and a
 * FrameLayout: the view model's subscriptions list fills the grid, the view model itself is handed
 * to the grid, and a click on the container calls close() on the view model. Setters and change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits and updates only the views whose masks match. The view model is observed
 * through slot 0 and its subscriptions field through slot 1, and each pass re-points slot 1 at
 * whatever field the current view model returns.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.data.entity.parking.ParkingSubscription;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.parking.subscription.SubscriptionViewModel;
import kz.velreno.ui.widget.repeater.GridRepeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

/**
 * Binds a subscription grid and a container click to a SubscriptionViewModel. Dirty bits: 1 view
 * model, 2 subscriptions field, 4 full rebind.
 */
@SuppressWarnings("unchecked")
public class ViewParkingSubscriptionsBindingImpl extends ViewParkingSubscriptionsBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding counts as pending from construction; the
     * constructor's invalidateAll then narrows it to 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final GridRepeater parkingList;
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final View.OnClickListener subscribeClickListener;

    public ViewParkingSubscriptionsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The three tagged views land in bindings[0..2]; both static tables are null, so no
        // include layouts or id-only views are looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewParkingSubscriptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 view model and 1 subscriptions field.
        super(bindingComponent, root, 2);
        // Each view's binding tag is cleared once the view is held in a field.
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.parkingList = (GridRepeater) bindings[1];
        this.parkingList.setTag(null);
        this.container = (FrameLayout) bindings[2];
        this.container.setTag(null);
        this.setRootTag(root);
        // Click id 1 is passed to onItemClicked, and it is the only id this binding creates.
        this.subscribeClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough because bit 4 lies in masks 7, 5 and 4, so the next pass
            // runs every block.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the only accepted variable id; any other id returns false and changes nothing.
        if (134 == variableId) {
            this.setViewModel((SubscriptionViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable SubscriptionViewModel viewModel) {
        // Moves slot 0's listener from the previous view model to this one; a null argument only
        // removes the old listener.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock: a change that arrives while binding sets its bit
        // again and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        List<ParkingSubscription> viewModelSubscriptionsValue = null;
        SubscriptionViewModel viewModel = this.mViewModel;
        ObservableField<List<ParkingSubscription>> viewModelSubscriptions = null;
        // Mask 7 means any change re-reads the field and re-registers it, since a new view model
        // may hold a different ObservableField.
        if ((dirtyFlags & 7L) != 0L) {
            if (viewModel != null) {
                viewModelSubscriptions = viewModel.getSubscriptions();
            }

            this.updateRegistration(1, viewModelSubscriptions);
            if (viewModelSubscriptions != null) {
                // A null field leaves the list null for bindItems.
                viewModelSubscriptionsValue = viewModelSubscriptions.get();
            }
        }

        // Example: storing a new list in the subscriptions field sets only bit 2; 2 & 7 is
        // nonzero, so the grid receives the list, while 2 & 5 is 0.
        if ((dirtyFlags & 7L) != 0L) {
            RepeaterBindings.bindItems(this.parkingList, viewModelSubscriptionsValue);
        }

        if ((dirtyFlags & 5L) != 0L) {
            // Mask 5 skips rebinding the view model when only the subscriptions list changed.
            RepeaterBindings.bindViewModel(this.parkingList, viewModel);
        }

        if ((dirtyFlags & 4L) != 0L) {
            // The listener is set only on a full rebind. It reads mViewModel at click time, so a
            // later view model change needs no rebinding here.
            this.container.setOnClickListener(this.subscribeClickListener);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model from setViewModel and slot 1 is the field registered in
        // executeBindings; any other slot returns false and schedules nothing.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModel((SubscriptionViewModel)object, fieldId);
            case 1:
                return this.onChangeSubscriptions((ObservableField<List<ParkingSubscription>>)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(@Nullable SubscriptionViewModel viewModel, int fieldId) {
        boolean result = true;
        // Only fieldId 0, the whole-object notification, marks bit 1; other property ids return
        // false, so they trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
        } else {
            result = false;
        }

        return result;
    }

    private boolean onChangeSubscriptions(@Nullable ObservableField<List<ParkingSubscription>> subscriptions, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 2 reaches only the mask-7 blocks, so the grid's items are refreshed without
                // rebinding its view model.
                this.mDirtyFlags |= 2L;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final void onItemClicked(int id, @Nullable View v) {
        // Neither the id nor the view is consulted; with no view model set, the click does
        // nothing.
        SubscriptionViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.close();
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
