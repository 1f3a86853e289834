/*
 * Contract for reading and switching the app locale and for notifying listeners with the new
 * context.
 */
package kz.velreno.locale

import android.content.Context

interface LocaleManager {

    fun getLocale(): AppLocale

    fun applyLocale(locale: AppLocale): Context

    fun addListener(listener: Listener)

    interface Listener {

        fun onLocaleChanged(newLocale: AppLocale, newContext: Context)
    }
}
