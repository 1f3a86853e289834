package kz.velreno.ui.module.topup.cardpayment;

import kz.velreno.di.component.AppComponent;

/**
 * Component for the card payment screen, implemented by CardPaymentComponent; the activity also
 * returns it as its AppComponent.
 */
public interface CardPaymentInjector extends AppComponent {
    void onConfigured(CardPaymentViewModel viewModel);

    void inject(CardPaymentActivity activity);
}
