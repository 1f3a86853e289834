package kz.velreno.ui.widget.uilist

/**
 * One row of a [UiList]: the model bound to the row (binding variable 68) and the layout the row is inflated from.
 * Rows are matched by equality when a list is applied again, so equal rows keep their views.
 */
data class UiListItem(
    var item: Any? = null,
    var layoutRes: Int = 0
)
