/*
 * Enumerates the Kazakh and Russian locales the app offers, each pairing a language code with a
 * display title, and maps codes back to entries.
 */
package kz.velreno.locale

import java.util.Locale

/**
 * Contains all available locales along with their title
 */
enum class AppLocale(
        val code: String,
        val title: String,
) {

    KK(
            code = "kk",
            title = "Қазақ тілі",
    ),

    RU(
            code = "ru",
            title = "Русский",
    ),

    ;

    fun toJavaLocale(): Locale = Locale(code)

    companion object {

        fun isSupported(code: String): Boolean {
            return values().find { it.code == code } != null
        }

        // Unlike isSupported, this throws IllegalArgumentException for any code other than "ru" or
        // "kk", such as "en".
        fun fromCode(code: String): AppLocale {
            return when (code) {
                RU.code -> RU
                KK.code -> KK
                else -> throw IllegalArgumentException("Locale code '$code' is not supported")
            }
        }
    }
}
