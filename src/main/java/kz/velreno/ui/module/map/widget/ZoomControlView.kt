/*
 * Draws a two-part, capsule-shaped map control and turns touches on it into MapControlsListener
 * calls. onMeasure sizes the view, 48×105 dp by default, and then rebuilds the top and bottom
 * paths, the icon bounds and the outline or border rectangle from that size. onDraw only paints
 * what those steps prepared. ACTION_DOWN records touchY, which picks the half for both the pressed
 * tint and the delegate call. A 150 ms Handler callback marks a long press, and ACTION_UP or
 * ACTION_CANCEL resets the tint, fires the release action and cancels the pending callback.
 */
package kz.velreno.ui.module.map.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.view.ViewCompat
import kz.velreno.R
import kz.velreno.buildinfo.FeatureFlags
import kz.velreno.common.extensions.dpToPxF
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.drawable

internal class ZoomControlView(
    context: Context,
    private val delegate: MapControls.MapControlsListener
) : View(context) {

    private val defaultHeight = context.dpToPxF(105)
    private val defaultWidth = context.dpToPxF(48)
    private val strokeWidth = context.dpToPxF(1)
    private val buttonSize = context.dpToPxF(30) // icon size
    /**
     * Posts longPressRunnable; the no-argument Handler binds to the looper of the thread that
     * builds the view.
     */
    private val handler = Handler()
    /**
     * Set by longPressRunnable once the delay passes; endPress reads it to choose the release
     * action and then clears it.
     */
    private var longPressed = false

    private val fillColor = Color.WHITE
    private val pressedColor = color(R.color.whitePressed)

    private val topPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = fillColor
    }
    private val bottomPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = fillColor
    }
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = this@ZoomControlView.color(R.color.stroke)
        strokeWidth = this@ZoomControlView.strokeWidth
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = this@ZoomControlView.color(R.color.darkerLightGray)
        strokeWidth = this@ZoomControlView.strokeWidth
    }

    private val topPath = Path()
    private val bottomPath = Path()

    /**
     * Y of the latest ACTION_DOWN; move events are ignored, so the half chosen on press is also
     * used on release.
     */
    private var touchY = 0f

    /**
     * Stays 0 until the first measure; after that it is half the measured width and is shared by
     * the outline provider and the drawn border.
     */
    private var cornerRadius = 0f

    private val addIcon = drawable(R.drawable.ic_add_black)!!
    private val minusIcon = drawable(R.drawable.ic_minus)!!

    private val outlineRect = Rect()
    private val borderRect = RectF()

    private val longPressRunnable: Runnable

    init {
        if (FeatureFlags.isRoundOutlineEnabled()) {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(outlineRect, cornerRadius)
                }
            }

            ViewCompat.setElevation(this, context.dpToPxF(4))
        }

        // Fires when the button is held down long enough
        longPressRunnable = Runnable {
            longPressed = true
            // The half comes from the DOWN position: bottom calls onCompassClick and top calls
            // onZoomOut, while the finger is still down.
            if (isTouchInBottomHalf()) {
                delegate.onCompassClick()
            } else {
                delegate.onZoomOut()
            }
        }
    }

    private fun startPress() {
        if (isTouchInBottomHalf()) {
            bottomPaint.color = pressedColor
        } else {
            topPaint.color = pressedColor
        }
        invalidate()

        // A release within 150 ms removes this callback in endPress, so it never runs for a short
        // press.
        handler.postDelayed(longPressRunnable, 150L)
    }

    private fun endPress() {
        topPaint.color = fillColor
        bottomPaint.color = fillColor
        invalidate()

        // After a long press the release always calls onZoomIn, whichever half was touched; a
        // short press calls onReset in the bottom half and onLocationClick in the top.
        if (longPressed) {
            delegate.onZoomIn()
        } else {
            if (isTouchInBottomHalf()) {
                delegate.onReset()
            } else {
                delegate.onLocationClick()
            }
        }

        // Drops a still-pending long-press callback and clears the flag so the next gesture starts
        // fresh.
        handler.removeCallbacks(longPressRunnable)
        longPressed = false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchY = event.y
                startPress()
            }
            // CANCEL is handled like UP, so a cancelled gesture still ends with a delegate call.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                endPress()
            }
        }

        // Consuming ACTION_DOWN is what keeps the later UP or CANCEL events coming to this view.
        return true
    }

    /**
     * measuredHeight / 2 is integer division: with a height of 315 it gives 157, so touchY 157.0
     * counts as top and 157.5 as bottom.
     */
    private fun isTouchInBottomHalf() = touchY > measuredHeight / 2

    private fun layoutIcons() {
        // Example at 144×315 px with a 90 px icon: half is 45, so l is 27 and r is 117, offset is
        // 9 and half2 is 157.
        val half = buttonSize / 2
        val l = (measuredWidth / 2f - half).toInt()
        val r = (measuredWidth / 2f + half).toInt()

        val offset = measuredWidth / 16f

        val half2 = measuredHeight / 2

        // The add icon is centred in the top half and shifted down by offset: 78.5 - 45 + 9
        // truncates to 42, and b1 truncates to 132.
        val t1 = (half2 / 2f - half + offset).toInt()
        val b1 = (half2 / 2f + half + offset).toInt()

        addIcon.setBounds(l, t1, r, b1)

        // The minus icon is shifted up by offset toward the divider: 24.5 truncates to 24 and plus
        // 157 gives 181, while b2 becomes 271.
        val t2 = (half2 / 2f - half - offset).toInt() + half2
        val b2 = (half2 / 2f + half - offset).toInt() + half2

        minusIcon.setBounds(l, t2, r, b2)
    }

    private fun updatePaths() {
        val h = measuredHeight.toFloat()
        val w = measuredWidth.toFloat()

        // The curve's control points lie w/6 beyond the edge, which puts the curve's apex exactly
        // on the edge.
        val curveOffset = w / 6

        topPath.reset()
        topPath.moveTo(0f, h / 2f)
        topPath.lineTo(0f, w / 2f)
        // At t = 0.5 the cubic's y is (w/2)/4 + 3/4·(-w/6) = 0. With w = 144, that is 18 - 18, so
        // the top arc just touches y = 0.
        topPath.cubicTo(0f, -curveOffset, w, -curveOffset, w, w / 2f)
        topPath.lineTo(w, h / 2f)
        topPath.close()

        bottomPath.reset()
        bottomPath.moveTo(0f, h / 2f)
        bottomPath.lineTo(0f, h - w / 2f)
        // This mirrors the top path, so the bottom arc's apex lands exactly on y = h.
        bottomPath.cubicTo(0f, h + curveOffset, w, h + curveOffset, w, h - w / 2f)
        bottomPath.lineTo(w, h / 2f)
        bottomPath.close()
    }

    private fun updateOutline() {
        // A radius of half the width makes the ends fully round; for example, 144 px wide gives a
        // 72 px radius.
        cornerRadius = measuredWidth / 2f

        if (FeatureFlags.isRoundOutlineEnabled()) {
            // The outline gives the 4 dp elevation its rounded shadow; invalidateOutline makes the
            // provider read the new rect and radius.
            outlineRect.set(0, 0, measuredWidth, measuredHeight)

            invalidateOutline()
        } else {
            borderRect.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            // Insetting by half the stroke keeps the border stroke, which is centred on the rect,
            // inside the view bounds.
            borderRect.inset(strokeWidth / 2, strokeWidth / 2)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            View.resolveSize(defaultWidth.toInt(), widthMeasureSpec),
            View.resolveSize(defaultHeight.toInt(), heightMeasureSpec)
        )

        // These three steps read only the measured size, so they must follow setMeasuredDimension.
        // They rerun on every measure pass.
        updatePaths()
        layoutIcons()
        updateOutline()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(topPath, topPaint)
        canvas.drawPath(bottomPath, bottomPaint)
        // drawLine always draws a stroked line using the paint's strokeWidth, so the FILL style
        // still gives a 1 dp divider.
        canvas.drawLine(
            0f, measuredHeight / 2f,
            measuredWidth.toFloat(), measuredHeight / 2f, dividerPaint
        )

        // The drawn border replaces the outline when the round-outline flag is off.
        if (!FeatureFlags.isRoundOutlineEnabled()) {
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint)
        }

        // Icons are drawn last so they sit above the fills and the divider.
        addIcon.draw(canvas)
        minusIcon.draw(canvas)
    }
}
