/*
 * Connects a refund form layout to a RefundBillViewModel: it copies view-model values into sixteen
 * mapped views, writes edits from the amount field and the switch back into the view model, and
 * sends clicks to view-model methods. Each observable source reports changes through
 * onFieldChange, which sets a bit in dirtyFlags. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose masks overlap them. Bit 0x1000, set by
 * invalidateAll, passes every mask. Bit 0x4, set when a view model is assigned, is part of every
 * value mask, so a new view model refreshes every value-bound view.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.data.entity.core.Money;
import kz.velreno.ui.module.bills.refund.RefundBillViewModel;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingIcon;

/**
 * Implements ClickHandler so that the three IndexedClickListener instances built in the
 * constructor report clicks back to onItemClicked with their own index.
 */
public class RefundBinding extends RefundFormBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both tables are passed to mapBindings as null, so mapping uses neither an include table nor
     * an id table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Every view field below is cast from the array filled by mapBindings in the private
     * constructor; index 5 goes to the superclass as refundInput.
     */
    private final LinearLayout rootLayout;
    private final CustomAppBar appBar;
    private final FrameLayout confirmContainer;
    private final TextView confirmTitle;
    private final LoadingIcon confirmLoading;
    private final FrameLayout cancelContainer;
    private final TextView cancelTitle;
    private final LoadingIcon cancelLoading;
    private final TextView amountLabel;
    private final TextView feeLabel;
    private final TextView totalLabel;
    private final TextView statusText;
    private final TextView moneyText;
    private final LinearLayout optionContainer;
    private final SwitchCompat autoRefundSwitch;
    /**
     * Created with indices 1, 2 and 3; onItemClicked switches on these same numbers.
     */
    private final View.OnClickListener optionClickListener;
    private final View.OnClickListener confirmClickListener;
    private final View.OnClickListener cancelClickListener;

    /**
     * Created lazily the first time the view-model bit is handled, then reused and rebound to the
     * current view model on later passes.
     */
    private RefundAction refundAction;

    /**
     * Inverse binding for refundInput: each text change is copied into the view model's
     * amountText. If the view model or its field is null, the text is dropped. Setting amountText
     * fires onChangeAmountText, which sets bit 0x2 and schedules a pass that writes the same text
     * back into the field.
     */
    private InverseBindingListener amountChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = EditTextBindings.getTextAndSelectEnd(refundInput);
            RefundBillViewModel vmField = refundViewModel;
            if (vmField != null) {
                ObservableField<String> amountTextField = vmField.getAmountText();
                if (amountTextField != null) {
                    amountTextField.set(textValue);
                }
            }
        }
    };
    /**
     * Copies the switch's checked state into the view model's getAmountFocused field.
     * executeBindings reads that same field back into the switch under mask 0x100c, so the switch
     * and the field stay in step in both directions.
     */
    private InverseBindingListener autoRefundChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = autoRefundSwitch.isChecked();
            RefundBillViewModel vmField = refundViewModel;
            if (vmField != null) {
                ObservableBoolean amountFocusedField = vmField.getAmountFocused();
                if (amountFocusedField != null) {
                    amountFocusedField.set(checked);
                }
            }
        }
    };

    /**
     * Bits: 0x1 keyboard visible, 0x2 amount text, 0x4 view model, 0x8 amount focused, 0x10
     * loading state, 0x20 error text, 0x40 to 0x800 one view-model property each, 0x1000 full
     * rebind, and 0x2000 or 0x4000 as branch bits chosen inside executeBindings. The starting
     * value of -1 sets every bit, but the constructor's invalidateAll replaces it with 0x1000.
     */
    private long dirtyFlags = -1;

    public RefundBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the sixteen views under root into an array, indexes 0 to 15, which the private
        // constructor then casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent,
                root,
                16,
                sIncludes,
                sViewsWithIds
        ));
    }

    private RefundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, 0 to 5, used by updateRegistration and dispatched
        // in onFieldChange.
        super(bindingComponent, root, 6
                , (EditText) bindings[5]
        );
        this.refundInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.confirmContainer = (FrameLayout) bindings[10];
        this.confirmContainer.setTag(null);
        this.confirmTitle = (TextView) bindings[11];
        this.confirmTitle.setTag(null);
        this.confirmLoading = (LoadingIcon) bindings[12];
        this.confirmLoading.setTag(null);
        this.cancelContainer = (FrameLayout) bindings[13];
        this.cancelContainer.setTag(null);
        this.cancelTitle = (TextView) bindings[14];
        this.cancelTitle.setTag(null);
        this.cancelLoading = (LoadingIcon) bindings[15];
        this.cancelLoading.setTag(null);
        this.amountLabel = (TextView) bindings[2];
        this.amountLabel.setTag(null);
        this.feeLabel = (TextView) bindings[3];
        this.feeLabel.setTag(null);
        this.totalLabel = (TextView) bindings[4];
        this.totalLabel.setTag(null);
        this.statusText = (TextView) bindings[6];
        this.statusText.setTag(null);
        this.moneyText = (TextView) bindings[7];
        this.moneyText.setTag(null);
        this.optionContainer = (LinearLayout) bindings[8];
        this.optionContainer.setTag(null);
        this.autoRefundSwitch = (SwitchCompat) bindings[9];
        this.autoRefundSwitch.setTag(null);
        setRootTag(root);
        // listeners
        optionClickListener = new IndexedClickListener(this, 1);
        confirmClickListener = new IndexedClickListener(this, 2);
        cancelClickListener = new IndexedClickListener(this, 3);
        // Sets only bit 0x1000 and schedules the first executeBindings pass, which attaches the
        // listeners and fills every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 134, which it casts to RefundBillViewModel; any other id
        // returns false and leaves the binding unchanged.
        boolean variableSet = true;
        if (134 == variableId) {
            setViewModel((RefundBillViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(RefundBillViewModel viewModel) {
        // Observes the view model in slot 2, so its property changes reach onChangeViewModel; a
        // view model set earlier is replaced in that slot.
        updateRegistration(2, viewModel);
        this.refundViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is part of every value mask in executeBindings, so all views that take their
            // values from the view model are refreshed.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks because change callbacks set dirtyFlags while executeBindings reads and clears it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: other pending bits are not needed, since 0x1000 passes
            // every mask.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings and setViewModel.
        // Returning true marks the binding for a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeKeyboardVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeAmountText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((RefundBillViewModel) object, fieldId);
            case 3 :
                return onChangeAmountFocused((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeLoading((SelectionCounter) object, fieldId);
            case 5 :
                return onChangeErrorText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    // Field id 0 stands for a change of any property of the observed object.
    private boolean onChangeViewModel(RefundBillViewModel viewModel, int fieldId) {
        // Gives each known property id its own bit. For example, property 120 sets 0x400, which
        // reaches mask 0x1414 and so re-reads isSubmitDisabled and re-enables or disables the
        // buttons. Any unlisted id returns false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 19: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 18: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 20: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 7: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
            case 120: {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
            case 119: {
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAmountText(ObservableField<String> amountText, int fieldId) {
        // Only a whole-object change, id 0, marks the amount text; any other id returns false. The
        // same holds for the four handlers below.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeErrorText(ObservableField<String> errorText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAmountFocused(ObservableBoolean amountFocused, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeKeyboardVisible(ObservableBoolean keyboardVisible, int fieldId) {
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
    private boolean onChangeLoading(SelectionCounter Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock, then works on the local copy, so
        // changes reported during this pass set fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean confirmVisible = false;
        RefundAction refundAction = null;
        String amountText = null;
        boolean autoRefundChecked = false;
        CharSequence confirmTitleField = null;
        SelectionCounter loadingField = null;
        boolean loading = false;
        boolean viewModelDisabled = false;
        String errorText = null;
        boolean hasErrorText = false;
        CharSequence totalTextField = null;
        CharSequence particularAmountTextField = null;
        Money money = null;
        CharSequence refundTextField = null;
        boolean enabled = false;
        RefundBillViewModel vmField = this.refundViewModel;
        // If no ordinary bit from 0x1 to 0x1000 is set, the read phase is skipped and only the
        // branch bits are checked.
        if ((dirtyFlags & 0x1fffL) != 0) {
            if ((dirtyFlags & 0x1005L) != 0) {
                ObservableBoolean confirmVisibleField = vmField != null ? vmField.getKeyboardVisible() : null;
                // Registering again on each pass moves slot 0 to the current view model's field. A
                // null view model passes null, which leaves the slot without a field.
                updateRegistration(0, confirmVisibleField);
                if (confirmVisibleField != null) {
                    confirmVisible = confirmVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x1004L) != 0 && vmField != null) {
                // Only runs with a non-null view model, so refundAction stays null when there is
                // none and the app bar gets null.
                refundAction = ((this.refundAction == null) ? (this.refundAction = new RefundAction()) : this.refundAction).bind(vmField);
            }
            if ((dirtyFlags & 0x1006L) != 0) {
                ObservableField<String> amountTextField = vmField != null ? vmField.getAmountText() : null;
                updateRegistration(1, amountTextField);
                if (amountTextField != null) {
                    amountText = amountTextField.get();
                }
            }
            if ((dirtyFlags & 0x100cL) != 0) {
                ObservableBoolean amountFocusedField = vmField != null ? vmField.getAmountFocused() : null;
                updateRegistration(3, amountFocusedField);
                if (amountFocusedField != null) {
                    autoRefundChecked = amountFocusedField.get();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                // The amount label is read once and written to both the confirm and cancel titles.
                confirmTitleField = vmField != null ? vmField.getAmountLabel() : null;
            }
            if ((dirtyFlags & 0x1104L) != 0) {
                totalTextField = vmField != null ? vmField.getPaidAmountLabel() : null;
            }
            if ((dirtyFlags & 0x1044L) != 0) {
                particularAmountTextField = vmField != null ? vmField.getBillNumberLabel() : null;
            }
            if ((dirtyFlags & 0x1204L) != 0) {
                money = vmField != null ? vmField.getRemainingAmount() : null;
            }
            if ((dirtyFlags & 0x1014L) != 0) {
                loadingField = vmField != null ? vmField.getLoadingState() : null;
                updateRegistration(4, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                }
            }
            if ((dirtyFlags & 0x1414L) != 0) {
                // A null view model counts as not disabled, which leads to the 0x2000 branch.
                viewModelDisabled = vmField != null ? vmField.isSubmitDisabled() : false;
                // the loading state is read below only while the buttons are not disabled
                dirtyFlags |= (viewModelDisabled) ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x1024L) != 0) {
                ObservableField<String> errorTextField = vmField != null ? vmField.getErrorText() : null;
                updateRegistration(5, errorTextField);
                if (errorTextField != null) {
                    errorText = errorTextField.get();
                }
                // Any non-null error text, an empty string included, counts as having an error and
                // shows statusText.
                if ((errorText) != null) {
                    hasErrorText = true;
                }
            }
            if ((dirtyFlags & 0x1084L) != 0) {
                refundTextField = vmField != null ? vmField.getCreatedDate() : null;
            }
        }
        // Reached only when the 0x1414 block chose 0x2000. Example: isSubmitDisabled false sets
        // 0x2000, so the loading state is read here even if the 0x1014 block already read it.
        if ((dirtyFlags & 0x2000L) != 0) {
            loadingField = vmField != null ? vmField.getLoadingState() : null;
            updateRegistration(4, loadingField);
            if (loadingField != null) {
                loading = loadingField.get();
            }
        }
        if ((dirtyFlags & 0x1414L) != 0) {
            // Example: disabled true gives true whatever the loading state; disabled false gives
            // the loading value. The result is passed to setDisabled for both buttons.
            enabled = (viewModelDisabled) ? true : loading;
        }
        if ((dirtyFlags & 0x1006L) != 0) {
            // Writes the view model's amount text into the field; the text watcher attached below
            // then reports it back through amountChangeListener.
            TextViewBindingAdapter.setText(this.refundInput, amountText);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Only bit 0x1000 reaches this block, so the watcher and the click, switch and option
            // listeners are attached just once on a full rebind.
            EditTextBindings.setInputOption(this.refundInput, true);
            TextViewBindingAdapter.setTextWatcher(this.refundInput
                , null
                , null
                , null
                , amountChangeListener);
            this.confirmContainer.setOnClickListener(this.confirmClickListener);
            this.cancelContainer.setOnClickListener(this.cancelClickListener);
            this.optionContainer.setOnClickListener(this.optionClickListener);
            CompoundButtonBindingAdapter.setListeners(this.autoRefundSwitch, null, autoRefundChangeListener);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, refundAction);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            // When the keyboard is visible, the confirm container is shown and the cancel
            // container is hidden; both change together from one flag.
            ViewBindings.setVisibleIf(this.confirmContainer, confirmVisible);
            ViewBindings.setGoneIf(this.cancelContainer, confirmVisible);
        }
        if ((dirtyFlags & 0x1414L) != 0) {
            ViewBindings.setDisabled(this.confirmContainer, enabled);
            ViewBindings.setDisabled(this.cancelContainer, enabled);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(this.confirmTitle, confirmTitleField);
            TextViewBindingAdapter.setText(this.cancelTitle, confirmTitleField);
        }
        if ((dirtyFlags & 0x1014L) != 0) {
            // While loading, each title is hidden and its loading icon is shown in its place.
            ViewBindings.setGoneIf(this.confirmTitle, loading);
            ViewBindings.setVisibleIf(this.confirmLoading, loading);
            ViewBindings.setGoneIf(this.cancelTitle, loading);
            ViewBindings.setVisibleIf(this.cancelLoading, loading);
        }
        if ((dirtyFlags & 0x1044L) != 0) {
            TextViewBindingAdapter.setText(this.amountLabel, particularAmountTextField);
        }
        if ((dirtyFlags & 0x1084L) != 0) {
            TextViewBindingAdapter.setText(this.feeLabel, refundTextField);
        }
        if ((dirtyFlags & 0x1104L) != 0) {
            TextViewBindingAdapter.setText(this.totalLabel, totalTextField);
        }
        if ((dirtyFlags & 0x1024L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, errorText);
            // With no error text, statusText is made invisible through setInvisibleIf.
            ViewBindings.setInvisibleIf(this.statusText, !hasErrorText);
        }
        if ((dirtyFlags & 0x1204L) != 0) {
            // The Money value is passed as is, null included when there is no view model.
            MoneyTextBindings.setMoneyText(this.moneyText, money);
        }
        if ((dirtyFlags & 0x100cL) != 0) {
            // Sets the switch from the same amount-focused field that autoRefundChangeListener
            // writes.
            CompoundButtonBindingAdapter.setChecked(this.autoRefundSwitch, autoRefundChecked);
        }
    }

    @Override
    public final void onItemClicked(int _idx, View root) {
        // Indexes come from the constructor; a null view model makes a click do nothing, and any
        // index other than 1 to 3 is ignored.
        switch (_idx) {
            case 3: {
                RefundBillViewModel vmField = this.refundViewModel;
                if (vmField != null) {
                    vmField.submitRefund();
                }
                break;
            }
            case 2: {
                RefundBillViewModel vmField = this.refundViewModel;
                if (vmField != null) {
                    vmField.submitRefund();
                }
                break;
            }
            case 1: {
                RefundBillViewModel vmField = this.refundViewModel;
                if (vmField != null) {
                    vmField.toggleAmountFocus();
                }
                break;
            }
        }
    }

    /**
     * Forwards the app bar action to {@link RefundBillViewModel#closeScreen()}.
     */
    public static class RefundAction implements Function0<Unit> {

        /**
         * Set by bind; invoke calls closeScreen on it, so bind must have been called with a
         * non-null view model first.
         */
        private RefundBillViewModel viewModel;

        @Override
        public Unit invoke() {
            viewModel.closeScreen();
            return null;
        }

        public RefundAction bind(RefundBillViewModel value) {
            viewModel = value;
            // Returns null for a null view model, so a caller gets no action. executeBindings
            // calls it only with a non-null view model.
            return value == null ? null : this;
        }

   }
}
