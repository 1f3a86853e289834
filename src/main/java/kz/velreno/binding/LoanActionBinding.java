/*
 * Binds a loan view model to a layout made of a container, a title text view and a button. The
 * title shows the model's message field, and a button click calls the model's goBack. Changes come
 * in through setLoan or through observed-field notifications, and each one ORs a bit into
 * dirtyFlags and schedules a rebind. executeBindings later takes and clears those bits under the
 * object's lock and applies only the updates they call for. The click listener is created once in
 * the constructor and is attached to the button only on a full rebind.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.loans.RepaidViewModel;

public class LoanActionBinding extends DialogRepayLoanSuccessBinding implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // pending rebind bits; 0x4 means a full rebind
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final Button actionButton;
    @Nullable
    private final View.OnClickListener clickListener;

    public LoanActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views into an array, and the private constructor
        // relies on its order: container, title, button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public void setLoan(@Nullable RepaidViewModel Loan) {
        // Slot 0 watches the model itself; registering a new model here drops the listener on the
        // model it replaces.
        updateRegistration(0, Loan);
        this.loans = Loan;
        synchronized (this) {
            // Bit 0x1 marks the model variable as changed; 134 is the same variable id that
            // setVariable matches.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RepaidViewModel loan = loans;
        ObservableField<CharSequence> loanMessageField = null;
        CharSequence loanMessageFieldGet = null;

        // Any of the three bits makes the message be re-read. For example, if only the message
        // field fires, the flags are 0x2, so the text is refreshed but the listener is not
        // reattached.
        if (((dirtyFlags & 0x7L) != 0)) {

            if (loan != null) {
                loanMessageField = loan.messageField;
            }
            // Slot 1 follows the current model's message field; with no model, null is registered,
            // so the previous field stops triggering rebinds.
            updateRegistration(1, loanMessageField);


            if (loanMessageField != null) {
                loanMessageFieldGet = loanMessageField.get();
            }
        }
        if (((dirtyFlags & 0x7L) != 0)) {
            TextViewBindingAdapter.setText(this.titleView, loanMessageFieldGet);
        }
        // The constructor calls invalidateAll, so the first pass sees 0x4 and attaches the
        // listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any narrower bits, since 0x4 already passes the
            // 0x7 mask on its own.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int positionIndex, @NonNull View view) {
        RepaidViewModel loan = loans;
        boolean loanJavaLangObjectNull = false;

        loanJavaLangObjectNull = (loan) != (null);
        if (loanJavaLangObjectNull) {

            loan.goBack();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the model, 1 for its
        // message field.
        switch (localFieldId) {
            case 0:
                return onChangeLoan((RepaidViewModel) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoan(RepaidViewModel loan, int fieldId) {
        // Only fieldId 0, the whole-object change id, dirties the binding; any other property id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<CharSequence> loanMessageField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 134:
                setLoan((RepaidViewModel) variable);
                return true;
        }
        return false;
    }

    private LoanActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 2 is the number of observed slots used with updateRegistration.
        super(bindingComponent, root, 2
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        setRootTag(root);
        // The listener is built before invalidateAll so the rebind it schedules has a listener to
        // attach.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
