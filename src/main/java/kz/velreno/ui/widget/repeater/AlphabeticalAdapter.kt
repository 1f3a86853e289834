/*
 * Supplies section letters for a contact list: when attached to a RecyclerView, it adds a
 * SectionDecoration built on this adapter, unless noDecoration is set.
 */
package kz.velreno.ui.widget.repeater

import androidx.recyclerview.widget.RecyclerView
import kz.velreno.domain.parking.SectionAdapter
import kz.velreno.domain.parking.SectionDecoration
import kz.velreno.contacts.item.ContactItemViewModel

class AlphabeticalAdapter(items: List<*>, private val noDecoration: Boolean) : PlainRepeaterAdapter(items), SectionAdapter {

    private lateinit var decoration: SectionDecoration

    override
    fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (!noDecoration) {
            decoration = SectionDecoration(this, recyclerView.context)
            recyclerView.addItemDecoration(decoration)
        }
    }

    /**
     * Converts the adapter position to a data index and casts that item to ContactItemViewModel.
     * Returns the uppercased first character of the contact title, or null when the contact or
     * title is null or the title is empty.
     */
    override fun getLetter(position: Int): Char? {
        val item = items[toDataPosition(position)] as ContactItemViewModel
        return item.contact?.title?.toUpperCase()?.firstOrNull()
    }

    override fun getTopOffset(): Int = 0
}
