/*
 * Binds a loan repayment view model's form to a dialog with an amount input, a text view for the
 * form's error, a balance label, and submit and cancel buttons. Observer callbacks and setLoan
 * only set bits in mDirtyFlags. executeBindings takes and clears those bits, walks from the view
 * model to the form to its observable fields, re-registers each observable it reaches and updates
 * the matching views. Typing in the input runs inputListener, which stores the text in the form's
 * amount field; that change sets a bit and comes back through executeBindings. Bit 0x40 means a
 * full refresh and is the only bit that attaches the amount format, the text watcher and the click
 * listeners.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.loans.CreditRepayViewModel;

public class DialogLoanRepaymentBindingImpl extends DialogLoanRepaymentBinding implements IndexedClickListener.ClickHandler {

    /**
     * With no included layouts and no views looked up by id, all six views are found through their
     * binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final EditText inputField;
    private final TextView titleView;
    private final TextView labelView;
    private final Button submitButton;
    private final kz.velreno.ui.widget.buttons.Button cancelButton;
    /**
     * Click ids 1 and 2 are the ones onItemClicked switches on: submit and cancel.
     */
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener cancelClickListener;
    // Writes the edited text back into the form's amount field.
    private InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Every link from mViewModel to amountField is checked for null, and a missing link
            // drops the edit silently.
            String text = EditTextBindings.getTextAndSelectEnd(inputField);
            CreditRepayViewModel loan = mViewModel;

            if (loan != null) {
                ObservableField<String> loanDetailsAmount;
                CreditRepayViewModel.CreditRepayForm loanDetails = loan.form;

                if (loanDetails != null) {
                    loanDetailsAmount = loanDetails.amountField;

                    if (loanDetailsAmount != null) {
                        // Setting the field fires slot 1's callback, which sets bit 0x2 and
                        // triggers a rebind that writes the same text back into the input.
                        // TextViewBindingAdapter.setText leaves the view alone when the text is
                        // unchanged, so typing is not disturbed.
                        loanDetailsAmount.set(text);
                    }
                }
            }
        }
    };

    // Bit mask of the bindings that still have to be executed.
    private long mDirtyFlags = -1L;

    public DialogLoanRepaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for six slots, cast in index order 0 to 5 by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogLoanRepaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots: 0 form, 1 amount, 2 view model, 3 credit balance, 4 error.
        super(bindingComponent, root, 5);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);

        this.inputField = ((EditText) bindings[1]);
        this.inputField.setTag(null);

        this.titleView = ((TextView) bindings[2]);
        this.titleView.setTag(null);

        this.labelView = ((TextView) bindings[3]);
        this.labelView.setTag(null);

        this.submitButton = ((Button) bindings[4]);
        this.submitButton.setTag(null);

        this.cancelButton = ((kz.velreno.ui.widget.buttons.Button) bindings[5]);
        this.cancelButton.setTag(null);

        setRootTag(root);

        this.submitClickListener = new IndexedClickListener(this, 1);
        this.cancelClickListener = new IndexedClickListener(this, 2);

        // Sets the full-refresh bit 0x40 so the first pass reads everything and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number says which registered observable fired. Each handler maps it to its own
        // bit and returns true only for the field ids it knows.
        switch (localFieldId) {
            case 0:
                return onChangeLoanForm((CreditRepayViewModel.CreditRepayForm) object, fieldId);

            case 1:
                return onChangeLoanFormAmountField((ObservableField<String>) object, fieldId);

            case 2:
                return onChangeLoan((CreditRepayViewModel) object, fieldId);

            case 3:
                return onChangeLoanFormCreditBalanceField((ObservableField<String>) object, fieldId);

            case 4:
                return onChangeLoanFormErrorField((ObservableField<String>) object, fieldId);
        }

        return false;
    }

    private boolean onChangeLoanForm(CreditRepayViewModel.CreditRepayForm loanForm, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }

        // Form property 51 sets bit 0x20, which only mask 0x65 contains, so only hasError is
        // re-run.
        if (fieldId == 51) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeLoanFormAmountField(ObservableField<String> loanFormAmountField, int fieldId) {
        // Bit 0x2 appears only in mask 0x47, so an amount change refreshes just the input text.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeLoan(CreditRepayViewModel loan, int fieldId) {
        // Bit 0x4 is in every mask, so a change of the view model re-reads all form values.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeLoanFormCreditBalanceField(ObservableField<String> loanFormCreditBalanceField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeLoanFormErrorField(ObservableField<String> loanFormErrorField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // Only variable id 134 is accepted, and any other id returns false.
        if (134 == variableId) {
            setLoan((CreditRepayViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setLoan(CreditRepayViewModel loan) {
        // Registered in slot 2, and a null view model drops the registration.
        updateRegistration(2, loan);
        this.mViewModel = loan;

        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock, so changes made during this pass set
        // fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String creditRepayFormDataAmount = null;
        boolean loanError = false;
        String viewModelLabel = null;
        String errorText = null;

        CreditRepayViewModel loan = this.mViewModel;

        // 0x7f covers all seven bits. The form is re-read and re-registered in slot 0 on any
        // change, so a replaced form is observed from then on, and a null loan or form leaves
        // every value null or false.
        if ((dirtyFlags & 0x7fL) != 0) {
            CreditRepayViewModel.CreditRepayForm creditRepayFormData = null;

            if (loan != null) {
                creditRepayFormData = loan.form;
            }

            updateRegistration(0, creditRepayFormData);

            // Mask 0x47 is full refresh, form, view model or amount change.
            if ((dirtyFlags & 0x47L) != 0) {
                ObservableField<String> creditRepayFormDataAmountObservable = null;
                if (creditRepayFormData != null) {
                    creditRepayFormDataAmountObservable = creditRepayFormData.amountField;
                }

                updateRegistration(1, creditRepayFormDataAmountObservable);
                if ((creditRepayFormDataAmountObservable != null)) {
                    creditRepayFormDataAmount = creditRepayFormDataAmountObservable.get();
                }
            }

            // Mask 0x65 adds form property 51 (bit 0x20) to the full-refresh, form and view model
            // bits.
            if ((dirtyFlags & 0x65L) != 0) {
                if (creditRepayFormData != null) {
                    loanError = creditRepayFormData.hasError();
                }
            }

            // Mask 0x4d re-reads the credit balance text and re-registers slot 3.
            if ((dirtyFlags & 0x4dL) != 0) {
                ObservableField<String> viewModelLabelObservable = null;
                if (creditRepayFormData != null) {
                    viewModelLabelObservable = creditRepayFormData.creditBalanceField;
                }

                updateRegistration(3, viewModelLabelObservable);
                if ((viewModelLabelObservable != null)) {
                    viewModelLabel = viewModelLabelObservable.get();
                }
            }

            // Mask 0x55 re-reads the error text and re-registers slot 4.
            if ((dirtyFlags & 0x55L) != 0) {
                ObservableField<String> errorObservable = null;
                if (creditRepayFormData != null) {
                    errorObservable = creditRepayFormData.errorField;
                }

                updateRegistration(4, errorObservable);
                if ((errorObservable != null)) {
                    errorText = errorObservable.get();
                }
            }
        }

        if ((dirtyFlags & 0x47L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, creditRepayFormDataAmount);
        }

        if ((dirtyFlags & 0x40L) != 0) {
            // Done only on a full refresh. Each pass after that leaves the amount format, the text
            // watcher carrying inputListener and the click listeners in place.
            EditTextBindings.setAmountFormat(this.inputField, true);

            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inputListener);

            this.submitButton.setOnClickListener(submitClickListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
        }

        if ((dirtyFlags & 0x55L) != 0) {
            // titleView gets the error text here and its shown state from hasError below. The two
            // use separate masks, so each is updated only when its own input changes.
            TextViewBindingAdapter.setText(this.titleView, errorText);
        }

        if ((dirtyFlags & 0x65L) != 0) {
            ViewBindings.setShown(this.titleView, loanError);
        }

        if ((dirtyFlags & 0x4dL) != 0) {
            TextViewBindingAdapter.setText(this.labelView, viewModelLabel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 0x40 alone. It is in every mask, so it forces a full recompute.
            this.mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int callbackId, View view) {
        boolean viewModel;

        // Id 1 submits and id 2 goes back. A click with no view model set does nothing.
        switch (callbackId) {
            case 1:
                CreditRepayViewModel viewModelSubmitRunnable = this.mViewModel;
                viewModel = (viewModelSubmitRunnable != null);

                if (viewModel) {
                    viewModelSubmitRunnable.submit();
                }
            break;

            case 2:
                CreditRepayViewModel viewModelCancelRunnable = this.mViewModel;
                viewModel = (viewModelCancelRunnable != null);

                if (viewModel) {
                    viewModelCancelRunnable.goBack();
                }
            break;
        }
    }
}
