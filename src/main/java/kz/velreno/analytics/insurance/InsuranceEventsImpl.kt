/*
 * Maps the three insurance payment steps to AnalyticsLogger events and attaches a parameter only
 * when a provider is selected.
 */
package kz.velreno.analytics.insurance

import kz.velreno.util.bundleOf
import kz.velreno.analytics.core.AnalyticsLogger

class InsuranceEventsImpl(private val logger: AnalyticsLogger) : InsuranceEvents {

    override fun logInitPayment() {
        logger.logEvent("insurance_init_payment")
    }

    override fun logProviderSelected(providerId: Long) {
        // The provider id goes under the provider_id key.
        logger.logEvent("insurance_provider_selected",
            bundleOf("provider_id" to providerId))
    }

    override fun logConfirmPayment() {
        logger.logEvent("insurance_confirm_payment")
    }

}
