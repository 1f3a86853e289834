/*
 * Binds one ErcPayment row: its name goes to the inherited amountView, its total label to a
 * separate TextView, and a tap on the RelativeLayout calls openPayment on an ErcInvoicesViewModel.
 * The setters store values in superclass fields and set dirty bits that executeBindings reads once
 * and clears: bit 1 comes from setViewModel or a view-model change, bit 2 from setPayment, and bit
 * 4 from invalidateAll. Only the view model is observed, in slot 0; the payment is read when bound
 * and again at tap time.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.R;
import kz.velreno.data.entity.erc.ErcPayment;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.erc.invoices.ErcInvoicesViewModel;
import kz.velreno.ui.widget.customcardview.CustomCardView;

public class ItemErcPaymentBindingImpl extends ErcPaymentBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the view with id view_paid at index 4 of the array mapBindings fills, so it can be
        // passed to the superclass as a LinearLayout.
        sViewsWithIds.put(R.id.view_paid, 4);
    }

    // bit 0: viewModel, bit 1: payment, bit 2: full rebind
    private long dirtyFlags = -1L;
    @NonNull
    private final CustomCardView cardView;
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final TextView totalLabel;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemErcPaymentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills a 5-entry array from the layout: the card, the RelativeLayout, two
        // TextViews and the view_paid layout.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemErcPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Entries 2 and 4 of the array go to the superclass constructor; 1 is the single
        // observable slot used by the view model.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (LinearLayout) bindings[4]
        );
        this.cardView = (CustomCardView) bindings[0];
        // Clearing each view's layout tag, then calling setRootTag, ties the views to this binding
        // instance.
        this.cardView.setTag(null);
        this.container = (RelativeLayout) bindings[1];
        this.container.setTag(null);
        this.totalLabel = (TextView) bindings[3];
        this.totalLabel.setTag(null);
        this.amountView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // Runs after the listener exists, because the bind it schedules is the one that attaches
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed; bit 4 alone makes the next bind set both texts and
            // attach the listener.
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
                return onChangeViewModel((ErcInvoicesViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change (fieldId 0) of the view model sets bit 1 and returns true; other field
     * ids are ignored.
     */
    private boolean onChangeViewModel(@NonNull final ErcInvoicesViewModel paymentModel, int fieldId) {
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
        // Id 134 sets the view model and id 68 the payment; any other id returns false.
        if (134 == variableId) {
            setViewModel((ErcInvoicesViewModel) variable);
        }
        else if (68 == variableId) {
            setPayment((ErcPayment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPayment(@Nullable ErcPayment Payment) {
        // Stored without updateRegistration, so the texts refresh only when setPayment or
        // invalidateAll runs.
        super.mPayment = Payment;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ErcInvoicesViewModel ViewModel) {
        // Moves slot 0 observation onto the new view model before storing it in the superclass
        // field.
        updateRegistration(0, ViewModel);
        super.paymentModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ErcPayment payment = super.mPayment;
        // Both values are fetched only when bit 2 or 4 is set and the payment is non-null, and are
        // null otherwise; setViewModel alone gives flags 1, and 1 & 6 = 0, so neither getter runs
        // and the texts are left as they are.
        final java.lang.String paymentName = (((dirtyFlags & 0x6L) != 0) && (payment != null)) ? payment.getName() : null;
        final java.lang.CharSequence paymentTotalLabel = (((dirtyFlags & 0x6L) != 0) && (payment != null)) ? payment.getTotalLabel() : null;
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind, since the listener reads the view model and payment
            // when tapped.
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.totalLabel, paymentTotalLabel);
            TextViewBindingAdapter.setText(this.amountView, paymentName);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        final ErcInvoicesViewModel viewModel = super.paymentModel;
        final ErcPayment payment = super.mPayment;
        // Holds true when the view model is present; only then is openPayment called, with
        // whatever payment is stored, possibly null, and the sourceId is not checked because only
        // one listener, with id 1, exists.
        final boolean jviewModelNull = (viewModel) != (null);

        if (jviewModelNull) {

            viewModel.openPayment(payment);
        }
    }
}
