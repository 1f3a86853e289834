/*
 * Binds one bill to a card layout. setBill and setPresenter store their values, mark dirty bits
 * and request a rebind, and executeBindings later copies the bill's branch, update time, number
 * and amount, plus the presenter's color for that bill, into the views. Bit 0x1 tracks the
 * presenter, whether it is set directly or reports field 0. Bit 0x2 tracks the bill, and 0x4 is
 * the full-invalidation bit that also wires the click listener. Taps on the inner frame reach
 * onItemClicked through an IndexedClickListener, and onItemClicked hands the current bill to the
 * presenter's selectBill.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.R;
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.payment.Bill;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.bill.detail.BillListViewModel;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.widget.AutoSizeTextView;
import kz.velreno.ui.widget.billstatus.BillStatus;
import kz.velreno.ui.widget.billstatus.BillStatusBindingKt;

@SuppressWarnings("unchecked")
public class BillCardBinding extends AbstractBillBinding implements IndexedClickListener.ClickHandler {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the card is looked up by id, into slot 8. The constructor's casts read slots 0 to 7
        // from the other views and then clear their tags.
        sViewsWithIds.put(R.id.bill_card, 8);
    }

    private final FrameLayout rootFrame;
    private final FrameLayout clickFrame;
    private final View divider;
    private final TextView dateText;
    private final BillStatus billStatus;
    private final TextView branchText;
    private final TextView billNumberText;
    private final AutoSizeTextView amountText;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x4, which falls
     * inside the 0x7, 0x6 and 0x4 masks, so the first pass binds everything.
     */
    private long mDirtyFlags = -1;

    public BillCardBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: eight views plus the card at index 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BillCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, the presenter registered in slot 0 by setPresenter.
        super(bindingComponent, root, 1, (CardView) bindings[8]);
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        clickFrame = (FrameLayout) bindings[1];
        clickFrame.setTag(null);
        divider = (View) bindings[2];
        divider.setTag(null);
        dateText = (TextView) bindings[3];
        dateText.setTag(null);
        billStatus = (BillStatus) bindings[4];
        billStatus.setTag(null);
        branchText = (TextView) bindings[5];
        branchText.setTag(null);
        billNumberText = (TextView) bindings[6];
        billNumberText.setTag(null);
        amountText = (AutoSizeTextView) bindings[7];
        amountText.setTag(null);


        this.setRootTag(root);
        // Created before invalidateAll queues the first pass, which attaches it to the click
        // frame.
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * A change the presenter reports with field id 0 marks 0x1 so the divider color is recomputed.
     * Other field ids return false and change nothing.
     */
    private boolean onChangeViewModel(BillListViewModel presenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BillListViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            setPresenter((BillListViewModel) variable);
        } else if (68 == variableId) {
            setBill((Bill) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBill(@Nullable Bill bill) {
        // The bill is stored but not observed. Changes inside the same Bill object show only after
        // setBill is called again.
        this.bill = bill;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable BillListViewModel presenter) {
        // Registers before storing so that later presenter notices reach onChangeViewModel.
        // Passing null drops the previous registration.
        updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Dirty bits are copied and cleared under the lock. A change arriving during this pass
        // sets new bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BillListViewModel presenter = this.presenter;
        Bill bill = this.bill;

        int presenterBillColor = 0;
        org.threeten.bp.Instant dateBill = null;
        String branch = null;
        String billNumber = null;
        Money amount = null;
        // Example: a new presenter alone gives 0x1. The color branch runs, but 0x1 & 0x6 is 0, so
        // the texts keep their values. A new bill gives 0x2, which runs both branches, because the
        // color depends on the bill.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                // With a null bill these stay null, and the nulls are what the views receive.
                if (bill != null) {
                    // read bill.getBranchName()
                    branch = bill.getBranchName();
                    // read bill.getUpdatedAt()
                    dateBill = bill.getUpdatedAt();
                    // read bill.getBillNumber()
                    billNumber = bill.getBillNumber();
                    // read bill.getAmount()
                    amount = bill.getAmount();
                }
            }

            // The color is requested even when the bill is null. With no presenter it stays 0.
            if (presenter != null) {
                // read presenter.getBillColor(bill)
                presenterBillColor = presenter.getBillColor(bill);
            }
        }
        // Only the full-invalidation bit attaches the listener, so data changes do not reattach
        // it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.clickFrame.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindings.setBackgroundColorRes(this.divider, presenterBillColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TemporalTextBindings.setDateTimeText(this.dateText, dateBill);
            BillStatusBindingKt.bindBill(this.billStatus, bill);
            TextViewBindingAdapter.setText(this.branchText, branch);
            TextViewBindingAdapter.setText(this.billNumberText, billNumber);
            MoneyTextBindings.setMoneyFormatted(this.amountText, amount);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private final View.OnClickListener clickListener;

    @Override
    public final void onItemClicked(int id, View view) {
        BillListViewModel presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        Bill bill = this.bill;


        // Presenter and bill are read at tap time, so the last bound bill is selected. Without a
        // presenter the tap does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.selectBill(bill);
        }
    }

}
