/*
 * Declares the analytics events for purchases, login and registration, SMS codes, payment cards,
 * transfers, cash-in and withdrawal, service and map navigation, banners and promo sign-ups;
 * ServiceEventsImpl turns each into one logger call.
 */
package kz.velreno.analytics.main

import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.core.Role
import kz.velreno.data.entity.core.User

interface ServiceEvents {

    /**
     * Shares its service_id and value fields with logPurchaseSuccess and logPurchaseFail, so these
     * three events carry the same parameters apart from the error.
     */
    fun logPurchaseButtonPressed(serviceId: Int, amount: Money)

    /**
     * Logs the purchase success event
     */
    fun logPurchaseSuccess(serviceId: Int, amount: Money)

    /**
     * errorMessage may be null, and the implementation still writes the error_message key with a
     * null value.
     */
    fun logPurchaseFail(serviceId: Int, amount: Money, errorMessage: String?)

    /**
     * Logs the purchase accepted event
     */
    fun logPurchaseAccepted(amount: Money)

    fun logLoginSuccess(login: String)

    fun logLoginFail(errorMessage: String?)

    /**
     * Needs both objects, because the implementation takes user_id from the role and the city from
     * the user.
     */
    fun logRegistrationSuccess(user: User, role: Role)

    fun logRegistrationFail(errorMessage: String?)

    fun logSmsRequested()

    fun logSmsInputSuccess()

    fun logSmsInputFail(errorMessage: String?)

    fun logAddPaymentInfoSuccess()

    fun logAddPaymentInfoFail(errorMessage: String?)

    fun logAddPaymentInfoButtonPressed()

    /**
     * Overrides take this default, because Kotlin passes an interface's default values on to its
     * overrides, so a call without an argument logs source 0.
     */
    fun logQrScannerOpened(result: Int = 0)

    fun logQrScanSuccess(result: Int)

    fun logInternalTransferSuccess(amount: Money)

    fun logInternalTransferFail(amount: Money, errorMessage: String?)

    fun logTransferButtonPressed(amount: Money)

    fun logTransferSuccess(amount: Money)

    fun logTransferFail(amount: Money, errorMessage: String?)

    fun logCashInSuccess(money: Money)

    fun logCashInFailure(errorMessage: String?)

    fun logWithdrawalSuccess(amount: Money)

    fun logWithdrawalFailure(errorMessage: String?)

    /**
     * missingAmount is sent as a double under missing_sum and paymentCartCount as
     * payment_info_count, next to service_id and value.
     */
    fun logNotEnoughBalance(id: Int, amount: Money, missingAmount: Money, paymentCartCount: Int)

    fun logEcommercePurchaseCancelled(amount: Money)

    fun logServiceClicked(serviceId: Int)

    fun logGasServiceClicked()

    fun logGasListOpened()

    fun logGasListPressed(gasId: Int)

    fun logGasLocationPressed(gasId: Int)

    fun logBranchSelected(branchId: Int)

    fun logNearMeClicked()

    fun logGasCouponServiceClicked()

    fun logGasCouponSelected(tariffId: Int)

    fun logTransferGasCouponButtonPressed(tariffId: Int)

    fun logTransferGasCouponSuccess(tariffId: Int)

    fun logTransferGasCouponFail(error: Int, errorMessage: String?)

    fun logBusServiceClicked()

    fun logParkingServiceClicked()

    fun logBilimServiceClicked()

    fun logCashbackServiceClicked()

    fun logCashbackMapOpened()

    fun logCashbackLocationSelected(shopId: Int)

    fun logCashbackSelected(tariffId: Int)

    /**
     * These per-service button events carry only the amount, unlike logPurchaseButtonPressed,
     * which also records the service id.
     */
    fun logPurchaseButtonGas(amount: Money)

    fun logPurchaseButtonBus(amount: Money)

    fun logPurchaseButtonParking(amount: Money)

    fun logPurchaseButtonBilim(amount: Money)

    fun logPurchaseButtonCashback(amount: Money)

    fun logBannerClicked(id: Long)

    fun logInsuranceServiceClicked()

    fun logNavigatedBack(screenName: String)

    fun logNavigatedForward(screenName: String)

    fun logPromoRegistration(user: User, campaign: String)

}
