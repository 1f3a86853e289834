/*
 * Draws a two-part button that animates between a collapsed look, where a left shape and a right
 * block overlap into one full-width bar with a centred label, and an expanded look with a circle
 * and minus icon at the left, a quantity label in the middle and a half-width right block with a
 * plus icon. Each MorphAnimation maps a collapsed start value to an expanded end value, mostly
 * derived from measuredWidth, and one AnimatorSet runs all of them together while onDraw reads
 * their current values. setTicketQuantity rebuilds the quantity text, flips expanded when needed,
 * and then starts the set. If the view has no size yet, the start waits for a global-layout
 * listener. Touches are matched against the bounds recorded during the last draw and routed to the
 * left or right Runnable.
 */
package kz.velreno.ui.widget.buttons

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import androidx.core.graphics.drawable.DrawableCompat
import kz.velreno.R
import kz.velreno.common.extensions.getScreenWidth
import kz.velreno.text.format.SpanBuilder
import kz.velreno.text.format.StyledText
import kz.velreno.ui.base.util.createStaticLayout
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.drawable
import kz.velreno.ui.base.util.getContrastingColor
import kz.velreno.ui.base.util.spToPx
import kz.velreno.ui.base.util.spToPxF
import kz.velreno.ui.base.util.string
import kz.velreno.ui.base.util.toBitmap

class MorphingButton : View {
    /**
     * Screen width, used only as the width onMeasure asks for.
     */
    private val fullWidth: Int
    /**
     * Asked-for height in onMeasure, and the collapsed height of the left shape.
     */
    private val buttonHeight: Int
    private val cornerRadius: Float
    /**
     * Diameter of the left shape once expanded.
     */
    private val circleSize: Float

    private val iconSize: Int
    /**
     * Wrapped and mutated so that setBounds on it changes only this instance's state.
     */
    private val minusIcon: Drawable?
    private val plusIcon: Bitmap?

    private val leftRect: RectF

    /**
     * Hit areas rewritten on every draw; touch tests use them, so they stay empty until the first
     * onDraw.
     */
    private val leftBounds: RectF
    private val rightBounds: RectF

    /**
     * Shared by both parts; its colour is reset before each part is drawn.
     */
    private val fillPaint: Paint
    private val typeTextPaint: TextPaint
    private val ticketTextPaint: TextPaint
    /**
     * Its alpha is set on every frame from alphaMorph to fade the plus icon.
     */
    private val iconPaint: Paint

    /**
     * Animates the width of the right block; the end values assume expanded means "end".
     */
    private val leftWidthMorph: MorphAnimation
    private val circleMorph: MorphAnimation
    private val cornerMorph: MorphAnimation
    private val heightMorph: MorphAnimation
    private val iconXMorph: MorphAnimation
    private val rotationMorph: RotationMorph
    private val alphaMorph: AlphaMorph
    private val textXMorph: MorphAnimation
    /**
     * Holds every morph animator so that they share one duration and interpolator.
     */
    private val animatorSet: AnimatorSet

    private var onLeftButtonClick: Runnable? = null
    private var onRightButtonClick: Runnable? = null

    /**
     * Starts at 0 until setButtonColor is called; pressed parts use its contrasting colour.
     */
    private var buttonColor: Int = 0
    /**
     * Flipped only by setTicketQuantity; the animators read it through applyState.
     */
    private var expanded: Boolean = false
    private var leftPressed: Boolean = false
    private var rightPressed: Boolean = false

    /**
     * The layouts below are rebuilt from these texts only by layoutTexts, and only once
     * measuredWidth is positive.
     */
    private var ticketText: CharSequence? = null
    private var typeText: CharSequence? = null
    private var ticketLayout: StaticLayout? = null
    private var typeLayout: StaticLayout? = null

    /**
     * Starts at 0, so a first setTicketQuantity(0) changes nothing.
     */
    private var ticketQuantity: Int = 0

    //region Constructor
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr){
        // Because the morph values are derived from measuredWidth, they are read lazily through
        // overridden getters rather than computed here.
        fullWidth = context.getScreenWidth()
        buttonHeight = dpToPx(80)
        cornerRadius = dpToPxF(4)
        circleSize = dpToPxF(60)

        iconSize = dpToPx(30)
        minusIcon = drawable(R.drawable.ic_minus_white)
            ?.let { DrawableCompat.wrap(it).mutate() }
        // Kept as a bitmap so it can be drawn rotated with iconPaint's alpha.
        plusIcon = drawable(R.drawable.ic_add_white)
            ?.toBitmap(iconSize, iconSize)

        leftRect = RectF()

        leftBounds = RectF()
        rightBounds = RectF()

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }

        iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }

        typeTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = color(R.color.white)
            textSize = spToPxF(16)
        }

        // No text size is set here; the sizes come from the spans built in setTicketQuantity.
        ticketTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = color(R.color.black)
            textAlign = Paint.Align.CENTER
        }

        // Right block width, for example with width 1080 and corner 12: 720 + 24 = 744 collapsed,
        // 540 expanded. Together with circleMorph's 384, the two overlap when collapsed.
        leftWidthMorph = object : MorphAnimation() {
            override fun getStartValue(): Float = (measuredWidth * 2f / 3f) + cornerRadius * 2
            override fun getEndValue(): Float = measuredWidth / 2f
        }
        // Left shape width, for example 1080 / 3 + 24 = 384 collapsed, shrinking to circleSize.
        circleMorph = object : MorphAnimation() {
            override fun getStartValue(): Float = (measuredWidth / 3f) + cornerRadius * 2
            override fun getEndValue(): Float = circleSize
        }
        // Ends at half the diameter so that the left shape becomes a circle.
        cornerMorph = object : MorphAnimation() {
            override fun getStartValue(): Float = cornerRadius
            override fun getEndValue(): Float = circleSize / 2
        }
        heightMorph = object : MorphAnimation() {
            override fun getStartValue(): Float = buttonHeight.toFloat()
            override fun getEndValue(): Float = circleSize
        }
        // Left edge of the plus icon; it moves half an icon width to the right as the view
        // expands.
        iconXMorph = object : MorphAnimation() {
            override fun getStartValue(): Float = measuredWidth / 2f
            override fun getEndValue(): Float = measuredWidth / 2f + (iconSize / 2f)
        }
        rotationMorph = RotationMorph()
        alphaMorph = AlphaMorph()
        // Left edge of the type label, for example 540 collapsed to 540 + 540 / 4 = 675 expanded
        // at width 1080.
        textXMorph = object: MorphAnimation() {
            override fun getStartValue(): Float = measuredWidth / 2f
            override fun getEndValue(): Float = (measuredWidth / 2f) + (leftWidthMorph.getEndValue() / 4f)
        }

        animatorSet = AnimatorSet().apply {
            duration = 150L
            interpolator = DecelerateInterpolator(1.5f)
        }

        // One listener is enough because every animator ticks together in animatorSet, so each
        // frame redraws once.
        leftWidthMorph.animator.addUpdateListener {
            invalidate()
        }

        animatorSet.playTogether(
            leftWidthMorph.animator,
            circleMorph.animator,
            cornerMorph.animator,
            heightMorph.animator,
            textXMorph.animator,
            iconXMorph.animator,
            rotationMorph.animator,
            alphaMorph.animator
        )
    }
    //endregion

    //region Private
    private fun drawLeftPart(canvas: Canvas) {
        // Each value falls back to its collapsed start value before the animators have run.
        val width: Float = circleMorph.value
        val radius: Float = cornerMorph.value
        val height: Float = heightMorph.value
        // The same margin centres the shape vertically and insets it from the left edge.
        val margin: Float = (measuredHeight - heightMorph.value) / 2

        // leftRect is scratch space that drawRightPart reuses after this.
        leftRect.apply {
            set(margin, margin, width + margin, height + margin)
        }

        fillPaint.color = resolveColor(leftPressed)

        canvas.drawRoundRect(leftRect, radius, radius, fillPaint)
        leftBounds.set(leftRect)

        // The icon sits in a fixed square, centred on a measuredHeight-sized area, rather than
        // following the animated circle; for example, height 240 and icon 90 give an offset of 75.
        if (expanded && minusIcon != null) {
            val horizontalPadding: Int = (measuredHeight - iconSize) / 2

            minusIcon.setBounds(horizontalPadding, horizontalPadding, horizontalPadding + iconSize, horizontalPadding + iconSize)
            minusIcon.draw(canvas)
        }
    }

    private fun drawRightPart(canvas: Canvas) {
        // Anchored at the right edge, so the block grows to the left as the value rises.
        val left: Float = measuredWidth - leftWidthMorph.value

        leftRect.apply {
            set(left, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        }

        fillPaint.color = resolveColor(rightPressed)

        // Keeps a fixed corner radius; only the left part morphs into a circle.
        canvas.drawRoundRect(leftRect, cornerRadius, cornerRadius, fillPaint)
        rightBounds.set(leftRect)

        if (plusIcon != null) {
            val dx: Int = iconXMorph.value.toInt()
            val dy: Int = (measuredHeight - iconSize) / 2
            val angle: Float = rotationMorph.value
            val alpha: Int = alphaMorph.value.toInt()

            canvas.save()
            // Rotates about the icon's centre, sweeping from -90 to 90 degrees across the morph.
            canvas.rotate(angle, dx + iconSize / 2f, dy + iconSize / 2f)
            iconPaint.alpha = alpha
            canvas.drawBitmap(plusIcon, dx.toFloat(), dy.toFloat(), iconPaint)
            canvas.restore()
        }
    }

    private fun drawTicketText(canvas: Canvas) {
        // Skipped while fully transparent, which is the collapsed state.
        val alpha = alphaMorph.value.toInt()

        if (alpha > 0) {
            ticketTextPaint.alpha = alpha

            ticketLayout?.also {
                // Half of the gap between the left shape and the right block, so dx lands at the
                // gap's centre; for example, (1080 − 180 − 540) / 2 = 180 gives dx = 360.
                val halfWidth: Float = (measuredWidth.toFloat() - circleMorph.value - leftWidthMorph.value) / 2
                val dx: Float = circleMorph.value + halfWidth
                val dy: Float = (measuredHeight - it.height) / 2f

                canvas.save()
                canvas.translate(dx, dy)
                it.draw(canvas)
                canvas.restore()
            }
        }
    }

    /**
     * Drawn last in onDraw so that the label lies on top of the right block.
     */
    private fun drawTypeText(canvas: Canvas) {
        typeLayout?.also {
            val dx = textXMorph.value
            val dy = (measuredHeight - it.height) / 2f

            canvas.save()
            canvas.translate(dx, dy)
            it.draw(canvas)
            canvas.restore()
        }
    }

    private fun resolveColor(pressed: Boolean): Int = if (pressed) buttonColor.getContrastingColor() else buttonColor

    /**
     * Reloads every animator's from and to values in the direction of expanded; this must follow a
     * measure, since most of those values use measuredWidth.
     */
    private fun applyState() {
        circleMorph.setExpanded(expanded)
        leftWidthMorph.setExpanded(expanded)
        cornerMorph.setExpanded(expanded)
        heightMorph.setExpanded(expanded)
        textXMorph.setExpanded(expanded)
        iconXMorph.setExpanded(expanded)
        rotationMorph.setExpanded(expanded)
        alphaMorph.setExpanded(expanded)

        // Centred when collapsed and left-aligned when expanded, matching the label's move in
        // textXMorph.
        if (!expanded) {
            typeTextPaint.textAlign = Paint.Align.CENTER
        } else {
            typeTextPaint.textAlign = Paint.Align.LEFT
        }
    }

    /**
     * Both widths use the expanded end values, so the layouts do not change while the animation
     * runs.
     */
    private fun layoutTexts() {
        this.ticketText?.also {
            if (measuredWidth > 0) {
                // Sized from the expanded end values and measuredWidth. With 1080, circle 180 and
                // height 240, the gap is 1080 − 540 − 180 − 30 = 330.
                val ticketTextBoundsWidth = measuredWidth - leftWidthMorph.getEndValue() - circleMorph.getEndValue() - (buttonHeight - heightMorph.getEndValue()) / 2f
                val ticketLayout = createStaticLayout(
                    it, textPaint = ticketTextPaint,
                    width = ticketTextBoundsWidth.toInt()
                )

                this.ticketLayout = ticketLayout
            }
        }

        this.typeText?.also {
            if (measuredWidth > 0) {
                // Right block's expanded width minus the plus icon's width, or the full width if
                // the icon failed to load.
                val typeTextBoundsWidth: Float = leftWidthMorph.getEndValue() - (plusIcon?.width ?: 0)
                val typeLayout = createStaticLayout(
                    it, textPaint = typeTextPaint,
                    width = typeTextBoundsWidth.toInt()
                )

                this.typeLayout = typeLayout
            }
        }

        invalidate()
    }
    //endregion

    //region Public
    fun getButtonColor(): Int = buttonColor

    fun getOnLeftButtonClick(): Runnable? = onLeftButtonClick

    fun getOnRightButtonClick(): Runnable? = onRightButtonClick

    fun getTicketQuantity(): Int = ticketQuantity

    /**
     * With a description, this gives two lines with the description in bold; without one, it gives
     * the plain label.
     */
    fun setTypeLabel(typeLabel: String, desc: String?) {
        this.typeText = desc?.let {
            SpanBuilder.buildPlainSpans(
                typeLabel + "\n",
                StyledText(desc).apply {
                    bold()
                }
            )
        } ?: typeLabel

        layoutTexts()
    }
    //endregion

    //region Override
    override fun onDraw(canvas: Canvas) {
        // Order matters: the ticket text goes first so the shapes paint over it, and the type
        // label goes last so it stays visible on the right block.
        drawTicketText(canvas)
        drawLeftPart(canvas)
        drawRightPart(canvas)
        drawTypeText(canvas)
    }

    /**
     * Once the size is known, the texts are laid out and the animators are refreshed, because both
     * depend on measuredWidth.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(fullWidth, widthMeasureSpec),
            resolveSize(buttonHeight, heightMeasureSpec)
        )

        layoutTexts()
        applyState()
    }

    /**
     * Always returns true so that the view receives the whole gesture, and it redraws after every
     * event so that pressed colours update.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dx: Float = event.x
        val dy: Float = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Collapsed, any touch presses both parts so the whole bar highlights together.
                if (!expanded) {
                    leftPressed = true
                    rightPressed = true
                } else {
                    if (leftBounds.contains(dx, dy)) {
                        leftPressed = true
                    } else if (rightBounds.contains(dx, dy)) {
                        rightPressed = true
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!expanded) {
                    // Collapsed, the press is released only when the finger leaves both parts.
                    if (!leftBounds.contains(dx, dy) && !rightBounds.contains(dx, dy)) {
                        leftPressed = false
                        rightPressed = false
                    }
                } else {
                    if (!leftBounds.contains(dx, dy)) {
                        leftPressed = false
                    }

                    if (!rightBounds.contains(dx, dy)) {
                        rightPressed = false
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                leftPressed = false
                rightPressed = false
            }
            MotionEvent.ACTION_UP -> {
                // Collapsed, any tap still pressed on release goes to the right callback;
                // expanded, the release point picks the left or right callback.
                if (!expanded && (leftPressed || rightPressed)) {
                    this.onRightButtonClick?.run()
                } else if (expanded && leftBounds.contains(dx, dy)) {
                    this.onLeftButtonClick?.run()
                } else if (rightBounds.contains(dx, dy)) {
                    this.onRightButtonClick?.run()
                }

                leftPressed = false
                rightPressed = false
            }
        }

        invalidate()
        return true
    }
    //endregion

    //region Listeners
    fun setButtonColor(buttonColor: Int) {
        this.buttonColor = buttonColor
        invalidate()
    }

    fun setOnLeftButtonClick(onLeftButtonClick: Runnable?) {
        this.onLeftButtonClick = onLeftButtonClick
    }

    fun setOnRightButtonClick(onRightButtonClick: Runnable?) {
        this.onRightButtonClick = onRightButtonClick
    }

    fun setTicketQuantity(ticketQuantity: Int) {
        // Repeated values are ignored, so the text, state and animation update only on a change.
        if (this.ticketQuantity != ticketQuantity) {
            this.ticketQuantity = ticketQuantity

            this.ticketText = SpanBuilder.buildPlainSpans(
                StyledText(this.ticketQuantity.toString() + "\n").apply {
                    setTextSize(spToPx(32))
                },
                StyledText(string(R.string.label_quantity)).apply {
                    setTextSize(spToPx(12))
                }
            )

            layoutTexts()

            // Toggles expanded unless the new quantity is non-zero and the view is already
            // expanded. So going from 0 to a count while collapsed expands it, and dropping to 0
            // while expanded collapses it.
            if(!(ticketQuantity != 0 && expanded)) {
                expanded = !expanded

                // Before the first measure, the morph values would be computed from a zero width,
                // so the start is deferred to layout.
                if (measuredWidth > 0 && measuredHeight > 0) {
                    applyState()

                    if (!animatorSet.isRunning) {
                        animatorSet.start()
                    }
                } else {
                    this.viewTreeObserver.addOnGlobalLayoutListener(StartOnLayoutListener(this))
                }
            }

            invalidate()
        }
    }
    //endregion

    private class StartOnLayoutListener(
        private val view: View
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        //region Override
        override fun onGlobalLayout() {
            // Waits for a layout that gives a real size, then unregisters itself so that it runs
            // once.
            if (this.view.measuredWidth > 0 && this.view.measuredHeight > 0) {
                if (this.view.viewTreeObserver.isAlive) {
                    this.view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

                (this.view as MorphingButton).apply {
                    applyState()

                    if (!animatorSet.isRunning) {
                        animatorSet.start()
                    }
                }
            }
        }
        //endregion
    }

    /**
     * The animator has no values until setExpanded is called, and it is started only through
     * animatorSet.
     */
    private abstract class MorphAnimation {
        val animator: ValueAnimator

        abstract fun getStartValue(): Float
        abstract fun getEndValue(): Float

        init {
            animator = ValueAnimator()
        }

        //region Public
        // An animated value of 0 is treated as "not started yet" and falls back to the start value.
        val value: Float
            get() = ((animator.animatedValue) as Float).takeIf { it != 0f } ?: getStartValue()

        /**
         * Expanding animates from start to end, and collapsing animates from end back to start.
         */
        fun setExpanded(expanded: Boolean) {
            if (expanded) {
                animator.setFloatValues(getStartValue(), getEndValue())
            } else {
                animator.setFloatValues(getEndValue(), getStartValue())
            }
        }
        //endregion
    }

    /**
     * Fades the plus icon and the ticket text from invisible to opaque.
     */
    private class AlphaMorph : MorphAnimation() {
        //region Override
        override fun getStartValue(): Float = 0f

        override fun getEndValue(): Float = 255f
        //endregion
    }

    /**
     * Turns the plus icon through half a circle.
     */
    private class RotationMorph : MorphAnimation() {
        //region Override
        override fun getStartValue(): Float = -90f

        override fun getEndValue(): Float = 90f
        //endregion
    }
}
