/*
 * Binds the Bilim payment form's nine views to a BilimPaymentViewModel held in addressRef, in both
 * directions. The view model and its observable fields take registration slots 0 to 9. A change in
 * any of them, or in view model properties 88 and 120, sets a bit in dirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits, re-reads only the values whose masks
 * match and pushes them into the views. Typed text and switch changes flow back through the two
 * InverseBindingListeners, and clicks reach the view model through indexed callbacks handled in
 * onItemClicked and onIndexSelected.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding.callback.IndexedRunnable;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.data.entity.core.Balance;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.bilim.payment.BilimPaymentViewModel;
import kz.velreno.ui.widget.bonusswitch.BonusSwitch;
import kz.velreno.ui.widget.bonusswitch.BonusSwitchBindingKt;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;

public class ViewBilimPaymentFormBindingImpl extends ViewBilimPaymentFormBinding implements IndexedClickListener.ClickHandler, IndexedRunnable.IndexHandler {
    /**
     * Both are null, so mapBindings gathers only the nine tagged views and no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final CoordinatorLayout coordinatorLayout;
    private final CustomAppBar appBar;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView descriptionView;
    private final EditText amountEditText;
    private final BonusSwitch bonusSwitch;
    private final Button primaryButton;
    private final Button secondaryButton;
    /**
     * These are built once in the constructor and carry the ids 2, 3 and 1 that route them back to
     * onItemClicked and onIndexSelected.
     */
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;
    private final Runnable appBarAction;

    /**
     * Two-way path for the amount: each text change is copied into the view model's amount field.
     * That field change then comes back as bit 0x10 and rewrites the EditText with the same text.
     */
    private InverseBindingListener amountTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text through the project helper named getTextAndSelectEnd before
            // storing it.
            String amountString = EditTextBindings.getTextAndSelectEnd(amountEditText);
            BilimPaymentViewModel viewmodel = addressRef;
            // Without a view model, or with a null amount field, the typed text is kept only in
            // the view and dropped from the model.
            if (viewmodel != null) {
                NonNullObservableField<String> amountField = viewmodel.getAmount();
                if (amountField != null) {
                    amountField.set(amountString);
                }
            }
        }
    };

    /**
     * Two-way path for the bonus switch: its checked state is written into bonusEnabled, which is
     * registered in slot 1 and so re-enters as bit 0x2.
     */
    private InverseBindingListener switchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = BonusSwitchBindingKt.isBonusSwitchChecked(bonusSwitch);
            BilimPaymentViewModel viewmodel = addressRef;
            if (viewmodel != null) {
                ObservableBoolean bonusEnabledField = viewmodel.getBonusEnabled();
                if (bonusEnabledField != null) {
                    bonusEnabledField.set(isChecked);
                }
            }
        }
    };

    // each bit marks a source whose bindings must be refreshed
    private long dirtyFlags = -1L;

    /**
     * Maps the 9 tagged views out of root into an array whose indices match the casts below.
     */
    public ViewBilimPaymentFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ViewBilimPaymentFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed here is the number of observable slots, 0 to 9, that updateRegistration
        // and onFieldChange use.
        super(bindingComponent, root, 10);
        coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Each view's tag is cleared once it has been captured, so the binding tags used by
        // mapBindings do not stay on the views.
        coordinatorLayout.setTag(null);
        appBar = (CustomAppBar) bindings[1];
        appBar.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        subtitleView = (TextView) bindings[3];
        subtitleView.setTag(null);
        descriptionView = (TextView) bindings[4];
        descriptionView.setTag(null);
        amountEditText = (EditText) bindings[5];
        amountEditText.setTag(null);
        bonusSwitch = (BonusSwitch) bindings[6];
        bonusSwitch.setTag(null);
        primaryButton = (Button) bindings[7];
        primaryButton.setTag(null);
        secondaryButton = (Button) bindings[8];
        secondaryButton.setTag(null);
        setRootTag(root);
        // The ids passed here are the only values the handlers test for. Ids 2 and 3 both submit
        // the payment, and id 1 opens the reject confirmation.
        primaryClickListener = new IndexedClickListener(this, 2);
        secondaryClickListener = new IndexedClickListener(this, 3);
        appBarAction = new IndexedRunnable(this, 1);
        // Sets only the full-rebind bit, 0x1000, so the first executeBindings attaches every
        // listener even before a view model is set.
        invalidateAll();
    }

    /**
     * Slot 9, the payment state. fieldId 0 means the whole value changed and sets bit 0x200. Any
     * other id returns false, and no rebind is asked for.
     */
    private boolean onChangeButtonState(SelectionCounter button_state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds the view model's amount field, and its changes set bit 0x10.
     */
    private boolean onChangeHint(NonNullObservableField<String> NonNullObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds the service name field, and its changes set bit 0x8.
     */
    private boolean onChangeDescription(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds the balance field, and its changes set bit 0x80.
     */
    private boolean onChangeBalance(NonNullObservableField<Balance> NonNullObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds getPayEnabled, and its changes set bit 0x40.
     */
    private boolean onChangeLoading(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is the view model itself. A whole-object change sets 0x20, which appears in every
     * value mask, so every field is re-read.
     */
    private boolean onChangeViewModel(BilimPaymentViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        // property ids of the pay button label and the disabled state
        else if(fieldId == 88){
            synchronized (this){
                // Bit 0x400 re-reads only getPayButtonLabel, through mask 0x1420.
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if(fieldId == 120){
            synchronized (this){
                // Bit 0x800 re-reads only getAmountEmpty, through mask 0x1820.
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds getIinAndName, and its changes set bit 0x100.
     */
    private boolean onChangeSubtitle(ObservableField<CharSequence> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds getBonusEnabled, and its changes set bit 0x2.
     */
    private boolean onChangeChecked(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the title field, and its changes set bit 0x4.
     */
    private boolean onChangeTitle(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds getProgressVisible, and its changes set bit 0x1.
     */
    private boolean onChangeEnabled(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the only variable id this layout accepts. For any other id it returns false and
        // leaves the binding unchanged.
        if (134 == variableId) {
            setViewModel((BilimPaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BilimPaymentViewModel ViewModel) {
        // Registers the new view model in slot 5 so its property notifications reach
        // onChangeViewModel; the previous one stops being observed.
        updateRegistration(5, ViewModel);
        this.addressRef = ViewModel;
        synchronized (this) {
            // 0x20 is in every value mask but not in the full-rebind block, so a new view model
            // refreshes all shown values but does not reattach listeners.
            dirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that variable 134 changed.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock. A change that arrives while the views
            // are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean enabledPayField = false;
        BilimPaymentViewModel viewModel = addressRef;
        Function0<Unit> onClose = null;
        String payButtonLabel = null;
        boolean loadingProgressField = false;
        boolean isAmountEmpty = false;
        Balance balance = null;
        String serviceName = null;
        ObservableField<CharSequence> iinAndName2Field = null;
        CharSequence iinAndName2 = null;
        ObservableField<String> serviceNameField = null;
        SelectionCounter button_state = null;
        boolean buttonLoading = false;
        String amount2 = null;
        NonNullObservableField<String> amountField = null;
        String title3 = null;
        ObservableField<String> title3Field = null;
        boolean enabledBonusField = false;
        ObservableBoolean bonusEnabledField = null;
        ObservableBoolean enabledField = null;
        NonNullObservableField<Balance> balanceField1 = null;

        // 0x1fff covers all 13 bits. With none set, the whole read phase is skipped and every
        // local keeps its default.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // Each mask joins one source bit with 0x20 and 0x1000. For example, a progressVisible
            // change sets 0x1, and 0x1 & 0x1021 is non-zero, so only this block and its write
            // block at the end run.
            if ((dirtyFlags & 0x1021L) != 0) {

                    if (viewModel != null) {
                        enabledField = viewModel.getProgressVisible();
                    } else {
                        enabledField = null;
                    }
                    // Re-registering on every read moves the slot 0 listener onto whatever field
                    // the current view model returns. A null value leaves that slot unobserved.
                    updateRegistration(0, enabledField);


                    if (enabledField != null) {
                        loadingProgressField = enabledField.get();
                    } else {
                        // A missing view model or field falls back to false, and the write phase
                        // applies that false to the views.
                        loadingProgressField = false;
                    }

            }
            if ((dirtyFlags & 0x1022L) != 0) {

                    if (viewModel != null) {
                        ObservableBoolean var = viewModel.getBonusEnabled();
                        bonusEnabledField = var;
                    } else {
                        bonusEnabledField = null;
                    }
                    updateRegistration(1, bonusEnabledField);


                    if (bonusEnabledField != null) {
                        enabledBonusField = bonusEnabledField.get();
                    } else {
                        enabledBonusField = false;
                    }
            }
            if ((dirtyFlags & 0x1024L) != 0) {

                    if (viewModel != null) {
                        ObservableField<String> var = viewModel.getTitle();
                        title3Field = var;
                    } else {
                        title3Field = null;
                    }
                    updateRegistration(2, title3Field);


                    if (title3Field != null) {
                        title3 = title3Field.get();
                    } else {
                        title3 = null;
                    }
            }
            // The pay button label is a plain value with no registration. It is refreshed only by
            // view model property 88 (0x400), a view model change or a full rebind.
            if ((dirtyFlags & 0x1420L) != 0) {

                    if (viewModel != null) {
                        payButtonLabel = viewModel.getPayButtonLabel();
                    } else {
                        payButtonLabel = null;
                    }

            }
            // onClose is read only when the view model changes or on a full rebind, because it has
            // no bit of its own.
            if ((dirtyFlags & 0x1020L) != 0) {

                    if (viewModel != null) {
                        onClose = viewModel.getOnClose();
                    } else {
                        onClose = null;
                    }

            }
            if ((dirtyFlags & 0x1028L) != 0) {

                    if (viewModel != null) {
                        ObservableField<String> var = viewModel.getServiceName();
                        serviceNameField = var;
                    } else {
                        serviceNameField = null;
                    }
                    updateRegistration(3, serviceNameField);


                    if (serviceNameField != null) {
                        serviceName = serviceNameField.get();
                    } else {
                        serviceName = null;
                    }
            }
            if ((dirtyFlags & 0x1030L) != 0) {

                    if (viewModel != null) {
                        NonNullObservableField<String> var = viewModel.getAmount();
                        amountField = var;
                    } else {
                        amountField = null;
                    }
                    updateRegistration(4, amountField);


                    if (amountField != null) {
                        amount2 = amountField.get();
                    } else {
                        amount2 = null;
                    }
            }
            // The enabledField local is reused here for getPayEnabled after the progress flag was
            // already copied out, and this field is registered in slot 6, not slot 0.
            if ((dirtyFlags & 0x1060L) != 0) {

                    if (viewModel != null) {
                        ObservableBoolean var = viewModel.getPayEnabled();
                        enabledField = var;
                    } else {
                        enabledField = null;
                    }
                    updateRegistration(6, enabledField);


                    if (enabledField != null) {
                        enabledPayField = enabledField.get();
                    } else {
                        enabledPayField = false;
                    }
            }
            if ((dirtyFlags & 0x10a0L) != 0) {

                    if (viewModel != null) {
                        NonNullObservableField<Balance> var = viewModel.getBalance();
                        balanceField1 = var;
                    } else {
                        balanceField1 = null;
                    }
                    updateRegistration(7, balanceField1);


                    if (balanceField1 != null) {
                        balance = balanceField1.get();
                    } else {
                        balance = null;
                    }
            }
            if ((dirtyFlags & 0x1120L) != 0) {

                    if (viewModel != null) {
                        iinAndName2Field = viewModel.getIinAndName();
                    } else {
                        iinAndName2Field = null;
                    }
                    updateRegistration(8, iinAndName2Field);


                    if (iinAndName2Field != null) {
                        iinAndName2 = iinAndName2Field.get();
                    } else {
                        iinAndName2 = null;
                    }
            }
            // The payment state's boolean from get() drives the loading state of both buttons.
            if ((dirtyFlags & 0x1220L) != 0) {

                    if (viewModel != null) {
                        button_state = viewModel.getPaymentState();
                    } else {
                        button_state = null;
                    }
                    updateRegistration(9, button_state);

                    if (button_state != null) {
                        buttonLoading = button_state.get();
                    } else {
                        buttonLoading = false;
                    }
            }
            // The amount-empty flag is a plain getter, refreshed through view model property 120
            // (0x800).
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        isAmountEmpty = viewModel.getAmountEmpty();
                    } else {
                        isAmountEmpty = false;
                    }

            }
        }
        // Listeners, app bar menu text and click handlers are attached only on a full rebind, not
        // when the view model changes. They read addressRef at call time, so they keep
        // working after setViewModel.
        if ((dirtyFlags & 0x1000L) != 0) {

            CustomAppBarBinder.bindMenuTextButtonColorRes(this.appBar, R.color.magenta);
            CustomAppBarBinder.bindMenuText(this.appBar, R.string.action_reject, this.appBarAction);
            EditTextBindings.addTextWatcher(this.amountEditText, true);
            TextViewBindingAdapter.setTextWatcher(this.amountEditText, null, null, null, this.amountTextWatcher);

            BonusSwitchBindingKt.bindOnCheckedChangedListener(this.bonusSwitch, this.switchListener);

            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);

        }
        // The same pay-enabled flag controls the app bar menu button's visibility and whether the
        // amount field can take focus.
        if ((dirtyFlags & 0x1060L) != 0) {

                CustomAppBarBinder.bindMenuTextButtonVisibility(appBar, enabledPayField);
                EditTextBindings.setFocusableAll(amountEditText, enabledPayField);

        }
        if ((dirtyFlags & 0x1020L) != 0) {

                // Passes onClose, which may be null when there is no view model, as the app bar's
                // back action.
                CustomAppBarBinder.bindOnBackPressed(appBar, onClose);

        }
        if ((dirtyFlags & 0x1024L) != 0) {

                TextViewBindingAdapter.setText(titleView, title3);

        }
        if ((dirtyFlags & 0x1120L) != 0) {

                TextViewBindingAdapter.setText(subtitleView, iinAndName2);

        }
        if ((dirtyFlags & 0x1028L) != 0) {

                TextViewBindingAdapter.setText(descriptionView, serviceName);

        }
        if ((dirtyFlags & 0x1030L) != 0) {

                // TextViewBindingAdapter.setText returns early when the text already equals the
                // value. That stops the amount watcher from rewriting what the user just typed and
                // looping.
                TextViewBindingAdapter.setText(amountEditText, amount2);

        }
        if ((dirtyFlags & 0x10a0L) != 0) {

                // Balance and checked state are applied to the switch in two steps, under masks
                // 0x10a0 and 0x1022.
                BonusSwitchBindingKt.bindBalance(bonusSwitch, balance);

        }
        if ((dirtyFlags & 0x1022L) != 0) {

                BonusSwitchBindingKt.bindChecked(bonusSwitch, enabledBonusField);

        }
        // Both buttons always get the same loading state, label and disabled flag, so they change
        // together.
        if ((dirtyFlags & 0x1220L) != 0) {

                ButtonExtensionsKt.setLoading(primaryButton, buttonLoading);
                ButtonExtensionsKt.setLoading(secondaryButton, buttonLoading);

        }
        if ((dirtyFlags & 0x1420L) != 0) {

                ButtonExtensionsKt.setText(primaryButton, payButtonLabel);
                ButtonExtensionsKt.setText(secondaryButton, payButtonLabel);

        }
        if ((dirtyFlags & 0x1021L) != 0) {

                // The progress flag goes to setVisibleIf on the primary button and setGoneIf on
                // the secondary one.
                ViewBindings.setVisibleIf(primaryButton, loadingProgressField);
                ViewBindings.setGoneIf(secondaryButton, loadingProgressField);

        }
        if ((dirtyFlags & 0x1820L) != 0) {

                // An empty amount is passed to setDisabled for both buttons.
                ViewBindings.setDisabled(primaryButton, isAmountEmpty);
                ViewBindings.setDisabled(secondaryButton, isAmountEmpty);

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including just after invalidateAll or before the first
            // executeBindings.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x1000 instead of OR-ing drops other pending bits. Every mask includes 0x1000,
        // so nothing is missed.
        synchronized (this) {
            // only the "bind everything" bit
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public final void onIndexSelected(int callbackId) {
        // callbackId is ignored, because appBarAction is the only IndexedRunnable and its id is 1.
        BilimPaymentViewModel viewmodel = addressRef;
        if (viewmodel != null) {
            viewmodel.showRejectConfirm();
        }
    }


    @Override
    public final void onItemClicked(int id, View view) {
        // Ids 2 and 3 both call submitPayment. Any other id does nothing, and so does a click with
        // no view model.
        if (id != 2){
            if(id == 3){
                BilimPaymentViewModel viewmodel = addressRef;
                if (viewmodel != null) {
                    viewmodel.submitPayment();
                }
            }
        }
        else{
            BilimPaymentViewModel viewmodel = addressRef;
            if (viewmodel != null) {
                viewmodel.submitPayment();
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so each case must cast to the type
        // registered in that slot. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeChecked((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeTitle((ObservableField<String>) object, fieldId);
            case 3:
                return this.onChangeDescription((ObservableField<String>) object, fieldId);
            case 4:
                return this.onChangeHint((NonNullObservableField) object, fieldId);
            case 5:
                return this.onChangeViewModel((BilimPaymentViewModel)object,fieldId);
            case 6:
                return this.onChangeLoading((ObservableBoolean) object, fieldId);
            case 7:
                return this.onChangeBalance((NonNullObservableField<Balance>) object, fieldId);
            case 8:
                return this.onChangeSubtitle((ObservableField<CharSequence>) object, fieldId);
            case 9:
                return this.onChangeButtonState((SelectionCounter)object,fieldId);
            default:
                return false;
        }
    }
}
