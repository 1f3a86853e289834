/*
 * Binds one loan history row: date, type name, formatted amount and an optional coloured status,
 * all from a LoanHistoryItem. The amount comes from the presenter's formatAmount for the current
 * item, so it depends on both variables, while the other fields come from the item alone. The
 * presenter is observed in slot 0 and the item is not, so a changed item needs a new setItem call.
 * executeBindings updates only the groups whose masks match the pending bits.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoanHistoryItemBinding extends LoanHistoryBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView dateText;
    @NonNull
    private final android.widget.TextView typeText;
    @NonNull
    private final android.widget.TextView amountText;
    @NonNull
    private final android.widget.LinearLayout statusContainer;
    @NonNull
    private final android.widget.TextView statusText;

    public LoanHistoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoanHistoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // One observable slot, 0, for the presenter.
        super(bindingComponent, root, 1
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.dateText = (android.widget.TextView) bindings[1];
        this.dateText.setTag(null);
        this.typeText = (android.widget.TextView) bindings[2];
        this.typeText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[3];
        this.amountText.setTag(null);
        this.statusContainer = (android.widget.LinearLayout) bindings[4];
        this.statusContainer.setTag(null);
        this.statusText = (android.widget.TextView) bindings[5];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; 0x1 marks the presenter and 0x2 the item.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 134: view model, 68: item
        if (134 == variableId) {
            setViewModel((kz.velreno.ui.module.loans.history.LoanHistoryPresenter) variable);
        }
        else if (68 == variableId) {
            setItem((kz.velreno.data.entity.loans.LoanHistoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable kz.velreno.ui.module.loans.history.LoanHistoryPresenter ViewModel) {
        // Slot 0 now follows this presenter, so its whole-object changes also set 0x1 and refresh
        // the amount.
        updateRegistration(0, ViewModel);
        this.historyModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    public void setItem(@Nullable kz.velreno.data.entity.loans.LoanHistoryItem Item) {
        // Not registered for changes; bit 0x2 reruns both masks, 0x6 for the item fields and 0x7
        // for the amount.
        this.loanHistoryItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((kz.velreno.ui.module.loans.history.LoanHistoryPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(kz.velreno.ui.module.loans.history.LoanHistoryPresenter ViewModel, int fieldId) {
        // field id 0 stands for any property of the observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kz.velreno.ui.module.loans.history.LoanHistoryPresenter historyModel = this.historyModel;
        org.threeten.bp.Instant dateDateField = null;
        int typeTypeName = 0;
        java.lang.String amountSummaryFormatAmount = null;
        kz.velreno.data.entity.loans.LoanHistoryItem loanHistoryItem = this.loanHistoryItem;
        int statusNameInt1 = 0;
        int statusStatusColorRes = 0;
        boolean statusBoolHasStatus = false;
        int statusName = 0;

            // 0x7 covers presenter, item and full rebind. A presenter change alone gives 0x1: 0x1
            // & 0x7 reformats the amount, while 0x1 & 0x6 is 0, so date, type and status stay as
            // they are. Without a presenter the amount text is null; the item is passed as it is,
            // even when null.
            if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel != null ? viewModel.formatAmount(item) : null
                amountSummaryFormatAmount = ((historyModel) != (null)) ? historyModel.formatAmount(loanHistoryItem) : (null);
        }
        // With a null item every value falls back: status and type ids 0, hasStatus false, date
        // null, colour resource 0.
        if ((dirtyFlags & 0x6L) != 0) {

                // read item != null ? item.getStatusName() : 0
                statusName = ((loanHistoryItem) != (null)) ? (loanHistoryItem.getStatusName()) : (0);
                // read item != null ? item.hasStatus() : false
                statusBoolHasStatus = ((loanHistoryItem) != (null)) ? (loanHistoryItem.hasStatus()) : (false);
                // read item != null ? item.getTypeName() : 0
                typeTypeName = ((loanHistoryItem) != (null)) ? (loanHistoryItem.getTypeName()) : (0);
                statusNameInt1 = statusName;
                // read item != null ? item.getDate() : null
                dateDateField = ((loanHistoryItem) != (null)) ? (loanHistoryItem.getDate()) : (null);
                // read item != null ? item.getStatusColorRes() : 0
                statusStatusColorRes = ((loanHistoryItem) != (null)) ? (loanHistoryItem.getStatusColorRes()) : (0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            kz.velreno.binding2.TemporalTextBindings.setDateText(this.dateText, dateDateField);
            // typeName and statusName are ints passed to TextView.setText(int), so they act as
            // string resource ids; the colour is likewise a resource id.
            this.typeText.setText(typeTypeName);
            // The status container's visibility follows hasStatus, yet the status text and colour
            // are set either way.
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.statusContainer, statusBoolHasStatus);
            this.statusText.setText(statusNameInt1);
            kz.velreno.binding2.TextViewBindings.setTextColorRes(this.statusText, statusStatusColorRes);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, amountSummaryFormatAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
