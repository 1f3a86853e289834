/*
 * Adapts an AppLocale to a titled option, using its enum ordinal as id and its title.
 */
package kz.velreno.ui.settings.option

import kz.velreno.locale.AppLocale
import kz.velreno.dialog.TitledOption

class LocaleOption(val locale: AppLocale) : TitledOption {
    override val optionId: Int
        get() = locale.ordinal
    override val title: String
        get() = locale.title
}
