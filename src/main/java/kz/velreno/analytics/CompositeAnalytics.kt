/*
 * Combines the three event groups into one AppAnalytics by delegating each interface's calls to
 * the matching constructor argument, so callers hold a single object.
 */
package kz.velreno.analytics

import kz.velreno.analytics.bus.BusAnalytics
import kz.velreno.analytics.core.AnalyticsLogger
import kz.velreno.analytics.insurance.InsuranceEvents
import kz.velreno.analytics.main.ServiceEvents

/**
 * Композит аналитики
 */
class CompositeAnalytics(
    private val logger: AnalyticsLogger,
    private val mainAnalytics: ServiceEvents,
    private val busAnalytics: BusAnalytics,
    private val insuranceAnalytics: InsuranceEvents
) : AppAnalytics, ServiceEvents by mainAnalytics, BusAnalytics by busAnalytics, InsuranceEvents by insuranceAnalytics {

    /**
     * Only starts observing on the shared logger; no events are sent here.
     */
    fun flushLogger() {
        logger.startObserving()
    }
}
