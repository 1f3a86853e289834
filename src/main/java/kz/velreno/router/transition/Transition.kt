/*
 * Defines how to animate from one view to another in a given direction, with an optional
 * completion callback.
 */
package kz.velreno.router.transition

import android.view.View
import kz.velreno.router.util.Direction

interface Transition {

    fun animate(
        fromView: View,
        toView: View,
        direction: Direction,
        onEnd: (() -> Unit)?
    )
}
