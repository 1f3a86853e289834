/*
 * Draws a masked card number: groups of four dots followed by the visible suffix text from
 * cardUiModel. Compact mode draws one group and the normal mode three. When the model or its
 * maskedNumberSuffix is null, onMeasure gives a zero size and onDraw draws nothing. Setting
 * cardUiModel requests layout because the width depends on the suffix text.
 */
package kz.velreno.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import kz.velreno.R
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.getTextHeight
import kz.velreno.ui.base.util.spToPxF
import kz.velreno.ui.module.cards.CardItem

class CardNumber : View {

  private val circleRadius: Float = dpToPxF(3)
  private val circleSpacing: Float = dpToPxF(2)
  private val edgeSpacing: Float = dpToPxF(6)

  private val circlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.BLACK
    style = Paint.Style.FILL
  }
  private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.BLACK
  }
  private var compact = false
  private val textBounds = Rect()
  var cardUiModel: CardItem? = null
    set(value) {
      field = value
      requestLayout()
    }

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
    context, attrs, defStyleAttr) {
    // Attribute index 0 is compact and index 1 the text size. The defaults are non-compact and
    // 14sp.
    var textSize = this@CardNumber.spToPxF(14)
    if (attrs != null) {
      val attributeSet = R.styleable.CardNumber
      val sa = context.theme.obtainStyledAttributes(attrs, attributeSet, 0, 0)
      try {
        compact = sa.getBoolean(0, compact)
        textSize = sa.getDimension(1, textSize)
      } finally {
        sa.recycle()
      }
    }
    textPaint.textSize = textSize
  }

  /**
   * Draws four dots starting at _x and returns where the next item starts, swapping the last
   * circleSpacing for edgeSpacing. For example, with radius 3, spacing 2 and edge 6 (px), starting
   * at 0 it returns 4 * 8 + 6 - 2 = 36.
   */
  private fun drawCircles(canvas: Canvas, _x: Float): Float {
    var x = _x
    val y = measuredHeight / 2f
    for (i in 1..4) {
      canvas.drawCircle(x + circleRadius, y, circleRadius, circlePaint)
      x += circleRadius * 2 + circleSpacing
    }
    return x + edgeSpacing - circleSpacing
  }

  override fun onDraw(canvas: Canvas) {
    val cardUiModel = cardUiModel ?: return
    val cardNumber = cardUiModel.maskedNumberSuffix ?: return
    // (4 or 12) / 4 gives 1 or 3 groups, which matches numberGroups in onMeasure.
    val numberOfGroups = (if (compact) 4 else 12) / 4
    var lastX = 0f
    for (i in 1..numberOfGroups) lastX = drawCircles(canvas, lastX)
    val textHeight = textPaint.getTextHeight(textBounds)
    // With text height h, the baseline is placed at (height + h) / 2.
    val y = (measuredHeight + textHeight) / 2f
    canvas.drawText(cardNumber, lastX, y, textPaint)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val cardUiModel = cardUiModel
    val cardNumber = cardUiModel?.maskedNumberSuffix
    if (cardNumber == null) {
      setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec))
      return
    }

    textPaint.getTextBounds(cardNumber, 0, cardNumber.length, textBounds)

    val textWidth = textPaint.measureText(cardNumber)
    // The height fits the taller of the text bounds and one dot diameter.
    val requiredHeight = max(textBounds.height().toFloat(), circleRadius * 2)

    val numberGroups = if (compact) 1 else 3
    // A group is 8 * radius + 3 * spacing wide. With the px values above that is 30, so three
    // groups plus three edges give 108, the same x where three drawCircles calls end.
    val cardNumberGroupWidth = 4 * (circleRadius * 2) + 3 * circleSpacing

    var requiredWidth = (cardNumberGroupWidth * numberGroups) +
        (edgeSpacing * numberGroups)

    requiredWidth += textWidth

    setMeasuredDimension(
      resolveSize(requiredWidth.toInt(), widthMeasureSpec),
      resolveSize(requiredHeight.toInt(), heightMeasureSpec))
  }
}
