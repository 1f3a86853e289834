/*
 * Repeater that shows its items through an AlphabeticalAdapter. The adapter's selectable flag
 * comes from the ContactsRepeater XML attribute and defaults to false. The flag is read once in
 * init, before the adapter is created.
 */
package kz.velreno.ui.widget.repeater

import android.content.Context
import android.util.AttributeSet
import kz.velreno.R

class ContactsRepeater(context: Context, attr: AttributeSet? = null) : Repeater(context, attr), SliderMarker {
    private var selectable: Boolean = false

    init {
        if (attr != null) {
            val array = context.theme.obtainStyledAttributes(attr, R.styleable.ContactsRepeater, 0, 0)
            try {
                selectable = array.getBoolean(R.styleable.ContactsRepeater_selectable, selectable)
            } finally {
                array.recycle()
            }
        }
        adapter = AlphabeticalAdapter(items, selectable)
    }
}
