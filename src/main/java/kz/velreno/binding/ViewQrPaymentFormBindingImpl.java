/*
 * Binds a QR payment form layout to a QrPaymentFormPresenter using a dirty-bit scheme. Changes
 * arrive three ways, and each sets bits in mDirtyFlags: setViewModel swaps the presenter,
 * observable fields registered in nine local slots report through onFieldChange, and invalidateAll
 * forces a full pass. executeBindings later takes and clears those bits, reads only the presenter
 * values whose bits are set, and pushes them into the views. In the reverse direction, three
 * InverseBindingListeners copy amount, note and bonus-switch edits back into presenter fields, and
 * two indexed click listeners send both buttons to submitPayment.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Unit;
import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.data.entity.branch.Branch;
import kz.velreno.data.entity.core.Balance;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.qrpayment.form.QrPaymentFormPresenter;
import kz.velreno.ui.widget.NoPhotoView;
import kz.velreno.ui.widget.bonusswitch.BonusSwitch;
import kz.velreno.ui.widget.bonusswitch.BonusSwitchBindingKt;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;

public class ViewQrPaymentFormBindingImpl extends QrPaymentBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both are null, so mapBindings gets no included layouts and no id map and collects only the
     * tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // Each bit marks a binding expression that must be re-evaluated.
    private long mDirtyFlags = -1L;
    {
        // Runs after the superclass constructor and before the private constructor's body, so all
        // three listeners exist before invalidateAll triggers the first bind that attaches them.
        // Copies the typed amount into the presenter's amount field.
        this.amountListener = new InverseBindingListener() {

            @Override
            public void onChange() {
                final String amountInputTextAndSelectEnd = EditTextBindings.getTextAndSelectEnd(amountInput);
                final QrPaymentFormPresenter viewModelRef = qrPaymentRef;
                // When no presenter is bound or its field is null, the edit is silently dropped
                // and only the view keeps the text.
                if (viewModelRef != null) {
                    final NonNullObservableField<String> localAmountField = viewModelRef.getAmountField();
                    if (localAmountField != null) {
                        localAmountField.set(amountInputTextAndSelectEnd);
                    }
                }
            }
        };
        // Copies the typed note back into the presenter's comment field, with the same null
        // handling as the amount listener.
        this.noteListener = new InverseBindingListener() {

            @Override
            public void onChange() {
                final String noteInputTextAndSelectEnd = EditTextBindings.getTextAndSelectEnd(noteInput);
                final QrPaymentFormPresenter viewModelRef = qrPaymentRef;
                if (viewModelRef != null) {
                    final ObservableField<String> localCommentField = viewModelRef.getCommentField();
                    if (localCommentField != null) {
                        localCommentField.set(noteInputTextAndSelectEnd);
                    }
                }
            }
        };
        // Copies the bonus switch's checked state into the presenter's bonus switch field.
        this.switchListener = new InverseBindingListener() {

            @Override
            public void onChange() {
                final boolean bonusSwitchChecked = BonusSwitchBindingKt.isBonusSwitchChecked(bonusSwitch);
                final QrPaymentFormPresenter viewModelRef = qrPaymentRef;
                if (viewModelRef != null) {
                    final ObservableBoolean localBonusSwitch = viewModelRef.getBonusSwitchField();
                    if (localBonusSwitch != null) {
                        localBonusSwitch.set(bonusSwitchChecked);
                    }
                }
            }
        };
    }
    private final CoordinatorLayout coordinator;

    private final CustomAppBar appBar;
    private final TextView titleText;
    private final EditText amountInput;
    private final EditText noteInput;
    private final BonusSwitch bonusSwitch;
    private final Button primaryButton;
    private final Button secondaryButton;
    private final CircleImageView avatar;
    private final NoPhotoView photoView;
    private final FrameLayout container;
    private final TextView subtitleText;
    private final TextView nameText;
    private final TextView addressText;
    private final TextView hintText;
    private final View divider;
    /**
     * Created once in the constructor with indexes 2 and 1; onItemClicked receives those indexes.
     */
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener1;

    /**
     * Assigned in the instance initializer and attached in the first full bind, when bit 0x2000 is
     * set.
     */
    private InverseBindingListener amountListener;
    private InverseBindingListener noteListener;
    private InverseBindingListener switchListener;

    /**
     * Reused across binds so that each rebind does not allocate a new back-press callback.
     */
    private PayClickAction mPayloadHolder;

    /**
     * mapBindings collects 16 views into the array the private constructor reads by index 0 to 15.
     */
    public ViewQrPaymentFormBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Handles property changes on the presenter itself, which is registered in slot 4. fieldId 0
     * means the whole object changed and sets bit 0x10, which every presenter-dependent block
     * includes. Each listed property id maps to one block: 24 sets 0x200 (bonus text), 5 sets
     * 0x400 (amount hint), 88 sets 0x800 (pay button text) and 120 sets 0x1000 (pay enabled). For
     * example, id 88 sets 2048, and only the 0x2810 mask sees it. Any other id returns false, so
     * no rebind is requested.
     */
    private boolean onChangeViewModel(final QrPaymentFormPresenter viewModel, final int fieldId) {
        if (fieldId == 0) { synchronized(this) { mDirtyFlags |= 16L; return true; } }
        else if (fieldId == 24) { synchronized(this) { mDirtyFlags |= 512L; return true; } }
        else if (fieldId == 5) { synchronized(this) { mDirtyFlags |= 1024L; return true; } }
        else if (fieldId == 88) { synchronized(this) { mDirtyFlags |= 2048L; return true; } }
        else if (fieldId == 120) { synchronized(this) { mDirtyFlags |= 4096L; return true; } }
        return false;
    }

    /**
     * Slot 3: the amount field. Bit 0x8 re-reads it under mask 0x2018 and rewrites amountInput.
     */
    private boolean onChangeAmount(final NonNullObservableField<String> amountFromPicker, final int fieldId) {
        if (fieldId == 0) { synchronized(this) { mDirtyFlags |= 8L; return true; } }
        return false;
    }

    /**
     * Slot 5: the balance. Bit 0x20 feeds bindBalance under mask 0x2030.
     */
    private boolean onChangeBalance(final NonNullObservableField<Balance> balance, final int fieldId) {
        if (fieldId == 0) { synchronized(this) { mDirtyFlags |= 32L; return true; } }
        return false;
    }

    /**
     * Slot 6: the comment field. Bit 0x40 refreshes noteInput under mask 0x2050.
     */
    private boolean onChangeViewModelCommentField(final ObservableField<String> viewModelCommentField, final int fieldId) {
        if (fieldId == 0) { synchronized(this) { mDirtyFlags |= 64L; return true; } }
        return false;
    }

    /**
     * Slot 1: amount editable. Bit 0x2 toggles amountInput's enabled state under mask 0x2012.
     */
    private boolean onChangeViewModelAmountEditable(final ObservableBoolean viewModelAmountEditable, final int fieldId) {
        if (fieldId == 0) { synchronized(this) { mDirtyFlags |= 2L; return true; } }
        return false;
    }

    /**
     * Slot 0: keyboard visible. Bit 0x1 drives button visibility under mask 0x2011.
     */
    private boolean onChangeViewModelKeyboardVisible(final ObservableBoolean viewModelKeyboardVisible, final int fieldId) {
        if (fieldId == 0) { synchronized(this) { mDirtyFlags |= 1L; return true; } }
        return false;
    }

    /**
     * Slot 8: payment state. Bit 0x100 drives both buttons' loading state under mask 0x2110.
     */
    private boolean onChangeViewModelPaymentState(final SelectionCounter viewModelPaymentState, final int fieldId) {
        if (fieldId == 0) { synchronized(this) { mDirtyFlags |= 256L; return true; } }
        return false;
    }

    /**
     * Slot 7: order label. Bit 0x80 drives hintText and the divider under mask 0x2090.
     */
    private boolean onChangeViewModelOrderLabel(final ObservableField<CharSequence> viewModelOrderLabel, final int fieldId) {
        if (fieldId == 0) { synchronized(this) { mDirtyFlags |= 128L; return true; } }
        return false;
    }

    /**
     * Slot 2: bonus switch. Bit 0x4 sets the switch's checked state under mask 0x2014.
     */
    private boolean onChangeViewModelBonusSwitchField(final ObservableBoolean viewModelBonusSwitchField, final int fieldId) {
        if (fieldId == 0) { synchronized(this) { mDirtyFlags |= 4L; return true; } }
        return false;
    }

    /**
     * Accepts only variable id 134 and returns true for it. Any other id returns false and leaves
     * the binding unchanged. A non-presenter object passed with id 134 would fail the cast.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object data) {
        boolean hasNotBeenSet = false;
        if (134 == variableId) {
            hasNotBeenSet = true;
            setViewModel((QrPaymentFormPresenter) data);
        }
        return hasNotBeenSet;
    }

    /**
     * Registers the presenter in slot 4 so that its property changes reach onChangeViewModel, then
     * marks bit 0x10 so every presenter-dependent block rebinds. requestRebind schedules
     * executeBindings rather than running it inline.
     */
    public void setViewModel(@Nullable final QrPaymentFormPresenter viewModel) {
        updateRegistration(4, viewModel);
        this.qrPaymentRef = viewModel;
        synchronized(this) { mDirtyFlags |= 16L; }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the bits and clears them under the lock, so a change that lands
        // during this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0L; }
        boolean loadingFlagIsActive = false;
        Balance balanceGet = null;
        final QrPaymentFormPresenter viewModel = qrPaymentRef;
        boolean viewModelIsPayEnabled = false;
        String stringValue = null;
        Branch branchPayment = null;
        PayClickAction viewModelOnCheckedChanged = null;
        boolean switchFlag = false;
        CharSequence hint = null;
        CharSequence bonusText = null;
        boolean boolObjectBonusTextIsVisibleFalse = false;
        String branchName = null;
        String noteGet = null;
        boolean enabledFlagIsActive = false;
        boolean submitFlagIsActive = false;
        String branchThumbImage = null;
        String branchAddress = null;
        boolean branchThumbImageNull = false;
        String stringValue1 = null;
        boolean boolObjectHintNotNull = false;
        String amountFromPickerGet = null;
        // 0x3fff covers bits 0 to 13. Every block mask below includes 0x2000, the bit
        // invalidateAll sets, so a full invalidation re-reads everything.
        if ((0x3fffL & dirtyFlags) != 0)
        {
            if ((dirtyFlags & 0x2011L) != 0) {

                ObservableBoolean enabledFlag = null;
                if (viewModel != null) {
                    enabledFlag = viewModel.getKeyboardVisible();
                }
                // Re-registering each pass keeps slot 0 listening to whatever observable the
                // current presenter returns; a null argument just clears the slot.
                updateRegistration(0, enabledFlag);
                if (enabledFlag != null) loadingFlagIsActive = enabledFlag.get();
            }
            if ((dirtyFlags & 0x2012L) != 0) {

                ObservableBoolean switchFlag1 = null;
                if (viewModel != null) {
                    switchFlag1 = viewModel.getAmountEditable();
                }
                updateRegistration(1, switchFlag1);
                if (switchFlag1 != null) enabledFlagIsActive = switchFlag1.get();
            }
            if ((dirtyFlags & 0x2014L) != 0) {

                ObservableBoolean loadingFlag = null;
                if (viewModel != null) {
                    loadingFlag = viewModel.getBonusSwitchField();
                }
                updateRegistration(2, loadingFlag);
                if (loadingFlag != null) switchFlag = loadingFlag.get();
            }
            if ((dirtyFlags & 0x2810L) != 0) {

                if (viewModel != null) {
                    stringValue = viewModel.getPayButtonText();
                }
            }
            // This block depends only on the presenter reference (0x10) or a full pass, so it is
            // not re-read when the branch data changes inside the same presenter. With no
            // presenter, the back callback stays null. For example, a null branch leaves
            // branchThumbImage null, so branchThumbImageNull becomes true.
            if ((dirtyFlags & 0x2010L) != 0) {

                if (viewModel != null) {
                    if (mPayloadHolder == null) {
                        mPayloadHolder = new PayClickAction();
                    }
                    // bind returns this for a non-null presenter, so the app bar receives the
                    // shared holder.
                    viewModelOnCheckedChanged = mPayloadHolder.bind(viewModel);
                    branchPayment = viewModel.getBranchPayment();
                }
                if (branchPayment != null) {
                    branchName = branchPayment.getName();
                    branchAddress = branchPayment.getAddress();
                    branchThumbImage = branchPayment.getThumbImage();
                }
                branchThumbImageNull = (branchThumbImage) == (null);
            }
            if ((dirtyFlags & 0x2410L) != 0) {

                if (viewModel != null) {
                    stringValue1 = viewModel.getAmountHint();
                }
            }
            if ((dirtyFlags & 0x2018L) != 0) {

                NonNullObservableField<String> amountFromPickerObservableField = null;
                if (viewModel != null) {
                    amountFromPickerObservableField = viewModel.getAmountField();
                }
                updateRegistration(3, amountFromPickerObservableField);
                if (amountFromPickerObservableField != null) {
                    amountFromPickerGet = amountFromPickerObservableField.get();
                }
            }
            if ((dirtyFlags & 0x2030L) != 0) {

                NonNullObservableField<Balance> balanceObservableField = null;
                if (viewModel != null) {
                    balanceObservableField = viewModel.getBalance();
                }
                updateRegistration(5, balanceObservableField);
                if (balanceObservableField != null) {
                    balanceGet = balanceObservableField.get();
                }
            }
            if ((dirtyFlags & 0x2050L) != 0) {

                ObservableField<String> noteObservableField = null;
                if (viewModel != null) {
                    noteObservableField = viewModel.getCommentField();
                }
                updateRegistration(6, noteObservableField);
                if (noteObservableField != null) {
                    noteGet = noteObservableField.get();
                }
            }
            if ((dirtyFlags & 0x2090L) != 0) {

                ObservableField<CharSequence> hintField = null;
                if (viewModel != null) {
                    hintField = viewModel.getOrderLabel();
                }
                updateRegistration(7, hintField);
                if (hintField != null) hint = hintField.get();
                // A null order label later hides both hintText and the divider.
                boolObjectHintNotNull = (hint) != (null);
            }
            if ((dirtyFlags & 0x2110L) != 0) {

                SelectionCounter submitFlag = null;
                if (viewModel != null) {
                    submitFlag = viewModel.getPaymentState();
                }
                updateRegistration(8, submitFlag);
                if (submitFlag != null) submitFlagIsActive = submitFlag.isActive();
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                if (viewModel != null) {
                    viewModelIsPayEnabled = viewModel.isPayEnabled();
                }
            }
            if ((dirtyFlags & 0x2210L) != 0) {

                if (viewModel != null) {
                    bonusText = viewModel.getBonusText();
                }
                // True whenever bonus text exists, even empty text; this flag controls container
                // visibility.
                boolObjectBonusTextIsVisibleFalse = (bonusText) != (null);
            }
        }
        // Apply phase: views are touched only for blocks whose bits were set, using the values
        // read above.
        if ((dirtyFlags & 0x2010L) != 0) {

            CustomAppBarBinder.bindOnBackPressed(appBar, viewModelOnCheckedChanged);

            // The same flag drives avatar through setGoneIf and photoView through setVisibleIf, so
            // a missing thumbnail switches between the two views.
            ViewBindings.setGoneIf(avatar, branchThumbImageNull);
            // Called even when the URL is null; loadRemoteImage receives the null as is.
            ImageViewBindings.loadRemoteImage(avatar, branchThumbImage, null, false);
            ViewBindings.setVisibleIf(photoView, branchThumbImageNull);
            TextViewBindingAdapter.setText(nameText, branchName);
            TextViewBindingAdapter.setText(addressText, branchAddress);
        }
        if ((dirtyFlags & 0x2410L) != 0) { TextViewBindingAdapter.setText(titleText, stringValue1); }
        if ((dirtyFlags & 0x2012L) != 0) { amountInput.setEnabled(enabledFlagIsActive); }
        if ((dirtyFlags & 0x2018L) != 0) { TextViewBindingAdapter.setText(amountInput, amountFromPickerGet); }
        // Only a full invalidation sets 0x2000, so watchers and click listeners are attached once
        // at construction and are not re-attached when the presenter is swapped.
        if ((0x2000L & dirtyFlags) != 0) {

            EditTextBindings.addTextWatcher(amountInput, true);
            // Passing amountListener makes the amount EditText report edits back through the
            // inverse-binding path.
            TextViewBindingAdapter.setTextWatcher(amountInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, amountListener);
            TextViewBindingAdapter.setTextWatcher(noteInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, noteListener);
            BonusSwitchBindingKt.bindOnCheckedChangedListener(bonusSwitch, switchListener);
            primaryButton.setOnClickListener(clickListener1);
            secondaryButton.setOnClickListener(clickListener2);
        }
        if ((dirtyFlags & 0x2050L) != 0) { TextViewBindingAdapter.setText(noteInput, noteGet); }
        if ((dirtyFlags & 0x2030L) != 0) { BonusSwitchBindingKt.bindBalance(bonusSwitch, balanceGet); }
        if ((dirtyFlags & 0x2014L) != 0) { BonusSwitchBindingKt.bindChecked(bonusSwitch, switchFlag); }
        // Both buttons always share the same loading state.
        if ((0x2110L & dirtyFlags) != 0) {

            ButtonExtensionsKt.setLoading(primaryButton, submitFlagIsActive);

            ButtonExtensionsKt.setLoading(secondaryButton, submitFlagIsActive);
        }
        // Both buttons always show the same pay text.
        if ((dirtyFlags & 0x2810L) != 0) {

            ButtonExtensionsKt.setText(primaryButton, stringValue);

            ButtonExtensionsKt.setText(secondaryButton, stringValue);
        }
        // The keyboard flag goes to primaryButton through setVisibleIf and to secondaryButton
        // through setGoneIf, so the two buttons take opposite visibility.
        if ((dirtyFlags & 0x2011L) != 0) {

            ViewBindings.setVisibleIf(primaryButton, loadingFlagIsActive);

            ViewBindings.setGoneIf(secondaryButton, loadingFlagIsActive);
        }
        // The isPayEnabled value is passed as is to setDisabled for both buttons.
        if ((0x3010L & dirtyFlags) != 0) {

            ViewBindings.setDisabled(primaryButton, viewModelIsPayEnabled);

            ViewBindings.setDisabled(secondaryButton, viewModelIsPayEnabled);
        }
        if ((dirtyFlags & 0x2210L) != 0) {

            ViewBindings.setVisibleIf(container, boolObjectBonusTextIsVisibleFalse);
            TextViewBindingAdapter.setText(subtitleText, bonusText);
        }
        if ((dirtyFlags & 0x2090L) != 0) {

            TextViewBindingAdapter.setText(hintText, hint);

            ViewBindings.setVisibleIf(hintText, boolObjectHintNotNull);

            ViewBindings.setVisibleIf(divider, boolObjectHintNotNull);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever any dirty bit is set, including the initial all-ones
        // value.
        synchronized(this) { if (mDirtyFlags != 0) { return true; } }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs; 0x2000 alone is enough because every block mask contains it.
        synchronized(this) { mDirtyFlags = 8192L; }
        requestRebind();
    }

    @Override
    public final void onItemClicked(final int index, final View view) {
        switch(index) {
            case 2 : {
                final QrPaymentFormPresenter viewModel = qrPaymentRef;
                boolean viewModelNotNull = false;
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.submitPayment();
                }
                break;
            }
            case 1 : {
                final QrPaymentFormPresenter viewModel = qrPaymentRef;
                boolean viewModelNotNull = false;
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {

                    viewModel.submitPayment();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch(localFieldId) {
            case 0 : return onChangeViewModelKeyboardVisible((ObservableBoolean) object, fieldId);
            case 1 : return onChangeViewModelAmountEditable((ObservableBoolean) object, fieldId);
            case 2 : return onChangeViewModelBonusSwitchField((ObservableBoolean) object, fieldId);
            case 3 : return onChangeAmount((NonNullObservableField<String>) object, fieldId);
            case 4 : return onChangeViewModel((QrPaymentFormPresenter) object, fieldId);
            case 5 : return onChangeBalance((NonNullObservableField<Balance>) object, fieldId);
            case 6 : return onChangeViewModelCommentField((ObservableField<String>) object, fieldId);
            case 7 : return onChangeViewModelOrderLabel((ObservableField<CharSequence>) object, fieldId);
            case 8 : return onChangeViewModelPaymentState((SelectionCounter) object, fieldId);
        }
        return false;
    }

    /**
     * Reserves 9 local field slots, numbered 0 to 8, for the observables registered in
     * executeBindings and setViewModel. Each view's tag is cleared after lookup, and invalidateAll
     * at the end schedules the first full bind.
     */
    private ViewQrPaymentFormBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, 9);
        coordinator = ((CoordinatorLayout) bindings[0]);
        this.coordinator.setTag(null);
        appBar = ((CustomAppBar) bindings[1]);
        this.appBar.setTag(null);
        titleText = ((TextView) bindings[10]);
        this.titleText.setTag(null);
        amountInput = ((EditText) bindings[11]);
        this.amountInput.setTag(null);
        noteInput = ((EditText) bindings[12]);
        this.noteInput.setTag(null);
        bonusSwitch = ((BonusSwitch) bindings[13]);
        this.bonusSwitch.setTag(null);
        primaryButton = ((Button) bindings[14]);
        this.primaryButton.setTag(null);
        secondaryButton = ((Button) bindings[15]);
        this.secondaryButton.setTag(null);
        avatar = ((CircleImageView) bindings[2]);
        this.avatar.setTag(null);
        photoView = ((NoPhotoView) bindings[3]);
        this.photoView.setTag(null);
        container = ((FrameLayout) bindings[4]);
        this.container.setTag(null);
        subtitleText = ((TextView) bindings[5]);
        this.subtitleText.setTag(null);
        nameText = ((TextView) bindings[6]);
        this.nameText.setTag(null);
        addressText = ((TextView) bindings[7]);
        this.addressText.setTag(null);
        hintText = ((TextView) bindings[8]);
        this.hintText.setTag(null);
        divider = ((View) bindings[9]);
        this.divider.setTag(null);
        setRootTag(root);
        this.clickListener2 = new IndexedClickListener(this, 2);
        this.clickListener1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    /**
     * Supplied as the app bar's back-press callback; invoking it sends the presenter back.
     */
    public static class PayClickAction implements kotlin.jvm.functions.Function0<Unit> {
        private QrPaymentFormPresenter viewModel;

        @Override
        public Unit invoke() {
            // Only handed to the app bar after bind received a non-null presenter, because bind
            // returns null otherwise.
            viewModel.goBack();
            return null;
        }

        /**
         * Returning null for a null presenter leaves the app bar without a back callback instead
         * of one that holds no presenter.
         */
        public PayClickAction bind(QrPaymentFormPresenter value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
    }
}
