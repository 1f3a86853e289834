package kz.velreno.ui.widget.uilist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kz.velreno.R
import kz.velreno.Styleables

/**
 * UiList container view/layout which can create from itself items list.
 * This view doesn't use any adapter or recycler behaviour, so it should be used in small lists.
 */
class UiList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * When true, children are item views only; otherwise each item view is followed by one
     * divider, so item k sits at child index k * 2.
     */
    private var noDividers = false
    /**
     * Leaves out the divider after the last item; only applies when dividers are on.
     */
    private var hideEdgeDividers = false

    /**
     * Mirrors the item views in the same order; the index maths in applyItems depends on the two
     * staying in step.
     */
    private val items: MutableList<UiListItem> = mutableListOf()
    private var dividerItemLayout = R.layout.divider_horizontal

    init {
        // Vertical is only the default; attribute 0 below can override it.
        setOrientation(VERTICAL)

        // Read styleables
        attrs?.also {
            // The numeric indices are positions in Styleables.UiList and must follow its order.
            val a = context.theme.obtainStyledAttributes(it, Styleables.UiList, 0, 0)

            try {
                noDividers = a.getBoolean(2, false)
                hideEdgeDividers = a.getBoolean(1, false)
                orientation = a.getInt(0, orientation)
            } finally {
                // In finally so the TypedArray is recycled even if a read throws.
                a.recycle()
            }
        }
    }

    /**
     * Creates a divider view to separate the list items
     */
    private fun createDivider(): View {
        // Inflating without a root drops the layout's own layout params, so they are set
        // explicitly below.
        val dividerView = LayoutInflater.from(context).inflate(dividerItemLayout, null, false)
        dividerView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        return dividerView
    }

    /**
     * Inflates an item view using a specified layout resource
     */
    private fun inflateItem(inflater: LayoutInflater, itemData: Any?, layoutResource: Int, itemListener: Any?): View {
        // Not attached here; applyItems inserts the root at a computed child index.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutResource, this, false)

        // Bind the item model first (68 is the binding variable id of the item)
        if (itemData != null) {
            binding.setVariable(68, itemData)
        }

        // And then the listener (binding variable id 134).
        // Listener could be null by default
        if (itemListener != null) {
            binding.setVariable(134, itemListener)
        }

        return binding.root
    }

    /**
     * Sets list items, removing old ones to apply new
     */
    fun setItems(itemsList: List<*>?, layoutResource: Int, listener: Any?) {
        // Every element gets the same layout. A null list stays null, which applyItems treats as
        // empty.
        val uiListItems: ArrayList<UiListItem>? = itemsList?.map {
            UiListItem(it, layoutResource)
        } as ArrayList<UiListItem>?

        applyItems(uiListItems, listener)
    }

    /**
     * Add new items to the list and remove old ones
     */
    fun applyItems(newItems: List<UiListItem>?, listener: Any?) {
        // Matching uses contains, so it relies on UiListItem equality. Kept items are never moved,
        // so a reordered list is not reflected in the views.
        val itemsToAdd = arrayListOf<Int>()
        val itemsToRemove = arrayListOf<Int>()
        val list = newItems.orEmpty()

        // Create items to be added
        for (i in list.indices) if (this.items.contains(list[i]).not()) itemsToAdd.add(i)
        // Create items to be removed
        for (i in items.indices) if (list.contains(items[i]).not()) itemsToRemove.add(i)

        // Remove not existing items
        for (i in itemsToRemove.indices) {
            // Each earlier removal shifts later items down by one. Removing [1, 3] removes index
            // 1, then index 3 - 1 = 2.
            val index = itemsToRemove[i] - i
            val finalIndex = if (noDividers) index else index * 2

            // Remove item
            this.items.removeAt(index)
            this.removeViewAt(finalIndex)

            // Hitting childCount means the removed item was last and had no trailing divider, so
            // the divider before it goes instead. Otherwise the item's own divider has slid into
            // finalIndex.
            if (noDividers.not() && hideEdgeDividers && finalIndex == this.childCount) {
                // If edge dividers are hidden,
                // item should always be the last one.
                // So delete previous view
                if (finalIndex > 0) this.removeViewAt(finalIndex - 1)
            } else if (noDividers.not()) {
                // Remove divider if present
                this.removeViewAt(finalIndex)
            }
        }

        // Add new items to the list
        for (i in itemsToAdd.indices) {
            // itemsToAdd is ascending, so every item before this index is already in place.
            val index = itemsToAdd[i]
            val finalIndex = if (noDividers) index else index * 2

            // First, inflate and create view item
            val viewInflater = LayoutInflater.from(context)
            val itemView = inflateItem(
                inflater = viewInflater,
                itemData = list[index].item,
                layoutResource = list[index].layoutRes,
                itemListener = listener
            )

            // Past the end means the old last item had no trailing divider. Example: [I0, D, I1]
            // has 3 children, and adding index 2 gives finalIndex 4, so a divider is inserted at 3
            // first.
            if (noDividers.not() && hideEdgeDividers && finalIndex > this.childCount) {
                // If item is the last one, it is new last.
                // It means that the previous view should be a divider
                this.addView(createDivider(), finalIndex - 1)
            }

            // Save new item
            this.items.add(index, list[index])
            this.addView(itemView, finalIndex)

            // If dividers are not defined, ignore them
            if (noDividers) continue
            // The new last item gets no divider when edge dividers are hidden.
            if (hideEdgeDividers && index == list.size - 1) {
                // Don't create divider if edge dividers should be hidden,
                // and it is last item
                continue
            }
            this.addView(
                createDivider(),
                // Create divider under item
                finalIndex + 1
            )
        }
    }

    /**
     * Divider item layout resource
     */
    fun setDividerItemLayoutRes(layoutResource: Int) {
        // Only dividers created after this call use the new layout.
        this.dividerItemLayout = layoutResource
    }
}
