package kz.velreno.ui.base.util

import android.graphics.PointF
import kotlin.math.sqrt

/**
 * Returns Euclidean distance to the specified set of coordinates
 */
fun PointF.distanceTo(x: Float, y: Float): Float {
    val dx = this.x - x
    val dy = this.y - y
    // For example, the distance from (0,0) to (3,4) is 5.
    return sqrt(dx * dx + dy * dy)
}
