/*
 * Binds an invoice-detail view model to a card with a bonus switch, in both directions. The view
 * model's balance and bonus-switch flag flow into the switch, and switchCallback writes the
 * switch's checked state back into that flag. Three objects are observed: the view model in slot 0
 * (bit 0x1), its balance field in slot 1 (0x2) and its switch flag in slot 2 (0x4). Bit 0x10 is
 * the full-invalidation bit, which also installs the change listener. Each time the view model
 * changes, executeBindings registers the new model's inner fields, so observation follows the
 * current view model.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.data.entity.core.Balance;
import kz.velreno.ui.module.erc.invoicedetail.InvoiceDetailViewModel;
import kz.velreno.ui.module.erc.item.ErcServiceItem;
import kz.velreno.ui.widget.bonusswitch.BonusSwitch;
import kz.velreno.ui.widget.bonusswitch.BonusSwitchBindingKt;
import kz.velreno.ui.widget.customcardview.CustomCardView;

@SuppressWarnings("unchecked")
public class BonusSwitchBinding extends AbstractErcBinding  {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final CustomCardView cardView;
    private final BonusSwitch bonusSwitch;
    /**
     * Starts at -1. The constructor's invalidateAll then sets it to 0x10, which lies inside every
     * mask in executeBindings (0x17, 0x13, 0x15, 0x10).
     */
    private long mDirtyFlags = -1;

    public BonusSwitchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BonusSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3);
        cardView = (CustomCardView) bindings[0];
        cardView.setTag(null);
        bonusSwitch = (BonusSwitch) bindings[1];
        bonusSwitch.setTag(null);


        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onChangeViewModel(InvoiceDetailViewModel erc, int fieldId) {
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

    /**
     * Field id 0 on the balance holder marks 0x2, which reruns only the balance branch.
     */
    private boolean onChangeBalance(NonNullObservableField<Balance> balance, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * This also fires when switchCallback writes the user's choice back. That marks 0x4 and binds
     * the checked state again to the value just set.
     */
    private boolean onChangeSwitchState(ObservableBoolean switchState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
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
                return onChangeViewModel((InvoiceDetailViewModel) object, fieldId);
            case 1:
                return onChangeBalance((NonNullObservableField<Balance>) object, fieldId);
            case 2:
                return onChangeSwitchState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            setViewModel((InvoiceDetailViewModel) variable);
        } else if (68 == variableId) {
            setListener((ErcServiceItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable InvoiceDetailViewModel erc) {
        // Slot 0 routes the view model's own change notices to onChangeViewModel.
        updateRegistration(0, erc);
        this.erc = erc;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    public void setListener(@Nullable ErcServiceItem ercServiceItem) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvoiceDetailViewModel erc = this.erc;

        NonNullObservableField<Balance> ercBalance = null;
        Balance ercBalanceValue = null;
        ObservableBoolean ercBonusSwitch = null;
        boolean ercBonusSwitchValue = false;
        // Example: a change to the switch flag alone gives 0x4. Since 0x4 & 0x13 is 0, the balance
        // is neither reread nor re-registered, while 0x4 & 0x15 reruns the switch branch.
        if ((dirtyFlags & 0x17L) != 0) {

            if ((dirtyFlags & 0x13L) != 0) {

                    if (erc != null) {
                        // read erc.getBalance()
                        ercBalance = erc.getBalance();
                    }
                    // Runs even when erc is null, so the previous balance field is unregistered
                    // instead of staying observed.
                    updateRegistration(1, ercBalance);


                if (ercBalance != null) {
                    // read erc.getBalance().get()
                    ercBalanceValue = ercBalance.get();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (erc != null) {
                        // read erc.getBonusSwitch()
                        ercBonusSwitch = erc.getBonusSwitch();
                    }
                    // Same re-registration for the switch flag. With no view model or no flag,
                    // ercBonusSwitchValue stays false.
                    updateRegistration(2, ercBonusSwitch);


                if (ercBonusSwitch != null) {
                    // read erc.getBonusSwitch().get()
                    ercBonusSwitchValue = ercBonusSwitch.get();
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // On the first pass the checked state is pushed before the listener below is
            // installed.
            BonusSwitchBindingKt.bindChecked(this.bonusSwitch, ercBonusSwitchValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Installed only on full invalidation. The same callback object serves every later
            // pass.
            BonusSwitchBindingKt.bindOnCheckedChangedListener(this.bonusSwitch, switchCallback);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // A null view model or a null balance sends null here.
            BonusSwitchBindingKt.bindBalance(this.bonusSwitch, ercBalanceValue);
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // writes the switch state back into erc.getBonusSwitch()
    private InverseBindingListener switchCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // read BonusSwitchBindingKt.isBonusSwitchChecked(bonusSwitch)
            boolean bonusSwitchChecked = BonusSwitchBindingKt.isBonusSwitchChecked(bonusSwitch);
            // The view model is read at callback time. With no view model or no switch field, the
            // user's choice is dropped.
            InvoiceDetailViewModel erc = BonusSwitchBinding.this.erc;

            if (erc != null) {
                // read erc.getBonusSwitch()
                ObservableBoolean ercBonusSwitch = erc.getBonusSwitch();
                if (ercBonusSwitch != null) {
                    // Setting the ObservableBoolean notifies slot 2, which marks 0x4 and schedules
                    // another pass.
                    ercBonusSwitch.set(bonusSwitchChecked);
                }
            }
        }
    };

}
