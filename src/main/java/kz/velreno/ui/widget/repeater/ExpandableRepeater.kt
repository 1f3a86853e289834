/*
 * Repeater that flattens ExpandableItem entries before passing them on. Each item is followed by
 * its children when it is expanded, other element types are dropped, and a null list passes
 * through unchanged.
 */
package kz.velreno.ui.widget.repeater

import android.content.Context
import android.util.AttributeSet

class ExpandableRepeater(context: Context, attrs: AttributeSet?) : Repeater(context, attrs), SliderMarker {

    init {
        adapter = ExpandableAdapter(items)
    }

    override fun setItems(value: MutableList<Any?>?) {
        if (value != null) {
            val copy = ArrayList<Any>()
            // For example, [A expanded with a1 and a2, B collapsed] becomes [A, a1, a2, B].
            for (item in value) {
                if (item is ExpandableItem) {
                    copy.add(item)
                    if (item.isExpanded) {
                        copy.addAll(item.children)
                    }
                }
            }
            super.setItems(copy)
        } else {
            super.setItems(value)
        }
    }
}
