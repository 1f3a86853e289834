package kz.velreno.ui.module.topup.cardpayment;

/**
 * Ends the card payment; the activity finishes on either call.
 */
public interface CardPaymentClient {
    void onPaymentSuccess();

    void onPaymentError(String error);
}
