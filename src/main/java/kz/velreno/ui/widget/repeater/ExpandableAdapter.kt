/*
 * Toggles expandable rows on click. Tapping an ExpandableItem inserts its children directly after
 * it in the backing list, or removes that many entries after it, then flips isExpanded.
 */
package kz.velreno.ui.widget.repeater

import androidx.databinding.ViewDataBinding
import kz.velreno.delegates.BindingViewHolder

internal class ExpandableAdapter(items: List<*>) : PlainRepeaterAdapter(items) {

    override fun bindItem(holder: BindingViewHolder<ViewDataBinding>, position: Int, payloads: MutableList<Any>?) {
        super.bindItem(holder, position, payloads)
        holder.binding.root.setOnClickListener {
            // Reads the holder's position at click time, because insertions above this row shift
            // it after binding.
            val adapterPos = holder.getAdapterPosition()
            val pos = toDataPosition(adapterPos)
            val item = items[pos]
            if (item is ExpandableItem) {
                val wasExpanded = item.isExpanded
                if (!wasExpanded) {
                    items.addAll(pos + 1, item.children)
                    notifyItemRangeInserted(adapterPos + 1, item.children.size)
                } else {
                    // Removes at pos + 1 repeatedly. For example, 3 children below pos 4 means
                    // index 5 is removed three times, and each removal shifts the next child into
                    // index 5.
                    repeat(item.children.size) {
                        items.removeAt(pos + 1)
                        notifyItemRemoved(adapterPos + 1)
                    }
                }
                item.isExpanded = !wasExpanded
            }
        }
    }
}
