/*
 * View model for one contact list row. Its numeric type picks the layout, and the contact, name,
 * pinned flag and selection state feed data binding, with notifyChange on each contact or
 * selection change.
 */
package kz.velreno.contacts.item

import androidx.databinding.BaseObservable
import kz.velreno.R
import kz.velreno.chat.model.Contact
import kz.velreno.ui.widget.repeater.TypedItem

class ContactItemViewModel(
        contact: Contact? = null,
        val type: Int,
        val name: String? = null,
        val pinned: Boolean = false
) : BaseObservable(), TypedItem {
    var contact: Contact? = contact
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Only toggleSelected and clearSelected change it, and each assignment notifies bindings even
     * when the value stays the same.
     */
    var selected: Boolean = false
        private set(value) {
            field = value
            notifyChange()
        }

    // Types 1 and 2 are contact rows, 3 and 5 are headers; every other type shows the top buttons
    override fun getViewType(): Int = when (type) {
            5 -> R.layout.item_contacts_header_white
            1 -> R.layout.item_contact
            2 -> R.layout.item_contact
            3 -> R.layout.item_contacts_header
            4 -> R.layout.item_contacts_top_btns
            else -> R.layout.item_contacts_top_btns
        }

    fun toggleSelected() {
        selected = !selected
    }

    fun clearSelected() {
        selected = false
    }

    /**
     * Types 1 and 2 share one layout; these checks let bindings tell them apart.
     */
    fun isTypeTwo() = type == 2

    fun isTypeOne() = type == 1
}
