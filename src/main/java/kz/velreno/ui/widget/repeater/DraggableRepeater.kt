/*
 * Repeater with a DraggableAdapter whose rows can be dragged through an ItemTouchHelper. The view
 * registers itself as the adapter's RepeaterListener and relays each callback to its own listener
 * list; for a bound holder it first starts a drag. A view model that implements RepeaterListener
 * joins that list when it is set and leaves it when replaced.
 */
package kz.velreno.ui.widget.repeater

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kz.velreno.ui.widget.repeater.listener.ItemTouchHelperCallback
import kz.velreno.ui.widget.repeater.listener.RepeaterListener

class DraggableRepeater constructor (context: Context, attrs: AttributeSet?) :
    Repeater(context, attrs),
    RepeaterListener,
    SliderMarker {

    private val itemTouchHelper: ItemTouchHelper
    private val listeners = ArrayList<RepeaterListener>()
    private var viewModelListener: RepeaterListener? = null

    init {
        val adapter = DraggableAdapter(this.items, itemLayoutRes, this)
        val callback = ItemTouchHelperCallback(adapter)
        itemTouchHelper = ItemTouchHelper(callback)
        // The helper is attached before the adapter is set, and its callback holds the same
        // adapter instance.
        itemTouchHelper.attachToRecyclerView(this)

        setAdapter(adapter)
    }

    override fun onItemBound(holder: RecyclerView.ViewHolder) {
        // A drag is started for every holder reported through onItemBound, before the listeners
        // are notified.
        itemTouchHelper.startDrag(holder)
        listeners.forEach { listener -> listener.onItemBound(holder) }
    }

    /**
     * Listeners are not de-duplicated. Adding one twice notifies it twice.
     */
    fun addListener(listener: RepeaterListener) {
        listeners.add(listener)
    }

    override fun onItemsChanged(items: List<Any>, start: Int, count: Int) {
        listeners.forEach { listener -> listener.onItemsChanged(items, start, count) }
    }

    override fun setViewModel(viewModel: Any?) {
        super.setViewModel(viewModel)
        // Removing the previous view model stops an old model from getting callbacks after a new
        // one, or null, is set.
        viewModelListener?.let { listeners.remove(it) }
        viewModelListener = null
        if (viewModel is RepeaterListener) {
            // A view model that implements RepeaterListener replaces the one registered before.
            addListener(viewModel)
            viewModelListener = viewModel
        }
    }
}
