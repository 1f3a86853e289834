/*
 * Turns on animated layout changes for a ViewGroup when binding asks for them; a duration of zero
 * or less, or false, does nothing and does not turn off animations enabled earlier.
 */
@file:JvmName("ViewGroupBindings")

package kz.velreno.binding2

import android.view.ViewGroup
import kz.velreno.ui.base.util.animateLayoutChanges

fun ViewGroup.beginTransition(duration: Long) {
    if (duration > 0) {
        animateLayoutChanges(duration)
    }
}

fun ViewGroup.beginDefaultTransition(enabled: Boolean) {
    if (enabled) {
        animateLayoutChanges()
    }
}
