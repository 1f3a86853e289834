package kz.velreno.locale

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.preference.PreferenceManager
import java.util.Locale
import kz.velreno.buildinfo.BuildConfig

object LocaleUtils {

    private val LOCALE_PREF_KEY: String = LocaleManager::class.java.name + ".locale"
    private val DEFAULT_LOCALE = AppLocale.RU

    /**
     * Cached for the process lifetime; initLocale loads it only while this is null.
     */
    private var currentLocale: AppLocale? = null
    
    fun getLocale(context: Context): AppLocale {
        initLocale(context)
        return requireNotNull(currentLocale, { "locale" })
    }

    /**
     * Loads locale from [SharedPreferences], if there is no saved locale then locale is retrieved
     * from [Locale.getDefault], if current locale is not supported then [DEFAULT_LOCALE] is set
     */
    private fun initLocale(context: Context) {
        if (currentLocale == null) {
            // Production builds ignore both the saved and the system locale. A later updateLocale
            // still changes the cached value until the process restarts.
            if (BuildConfig.isProduction) { // Always use default locale for production build
                currentLocale = DEFAULT_LOCALE
                return
            }

            val selectedLanguage = PreferenceManager.getDefaultSharedPreferences(context).getString(LOCALE_PREF_KEY, null)

            // A saved code that is no longer supported falls through to the system language.
            if (selectedLanguage != null && AppLocale.isSupported(selectedLanguage)) {
                currentLocale = AppLocale.fromCode(selectedLanguage)
            } else {
                val defaultLocale = Locale.getDefault()
                val language = defaultLocale.language

                if (AppLocale.isSupported(language)) {
                    currentLocale = AppLocale.fromCode(language)
                } else {
                    currentLocale = DEFAULT_LOCALE
                }
            }
        }
    }

    /**
     * Wraps context and provides a configuration with current locale set
     *
     * @return wrapped context with given locale
     */
    fun wrapWithCurrentLocale(context: Context): Context {
        val locale = getLocale(context)
        // Nothing is persisted because the locale is only being applied to this wrapper, not
        // changed.
        return updateLocale(context, locale, false)
    }

    /**
     * Persists [locale] code in [SharedPreferences]
     */
    private fun persistLocale(context: Context, locale: AppLocale) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putString(LOCALE_PREF_KEY, locale.code)
            .apply()
    }

    /**
     * Saves a new value for locale (persisting it when [persist] is set) and returns the context
     * with provided locale
     */
    fun updateLocale(context: Context, newLocale: AppLocale, persist: Boolean): Context {
        initLocale(context)
        currentLocale = newLocale
        if (persist) {
            persistLocale(context, newLocale)
        }

        return createConfigContext(context, newLocale)
    }

    /**
     * Uses [Context.createConfigurationContext] for devices with API 17+, otherwise updates
     * resource configuration with new locale
     *
     * @return context with locale set
     */
    private fun createConfigContext(context: Context, newLocale: AppLocale): Context {
        val locale = Locale(newLocale.code)

        // Changes the process-wide default locale, which later Locale.getDefault callers will see.
        Locale.setDefault(locale)

        val res = context.resources
        // Copied so that the API 17+ path leaves the shared resources configuration untouched.
        val config = Configuration(res.configuration)

        // Below API 17, the shared resources are updated in place and the same context is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale)
            return context.createConfigurationContext(config)
        }

        config.locale = locale
        res.updateConfiguration(config, res.displayMetrics)
        return context
    }
}
