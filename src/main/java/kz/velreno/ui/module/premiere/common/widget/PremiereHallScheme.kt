/*
 * Draws a hall plan as filled polygons, one per level, and reports taps on levels that have free
 * places. Setting hall rebuilds a hit-test polygon per level and the largest x and y. onMeasure
 * turns those into the view size plus a padding proportional to content width, which onDraw and
 * findLevelAt both apply. One level stays highlighted from touch down to up, and colorFor ranks
 * that highlight above the externally set selectedLevel.
 */
package kz.velreno.ui.module.premiere.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import kz.velreno.common.extensions.getScreenWidth
import kz.velreno.data.entity.misc.Coordinate
import kz.velreno.data.entity.premiere.PremiereHall
import kz.velreno.data.entity.premiere.PremiereLevel
import kz.velreno.p.b.geometry.Point
import kz.velreno.p.b.geometry.Polygon
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.getTextHeight
import kz.velreno.ui.base.util.spToPxF

class PremiereHallScheme @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var maxX: Float = 0f
    private var maxY: Float = 0f

    /**
     * Integer padding from the last onMeasure; findLevelAt subtracts it to map touches back to
     * content coordinates, so hits are only correct after a measure pass.
     */
    private var contentPadding: Int = 0

    /**
     * Replacing the hall discards every cached polygon; levels with fewer than three coordinates
     * get no polygon, so they can never be hit and onDraw also skips them.
     */
    var hall: PremiereHall? = null
        set(value) {
            field = value
            levelPolygons.clear()
            field?.levels?.forEach { level ->
                val coords = level.coordinates ?: return
                if (coords.size > 2) {
                    val polygonBuilder = Polygon.builder()
                    coords.forEach {
                        polygonBuilder.addPoint(Point(it.x.toDouble(), it.y.toDouble()))
                    }
                    levelPolygons[level.id] =
                        LevelPolygon(
                            level,
                            polygonBuilder.build()
                        )
                }
            }
            computeMaxBounds()
            requestLayout()
        }

    /**
     * The scroll view is looked up once in the root view when the id is set; setting zero leaves
     * any earlier scroll view in place.
     */
    var scrollViewId: Int = 0
        set(value) {
            field = value
            if (value != 0) {
                scrollView = rootView.findViewById<ViewGroup>(value)
            }
        }

    var selectedLevel: PremiereLevel? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Level under the current gesture, set on down or on the first move over a free level, and
     * cleared on up or cancel.
     */
    private var highlightedLevel: PremiereLevel? = null
    private var scrollView: ViewGroup? = null

    private val levelPolygons: MutableMap<Long, LevelPolygon> = LinkedHashMap()

    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x8800A9E7.toInt()
        style = Paint.Style.FILL
        pathEffect = CornerPathEffect(4f)
    }

    private val labelPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = this@PremiereHallScheme.spToPxF(8)
    }

    var onLevelClickListener: OnLevelClickListener? = null

    private val path: Path = Path()
    private val textBounds: Rect = Rect()

    /**
     * Padding per content pixel is 16 dp over the screen width, so content as wide as the screen
     * gets exactly 16 dp. At 3x density on a 1080 px screen this is 48/1080, and a hall with maxX
     * 2160 gets 96 px on each side.
     */
    private val dpScale: Float =
        dpToPxF(16) / context.getScreenWidth()

    private fun computeMaxBounds() {
        hall?.let { current ->
            maxX = 0f
            maxY = 0f
            current.forEachLevelCoordinate {
                if (it.x > maxX) {
                    maxX = it.x
                }
                if (it.y > maxY) {
                    maxY = it.y
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        hall?.levels?.let { levels ->
            val padding: Float = maxX * dpScale
            canvas.save()
            canvas.translate(padding, padding)
            levels.forEach { level ->
                level.coordinates?.let { if (it.size > 2) drawLevel(canvas, level) }
            }

            canvas.restore()
        }
    }

    /**
     * The parent's measure specs are not applied; the view always takes the content size plus
     * padding on both sides.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        contentPadding = (maxX * dpScale).toInt()
        setMeasuredDimension(
            maxX.toInt() + contentPadding * 2, maxY.toInt() + contentPadding * 2
        )
    }

    /**
     * Fills a closed path through the coordinates in order, then centres the label on the cached
     * polygon's centre, so a level without a cached polygon gets no label.
     */
    private fun drawLevel(canvas: Canvas, level: PremiereLevel) {
        val coordinates: List<Coordinate> = level.coordinates!!
        path.apply {
            reset()
            moveTo(coordinates[0].x, coordinates[0].y)
            for (i in 1 until coordinates.size) {
                lineTo(coordinates[i].x, coordinates[i].y)
            }
            close()
        }
        fillPaint.color = colorFor(level)
        canvas.drawPath(path, fillPaint)
        level.label?.let { text ->
            levelPolygons[level.id]?.polygon?.let { polygon ->
                labelPaint.textSize = textSizeFor(polygon)
                polygon.center()?.let { center ->
                    val width: Float = labelPaint.measureText(text)
                    val y: Int = labelPaint.getTextHeight(textBounds)
                    canvas.drawText(
                        text,
                        (center.x - width / 2).toFloat(),
                        (center.y + y / 2).toFloat(),
                        labelPaint
                    )
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x: Float = event.x
        val y: Float = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                scrollView?.requestDisallowInterceptTouchEvent(true)
                highlightLevelAt(x, y)
            }
            MotionEvent.ACTION_MOVE -> {
                // A move can start a highlight when the down missed every free level, but once set
                // the highlight stays even if the finger leaves that level.
                if (highlightedLevel == null) {
                    highlightLevelAt(x, y)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                if (highlightedLevel != null) {
                    highlightedLevel = null
                    invalidate()
                }
            }
            // The click goes to the highlighted level, not to the level under the up position.
            MotionEvent.ACTION_UP -> {
                highlightedLevel?.let {
                    onLevelClickListener?.onLevelClick(it)
                    highlightedLevel = null
                    invalidate()
                }
            }
        }
        return true
    }

    private fun highlightLevelAt(x: Float, y: Float) {
        val level: PremiereLevel? = findLevelAt(x, y)
        // A miss or a level without free places leaves the current highlight unchanged.
        if (level?.hasFreePlaces == true) {
            highlightedLevel = level
            invalidate()
        }
    }

    private fun findLevelAt(x: Float, y: Float): PremiereLevel? {
        // Polygons are stored in content coordinates, without the padding
        val contentPoint: Point = Point((x - contentPadding).toDouble(), (y - contentPadding).toDouble())
        // Where levels overlap, the first polygon in hall order wins.
        return levelPolygons.values.find {
            it.polygon.contains(contentPoint)
        }?.level
    }

    private fun textSizeFor(polygon: Polygon): Float {
        // Both sides are in content units: a polygon 30 wide and 100 high is under 35 on one side,
        // so its label gets 5 sp.
        return if (polygon.width() < 35 || polygon.height() < 35)
            this@PremiereHallScheme.spToPxF(5)
        else
            this@PremiereHallScheme.spToPxF(8)
    }

    private fun colorFor(level: PremiereLevel): Int {
        // Checked in order, so a highlighted level shows the highlight colour even when it is also
        // selected, and selection outranks free places.
        return when {
            level.id == highlightedLevel?.id -> 0xFF00A8E7.toInt()
            level.id == selectedLevel?.id -> 0xFFFE0074.toInt()
            level.hasFreePlaces -> 0x8800A9E7.toInt()
            else -> 0xFFDADADA.toInt()
        }
    }

    private class LevelPolygon(val level: PremiereLevel, val polygon: Polygon)

    interface OnLevelClickListener {
        fun onLevelClick(level: PremiereLevel)
    }
}
