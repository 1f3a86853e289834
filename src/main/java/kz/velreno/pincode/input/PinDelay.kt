/*
 * Closed set of PIN delay choices: 0, 1, 5, 10 and 15 minutes, each with a title string. The
 * private constructor keeps the list fixed, and optionId reuses the minute count.
 */
package kz.velreno.pincode.input

import kz.velreno.R
import kz.velreno.dialog.TitledOption

class PinDelay private constructor(
    override val titleRes: Int,
    val delayMinutes: Int,
) : TitledOption {
    override val optionId: Int
        get() = delayMinutes

    companion object {
        private val OPTIONS = listOf(
            PinDelay(R.string.label_pin_delay_immediate, 0),
            PinDelay(R.string.label_pin_delay_one, 1),
            PinDelay(R.string.label_pin_delay_five, 5),
            PinDelay(R.string.label_pin_delay_ten, 10),
            PinDelay(R.string.label_pin_delay_fifteen, 15),
        )

        fun getOptions(): List<PinDelay> = OPTIONS

        /**
         * Matches on minutes: findByDelay(5) returns the five-minute entry, while any value
         * outside the list, such as 3, gives null.
         */
        fun findByDelay(delay: Int): PinDelay? = getOptions().find {
            it.delayMinutes == delay
        }
    }
}
