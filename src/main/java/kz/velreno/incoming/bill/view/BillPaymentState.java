/*
 * Holds observable payment-option state for a bill screen, combining its own bonus flags with an
 * external balance switch. Every setter, every visibility change and every balance-switch change
 * fires property-change notifications with fixed ids. Bound views then re-read the derived getters
 * isBonusOnlyPayable and isBonusUsed.
 */
package kz.velreno.incoming.bill.view;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import kz.velreno.ui.base.contract.VisibilityListener;

public class BillPaymentState extends BaseObservable implements VisibilityListener {

    public int mode;
    public ObservableBoolean bonusSwitched = new ObservableBoolean();
    public ObservableBoolean bonusOnly = new ObservableBoolean();
    public ObservableBoolean bonusEnabled = new ObservableBoolean();
    public ObservableField<String> comment = new ObservableField<>();

    /**
     * This is the caller's object, held by reference. Its changes reach this class through the
     * callback registered in the constructor.
     */
    private ObservableBoolean balanceSwitch;

    public BillPaymentState(int mode, ObservableBoolean balanceSwitch) {
        this.mode = mode;
        this.balanceSwitch = balanceSwitch;

        balanceSwitch.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                notifyPropertyChanged(66);
            }
        });
    }

    /**
     * True only when bonusEnabled is on and both bonusOnly and the external balance switch are
     * off.
     */
    public boolean isBonusOnlyPayable() {
        return bonusEnabled.get() && !bonusOnly.get() && !balanceSwitch.get();
    }

    /**
     * True if any one of the three bonus flags is set.
     */
    public boolean isBonusUsed() {
        return bonusEnabled.get() || bonusOnly.get() || bonusSwitched.get();
    }

    public void setBonusEnabled(boolean value) {
        this.bonusEnabled.set(value);
        notifyPropertyChanged(66);
        notifyPropertyChanged(67);
    }

    public void setBonusSwitched(boolean value) {
        bonusSwitched.set(value);
        notifyPropertyChanged(66);
        notifyPropertyChanged(67);
    }

    public void setComment(String comment) {
        this.comment.set(comment);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // The visibility reported to this listener is stored as bonusOnly.
        bonusOnly.set(isVisible);
        notifyPropertyChanged(66);
        notifyPropertyChanged(67);
    }
}
