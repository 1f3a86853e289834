/*
 * Binds a parking subscription offer into its item views. Duration and cost are each shown twice,
 * in the main row and in the summary, with cost going through a money helper, and the promo text
 * fills its own view. Whether the promo is null drives two frames with the same flag, promoFrame
 * through setVisibleIf and discountFrame through setGoneIf. setSubscription stores the item in the
 * parent's mSubscription, sets bit 0x2 and requests a rebind; executeBindings then reads the item
 * once and writes the views together. dirtyFlags is shared by the setter, onFieldChange and
 * executeBindings and is touched only under synchronized(this).
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.parking.ParkingSubscription;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.parking.subscription.SubscriptionViewModel;

public class ItemParkingSubscriptionBindingImpl extends ParkingSubscriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // bit 0: viewModel, bit 1: subscription, bit 2: full rebind
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout priceFrame;
    @NonNull
    private final FrameLayout promoFrame;
    @NonNull
    private final TextView durationView;
    @NonNull
    private final TextView costView;
    @NonNull
    private final FrameLayout discountFrame;
    @NonNull
    private final TextView durationSummary;
    @NonNull
    private final TextView costSummary;
    @NonNull
    private final TextView promoView;

    public ItemParkingSubscriptionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Eight slots, 0 to 7, are unpacked by position in the private constructor; with sIncludes
        // and sViewsWithIds null, no slot is resolved by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ItemParkingSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, slot 0, which onFieldChange routes to the view model
        // handler.
        super(bindingComponent, root, 1
        );
        this.priceFrame = (FrameLayout) bindings[0];
        this.priceFrame.setTag(null);
        this.promoFrame = (FrameLayout) bindings[1];
        this.promoFrame.setTag(null);
        this.durationView = (TextView) bindings[2];
        this.durationView.setTag(null);
        this.costView = (TextView) bindings[3];
        this.costView.setTag(null);
        this.discountFrame = (FrameLayout) bindings[4];
        this.discountFrame.setTag(null);
        this.durationSummary = (TextView) bindings[5];
        this.durationSummary.setTag(null);
        this.costSummary = (TextView) bindings[6];
        this.costSummary.setTag(null);
        this.promoView = (TextView) bindings[7];
        this.promoView.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass fills the views, with null values until a subscription is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SubscriptionViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 sets bit 0x1; any other property id returns false.
     */
    private boolean onChangeViewModel(@NonNull final SubscriptionViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 134 goes to setViewModel and id 68 to setSubscription; any other id returns false.
        if (134 == variableId) {
            setViewModel((SubscriptionViewModel) variable);
        }
        else if (68 == variableId) {
            setSubscription((ParkingSubscription) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSubscription(@Nullable ParkingSubscription Subscription) {
        // Stored in the parent binding's field, where executeBindings reads it back.
        super.mSubscription = Subscription;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Raises id 68, the same id setVariable maps to setSubscription.
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SubscriptionViewModel ViewModel) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change made during binding sets new bits
            // and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean subscriptionPromoIsEmpty = false;
        java.lang.String subscriptionPromo = null;
        java.lang.String subscriptionDuration = null;
        Money subscriptionCost = null;
        ParkingSubscription subscription = super.mSubscription;
        if ((dirtyFlags & 0x7L) != 0) {
            // Values are read only when bit 0x2 or 0x4 is set; flags of 0x1 alone give 0x1 & 0x6 =
            // 0, so nothing is read.
            if ((dirtyFlags & 0x6L) != 0) {
                subscriptionDuration = (subscription != null) ? subscription.getDuration() : null;
                subscriptionCost = (subscription != null) ? subscription.getCost() : null;
                subscriptionPromo = (subscription != null) ? subscription.getPromo() : null;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // Only a null promo sets the flag; a null subscription also yields a null promo
                // and so sets it.
                subscriptionPromoIsEmpty = ((subscriptionPromo) == (null));
            }
        }
        // The same 0x6 mask guards the writes, so a change carrying only 0x1 leaves every view
        // untouched, while 0x2 or 0x4 rewrites every view except priceFrame.
        if ((dirtyFlags & 0x6L) != 0) {
            // Both frames receive the same null-promo flag, one through setVisibleIf and the other
            // through setGoneIf.
            ViewBindings.setVisibleIf(this.promoFrame, subscriptionPromoIsEmpty);
            TextViewBindingAdapter.setText(this.durationView, subscriptionDuration);
            // Cost is passed as a Money object to the money helper, here and again for
            // costSummary, so both places are formatted by the same call.
            MoneyTextBindings.setMoneyText(this.costView, subscriptionCost);
            ViewBindings.setGoneIf(this.discountFrame, subscriptionPromoIsEmpty);
            TextViewBindingAdapter.setText(this.durationSummary, subscriptionDuration);
            MoneyTextBindings.setMoneyText(this.costSummary, subscriptionCost);
            TextViewBindingAdapter.setText(this.promoView, subscriptionPromo);
        }
    }
}
