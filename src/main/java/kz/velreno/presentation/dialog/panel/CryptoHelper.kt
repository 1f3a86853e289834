/*
 * Declares how callers show a layout bound to a presenter as a panel.
 */
package kz.velreno.presentation.dialog.panel

interface CryptoHelper {
    fun show(layoutId: Int, presenter: ViewModelBase, anchored: Boolean = false, fullHeight: Boolean = false, cancelable: Boolean = false)
}
