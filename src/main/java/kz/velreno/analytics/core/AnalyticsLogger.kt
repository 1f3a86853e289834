package kz.velreno.analytics.core

import android.os.Bundle

/**
 * Single entry point for analytics events and for the user properties attached to them.
 */
interface AnalyticsLogger {

    /**
     * Starts observing user and role changes to keep the user properties up to date.
     */
    fun startObserving()

    /**
     * Sends the information to firebase analytics. If analytics is disabled the event is only
     * written to the log. Events are ignored unless the client profile is complete or the user
     * is a client who is not a Velreno employee.
     * @param eventName name of the event
     * @param bundle bundle of values that is passed alongside the event
     */
    fun logEvent(eventName: String, bundle: Bundle? = null)

}
