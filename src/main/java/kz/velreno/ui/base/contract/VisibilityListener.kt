/*
 * Single-method callback that receives the new visibility as a boolean flag.
 */
package kz.velreno.ui.base.contract

interface VisibilityListener {
    fun onVisibilityChanged(isVisible: Boolean)
}
