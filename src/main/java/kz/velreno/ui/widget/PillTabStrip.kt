/*
 * Draws a horizontally centred row of pill tabs from a ViewPager's page titles, with a highlight
 * that slides and resizes between tabs as the pager scrolls. setViewPager registers the strip for
 * page and adapter callbacks, and setAdapterTitles copies the titles and requests layout.
 * onMeasure sums the tab widths, and onPageScrolled stores the position and fraction that onDraw
 * reads. Each frame draws black titles, a grey pressed pill, a transparent cutout for the selected
 * pill, and then the titles again so that white text shows only inside the cutout. A tap that is
 * released on the tab it started on selects that page and notifies the click listener.
 */
package kz.velreno.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Px
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.getTextHeight
import kz.velreno.ui.base.util.spToPxF

/** Strip of pill-shaped tabs bound to a view pager. */
@SuppressLint("ViewConstructor")
internal class PillTabStrip(
	context: Context
) : View(context), androidx.viewpager.widget.ViewPager.OnPageChangeListener, androidx.viewpager.widget.ViewPager.OnAdapterChangeListener {

	// Paints
	private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
		textSize = spToPxF(15)
		color = Color.BLACK
		style = Paint.Style.FILL
	}
	private val selectedTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		textSize = spToPxF(15)
		color = Color.WHITE
		// DST_OVER paints only where the canvas is still transparent, so this second title pass
		// shows only inside the selected-tab cutout.
		xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
	}
	private val cutoutPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.FILL
		// CLEAR erases pixels to transparent, punching the selected pill out of the white
		// background.
		xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
	}
	private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		style = Paint.Style.FILL
		color = color(R.color.transparentOverlayGray)
	}

	// Internal state
	@Px private val tabSpacing = dpToPx(16)
	@Px private val tabPadding = dpToPx(16)

	@Px
	private var contentWidth = 0f
	private val textBounds = Rect()
	private val indicatorRect = RectF()
	private val titles = ArrayList<String>()

	@Px private var cornerRadius = 0f

	/** The scrolling offset of the view pager relative to the selected page */
	private var pageOffset = 0f
	/** Holds the index of the selected page */
	private var selectedPosition = 0
	/** Holds the current pressed tab index */
	private var pressedIndex = -1

	// Dependencies
	private var onTabClickListener: ((Int) -> Unit)? = null
	private var viewPager: androidx.viewpager.widget.ViewPager? = null

	init {
		// The CLEAR and DST_OVER modes have to composite against this view's own pixels, so
		// drawing goes to a software layer.
		setLayerType(LAYER_TYPE_SOFTWARE, null)
	}

	fun setOnTabClickListener(listener: ((Int) -> Unit)?) {
		onTabClickListener = listener
	}

	fun setViewPager(vp: androidx.viewpager.widget.ViewPager) {
		// Detaching from the previous pager stops its callbacks from overwriting this strip's
		// titles and position.
		viewPager?.removeOnAdapterChangeListener(this)
		viewPager?.removeOnPageChangeListener(this)

		vp.addOnAdapterChangeListener(this)
		vp.addOnPageChangeListener(this)
		viewPager = vp

		// Load the titles of an adapter that is already set
		vp.adapter?.let {
			setAdapterTitles(it)
		}
	}

	override fun onDraw(canvas: Canvas) {
		if (titles.isNotEmpty()) {
			canvas.save()
			// An opaque background is needed so the DST_OVER pass stays hidden everywhere except
			// in the cutout.
			canvas.drawColor(Color.WHITE)

			// Centres the content, e.g. a 400px view with 300px of tabs starts at x = 50.
			val startX = (measuredWidth - contentWidth) / 2f
			drawTitles(startX, canvas, textPaint)
			drawPressedIndicator(startX, canvas)
			drawSelectedIndicator(startX, canvas)
			// The same pass order matters: if it ran before the cutout, nothing would be
			// transparent yet and the white text would not appear.
			drawTitles(startX, canvas, selectedTextPaint)
			canvas.restore()
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		contentWidth = 0f
		for (i in titles.indices) {
			contentWidth += getTabWidth(i)
		}
		// Spacing sits only between tabs, e.g. widths 80, 100 and 90 with 48px spacing give 270 +
		// 96 = 366.
		contentWidth += tabSpacing * (titles.size - 1)
		setMeasuredDimension(
			resolveSize(contentWidth.toInt(), widthMeasureSpec),
			heightMeasureSpec
		)
		// A radius of half the height makes the pill ends semicircles.
		cornerRadius = measuredHeight / 2f
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				// A press outside every tab gives -1, and no redraw happens.
				pressedIndex = getTabIndexAt(event.x, event.y)
				if (pressedIndex >= 0) invalidate()
			}
			MotionEvent.ACTION_MOVE -> {
				// Sliding off the pressed tab cancels the press, so a later ACTION_UP selects
				// nothing.
				if (pressedIndex >= 0 && getTabIndexAt(event.x, event.y) != pressedIndex) {
					pressedIndex = -1
					invalidate()
				}
			}
			MotionEvent.ACTION_CANCEL -> {
				pressedIndex = -1
				invalidate()
			}
			MotionEvent.ACTION_UP -> {
				if (pressedIndex >= 0) {
					val i = pressedIndex
					selectTab(i)
				}

				pressedIndex = -1
				invalidate()
			}
		}
		// Every event is consumed, which keeps the MOVE and UP events for this gesture coming to
		// this view.
		return true
	}

	override fun onAdapterChanged(
		viewPager: androidx.viewpager.widget.ViewPager,
		oldAdapter: androidx.viewpager.widget.PagerAdapter?,
		newAdapter: androidx.viewpager.widget.PagerAdapter?
	) {
		// A null adapter leaves the old titles shown.
		newAdapter?.let(::setAdapterTitles)
	}

	override fun onPageSelected(position: Int) {
	}

	override fun onPageScrollStateChanged(state: Int) {
	}

	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
		// Update position and offset, then trigger view redraw
		selectedPosition = position
		// positionOffset is the fraction scrolled from `position` towards the next page, and
		// drawSelectedIndicator interpolates with it.
		pageOffset = positionOffset
		invalidate()
	}

	@Px
	private fun getTabOffset(x: Float, index: Int): Float {
		var left = x
		for (i in 0 until index) {
			// Indices past the last title stop adding width, so an index beyond the list returns
			// the end of the content.
			if (i >= titles.size) break
			val tabWidth = getTabWidth(i)
			left += tabWidth + tabSpacing
		}
		return left
	}

	@Px
	private fun getStartX(): Float {
		return (measuredWidth - contentWidth) / 2f
	}

	private fun drawTitles(startX: Float, canvas: Canvas, textPaint: Paint) {
		val textHeight = this.textPaint.getTextHeight(textBounds)
		// Places the baseline so the text is centred vertically, e.g. height 120 and text height
		// 40 give a baseline of 80.
		val baseline = (measuredHeight + textHeight) / 2f

		var left = startX + tabPadding

		// draw all the titles
		for (i in titles.indices) {
			val title = titles[i]
			canvas.drawText(
				title, 0, title.length,
				left, baseline, textPaint
			)

			// Advances by the same width as getTabWidth, so titles line up with the indicators and
			// hit areas.
			val tabWidth = tabPadding * 2 + this.textPaint.measureText(title)
			left += tabWidth + tabSpacing
		}
	}

	private fun drawPressedIndicator(startX: Float, canvas: Canvas) {
		if (pressedIndex >= 0) {
			val left = getTabOffset(startX, pressedIndex)
			val width = getTabWidth(pressedIndex)

			indicatorRect.set(left, 0f, left + width, measuredHeight.toFloat())
			canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, indicatorPaint)
		}
	}

	private fun drawSelectedIndicator(startX: Float, canvas: Canvas) {
		var width = getTabWidth(selectedPosition)

		// Example: tab 0 is 100 wide, tab 1 is 140 wide, spacing is 48 and pageOffset is 0.5. The
		// target is tab 1, the offset is (48 + 100) × 0.5 = 74 and the width is 100 + 40 × 0.5 =
		// 120. At an offset of 1 the pill would sit exactly on tab 1, 148 from the start and 140
		// wide.
		val index = when {
			pageOffset > 0f -> selectedPosition + 1
			pageOffset < 0f -> selectedPosition - 1
			else -> selectedPosition
		}

		var offset = 0f
		if (pageOffset != 0f) {
			val otherWidth = getTabWidth(index)

			val gapAdjustment = if (pageOffset < 0f) {
				tabSpacing + otherWidth
			} else {
				tabSpacing + width
			}
			offset = gapAdjustment * pageOffset

			val diff = otherWidth - width
			val scaleFactor = pageOffset
			width += diff * scaleFactor
		}

		val left = getTabOffset(startX, selectedPosition) + offset
		indicatorRect.set(left, 0f, left + width, measuredHeight.toFloat())
		canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, cutoutPaint)
	}

	@Px
	private fun getTabWidth(i: Int): Float {
		val title = titles[i]
		val textWidth = textPaint.measureText(title)
		return tabPadding * 2 + textWidth
	}

	private fun getTabIndexAt(x: Float, y: Float): Int {
		if (titles.isNotEmpty()) {
			var leftX = getStartX()
			for (i in titles.indices) {
				val width = getTabWidth(i)
				// Edges are inclusive, and a touch in the spacing between tabs matches none.
				if (x >= leftX && x <= leftX + width) return i
				leftX += width + tabSpacing
			}
		}
		return -1
	}

	private fun selectTab(i: Int) {
		// The selected pill is not moved here; it follows the pager through onPageScrolled.
		viewPager?.setCurrentItem(i)
		onTabClickListener?.invoke(i)
	}

	/**
	 * Titles that are null become empty strings, so every page keeps its index. Widths depend on
	 * titles, hence the relayout.
	 */
	private fun setAdapterTitles(adapter: androidx.viewpager.widget.PagerAdapter) {
		titles.clear()
		for (i in 0 until adapter.getCount()) {
			// Null titles become empty strings.
			titles += adapter.getPageTitle(i)?.toString() ?: ""
		}
		requestLayout()
	}

}
