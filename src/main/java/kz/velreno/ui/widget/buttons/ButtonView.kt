/*
 * Draws a custom button and turns touches on it into clicks on the owning Button. setParams fills
 * size, corner radii, text, colors and icon from a ButtonParams and requests layout. onMeasure
 * sizes the view by shape code and derives the button rectangle, inset by a 6dp margin that is 0
 * while params.isLoading. onDraw paints, back to front, a press ripple that grows into that
 * margin, the background gradient or fill with an optional stroke, then text and icon. A
 * ValueAnimator, started on touch down and reversed on release, drives the ripple through
 * onAnimationUpdate.
 */
package kz.velreno.ui.widget.buttons

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import java.util.Locale
import kz.velreno.R
import kz.velreno.cookie.ScreenMetrics
import kz.velreno.app.ui.theme.TypefaceCache
import kz.velreno.ui.base.util.copyInto
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.darken
import kz.velreno.ui.base.util.dimen
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.drawRoundRect
import kz.velreno.ui.base.util.drawable
import kz.velreno.ui.base.util.expandBy
import kz.velreno.ui.base.util.getTextHeight
import kz.velreno.ui.base.util.lighten
import kz.velreno.ui.base.util.luminance
import kz.velreno.ui.base.util.shrinkBy
import kz.velreno.ui.base.util.spToPxF
import kz.velreno.ui.base.util.setColor
import kz.velreno.ui.base.util.withAlpha

/**
 * The container is never drawn here; it receives performClick when a press is released inside.
 */
internal class ButtonView(
    context: Context,
    container: Button
) : View(context), ValueAnimator.AnimatorUpdateListener {

    private val button: Button
    /**
     * Fill color that replaces the background whenever the view is loading or disabled.
     */
    private val inactiveColor: Int = color(R.color.inactive)
    // Shape codes 1..4; 3 is the full-width button
    private var shape: Int = 1
    /**
     * One dp; drawStroke insets the outline by half of it so the whole line stays inside the
     * button rectangle.
     */
    private val strokeWidth = dpToPxF(1)
    private val textPaint: TextPaint
    /**
     * Despite the name, this paint also fills the background and the pressed overlay; drawStroke
     * switches it to STROKE and back, so every other user can rely on FILL.
     */
    private val strokePaint: Paint
    /**
     * Used only for the fallback ripple; its color is set in setColors.
     */
    private val fillPaint: Paint
    /**
     * Body height in px from setSize, without the margin.
     */
    private var height: Int = 0
    /**
     * Measured from the paint after sizing and used to place the text baseline.
     */
    private var textHeight: Int = 0
    private var iconSize: Int = 0
    /**
     * Gap between icon and text, also counted in the wrapped width.
     */
    private val iconPadding: Int
    /**
     * Replaced by setParams unless params.paddingHorizontal is -1.
     */
    private var paddingHorizontal: Int = dpToPx(18)
    /**
     * Its width is the desired width for full-width and unrecognised shape codes.
     */
    private val metrics: ScreenMetrics.Size
    private var allCaps: Boolean = true
    /**
     * 2 puts the icon at the right edge, and the text at the left when both don't fit centered;
     * other values put the icon left of the text.
     */
    private var iconAlign: Int = 1

    private var pressed: Boolean = false
    /**
     * Hides text and icon and blocks touches; separate from params.isLoading, which only drops the
     * margin and the ripple.
     */
    private var loading: Boolean = false
    /**
     * Mirrors the inverse of isEnabled.
     */
    private var disabled: Boolean = false

    private var icon: Drawable? = null
    private var text: String? = null
    /**
     * Null until setParams; until then no stroke is drawn and the margin stays 6dp.
     */
    private var params: ButtonParams? = null
    private var background: GradientDrawable? = null
    /**
     * Translucent copy of the background gradient; when null, the ripple is drawn with fillPaint.
     */
    private var rippleBackground: GradientDrawable? = null
    /**
     * Invoked at the end of every onMeasure, once bounds are current.
     */
    private var readyCallback: (() -> Unit)? = null
    private var pressAnimator: ValueAnimator? = null

    /**
     * One radius per corner; the Expanded arrays hold an x and y value per corner, the eight-value
     * form GradientDrawable.setCornerRadii requires.
     */
    private val cornerRadii = FloatArray(4)
    private val cornerRadiiExpanded = FloatArray(8)
    private val rippleRadii = FloatArray(4)
    private val rippleRadiiExpanded = FloatArray(8)
    /**
     * Button rectangle inside the margin, written in onMeasure; boundsF serves canvas drawing,
     * bounds serves drawables and the outline.
     */
    private val bounds = Rect()
    private val boundsF = RectF()
    /**
     * Recomputed on each frame while the ripple is visible.
     */
    private val rippleBounds = Rect()
    private val rippleBoundsF = RectF()
    private val textBounds = Rect()

    private var backgroundColor: Int = 0
    /**
     * Computed in setColors and used by drawFill while pressed.
     */
    private var pressedColor: Int = 0

    init {
        this.button = container

        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        // Default until setParams applies params.textSize.
        textPaint.textSize = spToPxF(14)
        textPaint.typeface = TypefaceCache.getMediumTypeface(context)

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.style = Paint.Style.FILL
        strokePaint.strokeWidth = strokeWidth

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.style = Paint.Style.FILL

        this.metrics = ScreenMetrics.of(context)
        iconPadding = dpToPx(8)
    }

    fun setLoading(enable: Boolean) {
        // A repeated value returns without a redraw; a real change also clears the press.
        if (loading == enable) return

        this.loading = enable
        this.pressed = false

        invalidate()
    }

    fun setReadyCallback(callback: (() -> Unit)?) {
        this.readyCallback = callback
    }

    /**
     * setSize must precede setCornerRadii because pill radii come from height, and allCaps must be
     * set before setText so the case is applied; the shape field is set later because the helpers
     * read params.shape.
     */
    fun setParams(params: ButtonParams) {
        this.params = params

        setSize(params)
        setCornerRadii(params)
        this.allCaps = params.allCaps
        setText(params)
        setColors(params)
        setIcon(params)

        if (params.paddingHorizontal != -1) this.paddingHorizontal = params.paddingHorizontal

        this.shape = params.shape

        requestLayout()
    }

    fun setText(value: String?) {
        // Case is converted once on assignment with the default locale; changing allCaps later
        // leaves the stored text as it is.
        this.text = if (allCaps) value?.uppercase(Locale.getDefault()) else value
        requestLayout()
    }

    fun populateOutline(outline: Outline) {
        // Outline takes one radius, so only the first corner's is used, over bounds rather than
        // the full view.
        outline.setRoundRect(bounds, cornerRadii.get(0))
    }

    /**
     * Redrawing on each frame lets drawPressRipple read the new animated value.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) = invalidate()

    override fun onDraw(canvas: Canvas) {
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        // The ripple goes first so background and content cover its middle, leaving only the part
        // in the margin visible.
        if (params == null || !params!!.isLoading) drawPressRipple(canvas, width, height)
        drawBackground(canvas)
        drawContent(canvas, width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Shapes 1 and 2 wrap their content, 4 is square, and 3 or any other code takes the screen
        // width.
        when (shape) {
            1, 2 -> measureWrapped(widthMeasureSpec, heightMeasureSpec)
            4 -> measureSquare(widthMeasureSpec, heightMeasureSpec)
            else -> measureRectangle(widthMeasureSpec, heightMeasureSpec)
        }

        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        // Full-width buttons keep no side or bottom margin
        if (shape == 3) boundsF[0f, getMargin(), width] = height
        else boundsF[getMargin(), getMargin(), width - getMargin()] = height - getMargin()

        // The int copy serves GradientDrawable bounds and populateOutline.
        boundsF.copyInto(bounds)
        readyCallback?.invoke()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While loading or disabled every event is consumed with no press feedback or click.
        if (loading || disabled) return true

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressed = true
                // A fresh animator per press; createPressAnimator detaches and cancels the old
                // one.
                pressAnimator = createPressAnimator()
                pressAnimator!!.start()
            }

            MotionEvent.ACTION_CANCEL -> if (pressed) {
                pressed = false
                pressAnimator?.reverse()
            }

            MotionEvent.ACTION_MOVE -> if (pressed) {
                val x = event.x
                val y = event.y

                // Compares event x and y with left, right, top and bottom; outside them the press
                // ends, the ripple reverses and this event returns false.
                if (x < left || x > right || y < top || y > bottom) {
                    pressed = false
                    pressAnimator?.apply { reverse() }
                    return false
                }
            }

            MotionEvent.ACTION_UP -> if (pressed) {
                pressed = false
                // Release always reverses the ripple, but the click fires only if the point passes
                // the same bounds check.
                pressAnimator?.apply { reverse() }

                val x = event.x
                val y = event.y

                if (x < left || x > right || y < top || y > bottom) return true
                // Clicks go to the container, so listeners set on the Button run.
                button.performClick()
            }
        }

        return true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Acts only on a real change, clearing the press and redrawing.
        if (disabled != !enabled) {
            disabled = !enabled
            pressed = false
            invalidate()
        }
    }

    fun setButtonColor(color: Int) {
        this.backgroundColor = color
        // Before setParams only the field changes, and setParams later replaces it with
        // params.backgroundColor; afterwards params is updated so pressed and ripple colors are
        // recomputed from the new color.
        if (params == null) return

        params!!.backgroundColor = color
        setColors(params!!)

        invalidate()
    }

    fun setCornerRadii(radius1: Float, radius2: Float, radius3: Float, radius4: Float) {
        cornerRadii[0] = radius1
        cornerRadii[1] = radius2
        cornerRadii[2] = radius3
        cornerRadii[3] = radius4

        // Ripple radii are 1.5× each corner, e.g. a 4dp corner gets a 6dp ripple; the private
        // overload overwrites them afterwards.
        val rippleMultiplier = 1.5f
        rippleRadii[0] = radius1 * rippleMultiplier
        rippleRadii[1] = radius2 * rippleMultiplier
        rippleRadii[2] = radius3 * rippleMultiplier
        rippleRadii[3] = radius4 * rippleMultiplier

        expandRadii(cornerRadii, cornerRadiiExpanded)
        expandRadii(rippleRadii, rippleRadiiExpanded)

        invalidate()
    }

    private fun computeWidth(): Float {
        if (text != null) textPaint.getTextBounds(text, 0, text!!.length, textBounds)
        val iconWidth = if (icon != null) iconSize + iconPadding else 0
        // Example at 3 px/dp: 18 margin, 54 padding, 200 text, icon 72+24 gives 36+108+200+96 =
        // 440 px; with null text, textBounds keeps its last measured width.
        return (2 * getMargin() + 2 * paddingHorizontal + textBounds.width()) + iconWidth
    }

    private fun drawBackground(canvas: Canvas) {
        // The gradient is skipped while blocked so the inactive fill shows instead.
        val gradient = background?.takeUnless { isBlocked() }

        if (gradient != null) drawShape(gradient, canvas)
        else drawFill(canvas)

        drawStroke(canvas)
    }

    private fun drawStroke(canvas: Canvas) {
        if (params == null) return
        val strokeColor = params!!.strokeColor
        // A strokeColor of 0 draws no stroke.
        if (strokeColor == 0) return

        strokePaint.style = Paint.Style.STROKE

        // Shrinking by half the width keeps the centered stroke inside bounds; expanding back
        // restores boundsF for later draws.
        boundsF.shrinkBy(strokeWidth/2f)
        strokePaint.color = strokeColor
        canvas.drawRoundRect(boundsF, cornerRadii, strokePaint)

        boundsF.expandBy(strokeWidth/2f)
        strokePaint.style = Paint.Style.FILL
    }

    private fun drawShape(gradient: GradientDrawable, canvas: Canvas) {
        gradient.bounds = bounds
        gradient.cornerRadii = cornerRadiiExpanded
        gradient.draw(canvas)

        // A gradient has no pressed color, so a translucent black overlay marks the press.
        if (pressed) {
            strokePaint.color = 0x33000000
            canvas.drawRoundRect(boundsF, cornerRadii, strokePaint)
        }
    }

    private fun drawRipple(gradient: GradientDrawable, canvas: Canvas) {
        // Drawable bounds take a Rect, so the float rectangle is copied first.
        rippleBoundsF.copyInto(rippleBounds)
        gradient.bounds = rippleBounds
        gradient.cornerRadii = rippleRadiiExpanded
        gradient.draw(canvas)
    }

    private fun drawPressRipple(canvas: Canvas, width: Float, height: Float) {
        val expandFactor = getMargin()

        // With the animator at 0.5 and an 18px margin, sizeIncrease is 9 and the ripple extends
        // 9px beyond the button on each side; at 1 it reaches the view edges, and with no animator
        // nothing is drawn.
        val animatedValue = (pressAnimator?.animatedValue as Float?) ?: 0f
        val sizeIncrease = expandFactor * animatedValue

        // The ripple grows out of the button bounds into the margin
        if (sizeIncrease > 0) {
            val borderOffset = getMargin() - sizeIncrease

            // Full-width ripples always span the whole width and bottom and grow only upward.
            rippleBoundsF.set(
                if (shape == 3) 0f else borderOffset,
                borderOffset,
                if (shape == 3) width else width - borderOffset,
                if (shape == 3) height else height - borderOffset
            )

            val gradient = rippleBackground
            if (gradient == null) drawFallbackRipple(canvas)
            else drawRipple(gradient, canvas)
        }
    }

    private fun drawFill(canvas: Canvas) {
        strokePaint.color = currentFillColor()
        canvas.drawRoundRect(boundsF, cornerRadii, strokePaint)
    }

    private fun drawFallbackRipple(canvas: Canvas) {
        canvas.drawRoundRect(rippleBoundsF, rippleRadii, fillPaint)
    }

    private fun drawContent(canvas: Canvas, width: Float, height: Float) {
        // Loading hides text and icon; the background is still drawn.
        if (loading) return

        var textX = -1f

        if (text != null) {
            textPaint.getTextBounds(text, 0, text!!.length, textBounds)
            val contentWidth = computeWidth()
            // Integer division of the body and text heights, then the margin: height 132 and
            // textHeight 30 give 81 + 18 = 99.
            val textY = (this.height + textHeight) / 2 + getMargin()

            // With 20px slack to spare, the text is centered across the whole view; the icon is
            // not counted in that centering.
            if (contentWidth < width - 20) {
                textX = (width - textBounds.width()) / 2
            } else {
                // Too wide to center: the text goes to the side opposite the icon.
                textX = if (iconAlign == 2) {
                    getMargin() + paddingHorizontal
                } else {
                    width - getMargin() - paddingHorizontal - textBounds.width()
                }
            }

            canvas.drawText(text!!, textX, textY, textPaint)
        }

        if (icon != null) {
            val iconY = getMargin().toInt() + (this.height - iconSize) / 2
            // textX stays -1 when there is no text; then, as for squares, iconX equals iconY,
            // which centers the icon horizontally in a square view of height + 2 margins.
            val iconX =
                if (textX < 0 || shape == 4) iconY
                else if (iconAlign == 2) {
                    (width - getMargin() - paddingHorizontal - iconSize).toInt()
                } else {
                    (textX - iconPadding - iconSize).toInt()
                }

            icon!!.setBounds(iconX, iconY, iconSize + iconX, iconSize + iconY)
            icon!!.draw(canvas)
        }
    }

    private fun expandRadii(source: FloatArray, target: FloatArray) {
        for (i in source.indices) {
            // [a, b, c, d] becomes [a, a, b, b, c, c, d, d].
            target[2 * i] = source[i]
            target[2 * i + 1] = source[i]
        }
    }

    private fun currentFillColor(): Int {
        // Blocked takes precedence over pressed.
        return if (isBlocked()) inactiveColor else if (pressed) pressedColor else backgroundColor
    }

    private fun computeSize(): Int {
        val horizontalMargin = 2 * getMargin()
        // Body height plus top and bottom margins; the square side and the wrapped height.
        return (height + horizontalMargin).toInt()
    }

    private fun getMargin(): Float =
        if (params != null && params!!.isLoading) 0f else dpToPxF(6)

    private fun setSize(params: ButtonParams) {
        // A positive params.height wins, then the full-width dimension for shape 3, else 44dp.
        height = when {
            params.height > 0 -> params.height
            params.shape == 3 -> dimen(R.dimen.btn_height_full_width).toInt()
            else -> dpToPx(44)
        }
    }

    private fun setColors(params: ButtonParams) {
        background = params.background
        // Reset so an earlier gradient's ripple does not outlive it.
        rippleBackground = null
        if (params.background != null) {
            val state = params.background!!.constantState
            if (state != null) {
                // A mutated copy, so setting alpha to 63 of 255 leaves the shared background
                // drawable untouched; without a constant state the fallback ripple is used.
                rippleBackground = state.newDrawable().mutate() as GradientDrawable
                rippleBackground!!.alpha = (255 * 0.25f).toInt()
            }
        }

        backgroundColor = params.backgroundColor

        val pressedColor2: Int
        val dropColor: Int

        // A transparent background gets a transparent pressed fill and an accent ripple at 10%
        // alpha.
        if (params.backgroundColor == 0) {
            pressedColor2 = 0
            dropColor = (color(R.color.colorAccent)).withAlpha(.1f)
            pressedColor = pressedColor2
        } else if (params.backgroundColor.luminance() > .6f) {
            // Pure white keeps its pressed color and gets an accent ripple at 25%; other light
            // colors darken by 10%.
            if (params.backgroundColor == 0xffffffff.toInt()) {
                pressedColor = params.backgroundColor
                dropColor = (color(R.color.colorAccent)).withAlpha(.25f)
            } else {
                pressedColor = params.backgroundColor.darken(.1f)
                dropColor = 0
            }
        } else {
            // Dark colors lighten by 10% when pressed.
            pressedColor = params.backgroundColor.lighten(.1f)
            dropColor = 0
        }
        // A dropColor of 0 means the ripple is the pressed color at 25% alpha.
        if (dropColor == 0) {
            fillPaint.color = pressedColor.withAlpha(.25f)
        } else {
            fillPaint.color = dropColor
        }

        textPaint.color = params.textColor
    }

    private fun setCornerRadii(params: ButtonParams) {
        val cornerRadius = when (params.shape) {
            // Shapes 2 and 4 use half the body height (132 gives 66), shape 1 uses 4dp, and the
            // rest get square corners.
            2, 4 -> height / 2.0f
            1 -> dpToPxF(4)
            else -> 0f
        }

        val rippleRadius = if (params.shape == 2 || params.shape == 4) {
            // Half the full size including margins, e.g. (132 + 36) / 2 = 84, so the ripple stays
            // round when it reaches the view edges.
            computeSize() / 2.0f
        } else {
            cornerRadius * 1.5f
        }

        setCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)

        // Replaces the 1.5× ripple radii set by the public overload.
        for (i in rippleRadii.indices) {
            rippleRadii[i] = rippleRadius
        }
        expandRadii(rippleRadii, rippleRadiiExpanded)
    }

    private fun setIcon(params: ButtonParams) {
        // An iconRes of 0 leaves any earlier icon, alignment and size in place.
        if (params.iconRes == 0) return
        icon = drawable(params.iconRes)
        iconAlign = params.iconAlign

        if (params.iconTint != null) {
            // The drawable returned by setColor replaces the icon.
            icon = if (icon != null) icon!!.setColor(params.iconTint) else null
        }

        iconSize = if (params.iconSize > 0) {
            params.iconSize
        } else {
            dpToPx(24)
        }
    }

    private fun setText(params: ButtonParams) {
        setText(params.text)
        // Text is assigned before the size changes; textHeight is read afterwards so the baseline
        // uses the new size.
        textPaint.textSize = spToPxF(params.textSize)
        textHeight = textPaint.getTextHeight()
    }

    private fun isBlocked(): Boolean {
        return loading || disabled
    }

    private fun measureSquare(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = computeSize()
        // resolveSize keeps the result within the parent's exact or at-most limit.
        setMeasuredDimension(View.resolveSize(size, widthMeasureSpec), View.resolveSize(size, heightMeasureSpec))
    }

    private fun measureRectangle(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height adds only the top margin, matching the full-width bounds that have no bottom
        // margin.
        setMeasuredDimension(
            View.resolveSize(metrics.width, widthMeasureSpec),
            View.resolveSize((height + getMargin().toInt()), heightMeasureSpec)
        )
    }

    private fun measureWrapped(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            View.resolveSize(computeWidth().toInt(), widthMeasureSpec),
            View.resolveSize(computeSize(), heightMeasureSpec)
        )
    }

    private fun createPressAnimator(): ValueAnimator {
        // The old animator is detached and cancelled so only the new one drives redraws and
        // animatedValue.
        if (pressAnimator != null) pressAnimator?.removeUpdateListener(this)
        pressAnimator?.cancel()

        return ValueAnimator.ofFloat(0f, 1f).apply {
            // Runs 0 to 1 over 150 ms with deceleration; reverse on release plays it back to 0.
            duration = 150
            startDelay = 0
            interpolator = DecelerateInterpolator()
            addUpdateListener(this@ButtonView)
        }
    }
}
