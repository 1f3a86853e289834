/*
 * Supports reordering and removal of repeater items. Touching an item's handle view records its
 * holder and starts a timer whose callback passes that holder to the listener's onItemBound until
 * the finger lifts or the gesture is cancelled. onItemMove swaps backing items and notifies the
 * move, onItemDismiss removes one item, and onItemMoved reports the whole list plus both data
 * positions to the listener. Every adapter position is converted with toDataPosition before it
 * indexes items.
 */
package kz.velreno.ui.widget.repeater

import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import kz.velreno.ViewIds
import kz.velreno.util.RepeatingTimer
import kz.velreno.delegates.BindingViewHolder
import kz.velreno.delegates.ScaleAnimatedViewHolder
import kz.velreno.ui.widget.repeater.listener.ItemMoveListener
import kz.velreno.ui.widget.repeater.listener.RepeaterListener

internal class DraggableAdapter(
    items: List<*>,
    itemLayoutRes: Int,
    private val draggableRepeaterListener: RepeaterListener
) : RepeaterAdapter(items, itemLayoutRes), ItemMoveListener {

    private val holdTimer = RepeatingTimer(100L) {
        draggedViewHolder?.let(draggableRepeaterListener::onItemBound)
    }
    /**
     * Set on the handle's ACTION_DOWN and never cleared, so the timer callback uses the most
     * recently touched holder.
     */
    private var draggedViewHolder: RecyclerView.ViewHolder? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val dragRecyclerView = recyclerView as DraggableRepeater
    }

    override fun createCustomViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        return ScaleAnimatedViewHolder.inflate(parent, viewType)
    }

    override fun bindItem(holder: BindingViewHolder<ViewDataBinding>, position: Int, payloads: MutableList<Any>?) {
        super.bindItem(holder, position, payloads)

        val root = holder.binding.root
        root.findViewById<FrameLayout>(ViewIds.handle)
            ?.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        draggedViewHolder = holder
                        holdTimer.start()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> holdTimer.stop()
                }
                // Returning true consumes every touch event on the handle, so the handle's own
                // default touch handling does not run.
                true
            }
    }

    override fun onItemDismiss(position: Int) {
        // Removes by data position but notifies by adapter position, so both index spaces stay in
        // step.
        items.removeAt(this.toDataPosition(position))
        notifyItemRemoved(position)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // For example, a move from 2 to 3 exchanges the data items at toDataPosition(2) and
        // toDataPosition(3); returning true accepts the move.
        Collections.swap(
            items,
            this.toDataPosition(fromPosition),
            this.toDataPosition(toPosition)
        )
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // Passes the whole backing list, so the listener sees the order after all swaps so far.
        @Suppress("UNCHECKED_CAST")
        draggableRepeaterListener.onItemsChanged(items as List<Any>, this.toDataPosition(fromPosition), this.toDataPosition(toPosition))
    }
}
