/*
 * Draws page-indicator dots for a ViewPager: one inactive circle per page, plus an active "worm"
 * that stretches from the current dot to the next and shrinks back as the pager scrolls. The pager
 * is set directly or found by id when the view is attached. The setter and onAdapterChanged move
 * the page, adapter and data-set listeners, and each item-count refresh requests a layout.
 * onPageScrolled feeds position and offset to onDraw. For a circular CustomViewPager, scroll
 * updates are ignored and a single active circle is drawn at getActiveItemIndex instead.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Dimension
import androidx.annotation.IdRes
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import kz.velreno.R
import kz.velreno.common.extensions.findActivity
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.widget.viewpager.custom.CustomPagerAdapter
import kz.velreno.ui.widget.viewpager.custom.CustomViewPager
import kz.velreno.util.math.FloatLinearFunction
import kotlin.math.roundToInt

class PagerDotIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    var viewPager: ViewPager? = null
        set(viewPager) {
            // Reassigning the same pager returns early so the listeners are not registered twice.
            val oldViewPager = field
            if (oldViewPager === viewPager) {
                return
            }
            if (oldViewPager != null) {
                oldViewPager.removeOnPageChangeListener(this)
                oldViewPager.removeOnAdapterChangeListener(this)
                // Detaches from the old pager and its adapter so their events stop redrawing this
                // view.
                oldViewPager.adapter?.run { unregisterDataSetObserver(adapterObserver) }
            }
            field = viewPager
            if (viewPager != null) {
                viewPager.addOnPageChangeListener(this)
                viewPager.addOnAdapterChangeListener(this)
                viewPager.adapter?.run { registerDataSetObserver(adapterObserver) }
            }
            // The cached adapter is what updateItemCount counts.
            adapter = viewPager?.adapter

            updateItemCount()
        }

    /**
     * All geometry derives from itemSize in setItemSize; change it only through that method.
     */
    private var gap = 0f
    private var travelDistance = 0f
    private var radius = 0f
    private var dotHeight = 0f
    private var halfHeight = 0f
    /**
     * Assigned by the first setItemSize call in init, before any draw.
     */
    private lateinit var wormWidthInterpolator: FloatLinearFunction
    private var itemSize = 0f
    private var itemCount = 0
    /**
     * Page the worm starts from and the 0..1 fraction scrolled toward the next page, both set by
     * onPageScrolled.
     */
    private var currentPosition = 0
    private var positionOffset = 0f
    private var adapter: PagerAdapter? = null
    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val wormRect = RectF()

    private val adapterObserver = object : DataSetObserver() {
        override fun onChanged() {
            updateItemCount()
        }
    }

    /**
     * Defaults are opaque white for the active dot and half-transparent black for inactive dots.
     */
    private var activeColor = 0xffffffff.toInt()
    private var inactiveColor = 0x88000000.toInt()

    /**
     * Resolved once in onAttachedToWindow, then cleared.
     */
    @IdRes
    private var viewPagerId = 0

    init {
        setItemSize(dpToPxF(9))
        if (attrs != null) {
            val styleable = R.styleable.PagerDotIndicatorView
            val typedArray = context.theme.obtainStyledAttributes(attrs, styleable, 0, 0)
            try {
                viewPagerId = typedArray.getResourceId(
                    3,
                    viewPagerId
                )
                activeColor = typedArray.getColor(
                    0,
                    activeColor
                )
                inactiveColor = typedArray.getColor(
                    2,
                    inactiveColor
                )
                setItemSize(
                    typedArray.getDimension(
                        1,
                        itemSize
                    )
                )
            } finally {
                typedArray.recycle()
            }
        }
        inactivePaint.style = Paint.Style.FILL
        inactivePaint.color = inactiveColor
        activePaint.style = Paint.Style.FILL
        activePaint.color = activeColor
    }

    /**
     * Dot i's left edge is baseLeftPosition + i*(itemSize+gap), and the next dot's right edge is
     * wormLeft + travelDistance. For offsets below 0.5 the worm's left edge stays on the current
     * dot while its length grows. Above 0.5 the right edge is pinned to the next dot and the
     * length shrinks, with the offset folded back into 0..0.5. Example with itemSize 9: gap 12.96,
     * pitch 21.96, travelDistance 30.96.
     */
    private fun drawWorm(canvas: Canvas) {
        val baseLeftPosition = halfHeight - radius
        val wormLength: Float
        var wormLeft = baseLeftPosition + currentPosition * (itemSize + gap)

        if (positionOffset < 0.5f) {
            wormLength = wormWidthInterpolator.map(positionOffset)
        } else {
            wormLength = wormWidthInterpolator.map(1 - positionOffset)
            wormLeft = wormLeft + travelDistance - wormLength
        }

        // Uses baseLeftPosition as the top too, so the itemSize-tall worm is vertically centred on
        // halfHeight.
        wormRect.set(
            wormLeft,
            baseLeftPosition,
            wormLeft + wormLength,
            baseLeftPosition + itemSize
        )
        canvas.drawRoundRect(wormRect, radius, radius, activePaint)
    }

    /**
     * A CustomPagerAdapter reports realCount rather than count. With no pager or no adapter the
     * count is 0, which hides everything.
     */
    private fun updateItemCount() {
        viewPager?.let { viewPager ->
            adapter?.let {
                itemCount = if (it is CustomPagerAdapter) {
                    it.realCount
                } else {
                    it.count
                }
            } ?: run {
                itemCount = 0
            }
            viewPager.currentItem
        } ?: run {
            itemCount = 0
        }

        // Width depends on itemCount, so a remeasure is needed.
        requestLayout()
    }

    /**
     * Every size scales from the dot diameter: dotHeight 1.3x, gap 1.44x, and travelDistance spans
     * two dots plus one gap.
     */
    private fun setItemSize(@Dimension itemSize: Float) {
        this.itemSize = itemSize
        radius = itemSize / 2f
        dotHeight = itemSize * 1.3f
        halfHeight = dotHeight / 2f
        gap = itemSize * 1.44f
        travelDistance = itemSize * 2 + gap
        wormWidthInterpolator = FloatLinearFunction(0f, itemSize, 0.5f, travelDistance)
    }

    override fun onAdapterChanged(
        viewPager: ViewPager,
        oldAdapter: PagerAdapter?,
        newAdapter: PagerAdapter?
    ) {
        // Keeps the data-set observer on whichever adapter the pager now uses.
        oldAdapter?.run { unregisterDataSetObserver(adapterObserver) }
        newAdapter?.run { registerDataSetObserver(adapterObserver) }

        adapter = newAdapter

        updateItemCount()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val pager = viewPager
        // Circular pagers are drawn from getActiveItemIndex in onDraw, so scroll state is not
        // tracked for them.
        if (pager is CustomViewPager && pager.isCircular()) return

        currentPosition = position
        this.positionOffset = positionOffset
        invalidate()
    }

    /**
     * Position comes from onPageScrolled; this only redraws.
     */
    override fun onPageSelected(selectedPosition: Int) {
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Do nothing
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (viewPagerId != 0) {
            // Looks the id up in the activity returned by findActivity, so the pager must be in
            // that activity's view tree.
            val viewPager = context.findActivity()?.findViewById<ViewPager>(viewPagerId)
            if (viewPager != null) {
                this.viewPager = viewPager
            } else {
                timber.log.Timber.e(
                    "Could not find a ViewPager by id '" +
                        context.resources.getResourceName(viewPagerId) +
                        "'"
                )
            }
            // Cleared even on failure, so a re-attach neither repeats the lookup nor replaces a
            // pager set in code.
            viewPagerId = 0
        }
    }

    override fun onDraw(canvas: Canvas) {
        // With one page or none, nothing is drawn.
        if (itemCount > 1) {
            for (i in 0 until itemCount) {
                canvas.drawCircle(i * (itemSize + gap) + halfHeight, halfHeight, radius, inactivePaint)
            }
            // Do not draw the worm indicator for the circular ViewPager, only dots
            val pager = viewPager
            if (!(pager is CustomViewPager && pager.isCircular())) {
                drawWorm(canvas)
            } else {
                val activeItemIndex = pager.getActiveItemIndex()
                // The circular pager's active dot uses halfHeight as its radius, slightly larger
                // than the inactive dots (5.85 vs 4.5 at itemSize 9).
                canvas.drawCircle(activeItemIndex * (itemSize + gap) + halfHeight, halfHeight, halfHeight, activePaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth: Float = if (itemCount > 1) {
            // The end dots count as dotHeight, the inner ones as itemSize, plus 2 px. For example,
            // 3 items at itemSize 9 give 23.4 + 9 + 25.92 + 2 = 60.32, which rounds to 60.
            2 * dotHeight + (itemCount - 2) * itemSize + (itemCount - 1) * gap + 2
        } else {
            0f
        }
        val desiredHeight = dotHeight + 2
        setMeasuredDimension(
            View.resolveSize(desiredWidth.roundToInt(), widthMeasureSpec),
            View.resolveSize(desiredHeight.roundToInt(), heightMeasureSpec)
        )
    }
}
