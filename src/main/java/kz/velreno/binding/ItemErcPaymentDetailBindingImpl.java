/*
 * Shows one payment's name and two amount strings in a row. setPayment stores the payment and sets
 * a dirty bit, and executeBindings reads the three strings and writes them to the views. No
 * observable slots are used, so changes made inside a payment object appear only after another
 * setPayment call or an invalidateAll.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding2.TextViewBindings;

public class ItemErcPaymentDetailBindingImpl extends ItemErcPaymentDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @NonNull
    private final android.widget.TextView nameView;

    private long dirtyFlags = -1L;
    public ItemErcPaymentDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four views: index 0 is the root, index 1 is the name, and indexes 2 and 3 go to the
        // superclass constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemErcPaymentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding registers no observables, which is why onFieldChange never asks
        // for a rebind.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
        );
        this.amountView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and the single 0x3 mask in executeBindings
                // includes it.
                dirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        boolean variableSet = true;
        // Only id 68 is accepted; any other id returns false.
        if (68 == variableId) {
            setPayment((kz.velreno.data.entity.erc.ErcServicePayment) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPayment(@Nullable kz.velreno.data.entity.erc.ErcServicePayment Payment) {
        this.payment = Payment;
        synchronized(this) {
            // Marks only the payment bit, but the 0x3 mask treats it like a full refresh of all
            // three texts.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            kz.velreno.data.entity.erc.ErcServicePayment Payment = this.payment;
            java.lang.String ItemAmountGetSumValueNameViewAndroi = null;
            java.lang.String ItemAmountGetName = null;
            java.lang.String ItemAmountGetAccruedValue = null;

            // 0x3 is payment (0x1) or invalidate all (0x2). A null payment leaves all three
            // strings null, and they are still written to the views.
            if((dirtyFlags & 0x3L) != 0) {
                if(Payment != null) {
                    ItemAmountGetSumValueNameViewAndroi = Payment.getSumValue();
                    ItemAmountGetName = Payment.getName();
                    ItemAmountGetAccruedValue = Payment.getAccruedValue();
                }
            }

        if ((dirtyFlags & 0x3L) != 0) {
            // amountView gets the accrued value and dateView gets the sum value, both through
            // setAmountText, while the name uses the plain text adapter.
            TextViewBindings.setAmountText(this.amountView, ItemAmountGetAccruedValue);
            TextViewBindingAdapter.setText(this.nameView, ItemAmountGetName);
            TextViewBindings.setAmountText(this.dateView, ItemAmountGetSumValueNameViewAndroi);
        }
    }

    /* flag mapping
        flag 0 (0x1L): payment
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
