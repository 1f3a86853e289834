/*
 * Reserves space for and draws one header per run of rows that share a getHeaderId value from the
 * StickyHeaderAdapter. getItemOffsets leaves room above the last row of each run. onDrawOver scans
 * the children bottom-up and draws each run's header in that room, sliding it to the top edge and
 * letting the next run's header push it off. Header holders are created, bound and measured once
 * per id in a cache, so changed header content needs clearCache first.
 */
package kz.velreno.domain.parking

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration<T : RecyclerView.ViewHolder>(
        private val adapter: ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter<T>
) : RecyclerView.ItemDecoration() {

    /**
     * Holders keyed by the getHeaderId value, built and measured once per key and reused until clearCache.
     */
    private val headerCache = LinkedHashMap<Long, RecyclerView.ViewHolder>()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when {
            else -> {
                val position = parent.getChildAdapterPosition(view)
                // Space is reserved above the last row of each getHeaderId run and above the final item;
                // other rows get none.
                val headerHeight = if (position != RecyclerView.NO_POSITION && isGroupEnd(parent, position)) {
                    // getHeader has already laid the view out, so its height here is the measured
                    // height.
                    heightOf(getHeader(parent, position).itemView)
                } else {
                    0
                }
                outRect.set(0, headerHeight, 0, 0)
            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var previousHeaderId = -1L
        // Children are visited from last to first, so each run's header is placed against its
        // bottommost visible row; the id comparison skips the other rows of that run.
        for (index in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)

            if (position == RecyclerView.NO_POSITION) continue

            val headerId = adapter.getHeaderId(position)
            if (headerId != previousHeaderId) {
                previousHeaderId = headerId
                val header = getHeader(parent, position).itemView

                // The canvas is translated to the header's position for drawing and restored
                // afterwards, so later draws are unaffected.
                canvas.save()

                val left = child.left
                val top = getHeaderOffset(parent, child, header, position, index)

                canvas.translate(left.toFloat(), top.toFloat())

                header.translationX = left.toFloat()
                header.translationY = top.toFloat()

                header.draw(canvas)

                canvas.restore()
            }
        }
    }

    fun clearCache() {
        // Call this when header content changes; cached holders are never rebound otherwise.
        headerCache.clear()
    }

    private fun isGroupEnd(parent: RecyclerView, position: Int): Boolean {
        val recyclerAdapter = parent.adapter ?: return false
        return when {
            position == recyclerAdapter.itemCount - 1 -> true
            adapter.getHeaderId(position + 1) != adapter.getHeaderId(position) -> true
            else -> false
        }
    }

    private fun getHeader(parent: RecyclerView, position: Int): RecyclerView.ViewHolder {
        val key = adapter.getHeaderId(position)
        // A header is bound only with the position that first asked for its id.
        if (headerCache.containsKey(key)) {
            return headerCache[key] ?: throw NullPointerException()
        }

        val header = adapter.onCreateHeaderViewHolder(parent)
        val headerView = header.itemView

        adapter.onBindHeaderViewHolder(header, position)

        // The width is fixed to the parent's and the height is left free, both minus the parent's
        // padding.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.UNSPECIFIED)
        headerView.measure(
                ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, headerView.layoutParams.width),
                ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, headerView.layoutParams.height))

        headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)

        headerCache[key] = header

        return header
    }

    private fun getHeaderOffset(parent: RecyclerView,
                                child: View,
                                header: View,
                                childAdapterPosition: Int,
                                childIndex: Int): Int {
        val height = heightOf(header)
        val childY = child.y.toInt()
        // The header sits directly above the child; at zero, the child is at or near the top and
        // the header sticks there.
        var offset = Math.max(0, childY - height)

        if (offset == 0) {
            val currentGroupId = adapter.getHeaderId(childAdapterPosition)
            // Scans from the bottom child upward for the first child in another run.
            for (i in 1..parent.childCount) {
                val layoutPosition = parent.getChildAdapterPosition(parent.getChildAt(parent.childCount - i))
                if (layoutPosition == RecyclerView.NO_POSITION) continue
                if (adapter.getHeaderId(layoutPosition) != currentGroupId) {
                    val next = parent.getChildAt(parent.childCount - i)
                    // E.g. with a header height of 50 and the next run's child at y 80 with a 50
                    // px header: 80 - 100 = -20, so the header slides 20 px off the top; with the
                    // child at y 200 the header stays at 0.
                    offset = next.y.toInt() - (height + getHeader(parent, layoutPosition).itemView.height)
                    if (offset < 0) return offset
                    offset = Math.max(0, childY - height)
                    return offset
                }
            }
        }

        return offset
    }

    private fun heightOf(view: View): Int = view.height

}
