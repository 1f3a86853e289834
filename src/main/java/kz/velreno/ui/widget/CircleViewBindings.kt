/*
 * Passes the enlarged state and fill colour to a CircleView; Java callers see these functions as
 * CircleViewBindings.
 */
@file:JvmName("CircleViewBindings")

package kz.velreno.ui.widget

fun setEnlarged(circleView: CircleView, isEnlarged: Boolean) {
    circleView.setEnlarged(isEnlarged)
}

fun setFillColor(circleView: CircleView, fillColor: Int) {
    circleView.setFillColor(fillColor)
}
