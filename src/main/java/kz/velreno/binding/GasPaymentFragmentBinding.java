/*
 * Binds a GasPaymentPresenter's observable state to the gas payment screen's views and writes user
 * edits back into it. setModel registers the presenter in slot 2. executeBindings registers the
 * observables it reads in the other slots from 0 to 9, and onFieldChange turns each change
 * notification into a bit in mDirtyFlags. executeBindings then takes and clears those bits under
 * the lock, re-reads only the presenter values whose bits are set, and pushes them into the views
 * under the same masks. Three inverse listeners carry edits from the text field and two switches
 * back into the presenter, and a click on the action container calls toggleCouponSwitch.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.data.entity.core.Balance;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.SwitchBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.gascoupon.item.GasCouponUiModel;
import kz.velreno.ui.module.gaspayment.presenter.GasPaymentPresenter;
import kz.velreno.ui.widget.CustomSwitch;
import kz.velreno.ui.widget.bonusswitch.BonusSwitch;
import kz.velreno.ui.widget.bonusswitch.BonusSwitchBindingKt;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

/**
 * Implements ClickHandler so the IndexedClickListener built in the constructor can route clicks
 * back to onItemClicked on this object.
 */
public class GasPaymentFragmentBinding extends GasPaymentBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both are null because this layout has no included layouts and no views looked up by id
     * alone, unlike PremiereListBinding, which maps one id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // Writes the edited text back into the presenter's liters input.
    private InverseBindingListener editTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Each text change reported by the watcher installed in executeBindings lands in
            // getLitersInput. That set comes back through slot 6 as a dirty 0x40 bit.
            String callbackValue = EditTextBindings.displayText(textField);

            GasPaymentPresenter viewModel = GasPaymentFragmentBinding.this.mViewModel;

            // With no presenter yet the edit is dropped, and nothing is kept for a later setModel.
            if (viewModel != null) {
                ObservableField<String> litersInput = viewModel.getLitersInput();

                if (litersInput != null) {
                    litersInput.set(callbackValue);
                }
            }
        }
    };
    /**
     * Two-way link for autoPaySwitch: its checked state goes to getCouponSwitchState, not
     * getCouponSwitch, and executeBindings reads that value in slot 7 to set the switch back.
     */
    private InverseBindingListener switchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackValue = SwitchBindings.isChecked(autoPaySwitch);

            GasPaymentPresenter viewModel = GasPaymentFragmentBinding.this.mViewModel;

            if (viewModel != null) {
                ObservableBoolean couponSwitchState = viewModel.getCouponSwitchState();

                if (couponSwitchState != null) {
                    couponSwitchState.set(callbackValue);
                }
            }
        }
    };
    /**
     * Same pattern for the bonus switch, feeding getBonusSwitch, which slot 0 watches and binds
     * back through bindChecked.
     */
    private InverseBindingListener bonusSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackValue = BonusSwitchBindingKt.isBonusSwitchChecked(bonusSwitch);

            GasPaymentPresenter viewModel = GasPaymentFragmentBinding.this.mViewModel;

            if (viewModel != null) {
                // This local shadows the bonusSwitch view field, so inside this block the name
                // means the presenter's ObservableBoolean.
                ObservableBoolean bonusSwitch = viewModel.getBonusSwitch();

                if (bonusSwitch != null) {
                    bonusSwitch.set(callbackValue);
                }
            }
        }
    };

    /**
     * One bit per source of change: 0x1 bonus switch, 0x2 full tank switch, 0x4 the presenter, 0x8
     * balance, 0x10 coupon label, 0x20 coupons loading, 0x40 liters input, 0x80 coupon switch
     * state, 0x100 selected coupon and 0x200 coupon switch. 0x400 and 0x800 come from presenter
     * property ids 75 and 2, and 0x1000 is set by invalidateAll. The -1 start value is replaced
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;
    private final Repeater itemsRepeater;
    private final CustomSwitch autoPaySwitch;
    private final LoadingView loadingView;
    private final View bottomDivider;
    private final BonusSwitch bonusSwitch;
    private final EditText inputField;
    private final TextView titleText;
    private final TextView subtitleText;
    private final FrameLayout bottomContainer;
    private final LinearLayout actionContainer;
    private final TextView balanceText;
    private final TextView actionText;

    /**
     * Created once in the constructor and attached to actionContainer during a full binding pass.
     */
    private final View.OnClickListener clickListener;

    /**
     * mapBindings collects the 14 views of the layout into the array that the private constructor
     * unpacks by index.
     */
    public GasPaymentFragmentBinding(DataBindingComponent nonNullBindingComponent,
                                     View nonNullRoot) {
        this(nonNullBindingComponent, nonNullRoot, mapBindings(nonNullBindingComponent, nonNullRoot,
                14, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only variable id 134 is accepted; any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (134 == variableId) {
            setModel((GasPaymentPresenter) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(GasPaymentPresenter Model) {
        // Slot 2 watches the presenter itself, so its own property notifications arrive in
        // onChangeModel, and a later call with another presenter moves the slot to it.
        updateRegistration(2, Model);
        this.mViewModel = Model;
        // 0x4 is in every presenter-derived mask in executeBindings, so a new presenter refreshes
        // all views but does not re-attach the listeners guarded by 0x1000 alone.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding hear about variable 134 before the rebind is scheduled.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared in one locked step, so a change that arrives while views
        // are updating sets a fresh bit and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so the whole pass works with a single presenter reference.
        GasPaymentPresenter model = mViewModel;

        // These are the defaults when the presenter or one of its observables is null: null text,
        // false booleans and no list. Each one is pushed to a view only under the same mask that
        // read it, so an unread default never overwrites a view.
        List modelLiterAmounts = null;
        boolean modelBonusSwitchGet = false;
        boolean modelFullTankSwitchGet = false;
        Balance modelBalanceGet = null;
        String modelCouponLabelGet = null;
        CharSequence modelLitersHintText = null;
        CharSequence modelAmountForPaymentText = null;
        boolean modelCouponsLoadingStateIsActive = false;
        String modelLitersInputGet = null;
        boolean modelCouponSwitchStateGet = false;
        CharSequence modelSelectedCouponBuildTypesAndLiters = null;
        boolean modelSelectedCouponNonNull = false;
        boolean modelCouponSwitchGet = false;

        // 0x1fff is the union of all bits, so this gate skips every read when nothing is dirty.
        if ((dirtyFlags & 0x1fffL) != 0L) {
            // The list and the plain text getters are not observables here, so they are re-read
            // only when the presenter bit 0x4 or the full bit 0x1000 is set.
            if ((dirtyFlags & 0x1004L) != 0L && model != null) {
                modelLiterAmounts = model.getLiterAmounts();
            }
            if ((dirtyFlags & 0x1005L) != 0L) {
                // Each observable read re-registers its slot, so the slot follows whatever object
                // the presenter now returns. A null presenter gives null and the default false.
                ObservableBoolean modelBonusSwitch = model != null ? model.getBonusSwitch() : null;
                updateRegistration(0, modelBonusSwitch);
                if (modelBonusSwitch != null) {
                    modelBonusSwitchGet = modelBonusSwitch.get();
                }
            }
            if ((dirtyFlags & 0x1006L) != 0L) {
                ObservableBoolean modelFullTankSwitch = model != null ? model.getFullTankSwitch() : null;
                updateRegistration(1, modelFullTankSwitch);
                if (modelFullTankSwitch != null) {
                    modelFullTankSwitchGet = modelFullTankSwitch.get();
                }
            }
            // Example: a balance change sets 0x8, and 0x8 & 0x100c is non-zero, so only this read
            // and bindBalance run in that pass.
            if ((dirtyFlags & 0x100cL) != 0L) {
                NonNullObservableField<Balance> modelBalance = model != null ? model.getBalance() : null;
                updateRegistration(3, modelBalance);
                if (modelBalance != null) {
                    modelBalanceGet = modelBalance.get();
                }
            }
            if ((dirtyFlags & 0x1014L) != 0L) {
                ObservableField<String> modelCouponLabel = model != null ? model.getCouponLabel() : null;
                updateRegistration(4, modelCouponLabel);
                if (modelCouponLabel != null) {
                    modelCouponLabelGet = modelCouponLabel.get();
                }
            }
            // 0x400 is raised by presenter property id 75 in onChangeModel, so that notification
            // re-reads just the hint text.
            if ((dirtyFlags & 0x1404L) != 0L && model != null) {
                modelLitersHintText = model.getLitersHintText();
            }
            // Likewise, 0x800 comes from presenter property id 2 and refreshes only the payment
            // amount text.
            if ((dirtyFlags & 0x1804L) != 0L && model != null) {
                modelAmountForPaymentText = model.getAmountForPaymentText();
            }
            if ((dirtyFlags & 0x1024L) != 0L) {
                SelectionCounter modelCouponsLoadingState = model != null ? model.getCouponsLoadingState() : null;
                updateRegistration(5, modelCouponsLoadingState);
                if (modelCouponsLoadingState != null) {
                    modelCouponsLoadingStateIsActive = modelCouponsLoadingState.isActive();
                }
            }
            if ((dirtyFlags & 0x1044L) != 0L) {
                ObservableField<String> modelLitersInput = model != null ? model.getLitersInput() : null;
                updateRegistration(6, modelLitersInput);
                if (modelLitersInput != null) {
                    modelLitersInputGet = modelLitersInput.get();
                }
            }
            if ((dirtyFlags & 0x1084L) != 0L) {
                ObservableBoolean modelCouponSwitchState = model != null ? model.getCouponSwitchState() : null;
                updateRegistration(7, modelCouponSwitchState);
                if (modelCouponSwitchState != null) {
                    modelCouponSwitchStateGet = modelCouponSwitchState.get();
                }
            }
            if ((dirtyFlags & 0x1104L) != 0L) {
                // The label text and the visibility flag both come from the same selected coupon.
                // With none selected, the text stays null and actionText is hidden further down.
                ObservableField<GasCouponUiModel> modelSelectedCoupon = model != null ? model.getSelectedCoupon() : null;
                updateRegistration(8, modelSelectedCoupon);
                GasCouponUiModel modelSelectedCouponGet = modelSelectedCoupon != null ? modelSelectedCoupon.get() : null;
                if (modelSelectedCouponGet != null) {
                    modelSelectedCouponBuildTypesAndLiters = modelSelectedCouponGet.buildTypesAndLiters();
                }
                modelSelectedCouponNonNull = modelSelectedCouponGet != null;
            }
            if ((dirtyFlags & 0x1204L) != 0L) {
                ObservableBoolean modelCouponSwitch = model != null ? model.getCouponSwitch() : null;
                updateRegistration(9, modelCouponSwitch);
                if (modelCouponSwitch != null) {
                    modelCouponSwitchGet = modelCouponSwitch.get();
                }
            }
        }
        // Writes the presenter's liters value into textField; an edit made in textField itself
        // returns here through editTextListener and slot 6.
        if ((dirtyFlags & 0x1044L) != 0L) {
            TextViewBindingAdapter.setText(this.textField, modelLitersInputGet);
        }
        // Only invalidateAll sets 0x1000, so the watcher and listeners are attached in the
        // constructor's first pass and on any later invalidateAll, never on ordinary field
        // changes.
        if ((dirtyFlags & 0x1000L) != 0L) {
            EditTextBindings.addTextWatcher(this.textField, true);
            TextViewBindingAdapter.setTextWatcher(this.textField, null, null, null, editTextListener);
            SwitchBindings.setCheckedListener(this.autoPaySwitch, switchListener);
            BonusSwitchBindingKt.bindOnCheckedChangedListener(this.bonusSwitch, bonusSwitchListener);
            // The single click target; it goes through IndexedClickListener to
            // onItemClicked.
            this.actionContainer.setOnClickListener(clickListener);
        }
        // Full tank mode swaps the inputs: when true, textField and titleText are gone and
        // inputField is shown. With no presenter the value is false, so the reverse holds.
        if ((dirtyFlags & 0x1006L) != 0L) {
            ViewBindings.setGoneIf(this.textField, modelFullTankSwitchGet);
            ViewBindings.setVisibleIf(this.inputField, modelFullTankSwitchGet);
            ViewBindings.setGoneIf(this.titleText, modelFullTankSwitchGet);
        }
        if ((dirtyFlags & 0x1004L) != 0L) {
            // The repeater receives the liter amounts and the presenter together, both refreshed
            // under 0x1004.
            RepeaterBindings.bindItems(this.itemsRepeater, modelLiterAmounts);
            RepeaterBindings.bindViewModel(this.itemsRepeater, model);
        }
        if ((dirtyFlags & 0x1084L) != 0L) {
            // Binds from the state field that switchListener writes, so after the round trip the
            // switch shows its own edit.
            SwitchBindings.setChecked(this.autoPaySwitch, modelCouponSwitchStateGet);
        }
        if ((dirtyFlags & 0x1024L) != 0L) {
            LoadingViewKt.setLoading(this.loadingView, modelCouponsLoadingStateIsActive);
        }
        // couponSwitch in slot 9 controls the divider and bottom container, separate from
        // couponSwitchState, which drives the switch's checked state.
        if ((dirtyFlags & 0x1204L) != 0L) {
            ViewBindings.setVisibleIf(this.bottomDivider, modelCouponSwitchGet);
            ViewBindings.setVisibleIf(this.bottomContainer, modelCouponSwitchGet);
        }
        if ((dirtyFlags & 0x100cL) != 0L) {
            BonusSwitchBindingKt.bindBalance(this.bonusSwitch, modelBalanceGet);
        }
        if ((dirtyFlags & 0x1005L) != 0L) {
            BonusSwitchBindingKt.bindChecked(this.bonusSwitch, modelBonusSwitchGet);
        }
        if ((dirtyFlags & 0x1404L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, modelLitersHintText);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, modelAmountForPaymentText);
        }
        if ((dirtyFlags & 0x1014L) != 0L) {
            TextViewBindingAdapter.setText(this.balanceText, modelCouponLabelGet);
        }
        if ((dirtyFlags & 0x1104L) != 0L) {
            TextViewBindingAdapter.setText(this.actionText, modelSelectedCouponBuildTypesAndLiters);
            ViewBindings.setVisibleIf(this.actionText, modelSelectedCouponNonNull);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        // sourceId and the view are ignored because 1 is the only id handed out; a click before
        // any presenter is set does nothing.
        GasPaymentPresenter model = mViewModel;
        if (model != null) {
            model.toggleCouponSwitch();
        }
    }

    private GasPaymentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots, 0 to 9, used with updateRegistration; bindings[2]
        // becomes textField in the superclass.
        super(bindingComponent, root
            , 10
            , (EditText) bindings[2]
            );
        this.textField.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemsRepeater = (Repeater) bindings[1];
        this.itemsRepeater.setTag(null);
        this.autoPaySwitch = (CustomSwitch) bindings[10];
        this.autoPaySwitch.setTag(null);
        this.loadingView = (LoadingView) bindings[11];
        this.loadingView.setTag(null);
        this.bottomDivider = (View) bindings[12];
        this.bottomDivider.setTag(null);
        this.bonusSwitch = (BonusSwitch) bindings[13];
        this.bonusSwitch.setTag(null);
        this.inputField = (EditText) bindings[3];
        this.inputField.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.bottomContainer = (FrameLayout) bindings[6];
        this.bottomContainer.setTag(null);
        this.actionContainer = (LinearLayout) bindings[7];
        this.actionContainer.setTag(null);
        this.balanceText = (TextView) bindings[8];
        this.balanceText.setTag(null);
        this.actionText = (TextView) bindings[9];
        this.actionText.setTag(null);
        setRootTag(root);
        // 1 is the source id passed back to onItemClicked.
        this.clickListener = new IndexedClickListener(this, 1);
        // Sets the 0x1000 bit and schedules the first pass, which binds every view and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including a lone 0x1000, counts as pending work.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is 0x1000. Replacing any pending bits is enough because every mask in
            // executeBindings contains 0x1000.
            mDirtyFlags = 4096;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration, and each handler is named after its
     * observable: for example, slot 4 is the coupon label and slot 6 is the liters input.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBonusSwitch((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFullTankSwitch((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModel((GasPaymentPresenter) object, fieldId);
            case 3 :
                return onChangeBalance((NonNullObservableField) object, fieldId);
            case 4 :
                return onChangeCouponLabel((ObservableField) object, fieldId);
            case 5 :
                return onChangeLoading((SelectionCounter) object, fieldId);
            case 6 :
                return onChangeLitersInput((ObservableField) object, fieldId);
            case 7 :
                return onChangeCouponSwitchState((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeSelectedCoupon((ObservableField) object, fieldId);
            case 9 :
                return onChangeCouponSwitch((ObservableBoolean) object, fieldId);
        }
        // Slot numbers outside 0 to 9 report no change.
        return false;
    }
    /**
     * fieldId 0 means the whole presenter changed and sets 0x4. Ids 75 and 2 set 0x400 and 0x800,
     * which re-read only the hint and amount texts, and other ids return false.
     */
    private boolean onChangeModel(GasPaymentPresenter model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each single-observable handler from here on reacts only to fieldId 0 and marks its one bit;
     * returning true makes the framework schedule a rebind.
     */
    private boolean onChangeBalance(NonNullObservableField<Balance> balance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCouponLabel(ObservableField<String> couponLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(SelectionCounter Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLitersInput(ObservableField<String> litersInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCouponSwitchState(ObservableBoolean couponSwitchState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedCoupon(ObservableField<GasCouponUiModel> selectedCoupon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCouponSwitch(ObservableBoolean couponSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBonusSwitch(ObservableBoolean bonusSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFullTankSwitch(ObservableBoolean fullTankSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
