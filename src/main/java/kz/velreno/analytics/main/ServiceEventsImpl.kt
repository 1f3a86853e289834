/*
 * Turns each ServiceEvents call into exactly one AnalyticsLogger.logEvent call with a fixed
 * snake_case event name and, where the event has data, a Bundle of parameters. One-off keys are
 * built with bundleOf. Amount and error events use Bundle().apply with the two private extensions
 * at the end of the class, so the value and error_message keys stay the same across events. The
 * logger, not this class, decides whether an event is sent at all and adds the coordinates.
 */
package kz.velreno.analytics.main

import android.os.Bundle
import kz.velreno.util.bundleOf
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.core.Role
import kz.velreno.data.entity.core.User
import kz.velreno.analytics.core.AnalyticsLogger

class ServiceEventsImpl(private val logger: AnalyticsLogger) : ServiceEvents {

    override fun logGasServiceClicked() {
        logger.logEvent("gas_service_clicked")
    }

    override fun logCashbackMapOpened() {
        logger.logEvent("cashback_map_opened")
    }

    override fun logCashbackLocationSelected(shopId: Int) {
        // The shop id is stored under branch_id, the same key logBranchSelected uses.
        logger.logEvent("cashback_location_selected",
            bundleOf("branch_id" to shopId))
    }

    override fun logCashbackSelected(tariffId: Int) {
        logger.logEvent("cashback_selected",
            bundleOf("branch_id" to tariffId))
    }

    override fun logCashbackServiceClicked() {
        logger.logEvent("cashback_service_clicked")
    }

    override fun logPurchaseButtonPressed(serviceId: Int, amount: Money) {
        val bundle = Bundle().apply {
            putInt("service_id", serviceId)
            putValue(amount)
        }

        logger.logEvent("purchase_button_pressed", bundle)
    }

    override fun logPurchaseSuccess(serviceId: Int, amount: Money) {
        val bundle = Bundle().apply {
            putInt("service_id", serviceId)
            putValue(amount)
        }

        logger.logEvent("purchase_success", bundle)
    }

    override fun logPurchaseFail(serviceId: Int, amount: Money, errorMessage: String?) {
        // Same fields as the success event plus error_message, which is written even when
        // errorMessage is null.
        val bundle = Bundle().apply {
            putInt("service_id", serviceId)
            putValue(amount)
            putErrorMessage(errorMessage)
        }

        logger.logEvent("purchase_fail", bundle)
    }

    override fun logPurchaseAccepted(amount: Money) {
        // Has no service id, so only value is attached.
        val bundle = Bundle().apply {
            putValue(amount)
        }

        logger.logEvent("ecommerce_purchase_accepted", bundle)
    }

    override fun logLoginSuccess(login: String) {
        // The login string is sent as a parameter exactly as given.
        logger.logEvent("login_success", bundleOf("login" to login))
    }

    override fun logQrScannerOpened(result: Int) {
        // The Int is stored under source here, while logQrScanSuccess stores its Int under type.
        logger.logEvent("qr_scanner_opened", bundleOf("source" to result))
    }

    override fun logQrScanSuccess(result: Int) {
        logger.logEvent("qr_scan_success", bundleOf("type" to result))
    }

    override fun logLoginFail(errorMessage: String?) {
        val bundle = Bundle().apply {
            putErrorMessage(errorMessage)
        }

        logger.logEvent("login_fail", bundle)
    }

    override fun logRegistrationSuccess(user: User, role: Role) {
        // The city falls back to user.cityId when the user has no city object, so a user with city
        // null and cityId 3 logs city 3. user_id comes from role.id, which is also the value
        // AnalyticsLoggerImpl sets as the Firebase user id.
        val bundle = bundleOf(
            "user_id" to role.id,
            "city" to (user.city?.id ?: user.cityId),
            "phone" to user.phoneNumber
        )

        logger.logEvent("registration_success", bundle)
    }

    override fun logRegistrationFail(errorMessage: String?) {
        val bundle = Bundle().apply {
            putErrorMessage(errorMessage)
        }

        logger.logEvent("registration_fail", bundle)
    }

    override fun logSmsRequested() {
        logger.logEvent("sms_requested")
    }

    override fun logSmsInputSuccess() {
        logger.logEvent("sms_input_success")
    }

    override fun logSmsInputFail(errorMessage: String?) {
        // Failure events such as this one carry only error_message, and a null message still
        // creates the key.
        val bundle = Bundle().apply {
            putErrorMessage(errorMessage)
        }

        logger.logEvent("sms_input_fail", bundle)
    }

    override fun logAddPaymentInfoSuccess() {
        logger.logEvent("add_payment_info_success")
    }

    override fun logAddPaymentInfoFail(errorMessage: String?) {
        val bundle = Bundle().apply {
            putErrorMessage(errorMessage)
        }

        logger.logEvent("add_payment_info_fail", bundle)
    }

    override fun logAddPaymentInfoButtonPressed() {
        logger.logEvent("add_payment_info_button_pressed")
    }

    override fun logInternalTransferSuccess(amount: Money) {
        // Internal and ordinary transfer events have the same value and error_message shape and
        // differ only in event name.
        val bundle = Bundle().apply {
            putValue(amount)
        }

        logger.logEvent("internal_transfer_success", bundle)
    }

    override fun logInternalTransferFail(amount: Money, errorMessage: String?) {
        val bundle = Bundle().apply {
            putValue(amount)
            putErrorMessage(errorMessage)
        }

        logger.logEvent("internal_transfer_fail", bundle)
    }

    override fun logTransferButtonPressed(amount: Money) {
        val bundle = Bundle().apply {
            putValue(amount)
        }

        logger.logEvent("transfer_button_pressed", bundle)
    }

    override fun logTransferSuccess(amount: Money) {
        val bundle = Bundle().apply {
            putValue(amount)
        }

        logger.logEvent("transfer_success", bundle)
    }

    override fun logTransferFail(amount: Money, errorMessage: String?) {
        val bundle = Bundle().apply {
            putValue(amount)
            putErrorMessage(errorMessage)
        }

        logger.logEvent("transfer_fail", bundle)
    }

    override fun logCashInSuccess(money: Money) {
        val bundle = Bundle().apply {
            putValue(money)
        }

        logger.logEvent("cash_in_success", bundle)
    }

    override fun logCashInFailure(errorMessage: String?) {
        val bundle = Bundle().apply {
            putErrorMessage(errorMessage)
        }

        logger.logEvent("cash_in_failure", bundle)
    }

    override fun logWithdrawalSuccess(amount: Money) {
        val bundle = Bundle().apply {
            putValue(amount)
        }

        logger.logEvent("withdrawal_success", bundle)
    }

    override fun logWithdrawalFailure(errorMessage: String?) {
        val bundle = Bundle().apply {
            putErrorMessage(errorMessage)
        }

        logger.logEvent("withdrawal_failure", bundle)
    }

    override fun logNotEnoughBalance(
        id: Int,
        amount: Money,
        missingAmount: Money,
        paymentCartCount: Int
    ) {
        val bundle = Bundle().apply {
            putInt("service_id", id)
            putValue(amount)
            putDouble("missing_sum", missingAmount.toDouble())
            putInt("payment_info_count", paymentCartCount)
        }

        logger.logEvent("not_enough_balance", bundle)
    }

    override fun logEcommercePurchaseCancelled(amount: Money) {
        val bundle = Bundle().apply {
            putValue(amount)
        }

        logger.logEvent("ecommerce_purchase_cancelled", bundle)
    }

    override fun logServiceClicked(serviceId: Int) {
        // The generic click event carries service_id, while the per-service click events below
        // send no parameters.
        logger.logEvent("service_clicked",
            bundleOf("service_id" to serviceId))
    }

    override fun logGasListOpened() {
        logger.logEvent("gas_list_opened")
    }

    override fun logGasListPressed(gasId: Int) {
        // List taps and map taps on a gas station both use gas_station_id and differ only in event
        // name.
        logger.logEvent("gas_list_pressed",
            bundleOf("gas_station_id" to gasId))
    }

    override fun logGasLocationPressed(gasId: Int) {
        logger.logEvent("gas_location_pressed",
            bundleOf("gas_station_id" to gasId))
    }

    override fun logBranchSelected(branchId: Int) {
        logger.logEvent("branch_selected",
            bundleOf("branch_id" to branchId))
    }

    override fun logNearMeClicked() {
        logger.logEvent("near_me_clicked")
    }

    override fun logGasCouponServiceClicked() {
        logger.logEvent("gas_coupon_service_clicked")
    }

    override fun logGasCouponSelected(tariffId: Int) {
        // The tariff id is sent as gas_coupon_id, the key the transfer coupon events below use
        // too.
        logger.logEvent("gas_coupon_selected",
            bundleOf("gas_coupon_id" to tariffId))
    }

    override fun logTransferGasCouponButtonPressed(tariffId: Int) {
        logger.logEvent("transfer_gas_coupon_button_pressed",
            bundleOf("gas_coupon_id" to tariffId))
    }

    override fun logTransferGasCouponSuccess(tariffId: Int) {
        logger.logEvent("transfer_gas_coupon_success",
            bundleOf("gas_coupon_id" to tariffId))
    }

    override fun logTransferGasCouponFail(error: Int, errorMessage: String?) {
        val bundle = Bundle().apply {
            putInt("gas_coupon_id", error)
            putErrorMessage(errorMessage)
        }

        logger.logEvent("transfer_gas_coupon_fail", bundle)
    }

    override fun logBusServiceClicked() {
        logger.logEvent("bus_service_clicked")
    }

    override fun logParkingServiceClicked() {
        logger.logEvent("parking_service_clicked")
    }

    override fun logBilimServiceClicked() {
        logger.logEvent("bilim_service_clicked")
    }

    override fun logPurchaseButtonGas(amount: Money) {
        // The purchase_button_pressed_* variants carry only value; the generic
        // purchase_button_pressed event also has service_id.
        val bundle = Bundle().apply {
            putValue(amount)
        }

        logger.logEvent("purchase_button_pressed_gas", bundle)
    }

    override fun logPurchaseButtonBus(amount: Money) {
        val bundle = Bundle().apply {
            putValue(amount)
        }

        logger.logEvent("purchase_button_pressed_bus", bundle)
    }

    override fun logPurchaseButtonParking(amount: Money) {
        val bundle = Bundle().apply {
            putValue(amount)
        }

        logger.logEvent("purchase_button_pressed_parking", bundle)
    }

    override fun logPurchaseButtonBilim(amount: Money) {
        val bundle = Bundle().apply {
            putValue(amount)
        }

        logger.logEvent("purchase_button_pressed_bilim", bundle)
    }

    override fun logPurchaseButtonCashback(amount: Money) {
        val bundle = Bundle().apply {
            putValue(amount)
        }

        logger.logEvent("purchase_button_pressed_cashback", bundle)
    }

    override fun logBannerClicked(id: Long) {
        // The banner id is the only Long id in this class and is passed on as a Long.
        logger.logEvent("banner_clicked", bundleOf("banner_id" to id))
    }

    override fun logInsuranceServiceClicked() {
        logger.logEvent("insurance_service_clicked")
    }

    override fun logNavigatedBack(screenName: String) {
        // Back and forward navigation share the screen_name key and differ only in event name.
        logger.logEvent("navigated_back", bundleOf("screen_name" to screenName))
    }

    override fun logNavigatedForward(screenName: String) {
        logger.logEvent("navigated_forward", bundleOf("screen_name" to screenName))
    }

    override fun logPromoRegistration(user: User, campaign: String) {
        // Sends only the phone number and the campaign label; unlike logRegistrationSuccess, it
        // attaches no user id or city.
        val bundle = bundleOf(
            "phone" to user.phoneNumber,
            "campaign" to campaign
        )

        logger.logEvent("registration_through_promo", bundle)
    }

    /**
     * Puts error message value to bundle
     *
     * @param errorMessage Error message from API
     */
    private fun Bundle.putErrorMessage(errorMessage: String?) {
        // putString accepts null, so callers can pass errorMessage without checking it first.
        putString("error_message", errorMessage)
    }

    /**
     * Puts money value to bundle
     *
     * @param value money sum
     */
    private fun Bundle.putValue(value: Money) {
        putDouble("value", value.toDouble())
    }

}
