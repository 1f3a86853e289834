/*
 * Screen callbacks the top-up presenter uses beyond BaseView: launching card registration or
 * payment, amount field focus and clearing, and hiding the keyboard.
 */
package kz.velreno.ui.module.topup;

import kz.velreno.data.api.response.domain.TopupResponse;
import kz.velreno.navigation.BaseView;

public interface TopupView extends BaseView {

    void openCardRegistration();

    void startCardPayment(TopupResponse topUpData);

    void focusAmountField();

    void clearInput();

    void hideKeyboard();
}
