/*
 * Callback that the toggle row's view holder calls on a click, passing the tapped toggle view.
 */
package kz.velreno.ui.module.buspayment.common.widget.busstopslistview

internal interface OnSublistToggleListener
{
    fun onSublistToggled(view: SublistToggleView)
}
