/*
 * Makes each bound item clickable so that a tap smoothly scrolls the attached RecyclerView to that
 * item. The RecyclerView reference is captured in onAttachedToRecyclerView, which has to run
 * before any click.
 */
package kz.velreno.ui.widget.repeater

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kz.velreno.delegates.BindingViewHolder

/**
 * Slider variant on [RepeaterAdapter]
 */
internal class ClickScrollAdapter(items: List<*>, itemLayoutRes: Int) : RepeaterAdapter(
    items,
    itemLayoutRes
) {
    private lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun bindItem(holder: BindingViewHolder<ViewDataBinding>, position: Int, payloads: MutableList<Any>?) {
        super.bindItem(holder, position, payloads)
        holder.binding.root.setOnClickListener {
            // Uses the position captured at bind time, not the holder's position at click time.
            recyclerView.smoothScrollToPosition(position)
        }
    }
}
