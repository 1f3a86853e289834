/*
 * RecyclerView adapter that passes view creation, binding, view types and holder recycling events
 * to a DelegatesManager, working over the list given to setItems.
 */
package kz.velreno.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

@Suppress("unused", "MemberVisibilityCanBePrivate")
abstract class DelegateListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    protected val delegatesManager = DelegatesManager<List<T>>()
    /**
     * Null until setItems is called: the count is then 0, getItemViewType returns -1 and binding
     * does nothing. The list is stored as passed, not copied.
     */
    private var items: List<T>? = null
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items?.let {
            delegatesManager.onBindViewHolder(it, position, holder, null)
        }
    }
    
    /**
     * Passes the payload list so delegates can rebind only part of a row; the overload without
     * payloads passes null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        items?.let {
            delegatesManager.onBindViewHolder(it, position, holder, payloads)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = delegatesManager.onCreateViewHolder(parent, viewType)
    
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder) = delegatesManager.onFailedToRecycleView(holder)
    
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = delegatesManager.onViewAttachedToWindow(holder)
    
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = delegatesManager.onViewDetachedFromWindow(holder)
    
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = delegatesManager.onViewRecycled(holder)
    
    /**
     * Replaces the whole list and redraws every row through notifyDataSetChanged; changes made to
     * the list object after this call are not reported.
     */
    open fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }
    
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
    
    override fun getItemViewType(position: Int): Int {
        return items?.let { delegatesManager.getItemViewType(it, position) } ?: -1
    }
}
