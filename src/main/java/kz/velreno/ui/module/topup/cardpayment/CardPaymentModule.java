package kz.velreno.ui.module.topup.cardpayment;

public class CardPaymentModule {

    private CardPaymentActivity activity;

    public CardPaymentModule(CardPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity itself is the client, so results come back to it.
     */
    CardPaymentClient provideClient() {
        return activity;
    }

}
