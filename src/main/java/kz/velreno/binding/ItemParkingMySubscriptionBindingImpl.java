/*
 * Binds one row that shows a parking subscription: the vehicle registration number from the item's
 * ParkingSubscription and the item's subtitle. The row item and an IntroViewModel are set as
 * variables. Only the view model is observed, and its changes only set bit 0x1, which no view
 * depends on, because the button reads the view model when it is pressed. executeBindings copies
 * and clears the dirty bits under the lock, rewrites both texts when the item bit 0x2 or the full
 * bit 0x4 is set, and attaches the button listener only on a full pass.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.entity.parking.ParkingSubscription;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.parking.intro.IntroViewModel;
import kz.velreno.ui.module.parking.timer.ParkingListItem;
import kz.velreno.ui.widget.VehicleRegNumber;
import kz.velreno.ui.widget.VehicleRegNumberKt;
import kz.velreno.ui.widget.buttons.Button;

public class ItemParkingMySubscriptionBindingImpl extends ItemParkingMySubscriptionBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS = null;
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final VehicleRegNumber mRegNumber;
    @NonNull
    private final TextView mSubtitle;
    @NonNull
    private final Button mButton;
    @Nullable
    private final View.OnClickListener mCallback;
    // One bit per changed variable or observable; -1 forces a full first bind
    private long mDirtyFlags = -1L;

    public ItemParkingMySubscriptionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views are collected, in the order the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS));
    }

    private ItemParkingMySubscriptionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One observed local field: the view model registered in setViewModel.
        super(bindingComponent, root, 1);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mRegNumber = (VehicleRegNumber) bindings[1];
        this.mRegNumber.setTag(null);
        this.mSubtitle = (TextView) bindings[2];
        this.mSubtitle.setTag(null);
        this.mButton = (Button) bindings[3];
        this.mButton.setTag(null);
        setRootTag(root);
        this.mCallback = new IndexedClickListener(this, 1);
        // Leaves only the full bit 0x4 set, so the first pass writes both texts and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;

        // 68 and 134 are the ids the setters pass to notifyPropertyChanged; any other id returns
        // false.
        if (134 == variableId) {
            setViewModel((IntroViewModel) value);
        } else if (68 == variableId) {
            setItem((ParkingListItem) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        IntroViewModel viewModel = parkingModel;
        if (viewModel != null) {
            viewModel.showSubscriptions();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((IntroViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(IntroViewModel ViewModel, int fieldId) {
        // A change of the whole view model sets bit 0x1; changes to a single property are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParkingListItem item = parkingPaymentModel;
        // 0x6 is the item bit plus the full bit, so a view model change alone (0x1) leaves both
        // texts untouched.
        long itemFlags = dirtyFlags & 0x6L;
        String ItemGetSubscriptionVehicleRegNumber = null;
        String itemDate1;

        if (itemFlags != 0) {
            ParkingSubscription ItemGetSubscription;
            // Example: a null item, or an item whose getSubscription returns null, leaves the
            // registration number null, while the subtitle is null only when the item itself is
            // null.
            if (item != null) {
                itemDate1 = item.getSubtitle();
                ItemGetSubscription = item.getSubscription();
            } else {
                ItemGetSubscription = null;
                itemDate1 = null;
            }
            if (ItemGetSubscription != null) {
                ItemGetSubscriptionVehicleRegNumber = ItemGetSubscription.getVehicleRegNumber();
            }
        } else {
            itemDate1 = null;
        }
        if (itemFlags != 0) {
            // Both values are written together, nulls included, so a row reused for an item
            // without a subscription gets a null number instead of keeping the previous one.
            VehicleRegNumberKt.applyNumber(this.mRegNumber, ItemGetSubscriptionVehicleRegNumber);
            TextViewBindingAdapter.setText(this.mSubtitle, itemDate1);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            mButton.setOnClickListener(this.mCallback);
        }
    }

    public void setItem(@Nullable ParkingListItem Item) {
        // The item is stored but not registered, so later changes inside it appear only after
        // another setItem or invalidateAll.
        this.parkingPaymentModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(@Nullable IntroViewModel ViewModel) {
        // Registering before storing moves change tracking to the new view model as local field 0.
        updateRegistration(0, ViewModel);
        this.parkingModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

}
