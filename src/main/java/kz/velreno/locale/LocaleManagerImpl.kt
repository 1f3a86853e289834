/*
 * Switches the app locale through LocaleUtils, saving the choice, then tells listeners, updates
 * date and number formatting and recreates the current activity if there is one.
 */
package kz.velreno.locale

import android.content.Context
import dagger.Lazy
import kz.velreno.datetime.DateFormatter
import kz.velreno.resources.activity.ActivityProvider
import kz.velreno.ui.base.util.NumberFormats

class LocaleManagerImpl(
    private val context: Context,
    private val activityProvider: ActivityProvider,
    private val lazyDateFormatter: Lazy<DateFormatter>,
) : LocaleManager {

    private val listeners = mutableListOf<LocaleManager.Listener>()

    override fun getLocale(): AppLocale = LocaleUtils.getLocale(context)

    override fun applyLocale(locale: AppLocale): Context {
        val newContext = LocaleUtils.updateLocale(context, locale, true)

        // Listeners run before the formatters are updated, so during the callback DateFormatter
        // and NumberFormats still use the old locale.
        listeners.forEach { listener ->
            listener.onLocaleChanged(locale, newContext)
        }

        lazyDateFormatter.get().setLocale(locale)
        NumberFormats.initFormats(locale)

        activityProvider.getActivity()?.recreate()

        return newContext
    }

    override fun addListener(listener: LocaleManager.Listener) {
        // Removing first keeps each listener registered at most once and moves a repeated
        // registration to the end.
        listeners.remove(listener)
        listeners.add(listener)
    }
}
