/*
 * An item that reports an integer view type for its row.
 */
package kz.velreno.ui.widget.repeater

interface TypedItem {

    fun getViewType(): Int
}
