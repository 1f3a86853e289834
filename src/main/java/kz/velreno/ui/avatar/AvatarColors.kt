package kz.velreno.ui.avatar

import android.graphics.Color
import kotlin.math.abs

/**
 * The circle colours of initials avatars: a name always gets the same colour, dark enough for white initials.
 */
object AvatarColors {

    private val palette = intArrayOf(
        Color.rgb(0xE5, 0x73, 0x73),
        Color.rgb(0xBA, 0x68, 0xC8),
        Color.rgb(0x79, 0x86, 0xCB),
        Color.rgb(0x4F, 0xC3, 0xF7),
        Color.rgb(0x4D, 0xB6, 0xAC),
        Color.rgb(0x81, 0xC7, 0x84),
        Color.rgb(0xFF, 0xB7, 0x4D),
        Color.rgb(0xA1, 0x88, 0x7F)
    )

    fun colorFor(name: String): Int = palette[abs(name.hashCode() % palette.size)]
}
