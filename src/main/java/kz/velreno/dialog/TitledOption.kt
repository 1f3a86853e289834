/*
 * An option with an id and a title given as text or a string resource.
 */
package kz.velreno.dialog

import androidx.annotation.StringRes

interface TitledOption {
    val optionId: Int

    val title: String?
        get() = null

    @get:StringRes
    val titleRes: Int
        get() = 0
}
