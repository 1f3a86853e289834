/*
 * Draws one level's seat map, with its screen, field and text objects and one numbered circle per
 * seat, and reports taps on available seats. Setting level sizes the content from object and seat
 * extents. onMeasure then derives a margin and label sizes from the content width; onDraw shifts
 * everything by that margin and onSeatTapped subtracts it again. setSelectedSeats keys seats by id
 * so drawing can colour them.
 */
package kz.velreno.ui.module.premiere.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import kotlin.math.max
import kz.velreno.R
import kz.velreno.common.extensions.getScreenWidth
import kz.velreno.data.entity.premiere.PremiereLevel
import kz.velreno.data.entity.premiere.PremiereObject
import kz.velreno.data.entity.premiere.PremiereSeat
import kz.velreno.app.ui.theme.TypefaceCache
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.getTextHeight
import kz.velreno.domain.payment.details.SeatUiModel

class PremiereLevelScheme(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var contentWidth: Int = 0
    private var contentHeight: Int = 0

    private val objectTextPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        typeface = TypefaceCache.getMediumTypeface(context)
    }
    private val labelTextPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        typeface = TypefaceCache.getMediumTypeface(context)
    }
    private val objectFillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val accentColor: Int = color(R.color.colorAccent)
    private val seatPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@PremiereLevelScheme.color(R.color.colorAccent)
    }

    private val seatLabelPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    private val textBounds: Rect = Rect()

    /**
     * Keyed by seat id; a later entry with the same id replaces an earlier one.
     */
    private val selectedSeats: MutableMap<String, SeatUiModel> = LinkedHashMap()

    private var scrollView: ViewGroup? = null

    private var margin: Int = 0

    /**
     * scaleUnit is 1 dp scaled by content width over screen width; it and the sizes built on it
     * are only set in onMeasure, so drawing assumes a measure pass has run.
     */
    private var scaleUnit: Float = 0f
    private var labelBoxHeight: Float = 0f
    private var labelPadding: Float = 0f

    /**
     * A new level changes the content extent, so it is re-sized here and a layout is requested to
     * rerun onMeasure.
     */
    var level: PremiereLevel? = null
        set(value) {
            field = value
            updateContentSize()
            requestLayout()
        }

    var onSeatClickListener: OnSeatClickListener? = null

    private val boundsRect: RectF = RectF()

    /**
     * Null or zero clears the scroll view; otherwise it is looked up once in the root view at call
     * time.
     */
    fun setScrollViewId(scrollViewId: Int?) {
        scrollView = if (scrollViewId == null || scrollViewId == 0) {
            null
        } else {
            rootView.findViewById<ViewGroup>(scrollViewId)
        }
    }

    /**
     * Replaces the whole selection, and null empties it; only a redraw follows, since seat colours
     * change but the size does not.
     */
    fun setSelectedSeats(seats: List<SeatUiModel>?) {
        selectedSeats.clear()
        seats?.forEach {
            selectedSeats[it.seat.id] = it
        }
        invalidate()
    }

    /**
     * Scans objects and seats for the farthest right and bottom edges in content units; an empty
     * level leaves both at zero.
     */
    private fun updateContentSize() {
        contentHeight = 0
        contentWidth = 0

        val textHeight = objectTextPaint.getTextHeight(textBounds)

        level?.apply {
            objects?.forEach {
                contentWidth = max((it.x + objectTextPaint.measureText(it.name)).toInt(), contentWidth)

                if (it.isBlockObject) {
                    contentHeight = max(it.bottom.toInt(), contentHeight)
                } else {
                    contentHeight = max(it.y.toInt() + textHeight * 2, contentHeight)
                }
            }

            // Text sizes follow the first seat's height: a seat 30 high gives 15 for seat numbers
            // and about 13 for object names, and with no seats both become zero.
            val seatSize = seats?.getOrNull(0)?.h ?: 0f
            seatLabelPaint.textSize = seatSize / 2f
            objectTextPaint.textSize = seatSize / 2.3f

            seats?.forEach {
                contentWidth = max(it.x.toInt() + it.w.toInt(), contentWidth)
                contentHeight = max(it.y.toInt() + it.h.toInt(), contentHeight)
            }
        }
    }

    private fun drawScreenObject(canvas: Canvas, obj: PremiereObject) {
        objectFillPaint.color = accentColor
        val y = obj.y + (obj.h - labelBoxHeight) / 2f
        boundsRect.set(obj.x, y, obj.right, labelBoxHeight + y)
        canvas.drawRect(boundsRect, objectFillPaint)

        val label = obj.formattedName
        labelTextPaint.apply {
            color = Color.BLACK
            textSize = obj.h / 2.5f
            getTextBounds(label, 0, label.length, textBounds)
        }

        val textX = obj.center.x - textBounds.width() / 2f
        val textY = obj.center.y + textBounds.height() / 2f

        // White backing box behind the label, padded horizontally
        val boxLeft = textX - labelPadding
        val boxTop = obj.center.y - textBounds.height() / 2f
        boundsRect.set(
            boxLeft,
            boxTop,
            textBounds.width() + boxLeft + 2 * labelPadding,
            textBounds.height() + boxTop
        )

        objectFillPaint.color = Color.WHITE
        canvas.drawRect(boundsRect, objectFillPaint)

        canvas.drawText(label, textX, textY, labelTextPaint)
    }

    private fun drawFieldObject(canvas: Canvas, obj: PremiereObject) {
        objectFillPaint.color = 0xFF79C70A.toInt()
        boundsRect.set(obj.x, obj.y, obj.right, obj.bottom)
        // A corner radius of half the height turns the rectangle into a pill with fully rounded
        // ends.
        val cornerRadius = obj.h / 2f
        canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, objectFillPaint)

        val label = obj.formattedName
        labelTextPaint.apply {
            color = Color.WHITE
            textSize = obj.h / 2.5f
            getTextBounds(label, 0, label.length, textBounds)
        }

        val textX = obj.x + (obj.w - textBounds.width()) / 2f
        val textY = obj.y + (obj.h + textBounds.height()) / 2f
        canvas.drawText(label, textX, textY, labelTextPaint)
    }

    private fun drawLevelContent(canvas: Canvas) {
        level?.apply {
            val textHeight = objectTextPaint.getTextHeight(textBounds)

            objects?.forEach {
                when {
                    it.isScreen -> drawScreenObject(canvas, it)
                    it.isField -> drawFieldObject(canvas, it)
                    else -> {
                        val x = it.x
                        val y = it.y + textHeight * 2f
                        objectTextPaint.color = Color.BLACK
                        canvas.drawText(it.name, x, y, objectTextPaint)
                    }
                }
            }
            seats?.forEach {
                // Each seat is a circle of diameter h with its top-left at x, y; the seat width is
                // not used for drawing.
                val radius = it.h / 2
                val x = it.x + radius
                val y = it.y + radius
                contentWidth = max(it.x.toInt(), contentWidth)
                contentHeight = max(it.y.toInt(), contentHeight)

                // Selection outranks availability, so a selected seat is magenta whether or not it
                // is still available.
                seatPaint.color = this@PremiereLevelScheme.color(
                    when {
                        selectedSeats[it.id] != null -> R.color.magenta
                        it.isAvailable -> R.color.colorAccent
                        else -> R.color.darkerLightGray
                    }
                )
                canvas.drawCircle(x, y, radius, seatPaint)

                val label = "${it.num}"
                seatLabelPaint.getTextBounds(label, 0, label.length, textBounds)
                canvas.drawText(
                    label,
                    x - textBounds.width() / 2,
                    y + textBounds.height() / 2,
                    seatLabelPaint
                )
            }

        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(margin.toFloat(), margin.toFloat())
        drawLevelContent(canvas)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, content 2160 px wide on a 1080 px screen at 3x density gives scaleUnit 6, a
        // 96 px margin, a 12 px accent bar and 48 px label padding.
        scaleUnit = contentWidth * (dpToPxF(1) / context.getScreenWidth())
        margin = (scaleUnit * 16).toInt()

        labelBoxHeight = scaleUnit * 2
        labelPadding = scaleUnit * 8

        // Measure specs are not applied; the view always takes the content size plus the margin on
        // each side.
        setMeasuredDimension(
            contentWidth + margin * 2,
            contentHeight + margin * 2
        )
    }

    /**
     * Returns true so the up event reaches this view; any down followed by up counts as a tap,
     * with no movement threshold.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x: Float = event.x
        val y: Float = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                scrollView?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                onSeatTapped(x, y)
            }
        }
        return true
    }

    private fun onSeatTapped(x: Float, y: Float) {
        val contentX: Float = x - margin
        val contentY: Float = y - margin
        // Hit area is the seat circle enlarged by 2 pixels
        val seat = level?.seats?.find {
            val radius = it.h / 2
            val dx = contentX - (it.x + radius)
            val dy = contentY - (it.y + radius)
            // Squared distances avoid a square root: with radius 15, a touch 16 px from the centre
            // falls inside the 17 px hit circle.
            dx * dx + dy * dy <= (radius + 2) * (radius + 2)
        }
        // Taps on unavailable seats or empty space are ignored, while taps on already selected
        // seats still reach the listener.
        if (seat != null && seat.isAvailable) {
            onSeatClickListener?.onSeatClick(seat)
        }
    }

    interface OnSeatClickListener {
        fun onSeatClick(seat: PremiereSeat)
    }
}
