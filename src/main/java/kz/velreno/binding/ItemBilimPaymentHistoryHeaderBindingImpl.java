/*
 * Binds the payment history header: a remote image loaded from the view model's image URL field,
 * and a list of title and content pairs from its subscription details field. Three objects are
 * observed: slot 0 is the image URL field, slot 1 the view model, slot 2 the details field. Each
 * reports a change by setting bit 1, 2 or 4, and invalidateAll sets bit 8. executeBindings takes
 * and clears the bits, re-registers the two inner fields from the current view model, and
 * refreshes the image, the list or both, depending on which bits are set.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.R;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.ui.module.bilim.base.item.BilimTextPair;
import kz.velreno.ui.module.bilim.history.PaymentHistoryViewModel;
import kz.velreno.ui.widget.customcardview.CustomCardView;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

public class ItemBilimPaymentHistoryHeaderBindingImpl extends ItemBilimPaymentHistoryHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // pending rebind bits; 0x8 means a full rebind
    private long dirtyFlags = -1;
    @NonNull
    private final CustomCardView cardView;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final UiList listView;

    public ItemBilimPaymentHistoryHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemBilimPaymentHistoryHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 3
        );
        this.cardView = (CustomCardView) bindings[0];
        this.cardView.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.listView = (UiList) bindings[2];
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setProvider(@Nullable PaymentHistoryViewModel Provider) {
        // Slot 1 now watches the new view model; the inner fields are re-registered on the next
        // executeBindings.
        updateRegistration(1, Provider);
        this.bilimItem = Provider;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The local copy shadows the field; the field itself is zeroed inside the lock, so bits
        // set during binding are kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaymentHistoryViewModel bilimItem = this.bilimItem;
        String bilimItemImageUrl2Get = null;
        List<BilimTextPair> bilimItemSubscriptionDetailsGet = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is bits 1, 2 and 8: the image URL field changed, the view model changed, or a
            // full rebind is pending.
            if (((dirtyFlags & 0xbL) != 0)) {
                ObservableField<String> bilimItemImageUrl2 = null;

                if (bilimItem != null) {
                    bilimItemImageUrl2 = bilimItem.getImageUrl();
                }
                // Re-registering on every pass moves the slot 0 observer to the field of the
                // current view model, or clears it when that is null, so a replaced view model's
                // field no longer triggers rebinds.
                updateRegistration(0, bilimItemImageUrl2);


                if (bilimItemImageUrl2 != null) {
                    bilimItemImageUrl2Get = bilimItemImageUrl2.get();
                }
            }
            // 0xe is bits 2, 4 and 8. Example: only the details field changes, giving flags 4; 4 &
            // 0xb is 0, so the image is left alone, while 4 & 0xe is 4 and the list is rebound.
            if (((dirtyFlags & 0xeL) != 0)) {
                ObservableField<List<BilimTextPair>> bilimItemSubscriptionDetails = null;

                if (bilimItem != null) {
                    bilimItemSubscriptionDetails = bilimItem.getSubscriptionDetails();
                }
                updateRegistration(2, bilimItemSubscriptionDetails);


                if (bilimItemSubscriptionDetails != null) {
                    bilimItemSubscriptionDetailsGet = bilimItemSubscriptionDetails.get();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ImageViewBindings.loadRemoteImage(this.imageView, bilimItemImageUrl2Get, null, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The view model is handed to the adapter together with the items and the row layout
            // id.
            UiListBindingAdapter.setItems(this.listView, bilimItemSubscriptionDetailsGet, R.layout.item_bilim_provider_detail, bilimItem);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigns bit 8, which both masks include, so the image and the list are refreshed and
            // both inner fields are registered.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeProvider((PaymentHistoryViewModel) object, fieldId);
            case 2 :
                return onChangeItems((ObservableField<List<BilimTextPair>>) object, fieldId);
        }
        return false;
    }
    /**
     * Handles the image URL field in slot 0; only field id 0 sets bit 1, and other ids return
     * false.
     */
    private boolean onChangeTitle(ObservableField<String> bilimItemImageUrl2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change of the view model; it sets bit 2, which refreshes both
     * the image and the list.
     */
    private boolean onChangeProvider(PaymentHistoryViewModel bilimItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 on the details field sets bit 4, which rebinds only the list.
     */
    private boolean onChangeItems(ObservableField<List<BilimTextPair>> bilimItemSubscriptionDetails, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 134 is accepted; any other variable id returns false.
        switch (variableId) {
            case 134 :
                setProvider((PaymentHistoryViewModel) variable);
                return true;
        }
        return false;
    }

}
