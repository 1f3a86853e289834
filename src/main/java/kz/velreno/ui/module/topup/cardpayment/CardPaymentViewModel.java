package kz.velreno.ui.module.topup.cardpayment;

import androidx.databinding.ObservableBoolean;

import kz.velreno.navigation.BaseView;
import kz.velreno.core.state.PresenterBase;

public class CardPaymentViewModel extends PresenterBase<BaseView> {

    public ObservableBoolean loading = new ObservableBoolean(false);

    /**
     * Registers itself with the component while constructing, so a component is required.
     */
    public CardPaymentViewModel(CardPaymentInjector injector) {
        injector.onConfigured(this);
    }

    /**
     * The app bar's back action: delegates to the host activity's back handling.
     */
    public void clearSelection() {
        model.getActivity().onBackPressed();
    }
}
