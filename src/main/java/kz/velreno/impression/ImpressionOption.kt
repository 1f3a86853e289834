/*
 * One selectable feedback option; selected is observable for binding.
 */
package kz.velreno.impression

import androidx.databinding.ObservableBoolean

class ImpressionOption(
    val optionId: Int,
    val text: String
) {
    val selected = ObservableBoolean(false)
}
