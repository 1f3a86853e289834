/*
 * Binds a gas-payment amount form to a GasPaymentPresenter: an amount EditText, a bonus switch
 * with balance, and a coupon row with label, selected coupon name, on/off switch and loading
 * indicator. Presenter observables are registered under local slots 0 to 8, and their change
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then reads and clears
 * those bits, re-reads only the affected observables and pushes the values to the views. Three
 * inverse listeners carry edits back into the presenter, and a tap on the clickable row calls
 * toggleCouponSwitch. Until setViewModel gets a presenter, every text shows null and every flag is
 * false.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.data.entity.core.Balance;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.SwitchBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.gascoupon.item.GasCouponUiModel;
import kz.velreno.ui.module.gaspayment.presenter.GasPaymentPresenter;
import kz.velreno.ui.widget.CustomSwitch;
import kz.velreno.ui.widget.bonusswitch.BonusSwitch;
import kz.velreno.ui.widget.bonusswitch.BonusSwitchBindingKt;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

/**
 * The presenter and input fields come from the superclass; the other views are held here as final
 * fields cast from the mapped bindings array.
 */
public class ViewGasPaymentSubmitByAmountBindingImpl extends AbstractGasInputBinding implements IndexedClickListener.ClickHandler  {

    /**
     * Passed to mapBindings; null means the layout has no included layouts and no views mapped by
     * id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView amountText;
    @NonNull
    private final TextView labelText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final View divider;
    @NonNull
    private final FrameLayout contentFrame;
    @NonNull
    private final LinearLayout clickableLayout;
    @NonNull
    private final LoadingView loadingView;
    @NonNull
    private final BonusSwitch bonusSwitch;
    @NonNull
    private final CustomSwitch customSwitch;
    /**
     * Built once in the constructor with this as its ClickHandler; it is attached to
     * clickableLayout only on a full rebind.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Inverse binding for the amount EditText: on each change it copies
     * EditTextBindings.displayText(input) into presenter.getAmountInput(). With no presenter or a
     * null field the edit is not stored. Setting the field fires onChangeAmountText (slot 1),
     * which marks bit 0x2 and so rewrites input on the next pass.
     */
    private InverseBindingListener editTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputText = EditTextBindings.displayText(input);
            GasPaymentPresenter presenter = ViewGasPaymentSubmitByAmountBindingImpl.this.presenter;
            if (presenter != null) {
                ObservableField<String> amountInputField = presenter.getAmountInput();
                if (amountInputField != null) {
                    amountInputField.set(inputText);
                }
            }
        }
    };
    /**
     * Copies the bonus switch state into presenter.getBonusSwitch(); that write comes back through
     * slot 0 as bit 0x1. The edit is dropped if the presenter or the field is null.
     */
    private InverseBindingListener switchCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = BonusSwitchBindingKt.isBonusSwitchChecked(bonusSwitch);
            GasPaymentPresenter presenter = ViewGasPaymentSubmitByAmountBindingImpl.this.presenter;
            if (presenter != null) {
                ObservableBoolean bonusSwitchField = presenter.getBonusSwitch();
                if (bonusSwitchField != null) {
                    bonusSwitchField.set(checked);
                }
            }
        }
    };
    /**
     * Copies the custom switch state into presenter.getCouponSwitchState(); that write comes back
     * through slot 6 as bit 0x40. The edit is dropped if the presenter or the field is null.
     */
    private InverseBindingListener customSwitchChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = SwitchBindings.isChecked(customSwitch);
            GasPaymentPresenter presenter = ViewGasPaymentSubmitByAmountBindingImpl.this.presenter;
            if (presenter != null) {
                ObservableBoolean couponSwitchStateField = presenter.getCouponSwitchState();
                if (couponSwitchStateField != null) {
                    couponSwitchStateField.set(checked);
                }
            }
        }
    };
    /**
     * One bit per pending change: bits 0x1 to 0x100 match slots 0 to 8 (bit = 1 << slot), 0x200 is
     * presenter property 74, and 0x400 means a full rebind including listener setup. Every read
     * and write happens under synchronized(this).
     */
    private long mDirtyFlags;

    /**
     * Maps 11 views from root at indices 0 to 10 and delegates to the private constructor.
     */
    public ViewGasPaymentSubmitByAmountBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 9 as the local observable count, which matches slots 0 to 8 in onFieldChange, and the
     * EditText at index 1 as input. The casts rely on the layout's index order; a view of another
     * type at an index fails here with ClassCastException.
     */
    private ViewGasPaymentSubmitByAmountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9, (EditText) bindings[1]);
        this.mDirtyFlags = -1L;
        this.input.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.bonusSwitch = (BonusSwitch) bindings[10];
        this.bonusSwitch.setTag(null);
        this.amountText = (TextView) bindings[2];
        this.amountText.setTag(null);
        this.contentFrame = (FrameLayout) bindings[3];
        this.contentFrame.setTag(null);
        this.clickableLayout = (LinearLayout) bindings[4];
        this.clickableLayout.setTag(null);
        this.labelText = (TextView) bindings[5];
        this.labelText.setTag(null);
        this.nameText = (TextView) bindings[6];
        this.nameText.setTag(null);
        this.customSwitch = (CustomSwitch) bindings[7];
        this.customSwitch.setTag(null);
        this.loadingView = (LoadingView) bindings[8];
        this.loadingView.setTag(null);
        this.divider = (View) bindings[9];
        this.divider.setTag(null);
        setRootTag(root);
        // Index 1 is handed back to onItemClicked, which ignores it.
        this.clickListener = new IndexedClickListener(this, 1);
        // Replaces the -1 set above with 0x400, so the first executeBindings reads every
        // observable and attaches the listeners.
        invalidateAll();
    }

    /**
     * Called when a registered observable changes; localFieldId is the slot given to
     * updateRegistration, and it picks the handler that marks the dirty bit. Returning true makes
     * the binding schedule a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeBonusChecked((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeAmountText((ObservableField) object, fieldId);
            case 2:
                return this.onChangeViewModel((GasPaymentPresenter) object, fieldId);
            case 3:
                return this.onChangeBalance((NonNullObservableField) object, fieldId);
            case 4:
                return this.onChangeTitle((ObservableField) object, fieldId);
            case 5:
                return this.onChangeLoadingState((SelectionCounter) object, fieldId);
            case 6:
                return this.onChangeCustomChecked((ObservableBoolean) object, fieldId);
            case 7:
                return this.onChangeSchedule((ObservableField) object, fieldId);
            case 8:
                return this.onChangeContentVisible((ObservableBoolean) object, fieldId);
        }
        return false;

    }


    /**
     * Only variable id 134 is handled, and its value must be a GasPaymentPresenter or the cast
     * throws. Any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean ret = true;
        switch (variableId) {
            case 134:
                this.setViewModel((GasPaymentPresenter) variable);
                break;
            default:
                ret = false;
                break;
        }

        return ret;
    }

    /**
     * fieldId 0 means the observable itself changed, so it sets bit 0x2 and the next pass re-reads
     * getAmountInput into input. Any other property id returns false and causes no rebind.
     */
    private boolean onChangeAmountText(ObservableField<String> observable, int localFieldId) {
        if (localFieldId == 0x0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The presenter is itself observable. A whole-object change (0) sets 0x4, which is in every
     * read mask, so all fields are re-read. Property 74 sets only 0x200, which only mask 0x604
     * contains, so just amountText is refreshed from getWillPourText.
     */
    private boolean onChangeViewModel(GasPaymentPresenter observable, int localFieldId) {
        if (localFieldId == 0x0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (localFieldId == 74) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 0x8 makes the next pass re-read getBalance into the bonus switch.
     */
    private boolean onChangeBalance(NonNullObservableField<Balance> observable, int localFieldId) {
        if (localFieldId == 0x0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 0x10 makes the next pass re-read getCouponLabel into labelText.
     */
    private boolean onChangeTitle(ObservableField<String> observable, int localFieldId) {
        if (localFieldId == 0x0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 0x20 makes the next pass update loadingView.
     */
    private boolean onChangeLoadingState(SelectionCounter observable, int localFieldId) {
        if (localFieldId == 0x0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 0x80 makes the next pass update both the text and the visibility of nameText.
     */
    private boolean onChangeSchedule(ObservableField<GasCouponUiModel> observable, int localFieldId) {
        if (localFieldId == 0x0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 0x40 makes the next pass update the checked state of customSwitch.
     */
    private boolean onChangeCustomChecked(ObservableBoolean observable, int localFieldId) {
        if (localFieldId == 0x0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 0x100 makes the next pass toggle contentFrame and divider visibility.
     */
    private boolean onChangeContentVisible(ObservableBoolean observable, int localFieldId) {
        if (localFieldId == 0x0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 0x1 makes the next pass update the checked state of bonusSwitch.
     */
    private boolean onChangeBonusChecked(ObservableBoolean observable, int localFieldId) {
        if (localFieldId == 0x0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Registers the presenter in slot 2 before storing it, so its later property changes reach
     * onChangeViewModel. Passing null unregisters slot 2, and the next pass clears every view to
     * null or false. Bit 0x4 alone refreshes all values but does not reattach listeners.
     */
    public void setViewModel(GasPaymentPresenter viewModel) {
        this.updateRegistration(2, viewModel);
        this.presenter = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * Takes and clears the dirty bits under the lock, so a change that arrives during the pass
     * sets fresh bits and triggers another pass instead of being lost. Each mask is a field bit
     * plus 0x4 (presenter replaced) plus 0x400 (full invalidate). For example, after the bonus
     * switch toggles the flags are 0x1; 0x1 & 0x405 is nonzero, so only the bonus switch is
     * re-read and re-checked and every other block is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        GasPaymentPresenter presenter = this.presenter;
        String amountInput;
        CharSequence willPourText;
        Balance balance;
        String couponLabel;
        boolean loading;
        boolean couponSwitchState;
        CharSequence couponName;
        boolean hasSelectedCoupon;
        boolean couponSwitch;
        boolean bonusSwitchChecked;
        // 0x7ff covers bits 0x1 through 0x400. Values skipped inside keep their defaults, but they
        // are never pushed, because the write blocks below test the same masks.
        if ((0x7ffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x405L) != 0L) {
                ObservableBoolean bonusSwitchField;
                if (presenter != null) {
                    bonusSwitchField = presenter.getBonusSwitch();
                } else {
                    bonusSwitchField = null;
                }
                // Re-registering on each pass moves the listener when the presenter returns a
                // different ObservableBoolean, and unregisters slot 0 when it returns null.
                this.updateRegistration(0, bonusSwitchField);
                if (bonusSwitchField != null) {
                    bonusSwitchChecked = bonusSwitchField.get();
                } else {
                    bonusSwitchChecked = false;
                }
            } else {
                bonusSwitchChecked = false;
            }
            if ((dirtyFlags & 0x406L) != 0L) {
                ObservableField<String> amountInputField;
                if (presenter != null) {
                    amountInputField = presenter.getAmountInput();
                } else {
                    amountInputField = null;
                }
                this.updateRegistration(1, amountInputField);
                if (amountInputField != null) {
                    amountInput = amountInputField.get();
                } else {
                    amountInput = null;
                }
            } else {
                amountInput = null;
            }
            // willPourText has no registered slot. It is refreshed only by a presenter change
            // (0x4), property 74 (0x200) or a full invalidate.
            willPourText = (dirtyFlags & 0x604L) != 0L && presenter != null ? presenter.getWillPourText() : null;
            if ((dirtyFlags & 0x40cL) != 0L) {
                NonNullObservableField<Balance> balanceField;
                if (presenter != null) {
                    balanceField = presenter.getBalance();
                } else {
                    balanceField = null;
                }
                this.updateRegistration(3, balanceField);
                if (balanceField != null) {
                    balance = balanceField.get();
                } else {
                    balance = null;
                }
            } else {
                balance = null;
            }
            if ((dirtyFlags & 0x414L) != 0L) {
                ObservableField<String> couponLabelField;
                if (presenter != null) {
                    couponLabelField = presenter.getCouponLabel();
                } else {
                    couponLabelField = null;
                }
                this.updateRegistration(4, couponLabelField);
                if (couponLabelField != null) {
                    couponLabel = couponLabelField.get();
                } else {
                    couponLabel = null;
                }
            } else {
                couponLabel = null;
            }
            if ((dirtyFlags & 0x424L) != 0L) {
                SelectionCounter loadingState;
                if (presenter != null) {
                    // The loading view follows getCouponsLoadingState(); no presenter or a null
                    // counter shows not loading.
                    loadingState = presenter.getCouponsLoadingState();
                } else {
                    loadingState = null;
                }
                this.updateRegistration(5, loadingState);
                if (loadingState != null) {
                    loading = loadingState.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x444L) != 0L) {
                ObservableBoolean couponSwitchStateField;
                if (presenter != null) {
                    couponSwitchStateField = presenter.getCouponSwitchState();
                } else {
                    couponSwitchStateField = null;
                }
                this.updateRegistration(6, couponSwitchStateField);
                if (couponSwitchStateField != null) {
                    couponSwitchState = couponSwitchStateField.get();
                } else {
                    couponSwitchState = false;
                }
            } else {
                couponSwitchState = false;
            }
            if ((dirtyFlags & 0x484L) != 0L) {
                ObservableField<GasCouponUiModel> selectedCouponField;
                if (presenter != null) {
                    selectedCouponField = presenter.getSelectedCoupon();
                } else {
                    selectedCouponField = null;
                }
                this.updateRegistration(7, selectedCouponField);
                GasCouponUiModel selectedCoupon;
                if (selectedCouponField != null) {
                    selectedCoupon = selectedCouponField.get();
                } else {
                    selectedCoupon = null;
                }
                // Both outputs come from one value: a selected coupon shows its title, and null
                // hides nameText.
                couponName = selectedCoupon != null ? selectedCoupon.getTitle() : null;
                hasSelectedCoupon = selectedCoupon != null;
            } else {
                hasSelectedCoupon = false;
                couponName = null;
            }
            if ((dirtyFlags & 0x504L) != 0L) {
                ObservableBoolean couponSwitchField;
                if (presenter != null) {
                    couponSwitchField = presenter.getCouponSwitch();
                } else {
                    couponSwitchField = null;
                }
                this.updateRegistration(8, couponSwitchField);
                if (couponSwitchField != null) {
                    couponSwitch = couponSwitchField.get();
                } else {
                    couponSwitch = false;
                }
            } else {
                couponSwitch = false;
            }
        } else {
            couponSwitch = false;
            amountInput = null;
            balance = null;
            willPourText = null;
            hasSelectedCoupon = false;
            couponName = null;
            loading = false;
            couponSwitchState = false;
            couponLabel = null;
            bonusSwitchChecked = false;
        }
        // Runs on mask 0x406, so every edit that editTextChanged writes to the field comes back
        // here. TextViewBindingAdapter.setText does not rewrite text whose contents are equal.
        if ((dirtyFlags & 0x406L) != 0L) {
            TextViewBindingAdapter.setText(this.input, amountInput);
        }
        // listeners are attached once, after invalidateAll()
        if ((dirtyFlags & 0x400L) != 0L) {
            EditTextBindings.addTextWatcher(this.input, true);
            TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, this.editTextChanged);
            BonusSwitchBindingKt.bindOnCheckedChangedListener(this.bonusSwitch, this.switchCallback);
            this.clickableLayout.setOnClickListener(this.clickListener);
            SwitchBindings.setCheckedListener(this.customSwitch, this.customSwitchChanged);
        }
        if ((dirtyFlags & 0x40cL) != 0L) {
            // The balance is null when there is no presenter or no balance field.
            BonusSwitchBindingKt.bindBalance(this.bonusSwitch, balance);
        }
        if ((dirtyFlags & 0x405L) != 0L) {
            BonusSwitchBindingKt.bindChecked(this.bonusSwitch, bonusSwitchChecked);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            TextViewBindingAdapter.setText(this.amountText, willPourText);
        }
        // One flag drives both views, so contentFrame and divider are always shown or hidden
        // together.
        if ((dirtyFlags & 0x504L) != 0L) {
            ViewBindings.setVisibleIf(this.contentFrame, couponSwitch);
            ViewBindings.setVisibleIf(this.divider, couponSwitch);
        }
        if ((dirtyFlags & 0x414L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, couponLabel);
        }
        if ((dirtyFlags & 0x484L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, couponName);
            ViewBindings.setVisibleIf(this.nameText, hasSelectedCoupon);
        }
        if ((dirtyFlags & 0x444L) != 0L) {
            SwitchBindings.setChecked(this.customSwitch, couponSwitchState);
        }
        if ((dirtyFlags & 0x424L) != 0L) {
            LoadingViewKt.setLoading(this.loadingView, loading);
        }
    }


    /**
     * True while any dirty bit is set, including the time between invalidateAll and the pass it
     * schedules.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Assigns instead of ORing: any pending bits can be dropped, because 0x400 is in every mask
     * and the next pass refreshes all views and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x400L;
        }

        this.requestRebind();
    }

    /**
     * Both arguments are ignored: a tap on clickableLayout calls toggleCouponSwitch on the
     * presenter, and without a presenter the tap does nothing.
     */
    @Override
    public final void onItemClicked(int index, View view) {
        GasPaymentPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.toggleCouponSwitch();
        }
    }

}
