/*
 * Wraps a supplied content view in a white card with rounded top corners, an optional drag handle
 * strip, and a top shadow. The shadow shows once scrollable content has moved away from its top.
 * On every global layout it re-measures the content's natural height and reports changes to the
 * listener. BottomPanel uses those reports to size itself. attachContentListeners and
 * detachContentListeners register and remove the layout and scroll listeners as a pair. A
 * ScrollView is tracked through its ViewTreeObserver and a RecyclerView through an
 * OnScrollListener; other views get no shadow updates.
 */
package kz.velreno.ui.dialog.bottompanel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import kz.velreno.R
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.makeInvisible
import kz.velreno.ui.base.util.toggleVisibility

internal class BottomPanelContent(
    context: Context,
    private val contentView: View,
    private val noHandle: Boolean,
    private val heightListener: ContentHeightListener
) : FrameLayout(context), ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {

    interface ContentHeightListener {
        fun onContentHeightChanged(height: Int)
    }

    /**
     * The same radius is used for the background corners and the onDraw clip.
     */
    private val cornerRadius = dpToPxF(24)
    private val contentFrame = FrameLayout(context)
    private val handleView = BottomPanelHandle(context)
    private val shadowView = View(context)
    /**
     * Shows the shadow while the list can still scroll up, that is, whenever it is not at its top.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            setShadowVisible(recyclerView.canScrollVertically(-1))
        }
    }

    private val clipPath = Path()
    private val clipRect = RectF()

    /**
     * Holds contentView if it is a ScrollView or RecyclerView, and null otherwise. BottomPanel
     * reads it for scroll handling.
     */
    private var scrollableView: View? = null
    /**
     * Starts at 0, so the first nonzero measurement is always reported and a height of 0 never is.
     */
    private var lastContentHeight = 0

    init {
        val rounding = GradientDrawable()
        rounding.setColor(Color.WHITE)
        rounding.shape = GradientDrawable.RECTANGLE
        // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // top two corners are rounded.
        rounding.cornerRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
        background = rounding

        clipChildren = true

        // add handle
        if (!noHandle) {
            addView(handleView, createFrameLayoutParams(MATCH_PARENT, dpToPx(36)))
        }

        // add content layout
        contentFrame.setBackgroundColor(Color.WHITE)
        addView(contentFrame, createFrameLayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            if (!noHandle) {
                // A 35dp margin under a 36dp handle makes the content overlap the handle by 1dp.
                topMargin = this@BottomPanelContent.dpToPx(35)
            }
        })

        // overlay content with shadow layout
        if (!noHandle) {
            shadowView.apply {
                setBackgroundResource(R.drawable.shadow_bottom)
                // Hidden at first; the scroll callbacks toggle it.
                makeInvisible()
            }
            addView(shadowView, createFrameLayoutParams(MATCH_PARENT, dpToPx(6)).apply {
                // Same offset as the content frame, so the shadow lies along the content's top
                // edge.
                topMargin = this@BottomPanelContent.dpToPx(35)
            })
        }

        // add content
        contentFrame.addView(contentView, createFrameLayoutParams(MATCH_PARENT, WRAP_CONTENT))
        scrollableView = contentView.takeIf { it.isScrollableView() }
    }

    private fun View.isScrollableView(): Boolean {
        return this is ScrollView || this is RecyclerView
    }

    private fun setShadowVisible(visible: Boolean) {
        shadowView.toggleVisibility(visible)
    }

    /**
     * Returns a proper content height measurement if view is ScrollView and its first child is present.
     */
    private fun getContentViewHeight(): Int {
        // Measures at the current width exactly and with an unspecified height, giving the full
        // natural height rather than the laid-out one.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(contentView.measuredWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // A ScrollView with a child reports that child's height plus 8dp. Any other view, or a
        // ScrollView with no child, reports its own measured height.
        return if (contentView is ScrollView && contentView.childCount > 0) {
            val scrollChild = contentView.getChildAt(0)
            scrollChild.measuredHeight + dpToPx(8)
        } else {
            contentView.measuredHeight
        }
    }

    /**
     * Non-scrollable content gets a minimum height, e.g. 750 - 108 = 642 px. The closing
     * requestLayout forces a layout pass, so onGlobalLayout soon reports the current height.
     */
    fun attachContentListeners(minContentHeight: Int) {
        if (!contentView.isScrollableView()) {
            contentView.minimumHeight = minContentHeight - getHandleHeight()
        }

        when {
            contentView is ScrollView && contentView.viewTreeObserver.isAlive -> {
                contentView.viewTreeObserver.addOnScrollChangedListener(this)
            }
            contentView is RecyclerView -> {
                contentView.addOnScrollListener(scrollListener)
            }
        }

        if (contentView.viewTreeObserver.isAlive) {
            contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
        }

        contentView.requestLayout()
    }

    /**
     * Removes what attachContentListeners added. Observer listeners are only removed while the
     * observer is alive.
     */
    fun detachContentListeners() {
        if (contentView.viewTreeObserver.isAlive) {
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            contentView.viewTreeObserver.removeOnScrollChangedListener(this)
        }
        if (contentView is RecyclerView) {
            contentView.removeOnScrollListener(scrollListener)
        }
    }

    fun getHandleHeight(): Int {
        // Uses the handle's laid-out height, which is 0 before layout.
        return if (noHandle) 0 else handleView.height
    }

    fun getScrollableView(): View? {
        return scrollableView
    }

    /**
     * Clips to the full clip bounds with all four corners rounded by cornerRadius.
     */
    override fun onDraw(canvas: Canvas) {
        clipRect.set(canvas.clipBounds)
        clipPath.apply {
            reset()
            addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    /**
     * [OnGlobalLayoutListener.onGlobalLayout] Listener for [contentView]
     */
    override fun onGlobalLayout() {
        val newContentHeight = getContentViewHeight()
        // Reports only when the height differs from the last one reported.
        if (lastContentHeight != newContentHeight) {
            lastContentHeight = newContentHeight
            heightListener.onContentHeightChanged(newContentHeight)
        }
    }

    /**
     * [OnScrollChangedListener.onScrollChanged] Listener for [contentView]
     */
    override fun onScrollChanged() {
        // Does nothing when the content is not a ScrollView or RecyclerView.
        scrollableView?.let {
            setShadowVisible(it.canScrollVertically(-1))
        }
    }
}
