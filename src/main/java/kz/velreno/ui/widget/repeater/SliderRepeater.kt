/*
 * A Repeater that lays out items with SliderLayoutManager and a LinearSnapHelper, reads an initial
 * position from the SliderRepeater styleable, and installs a ClickScrollAdapter over its items.
 * The layout manager reports focus changes through onPositionChanged, which updates
 * currentPosition and notifies both listeners. The position property clamps and scrolls to the
 * index it is given. Construction fails when itemLayoutRes is 0.
 */
package kz.velreno.ui.widget.repeater

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearSnapHelper
import kz.velreno.Styleables
import kz.velreno.common.extensions.coerceIn
import kz.velreno.util.postDelayed2

class SliderRepeater(context: Context, set: AttributeSet? = null) : Repeater(context, set),
    SliderMarker {

    private var currentPosition: Int = 0

    /**
     * Notifies when the item at a position is focused
     */
    private var selectionListener: ((Int) -> Unit)? = null

    /**
     * Notifies every time the focused position changes
     */
    var currentPositionListener: (() -> Unit)? = null

    private val layoutManager: SliderLayoutManager = SliderLayoutManager(context)

    private val snapHelper = LinearSnapHelper()
    private var lastItemCount: Int = 0
    private var initialPosition: Int = 0

    init {
        layoutManager.onPositionChanged = {
            currentPosition = it
            currentPositionListener?.invoke()
            selectionListener?.invoke(it)
        }
        layoutManager.onScrollComplete = {
            smoothScrollToPosition(currentPosition)
        }

        set?.let {
            val typedArray = context.theme.obtainStyledAttributes(it, Styleables.SliderRepeater, 0, 0)
            try {
                initialPosition = typedArray.getInt(0, initialPosition)
            } finally {
                typedArray.recycle()
            }
        }
        layoutManager.setInitialPosition(initialPosition)
        snapHelper.attachToRecyclerView(this)
        setLayoutManager(layoutManager)
        removeDecoration()
        if (itemLayoutRes == 0) error("SliderRepeater requires itemLayoutId to be specified.")
        adapter = ClickScrollAdapter(items, itemLayoutRes)
    }

    /**
     * The current focused position.
     * Setting it stores the position and scrolls to it.
     */
    var position: Int
        get() = currentPosition
        set(pos) {
            // Returns early only when neither the position nor the item count changed since the
            // last set, so reloading the list with the same position still scrolls.
            if (currentPosition == pos && lastItemCount == items.size) return
            lastItemCount = items.size
            // Clamped to the last index. For example, pos 7 with 5 items becomes 4, and with no
            // items it becomes 0.
            currentPosition = pos.coerceIn(0, (items.size - 1).coerceAtLeast(0))
            if (layoutManager.isPaddingApplied) {
                postDelayed2({
                    smoothScrollToPosition(currentPosition)
                }, 100L)
            } else {
                // Before padding is applied, this replaces the scroll-complete callback set in
                // init, so the next completion jumps to the stored position without animation.
                layoutManager.onScrollComplete = {
                    scrollToPosition(currentPosition)
                }
            }
        }

    fun setOnSelected(onSelected: (Int) -> Unit) {
        selectionListener = onSelected
    }
}
