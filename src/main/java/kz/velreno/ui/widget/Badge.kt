/*
 * Draws a pill-shaped badge: a filled rounded rectangle with centered white 12sp text. The fill is
 * red unless a color attribute or setColorRes changes it. onMeasure works out the pill size and
 * stores it in bounds. onDraw fills bounds with a corner radius of half of minHeight, so a single
 * character gives a circle and longer text a capsule. setValue asks for both layout and redraw
 * because the width depends on the text.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import kotlin.math.max
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.getTextHeight
import kz.velreno.ui.base.util.spToPxF

class Badge : View {
  private var text: String = ""
  private val textPaint: TextPaint
  private val backgroundPaint: Paint
  private val padding = dpToPx(6)
  private val descent: Int
  private var minHeight: Int = dpToPx(20)
  private val bounds = RectF()
  private val borderRadius: Float
    get() = minHeight.toFloat() / 2f

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.WHITE
      textSize = this@Badge.spToPxF(12)
    }
    backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.FILL
      color = this@Badge.color(R.color.red)
    }
    descent = textPaint.getTextHeight()

    var backgroundColor = 0
    var text: String? = null

    if (attrs != null) {
      val attributeSet = R.styleable.Badge
      val sa = context.theme.obtainStyledAttributes(attrs, attributeSet, 0, 0)
      try {
        backgroundColor = sa.getColor(R.styleable.Badge_backgroundColor, backgroundColor)
        minHeight = sa.getDimension(R.styleable.Badge_minHeight, minHeight.toFloat()).toInt()
        text = sa.getString(R.styleable.Badge_text)
      } finally {
        sa.recycle()
      }
    }

    // A zero color, which includes fully transparent, leaves the red default in place.
    if (backgroundColor != 0) {
      backgroundPaint.setColor(backgroundColor)
    }
    if (text != null) {
      this.text = text
    }
  }

  override fun onDraw(canvas: Canvas) {
    canvas.drawRoundRect(bounds, borderRadius, borderRadius, backgroundPaint)
    val x = (measuredWidth - textPaint.measureText(text)) / 2
    val y = (measuredHeight + descent) / 2f
    canvas.drawText(text, x, y, textPaint)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // One character always gets a square minHeight wide. Otherwise, with 12px padding and a 40px
    // minHeight, text 30px wide gives max(30 + 24, 40) = 54.
    val minWidth = if (text.length == 1) minHeight else
      max((textPaint.measureText(text) + padding * 2).toInt(), minHeight)
    setMeasuredDimension(resolveSize(minWidth, widthMeasureSpec),
      resolveSize(minHeight, heightMeasureSpec))
    // bounds keeps the wanted size rather than the resolved one. The text is centered on the
    // measured size.
    bounds.set(0f, 0f, minWidth.toFloat(), minHeight.toFloat())
  }

  fun setColorRes(@ColorRes colorRes: Int) {
    // A zero resource id keeps the current color, but the view still redraws.
    if (colorRes != 0) {
      backgroundPaint.color = color(colorRes)
    }
    invalidate()
  }

  fun setValue(value: Any?) {
    text = value?.toString() ?: ""
    requestLayout()
    invalidate()
  }
}
