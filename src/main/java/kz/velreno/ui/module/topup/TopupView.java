package kz.velreno.ui.module.topup;

import kz.velreno.data.api.response.domain.TopupResponse;
import kz.velreno.presentation.base.view.BaseView;

/**
 * Callbacks the presenter uses for card registration, payment and amount focus.
 */
public interface TopupView extends BaseView {

    void openCardRegistration();

    void startCardPayment(TopupResponse topUpData);

    void focusAmountField();
}
