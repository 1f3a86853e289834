/*
 * Turns a view's visibility into visible or hidden callbacks, gated by an active flag that resume
 * and pause set. refresh reports visible only while active and the view is shown, otherwise
 * hidden, and pause always reports hidden.
 */
package kz.velreno.appupdate

import android.view.View
import kz.velreno.ui.base.util.isVisible

/** Watch view visibility during lifecycle */
class VisibilityObserver(
    private val view: View,
    private val whenVisible: () -> Unit,
    private val whenHidden: () -> Unit
) {

    private var active: Boolean = false

    fun resume() {
        active = true
        if (view.isVisible) {
            whenVisible()
        }
    }

    fun pause() {
        active = false
        whenHidden()
    }

    /** Manually trigger notification */
    fun refresh() {
        if (view.isVisible && active) {
            whenVisible()
        } else whenHidden()
    }

}
