package kz.velreno.ui.module.topup.cardpayment;

import kz.velreno.di.component.ActivityComponent;

/**
 * Component for the card payment screen, implemented by CardPaymentComponent; the activity also
 * returns it as its ActivityComponent.
 */
public interface CardPaymentInjector extends ActivityComponent {
    void onConfigured(CardPaymentViewModel viewModel);

    void inject(CardPaymentActivity activity);
}
