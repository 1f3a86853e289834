/*
 * Keeps the loan form views and a LoanFormPresenter in sync in both directions. Observable changes
 * arrive through onFieldChange, whose per-slot handlers only set bits in mDirtyFlags. The next
 * executeBindings pass takes and clears those bits, re-reads just the values whose masks match,
 * re-registers each observable field it reads, and pushes the results into the views. Checkbox and
 * EditText edits flow back into the presenter's FormState through the inverse listeners, and
 * button clicks reach the presenter through onItemClicked. The constructor requests a full-rebind
 * pass, and that pass is the only one that wires listeners and labels.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.R;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.loans.loanform.LoanFormPresenter;

/**
 * Binds the loan form layout to the LoanFormPresenter held in loanFormHandler. Each observable the
 * layout reads gets a local slot from 0 to 14 and one dirty bit. Bit 0x20000 means a full rebind
 * and also gates the one-time listener setup. The slot-to-bit map, as registered in
 * executeBindings, is: 0 title 0x1, 1 secondCheck 0x2, 2 presenter 0x4, 3 limitVisible 0x8, 4
 * thirdCheck 0x10, 5 confirmationState 0x20, 6 firstCheck 0x40, 7 from 0x80, 8 formState 0x100, 9
 * iin 0x200, 10 loadingState 0x400, 11 actionText 0x800, 12 submitText 0x1000, 13 comment
 * 0x2000, 14 limit 0x4000. FormState property ids 51 and 117 add 0x8000 and 0x10000.
 */
public class ViewLoanFormMainBindingImpl extends ViewLoanFormMainBinding implements IndexedClickListener.ClickHandler {

    /**
     * With no included layouts and no id-only views, mapBindings collects only the eighteen tagged
     * views that the constructor reads from indexes 0 to 17.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout frameLayout;
    private final android.widget.TableRow tableRow;
    private final android.widget.LinearLayout linearLayout;
    private final kz.velreno.ui.widget.buttons.Button submitButton;
    private final android.widget.CheckBox firstCheckBox;
    private final android.widget.Button cancelButton;
    private final android.widget.CheckBox secondCheckBox;
    private final android.widget.CheckBox thirdCheckBox;
    private final kz.velreno.ui.widget.buttons.Button confirmButton;
    private final kz.velreno.ui.widget.loadingview.LoadingView loadingView;
    private final android.widget.TextView fromLabel;
    private final android.widget.TextView fromValue;
    private final android.widget.TextView iinLabel;
    private final android.widget.TextView titleText;
    private final android.widget.TextView limitLabel;
    private final android.widget.TextView limitValue;
    private final android.widget.EditText iinInput;
    private final android.widget.TextView commentText;
    // listeners
    private final android.view.View.OnClickListener confirmClickListener;
    private final android.view.View.OnClickListener backClickListener;
    private final android.view.View.OnClickListener submitClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener firstCheckListener = new InverseBindingListener() {
        // Runs when firstCheckBox's checked state changes and copies it into
        // formState.firstAttachment, the same ObservableBoolean that executeBindings reads for
        // that box. The set notifies slot 6, which marks 0x40 and schedules a pass.
        // CompoundButtonBindingAdapter.setChecked then finds the box already matching and leaves
        // it alone, so the round trip ends there.
        @Override
        public void onChange() {
            // Inverse of loanFormHandler.formState.firstCheck.get()
            //         is loanFormHandler.formState.firstCheck.set((boolean) callbackArg_0)
            boolean callbackArg_0 = firstCheckBox.isChecked();
            // loanFormHandler
            LoanFormPresenter loanFormHandler = ViewLoanFormMainBindingImpl.this.loanFormHandler;
            // loanFormHandler.formState
            LoanFormPresenter.FormState formState = null;
            // loanFormHandler != null
            boolean loanFormHandlerJavaLangObjectNull = false;
            // loanFormHandler.formState.firstCheck != null
            boolean loanFormHandlerFormStateFirstCheckJavaLangObjectNull = false;
            // loanFormHandler.formState.firstCheck
            androidx.databinding.ObservableBoolean loanFormHandlerFormStateFirstCheck = null;

            // A null presenter, formState or firstAttachment drops the change silently, and the
            // box keeps the user's value until a later pass sets it from the model.
            loanFormHandlerJavaLangObjectNull = (loanFormHandler) != (null);
            if (loanFormHandlerJavaLangObjectNull) {

                formState = loanFormHandler.formState;

                loanFormHandlerFormStateFirstCheckJavaLangObjectNull = (formState) != (null);
                if (loanFormHandlerFormStateFirstCheckJavaLangObjectNull) {

                    loanFormHandlerFormStateFirstCheck = formState.firstAttachment;

                    loanFormHandlerFormStateFirstCheckJavaLangObjectNull = (loanFormHandlerFormStateFirstCheck) != (null);
                    if (loanFormHandlerFormStateFirstCheckJavaLangObjectNull) {

                        loanFormHandlerFormStateFirstCheck.set(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same round trip for secondCheckBox: its state goes into formState.secondAttachment, and the
     * resulting notification comes back through slot 1 as bit 0x2.
     */
    private InverseBindingListener secondCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loanFormHandler.formState.secondCheck.get()
            //         is loanFormHandler.formState.secondCheck.set((boolean) callbackArg_0)
            boolean callbackArg_0 = secondCheckBox.isChecked();
            // loanFormHandler
            LoanFormPresenter loanFormHandler = ViewLoanFormMainBindingImpl.this.loanFormHandler;
            // loanFormHandler.formState
            LoanFormPresenter.FormState formState = null;
            // loanFormHandler != null
            boolean loanFormHandlerJavaLangObjectNull = false;
            // loanFormHandler.formState.secondCheck
            androidx.databinding.ObservableBoolean loanFormHandlerFormStateSecondCheck = null;
            // loanFormHandler.formState.secondCheck != null
            boolean loanFormHandlerFormStateSecondCheckJavaLangObjectNull = false;

            loanFormHandlerJavaLangObjectNull = (loanFormHandler) != (null);
            if (loanFormHandlerJavaLangObjectNull) {

                formState = loanFormHandler.formState;

                loanFormHandlerFormStateSecondCheckJavaLangObjectNull = (formState) != (null);
                if (loanFormHandlerFormStateSecondCheckJavaLangObjectNull) {

                    loanFormHandlerFormStateSecondCheck = formState.secondAttachment;

                    loanFormHandlerFormStateSecondCheckJavaLangObjectNull = (loanFormHandlerFormStateSecondCheck) != (null);
                    if (loanFormHandlerFormStateSecondCheckJavaLangObjectNull) {

                        loanFormHandlerFormStateSecondCheck.set(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same round trip for thirdCheckBox: its state goes into formState.thirdAttachment, and the
     * echo comes back through slot 4 as bit 0x10.
     */
    private InverseBindingListener thirdCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loanFormHandler.formState.thirdCheck.get()
            //         is loanFormHandler.formState.thirdCheck.set((boolean) callbackArg_0)
            boolean callbackArg_0 = thirdCheckBox.isChecked();
            // loanFormHandler
            LoanFormPresenter loanFormHandler = ViewLoanFormMainBindingImpl.this.loanFormHandler;
            // loanFormHandler.formState
            LoanFormPresenter.FormState formState = null;
            // loanFormHandler != null
            boolean loanFormHandlerJavaLangObjectNull = false;
            // loanFormHandler.formState.thirdCheck != null
            boolean loanFormHandlerFormStateThirdCheckJavaLangObjectNull = false;
            // loanFormHandler.formState.thirdCheck
            androidx.databinding.ObservableBoolean loanFormHandlerFormStateThirdCheck = null;

            loanFormHandlerJavaLangObjectNull = (loanFormHandler) != (null);
            if (loanFormHandlerJavaLangObjectNull) {

                formState = loanFormHandler.formState;

                loanFormHandlerFormStateThirdCheckJavaLangObjectNull = (formState) != (null);
                if (loanFormHandlerFormStateThirdCheckJavaLangObjectNull) {

                    loanFormHandlerFormStateThirdCheck = formState.thirdAttachment;

                    loanFormHandlerFormStateThirdCheckJavaLangObjectNull = (loanFormHandlerFormStateThirdCheck) != (null);
                    if (loanFormHandlerFormStateThirdCheckJavaLangObjectNull) {

                        loanFormHandlerFormStateThirdCheck.set(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Called on text changes in iinInput through the watcher installed on the full-rebind pass.
     * The text obtained from EditTextBindings.getTextAndSelectEnd is stored in formState.amount,
     * which is the field executeBindings shows in iinInput. That set marks 0x200 through slot 9.
     * TextViewBindingAdapter.setText then leaves the EditText untouched when its contents already
     * match, so the echo neither rewrites the text nor loops.
     */
    private InverseBindingListener inputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loanFormHandler.formState.iin.get()
            //         is loanFormHandler.formState.iin.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = EditTextBindings.getTextAndSelectEnd
                    (iinInput);
            // loanFormHandler
            LoanFormPresenter loanFormHandler = ViewLoanFormMainBindingImpl.this.loanFormHandler;
            // loanFormHandler.formState
            LoanFormPresenter.FormState formState = null;
            // loanFormHandler != null
            boolean loanFormHandlerJavaLangObjectNull = false;
            // loanFormHandler.formState.iin != null
            boolean loanFormHandlerFormStateIinJavaLangObjectNull = false;
            // loanFormHandler.formState.iin
            androidx.databinding.ObservableField<java.lang.String> loanFormHandlerFormStateIin = null;

            loanFormHandlerJavaLangObjectNull = (loanFormHandler) != (null);
            if (loanFormHandlerJavaLangObjectNull) {

                formState = loanFormHandler.formState;

                loanFormHandlerFormStateIinJavaLangObjectNull = (formState) != (null);
                if (loanFormHandlerFormStateIinJavaLangObjectNull) {

                    // Although the local is named after iin, the value written is
                    // formState.amount, read back in executeBindings under slot 9.
                    loanFormHandlerFormStateIin = formState.amount;

                    loanFormHandlerFormStateIinJavaLangObjectNull = (loanFormHandlerFormStateIin) != (null);
                    if (loanFormHandlerFormStateIinJavaLangObjectNull) {

                        loanFormHandlerFormStateIin.set(callbackArg_0);
                    }
                }
            }
        }
    };
    // bit set of bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;

    /**
     * ViewDataBinding calls this with the slot an observable was registered under. Each case casts
     * to the type that executeBindings or setViewModel registered in that slot, and a true result
     * makes the base class schedule a rebind. A slot outside 0 to 14 returns false, so no pass is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onFlagIdentifier((ObservableField<java.lang.String>) object, fieldId);
            }
            case 1: {
                return onFlagSecondAttachment((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onFlagViewModel((LoanFormPresenter) object, fieldId);
            }
            case 3: {
                return onFlagSignMode((ObservableBoolean) object, fieldId);
            }
            case 4: {
                return onFlagThirdCheck((ObservableBoolean) object, fieldId);
            }
            case 5: {
                return onFlagConfirmationState((ObservableBoolean) object, fieldId);
            }
            case 6: {
                return onFlagFirstAttachment((ObservableBoolean) object, fieldId);
            }
            case 7: {
                return onFlagName((ObservableField<java.lang.String>) object, fieldId);
            }
            case 8: {
                return onFlagFormState((LoanFormPresenter.FormState) object, fieldId);
            }
            case 9: {
                return onFlagAmount((ObservableField<java.lang.String>) object, fieldId);
            }
            case 10: {
                return onFlagLoadingState((SelectionCounter) object, fieldId);
            }
            case 11: {
                return onFlagActionText((ObservableField<java.lang.String>) object, fieldId);
            }
            case 12: {
                return onFlagAttachLabel((ObservableField<java.lang.String>) object, fieldId);
            }
            case 13: {
                return onFlagErrorMessage((ObservableField<java.lang.String>) object, fieldId);
            }
            case 14: {
                return onFlagLimitText((ObservableField<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * fieldId 0 means the whole FormState changed, which refreshes every value read from it,
     * because 0x100 is in every formState mask. Ids 51 and 117 mark only the bits gating
     * isAmountErrorVisible() and isFormValid(). Any other property id is ignored and returns
     * false.
     */
    private boolean onFlagFormState(LoanFormPresenter.FormState object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * ObservableField notifies with property id 0 when set, so only id 0 matters here. Bit 0x1
     * re-sets titleText from formState.identifier.
     */
    private boolean onFlagIdentifier(ObservableField<java.lang.String> identifier, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 holds formState.actionText, and bit 0x800 re-labels confirmButton.
     */
    private boolean onFlagActionText(ObservableField<java.lang.String> actionText, int fieldId) {
        // Any property id other than 0 is ignored and requests no pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 holds presenter.loadingState, and bit 0x400 updates loadingView.
     */
    private boolean onFlagLoadingState(SelectionCounter loadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 holds formState.amount. Bit 0x200 rewrites iinInput, including the echo of the user's
     * own typing from inputTextListener.
     */
    private boolean onFlagAmount(ObservableField<java.lang.String> amount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds formState.name. Bit 0x80 refreshes both fromValue's text and the isEmpty flag
     * handed to setGoneIf for tableRow.
     */
    private boolean onFlagName(ObservableField<java.lang.String> name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 holds formState.errorMessage. Bit 0x2000 updates commentText's text but not the flag
     * passed to setInvisibleIf, which follows 0x8000.
     */
    private boolean onFlagErrorMessage(ObservableField<java.lang.String> errorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 holds formState.attachLabel. Bit 0x1000 sets submitButton's text.
     */
    private boolean onFlagAttachLabel(ObservableField<java.lang.String> attachLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds presenter.confirmationState. Bit 0x20 re-evaluates frameLayout through
     * setVisibleIf, and the formState block is skipped because 0x3fbdf leaves out 0x20.
     */
    private boolean onFlagConfirmationState(ObservableBoolean confirmationState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds formState.signMode. Bit 0x8 drives linearLayout through setVisibleIf.
     */
    private boolean onFlagSignMode(ObservableBoolean signMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds formState.thirdAttachment. Bit 0x10 re-applies thirdCheckBox's checked state.
     */
    private boolean onFlagThirdCheck(ObservableBoolean thirdCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds formState.firstAttachment. Bit 0x40 re-applies firstCheckBox's checked state.
     */
    private boolean onFlagFirstAttachment(ObservableBoolean firstAttachment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds formState.secondAttachment. Bit 0x2 re-applies secondCheckBox's checked state.
     */
    private boolean onFlagSecondAttachment(ObservableBoolean secondAttachment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 holds formState.limitText. Bit 0x4000 updates limitValue.
     */
    private boolean onFlagLimitText(ObservableField<java.lang.String> limitText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the presenter itself, registered by setViewModel. Bit 0x4 is in every value
     * mask, so an id-0 change on the presenter re-reads every field. It does not repeat the
     * listener setup, which only the full-rebind bit 0x20000 gates. Other presenter property ids
     * return false.
     */
    private boolean onFlagViewModel(LoanFormPresenter viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * This receives clicks from the IndexedClickListener instances built in the constructor: index
     * 1 calls onBackClick, 2 calls downloadTerms and 3 calls onSubmitClick. loanFormHandler is
     * read at click time, so a click with no presenter set does nothing. Swapping the presenter
     * needs no listener rewiring.
     */
    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // An index other than 1, 2 or 3 matches no case and the click does nothing.
        switch(sourceId) {
            case 1: {
                        // loanFormHandler != null
                        boolean loanFormHandlerJavaLangObjectNull = false;

                        loanFormHandlerJavaLangObjectNull = (loanFormHandler) != (null);
                        if (loanFormHandlerJavaLangObjectNull) {

                            loanFormHandler.onBackClick();
                        }
                    break;
            }
            case 2: {
                        // loanFormHandler != null
                        boolean loanFormHandlerJavaLangObjectNull = false;

                        loanFormHandlerJavaLangObjectNull = (loanFormHandler) != (null);
                        if (loanFormHandlerJavaLangObjectNull) {

                            loanFormHandler.downloadTerms();
                        }
                    break;
            }
            case 3: {
                        // loanFormHandler != null
                        boolean loanFormHandlerJavaLangObjectNull = false;

                        loanFormHandlerJavaLangObjectNull = (loanFormHandler) != (null);
                        if (loanFormHandlerJavaLangObjectNull) {

                            loanFormHandler.onSubmitClick();
                        }
                    break;
            }
        }
    }

    /**
     * mapBindings walks root and returns the 18 tagged views in index order, which the private
     * constructor then assigns to fields.
     */
    public ViewLoanFormMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ViewLoanFormMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fifteen local slots, 0 to 14, match the observables registered in executeBindings and
        // setViewModel and dispatched by onFieldChange.
        super(bindingComponent, root, 15
            );
        // The cast for each index must match the view the layout tagged with that index, or the
        // constructor throws ClassCastException. Each tag is cleared once the view is held in a
        // field.
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.tableRow = (android.widget.TableRow) bindings[1];
        this.tableRow.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[10];
        this.linearLayout.setTag(null);
        this.submitButton = (kz.velreno.ui.widget.buttons.Button) bindings[11];
        this.submitButton.setTag(null);
        this.firstCheckBox = (android.widget.CheckBox) bindings[12];
        this.firstCheckBox.setTag(null);
        this.cancelButton = (android.widget.Button) bindings[13];
        this.cancelButton.setTag(null);
        this.secondCheckBox = (android.widget.CheckBox) bindings[14];
        this.secondCheckBox.setTag(null);
        this.thirdCheckBox = (android.widget.CheckBox) bindings[15];
        this.thirdCheckBox.setTag(null);
        this.confirmButton = (kz.velreno.ui.widget.buttons.Button) bindings[16];
        this.confirmButton.setTag(null);
        this.loadingView = (kz.velreno.ui.widget.loadingview.LoadingView) bindings[17];
        this.loadingView.setTag(null);
        this.fromLabel = (android.widget.TextView) bindings[2];
        this.fromLabel.setTag(null);
        this.fromValue = (android.widget.TextView) bindings[3];
        this.fromValue.setTag(null);
        this.iinLabel = (android.widget.TextView) bindings[4];
        this.iinLabel.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.limitLabel = (android.widget.TextView) bindings[6];
        this.limitLabel.setTag(null);
        this.limitValue = (android.widget.TextView) bindings[7];
        this.limitValue.setTag(null);
        this.iinInput = (android.widget.EditText) bindings[8];
        this.iinInput.setTag(null);
        this.commentText = (android.widget.TextView) bindings[9];
        this.commentText.setTag(null);
        // Tags root with this binding so it can be looked up from the root view later.
        setRootTag(root);
        // listeners
        confirmClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 3);
        backClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        submitClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 2);
        // Overwrites the initial -1 in mDirtyFlags with the full-rebind bit and schedules the
        // first pass, which wires listeners and labels. Until that pass runs, hasPendingBindings
        // reports true.
        invalidateAll();
    }

    /**
     * Any non-zero bit counts, including the full-rebind bit left by the constructor before the
     * first pass has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 134 is recognised, and it is routed to setViewModel. Any other id
        // returns false and changes nothing.
        boolean variableSet = true;
        if (134 == variableId) {
            setViewModel((LoanFormPresenter) variable);
        }

        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new presenter in slot 2 before storing it, so later id-0 changes on it reach
     * onFlagViewModel; a different presenter or null replaces that registration. Bit 0x4 then
     * makes the next pass re-read every value from the new presenter. With null, every boolean
     * becomes false and every text null, so the checkboxes are unchecked and confirmButton is
     * disabled.
     */
    public void setViewModel(LoanFormPresenter viewModel) {
        updateRegistration(2, viewModel);
        this.loanFormHandler = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x20000 is part of every mask in executeBindings, so the full
        // pass also covers whatever pending bits this replaces.
        synchronized(this) {
            mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being updated sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // loanFormHandler
        kz.velreno.ui.module.loans.loanform.LoanFormPresenter loanFormHandler = ViewLoanFormMainBindingImpl.this.loanFormHandler;
        // loanFormHandler.confirmationState
        androidx.databinding.ObservableBoolean loanFormHandlerConfirmationState = null;
        // loanFormHandler.formState
        kz.velreno.ui.module.loans.loanform.LoanFormPresenter.FormState loanFormHandlerFormState1 = null;
        // loanFormHandler.formState.title
        androidx.databinding.ObservableField<java.lang.String> loanFormHandlerFormStateTitle = null;
        // loanFormHandler.formState.secondCheck
        androidx.databinding.ObservableBoolean loanFormHandlerFormStateSecondCheck1 = null;
        // loanFormHandler.formState.limitVisible
        androidx.databinding.ObservableBoolean loanFormHandlerFormStateLimitVisible = null;
        // loanFormHandler.formState.thirdCheck
        androidx.databinding.ObservableBoolean loanFormHandlerFormStateThirdCheck1 = null;
        // loanFormHandler.formState.firstCheck
        androidx.databinding.ObservableBoolean loanFormHandlerFormStateFirstCheck1 = null;
        // loanFormHandler.formState.from
        androidx.databinding.ObservableField<java.lang.String> loanFormHandlerFormStateFrom = null;
        // loanFormHandler.formState.iin
        androidx.databinding.ObservableField<java.lang.String> loanFormHandlerFormStateIin = null;
        // loanFormHandler.formState.actionText
        androidx.databinding.ObservableField<java.lang.String> loanFormHandlerFormStateConfirmText = null;
        // loanFormHandler.formState.submitText
        androidx.databinding.ObservableField<java.lang.String> loanFormHandlerFormStateSubmitText1 = null;
        // loanFormHandler.formState.comment
        androidx.databinding.ObservableField<java.lang.String> loanFormHandlerFormStateComment = null;
        // loanFormHandler.formState.limit
        androidx.databinding.ObservableField<java.lang.String> loanFormHandlerFormStateLimit = null;
        // loanFormHandler.loadingState
        SelectionCounter loanFormHandlerTermsDisclosure = null;
        // loanFormHandler.confirmationState.get()
        boolean loanFormHandlerConfirmationStateGet = false;
        // loanFormHandler.formState.title.get()
        java.lang.String loanFormHandlerFormStateTitleGet1 = null;
        // loanFormHandler.formState.secondCheck.get()
        boolean loanFormHandlerFormStateSecondCheckGet1 = false;
        // !loanFormHandler.formState.isAmountErrorVisible()
        boolean loanFormHandlerFormStateCommentHidden = false;
        // loanFormHandler.formState.limitVisible.get()
        boolean loanFormHandlerFormStateLimitVisibleGet1 = false;
        // loanFormHandler.formState.isFormValid()
        boolean loanFormHandlerFormStateConfirmEnabled = false;
        // loanFormHandler.formState.thirdCheck.get()
        boolean loanFormHandlerFormStateThirdCheckGet1 = false;
        // loanFormHandler.formState.firstCheck.get()
        boolean loanFormHandlerFormStateFirstCheckGet2 = false;
        // loanFormHandler.formState.from.get()
        java.lang.String loanFormHandlerFormStateFromGet = null;
        // loanFormHandler.formState.from.get().isEmpty()
        boolean loanFormHandlerFormStateFromGetIsEmpty = false;
        // loanFormHandler.formState.iin.get()
        java.lang.String loanFormHandlerFormStateIinGet = null;
        // loanFormHandler.formState.actionText.get()
        java.lang.String loanFormHandlerFormStateConfirmTextGet = null;
        // loanFormHandler.formState.submitText.get()
        java.lang.String loanFormHandlerFormStateSubmitTextGet = null;
        // loanFormHandler.formState.comment.get()
        java.lang.String loanFormHandlerFormStateCommentGet = null;
        // loanFormHandler.formState.limit.get()
        java.lang.String loanFormHandlerFormStateLimitGet = null;
        // loanFormHandler.loadingState.get()
        boolean loanFormHandlerTermsDisclosureGet = false;

        // 0x3ffff spans bits 0 through 17, every flag this class sets. With nothing dirty, all
        // reads are skipped, the locals keep their false or null defaults, and no view write below
        // matches either.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // 0x20024 combines the full rebind 0x20000, confirmationState 0x20 and presenter 0x4.
            // confirmationState is read off the presenter, not off formState.
            if ((dirtyFlags & 0x20024L) != 0) {
                    if (loanFormHandler != null) {
                        // read loanFormHandler.confirmationState
                        loanFormHandlerConfirmationState = loanFormHandler.confirmationState;
                    }
                    // Registering even a null value keeps slot 5 in step with the current
                    // presenter: a new ObservableBoolean replaces the old listener, and null drops
                    // it.
                    updateRegistration(5, loanFormHandlerConfirmationState);

                    if (loanFormHandlerConfirmationState != null) {
                        // read loanFormHandler.confirmationState.get()
                        loanFormHandlerConfirmationStateGet = loanFormHandlerConfirmationState.get();
                    }
            }
            // 0x3fbdf is 0x3ffff without 0x20 and 0x400. A change limited to confirmationState or
            // loadingState therefore skips re-reading formState and its fields.
            if ((dirtyFlags & 0x3fbdfL) != 0) {
                    if (loanFormHandler != null) {
                        // read loanFormHandler.formState
                        loanFormHandlerFormState1 = loanFormHandler.formState;
                    }
                    // Slot 8 watches formState itself, so property ids 0, 51 and 117 reach
                    // onFlagFormState.
                    updateRegistration(8, loanFormHandlerFormState1);

                    // Worked mask: 0x20105 is 0x20000 full rebind, 0x100 formState, 0x4 presenter
                    // and 0x1 identifier. Each later block follows the same pattern with its own
                    // slot bit.
                    if ((dirtyFlags & 0x20105L) != 0) {
                            if (loanFormHandlerFormState1 != null) {
                                // read loanFormHandler.formState.title
                                loanFormHandlerFormStateTitle = loanFormHandlerFormState1.identifier;
                            }
                            updateRegistration(0, loanFormHandlerFormStateTitle);

                            if (loanFormHandlerFormStateTitle != null) {
                                // read loanFormHandler.formState.title.get()
                                loanFormHandlerFormStateTitleGet1 = loanFormHandlerFormStateTitle.get();
                            }
                    }
                    if ((dirtyFlags & 0x20106L) != 0) {
                            if (loanFormHandlerFormState1 != null) {
                                // read loanFormHandler.formState.secondCheck
                                loanFormHandlerFormStateSecondCheck1 = loanFormHandlerFormState1.secondAttachment;
                            }
                            updateRegistration(1, loanFormHandlerFormStateSecondCheck1);

                            if (loanFormHandlerFormStateSecondCheck1 != null) {
                                // read loanFormHandler.formState.secondCheck.get()
                                loanFormHandlerFormStateSecondCheckGet1 = loanFormHandlerFormStateSecondCheck1.get();
                            }
                    }
                    // isAmountErrorVisible() is a plain call, not a registered observable. It is
                    // re-read only for property 51 (0x8000), a formState or presenter change, or a
                    // full rebind.
                    if ((dirtyFlags & 0x28104L) != 0) {
                            // With formState null, the flag stays false, and that false is what
                            // setInvisibleIf receives for commentText.
                            if (loanFormHandlerFormState1 != null) {
                                // read !loanFormHandler.formState.isAmountErrorVisible()
                                loanFormHandlerFormStateCommentHidden = !loanFormHandlerFormState1.isAmountErrorVisible();
                            }
                    }
                    if ((dirtyFlags & 0x2010cL) != 0) {
                            if (loanFormHandlerFormState1 != null) {
                                // read loanFormHandler.formState.limitVisible
                                loanFormHandlerFormStateLimitVisible = loanFormHandlerFormState1.signMode;
                            }
                            updateRegistration(3, loanFormHandlerFormStateLimitVisible);

                            if (loanFormHandlerFormStateLimitVisible != null) {
                                // read loanFormHandler.formState.limitVisible.get()
                                loanFormHandlerFormStateLimitVisibleGet1 = loanFormHandlerFormStateLimitVisible.get();
                            }
                    }
                    // isFormValid() is handled the same way, driven by property 117
                    // (0x10000).
                    if ((dirtyFlags & 0x30104L) != 0) {
                            // With formState null, isFormValid() is not called and setEnabled
                            // receives false, so confirmButton ends up disabled.
                            if (loanFormHandlerFormState1 != null) {
                                // read loanFormHandler.formState.isFormValid()
                                loanFormHandlerFormStateConfirmEnabled = loanFormHandlerFormState1.isFormValid();
                            }
                    }
                    if ((dirtyFlags & 0x20114L) != 0) {
                            if (loanFormHandlerFormState1 != null) {
                                // read loanFormHandler.formState.thirdCheck
                                loanFormHandlerFormStateThirdCheck1 = loanFormHandlerFormState1.thirdAttachment;
                            }
                            updateRegistration(4, loanFormHandlerFormStateThirdCheck1);

                            if (loanFormHandlerFormStateThirdCheck1 != null) {
                                // read loanFormHandler.formState.thirdCheck.get()
                                loanFormHandlerFormStateThirdCheckGet1 = loanFormHandlerFormStateThirdCheck1.get();
                            }
                    }
                    if ((dirtyFlags & 0x20144L) != 0) {
                            if (loanFormHandlerFormState1 != null) {
                                // read loanFormHandler.formState.firstCheck
                                loanFormHandlerFormStateFirstCheck1 = loanFormHandlerFormState1.firstAttachment;
                            }
                            updateRegistration(6, loanFormHandlerFormStateFirstCheck1);

                            if (loanFormHandlerFormStateFirstCheck1 != null) {
                                // read loanFormHandler.formState.firstCheck.get()
                                loanFormHandlerFormStateFirstCheckGet2 = loanFormHandlerFormStateFirstCheck1.get();
                            }
                    }
                    // 0x20184 adds 0x80 for formState.name. Both fromValue's text and tableRow's
                    // flag come from this single read.
                    if ((dirtyFlags & 0x20184L) != 0) {
                            if (loanFormHandlerFormState1 != null) {
                                // read loanFormHandler.formState.from
                                loanFormHandlerFormStateFrom = loanFormHandlerFormState1.name;
                            }
                            updateRegistration(7, loanFormHandlerFormStateFrom);

                            if (loanFormHandlerFormStateFrom != null) {
                                // read loanFormHandler.formState.from.get()
                                loanFormHandlerFormStateFromGet = loanFormHandlerFormStateFrom.get();
                            }

                            // A null name skips isEmpty and leaves the flag false. In that case
                            // setGoneIf gets false for tableRow while fromValue gets null text; an
                            // empty string instead gives true.
                            if (loanFormHandlerFormStateFromGet != null) {
                                // read loanFormHandler.formState.from.get().isEmpty()
                                loanFormHandlerFormStateFromGetIsEmpty = loanFormHandlerFormStateFromGet.isEmpty();
                            }
                    }
                    // The value read here is formState.amount, the same field that
                    // inputTextListener writes, under slot 9 and bit 0x200.
                    if ((dirtyFlags & 0x20304L) != 0) {
                            if (loanFormHandlerFormState1 != null) {
                                // read loanFormHandler.formState.iin
                                loanFormHandlerFormStateIin = loanFormHandlerFormState1.amount;
                            }
                            updateRegistration(9, loanFormHandlerFormStateIin);

                            if (loanFormHandlerFormStateIin != null) {
                                // read loanFormHandler.formState.iin.get()
                                loanFormHandlerFormStateIinGet = loanFormHandlerFormStateIin.get();
                            }
                    }
                    // formState.actionText labels confirmButton, under slot 11 and bit 0x800.
                    if ((dirtyFlags & 0x20904L) != 0) {
                            if (loanFormHandlerFormState1 != null) {
                                // read loanFormHandler.formState.actionText
                                loanFormHandlerFormStateConfirmText = loanFormHandlerFormState1.actionText;
                            }
                            updateRegistration(11, loanFormHandlerFormStateConfirmText);

                            if (loanFormHandlerFormStateConfirmText != null) {
                                // read loanFormHandler.formState.actionText.get()
                                loanFormHandlerFormStateConfirmTextGet = loanFormHandlerFormStateConfirmText.get();
                            }
                    }
                    // formState.attachLabel labels submitButton, under slot 12 and bit 0x1000.
                    if ((dirtyFlags & 0x21104L) != 0) {
                            if (loanFormHandlerFormState1 != null) {
                                // read loanFormHandler.formState.submitText
                                loanFormHandlerFormStateSubmitText1 = loanFormHandlerFormState1.attachLabel;
                            }
                            updateRegistration(12, loanFormHandlerFormStateSubmitText1);

                            if (loanFormHandlerFormStateSubmitText1 != null) {
                                // read loanFormHandler.formState.submitText.get()
                                loanFormHandlerFormStateSubmitTextGet = loanFormHandlerFormStateSubmitText1.get();
                            }
                    }
                    // formState.errorMessage supplies commentText's text, under slot 13 and bit
                    // 0x2000.
                    if ((dirtyFlags & 0x22104L) != 0) {
                            if (loanFormHandlerFormState1 != null) {
                                // read loanFormHandler.formState.comment
                                loanFormHandlerFormStateComment = loanFormHandlerFormState1.errorMessage;
                            }
                            updateRegistration(13, loanFormHandlerFormStateComment);

                            if (loanFormHandlerFormStateComment != null) {
                                // read loanFormHandler.formState.comment.get()
                                loanFormHandlerFormStateCommentGet = loanFormHandlerFormStateComment.get();
                            }
                    }
                    // formState.limitText fills limitValue, under slot 14 and bit 0x4000.
                    if ((dirtyFlags & 0x24104L) != 0) {
                            if (loanFormHandlerFormState1 != null) {
                                // read loanFormHandler.formState.limit
                                loanFormHandlerFormStateLimit = loanFormHandlerFormState1.limitText;
                            }
                            updateRegistration(14, loanFormHandlerFormStateLimit);

                            if (loanFormHandlerFormStateLimit != null) {
                                // read loanFormHandler.formState.limit.get()
                                loanFormHandlerFormStateLimitGet = loanFormHandlerFormStateLimit.get();
                            }
                    }
            }
            // loadingState is read straight from the presenter, outside the formState block.
            if ((dirtyFlags & 0x20404L) != 0) {
                    if (loanFormHandler != null) {
                        // read loanFormHandler.loadingState
                        loanFormHandlerTermsDisclosure = loanFormHandler.loadingState;
                    }
                    // Slot 10 registers the presenter's SelectionCounter, which onFieldChange
                    // casts back to that type when it notifies.
                    updateRegistration(10, loanFormHandlerTermsDisclosure);

                    if (loanFormHandlerTermsDisclosure != null) {
                        // read loanFormHandler.loadingState.get()
                        loanFormHandlerTermsDisclosureGet = loanFormHandlerTermsDisclosure.get();
                    }
            }
        }
        // Each view write below uses the same mask as the read that feeds it. A value is therefore
        // pushed only in a pass that re-read it; otherwise a local's default would overwrite the
        // view.
        if ((dirtyFlags & 0x20024L) != 0) {
            ViewBindings.setVisibleIf(this.frameLayout, loanFormHandlerConfirmationStateGet);
        }
        if ((dirtyFlags & 0x20184L) != 0) {
            ViewBindings.setGoneIf(this.tableRow, loanFormHandlerFormStateFromGetIsEmpty);
            TextViewBindingAdapter.setText(this.fromValue, loanFormHandlerFormStateFromGet);
        }
        if ((dirtyFlags & 0x2010cL) != 0) {
            ViewBindings.setVisibleIf(this.linearLayout, loanFormHandlerFormStateLimitVisibleGet1);
        }
        // Runs only on a full rebind. The listeners are fixed objects that read the presenter when
        // they fire, and the label strings come from resources, so neither needs refreshing when
        // data changes.
        if ((dirtyFlags & 0x20000L) != 0) {
            // submitButton goes through index 1 (onBackClick), and cancelButton through index 2
            // (downloadTerms).
            this.submitButton.setOnClickListener(backClickListener);
            // The null argument means no extra OnCheckedChangeListener is attached;
            // firstCheckListener is the inverse listener run when the checked state changes.
            CompoundButtonBindingAdapter.setListeners(this.firstCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, firstCheckListener);
            this.cancelButton.setOnClickListener(submitClickListener);
            CompoundButtonBindingAdapter.setListeners(this.secondCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, secondCheckListener);
            CompoundButtonBindingAdapter.setListeners(this.thirdCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, thirdCheckListener);
            this.confirmButton.setOnClickListener(confirmClickListener);
                TextViewBindings.setLabelColon(this.fromLabel,
                    this.fromLabel.getResources().getString(R.string.label_application_from));
                TextViewBindings.setLabelColon(this.iinLabel,
                    this.iinLabel.getResources().getString(R.string.label_iin_or_bin));
                TextViewBindings.setLabelColon(this.limitLabel,
                    this.limitLabel.getResources().getString(R.string.label_available_limit));
            // Only the attribute-changed slot is filled, so inputTextListener runs on text changes
            // and no before- or on-change callbacks are set.
            TextViewBindingAdapter.setTextWatcher(this.iinInput, null, null, null, this.inputTextListener);
        }
        if ((dirtyFlags & 0x21104L) != 0) {
            // With formState null, ButtonExtensionsKt.setText receives a null label for
            // submitButton.
            kz.velreno.ui.widget.buttons.ButtonExtensionsKt.setText(this.submitButton, loanFormHandlerFormStateSubmitTextGet);
        }
        if ((dirtyFlags & 0x20144L) != 0) {
            // setChecked does nothing when the box already shows the value, which is what ends the
            // round trip started by the checkbox inverse listeners.
            CompoundButtonBindingAdapter.setChecked(this.firstCheckBox, loanFormHandlerFormStateFirstCheckGet2);
        }
        if ((dirtyFlags & 0x20106L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, loanFormHandlerFormStateSecondCheckGet1);
        }
        if ((dirtyFlags & 0x20114L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.thirdCheckBox, loanFormHandlerFormStateThirdCheckGet1);
        }
        if ((dirtyFlags & 0x30104L) != 0) {
            // Bit 0x10000, raised by FormState property 117, re-evaluates only this enabled state
            // and no other view.
            this.confirmButton.setEnabled(loanFormHandlerFormStateConfirmEnabled);
        }
        if ((dirtyFlags & 0x20904L) != 0) {
            kz.velreno.ui.widget.buttons.ButtonExtensionsKt.setText(this.confirmButton, loanFormHandlerFormStateConfirmTextGet);
        }
        if ((dirtyFlags & 0x20404L) != 0) {
            // The loading state of loadingView is taken from loadingState.get().
            kz.velreno.ui.widget.loadingview.LoadingViewKt.setLoading(this.loadingView, loanFormHandlerTermsDisclosureGet);
        }
        if ((dirtyFlags & 0x20105L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, loanFormHandlerFormStateTitleGet1);
        }
        if ((dirtyFlags & 0x24104L) != 0) {
            TextViewBindingAdapter.setText(this.limitValue, loanFormHandlerFormStateLimitGet);
        }
        if ((dirtyFlags & 0x20304L) != 0) {
            // This write echoes formState.amount back into the EditText after each keystroke. The
            // adapter's equality check makes it a no-op when the text is unchanged.
            TextViewBindingAdapter.setText(this.iinInput, loanFormHandlerFormStateIinGet);
        }
        // commentText's text and visibility are set in separate blocks. An errorMessage change
        // (0x2000) only swaps the text, while FormState property 51 (0x8000) only re-evaluates the
        // hidden flag, so either can change without touching the other.
        if ((dirtyFlags & 0x22104L) != 0) {
            TextViewBindingAdapter.setText(this.commentText, loanFormHandlerFormStateCommentGet);
        }
        if ((dirtyFlags & 0x28104L) != 0) {
            ViewBindings.setInvisibleIf(this.commentText, loanFormHandlerFormStateCommentHidden);
        }
    }
}
