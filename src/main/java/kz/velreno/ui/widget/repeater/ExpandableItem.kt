/*
 * A row that can show or hide its child rows below it.
 */
package kz.velreno.ui.widget.repeater

interface ExpandableItem: TypedItem {

    var isExpanded: Boolean

    val children: List<TypedItem>
}
