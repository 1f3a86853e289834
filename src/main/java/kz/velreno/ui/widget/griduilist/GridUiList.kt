/*
 * Fills a GridLayout with one data-bound child per list item, then pads a short single row with
 * filler views. populate clears the grid, inflates each item through inflateItem, and appends
 * copies of the countToFill layout only when the items don't fill the first row.
 */
package kz.velreno.ui.widget.griduilist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.GridLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

class GridUiList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr) {

    init {
        // Horizontal orientation places children across each row before wrapping at the column
        // count.
        orientation = HORIZONTAL
    }

    private fun inflateItem(inflater: LayoutInflater, item: Any?, @LayoutRes resId: Int, itemViewModel: Any?) {
        // Attaching to this grid appends each item's view in list order.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, resId, this, true)
        // 68 and 134 are the generated binding variable ids for the item and its view model
        binding.setVariable(68, item)
        if (itemViewModel != null) {
            binding.setVariable(134, itemViewModel)
        }
    }

    fun populate(list: List<*>?, @LayoutRes layout: Int, countToFill: Int?, viewModel: Any) {
        // Clearing first makes repeated calls replace the children rather than add to them, and a
        // null list leaves the grid empty.
        removeAllViews()
        if (list == null) {
            return
        }
        val inflater = LayoutInflater.from(context)
        for (item in list) {
            inflateItem(inflater, item, layout, viewModel)
        }

        val count = list.size
        val columnCount = getColumnCount()
        if (countToFill != null && count > 0 && count < columnCount) {
            // Example: 4 columns and 3 items give 4 - 3 % 4 = 1 filler, while 5 items skip this
            // block and add none.
            val fillTimes = columnCount - count % columnCount
            for (i in 0 until fillTimes) {
                inflater.inflate(countToFill, this, true)
            }
        }
    }
}
