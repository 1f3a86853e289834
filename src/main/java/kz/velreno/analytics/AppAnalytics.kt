package kz.velreno.analytics

import kz.velreno.analytics.bus.BusAnalytics
import kz.velreno.analytics.insurance.InsuranceEvents
import kz.velreno.analytics.main.ServiceEvents

/**
 * Контракт Аналитики
 */
interface AppAnalytics :
    ServiceEvents,
    BusAnalytics,
    InsuranceEvents
