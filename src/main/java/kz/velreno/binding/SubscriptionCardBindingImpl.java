/*
 * Binds one subscription card. setSubscriptionItem supplies the item whose subscription fills the
 * title, subtitle and debt icon, and setPresenter supplies the SubscriptionsViewModel that handles
 * clicks on the row and on bilimImage. Each setter sets a bit in pendingFlags and requests a
 * rebind, and invalidateAll sets 0x4, which attaches the click listeners and rewrites the item
 * views. The presenter is read only when a click arrives, so its bit drives no view writes.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding2.ViewBindings;
import kz.velreno.data.entity.bilim.BilimSubscription;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.bilim.base.item.BilimSubscriptionItem;
import kz.velreno.ui.module.bilim.subscriptions.SubscriptionsViewModel;
import kz.velreno.ui.widget.customcardview.CustomCardView;

public class SubscriptionCardBindingImpl extends ItemBilimSubscriptionBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includedViews = null;
    private final CustomCardView cardView;
    private final View.OnClickListener rowClickListener;
    private final View.OnClickListener iconClickListener;
    private final LinearLayout rowLayout;
    private final ImageView iconImage;
    private final TextView titleText;
    private final TextView subtitleText;

    public SubscriptionCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 6 tagged views; index 5 goes to the base class as bilimImage and the
        // rest to fields here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, includedViews));
    }

    private SubscriptionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the presenter.
        super(bindingComponent, root, 1
                , (ImageView) bindings[5]
                );
        this.bilimImage.setTag(null);
        this.cardView = (CustomCardView) bindings[0];
        this.cardView.setTag(null);
        this.rowLayout = (LinearLayout) bindings[1];
        this.rowLayout.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Source id 1 is the row and 2 is bilimImage; onItemClicked switches on them.
        rowClickListener = new IndexedClickListener(this, 1);
        iconClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    // bit set of bindings that still have to be executed
    private long pendingFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; it is part of itemFlags (0x6), so it both rewrites
                // the texts and attaches the click listeners.
                pendingFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 134 sets the presenter and 68 the item; other ids return false.
        if (134 == variableId) {
            setPresenter((SubscriptionsViewModel) variable);
        }
        else if (68 == variableId) {
            setSubscriptionItem((BilimSubscriptionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((SubscriptionsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenter(SubscriptionsViewModel object, int fieldId) {
        // Sets 0x1, which no view mask in executeBindings tests, so the pass it schedules writes
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    public void setSubscriptionItem(BilimSubscriptionItem subscriptionItem) {
        // The item is not registered as an observable, so changes inside it reach the views only
        // when it is set again or all bindings are invalidated.
        this.bilimItemViewModel = subscriptionItem;
        synchronized(this) {
            pendingFlags |= 0x2;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setPresenter(SubscriptionsViewModel presenter) {
        updateRegistration(0, presenter);
        this.bilimViewModel = presenter;
        synchronized(this) {
            pendingFlags |= 0x1;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        boolean hasDebt = false;
        BilimSubscriptionItem subscriptionItem = bilimItemViewModel;
        // 6 is the item bit 0x2 plus the full-rebind bit 0x4; the presenter bit 0x1 is left out.
        long itemFlags = 6L & dirtyFlags;
        String serviceName = null;
        String fullName;
        if (itemFlags != 0L) {
            BilimSubscription subscription;
            if (subscriptionItem != null) {
                subscription = subscriptionItem.getSubscription();
            } else {
                subscription = null;
            }
            // A null item or subscription leaves hasDebt false and both texts null, so the debt
            // icon is hidden and the texts are cleared.
            if (subscription != null) {
                hasDebt = subscription.getHasDebt();
                serviceName = subscription.getServiceName();
                fullName = subscription.getFullName();
            } else {
                fullName = null;
            }
        } else {
            fullName = null;
        }
        if ((dirtyFlags & 0x4) != 0) {
            this.bilimImage.setOnClickListener(this.iconClickListener);
            this.rowLayout.setOnClickListener(this.rowClickListener);
        }
        if (itemFlags != 0L) {
            ViewBindings.setVisible(this.iconImage, hasDebt);
            TextViewBindingAdapter.setText(this.titleText, serviceName);
            TextViewBindingAdapter.setText(this.subtitleText, fullName);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View v) {
        // Both clicks pass the current item to the presenter even when it is null; only a missing
        // presenter skips the call.
        switch(sourceId) {
            case 1: {
                SubscriptionsViewModel presenter = this.bilimViewModel;
                BilimSubscriptionItem subscriptionItem = this.bilimItemViewModel;
                if (presenter != null) {
                    presenter.openPaymentHistory(subscriptionItem);
                }
                break;
            }
            case 2: {
                SubscriptionsViewModel presenter = this.bilimViewModel;
                BilimSubscriptionItem subscriptionItem = this.bilimItemViewModel;
                if (presenter != null) {
                    presenter.showItemMenu(v, subscriptionItem);
                }
                break;
            }
        }
    }
}
