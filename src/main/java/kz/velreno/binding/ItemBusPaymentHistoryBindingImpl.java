/*
 * Binds a TicketItem to a bus ticket history card. The ticket info view shows the item's
 * BusTicket, and the price view shows its observable amount text. Tapping the card asks the
 * BusTicketHistoryPresenter to open that ticket's details. Dirty bits are 0x1 amount field, 0x2
 * presenter, 0x4 ticket item and 0x8 full rebind, and executeBindings consumes them in one locked
 * snapshot. The presenter is observed at slot 1 but drives no view; the amount field is observed
 * at slot 0 and re-registered whenever the item or a full rebind is processed.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.entity.bus.BusTicket;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.buspayment.common.widget.BusTicketInfoView;
import kz.velreno.ui.module.buspayment.common.widget.BusTicketInfoViewKt;
import kz.velreno.ui.module.buspayment.history.BusTicketHistoryPresenter;
import kz.velreno.ui.module.buspayment.model.TicketItem;

public class ItemBusPaymentHistoryBindingImpl extends ItemBusPaymentHistoryBinding implements IndexedClickListener.ClickHandler {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1;
    // views
    private final CardView cardView;
    private final BusTicketInfoView ticketInfoView;
    private final TextView priceView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public ItemBusPaymentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBusPaymentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 2: slot 0 for the amount field, slot 1 for the presenter.
        super(bindingComponent, root, 2
            );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.ticketInfoView = (BusTicketInfoView) bindings[1];
        this.ticketInfoView.setTag(null);
        this.priceView = (TextView) bindings[2];
        this.priceView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 134 is the presenter variable id and 68 the ticket item id; other ids return false.
            if (134 == variableId) {
                setPaymentModel((BusTicketHistoryPresenter) variable);
            }
            else if (68 == variableId) {
                setTicketInfo((TicketItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setTicketInfo(TicketItem TicketInfo) {
        // The item itself is not registered as an observable; only its amount field is, inside
        // executeBindings.
        this.mItem = TicketInfo;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setPaymentModel(BusTicketHistoryPresenter PaymentModel) {
        updateRegistration(1, PaymentModel);
        this.mViewModel = PaymentModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both masks 0xd and 0xc and alone attaches the card's click listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeText((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangePaymentModel((BusTicketHistoryPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(androidx.databinding.ObservableField<java.lang.CharSequence> object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the amount bit; returning true makes the base class schedule a
            // rebind.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true; // consumed
            }
        }
        return false; // didn't consume
    }
    private boolean onChangePaymentModel(BusTicketHistoryPresenter object, int fieldId) {
        switch (fieldId) {
            // The presenter bit 0x2 is in none of executeBindings' masks, so this only records the
            // change; clicks read the presenter directly.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true; // consumed
            }
        }
        return false; // didn't consume
    }

    // callbacks

    @Override
    public final void onItemClicked(int sourceEventId, View view) {
        BusTicketHistoryPresenter model = mViewModel;
        TicketItem ticketInfo = mItem;
        // With no presenter the tap does nothing; the ticket passed may be null if no item was
        // set.
        if (model != null) {
            model.openTicketDetails(ticketInfo);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.CharSequence ticketInfoItemModelTextGet = null;
        BusTicket ticketInfoTicket = null;
        TicketItem ticketInfo = mItem;
        androidx.databinding.ObservableField<java.lang.CharSequence> ticketInfoItemModelText = null;

        // 0xd covers amount, item and full rebind: an amount change alone gives 0x1 & 0xd = 1,
        // refreshing the price, while 0x1 & 0xc = 0 skips the ticket view.
        if ((dirtyFlags & 0xdL) != 0) {
                // read ticketInfo.getAmount()
                ticketInfoItemModelText = (ticketInfo != null) ? ticketInfo.getAmount() : null;
                // Re-pointing slot 0 at the current item's amount field stops observing a previous
                // item's field; a null item clears the slot.
                updateRegistration(0, ticketInfoItemModelText);


            if (ticketInfoItemModelText != null) {
                // read ticketInfo.getAmount().get()
                ticketInfoItemModelTextGet = ticketInfoItemModelText.get();
            }
            // The ticket is re-read only when the item changed or on a full rebind, not for amount
            // changes.
            if ((dirtyFlags & 0xcL) != 0) {

                    // read ticketInfo.getTicket()
                    ticketInfoTicket = (ticketInfo != null) ? ticketInfo.getTicket() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BusTicketInfoViewKt.bindBusTicket(this.ticketInfoView, ticketInfoTicket);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.priceView, ticketInfoItemModelTextGet);
        }
    }
}
