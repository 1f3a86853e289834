/*
 * Horizontal slider whose track is split at the thumb into a white part and a translucent part,
 * with a white thumb and a halo that grows while touched. Both touches and setValue end in
 * moveThumb, which turns an x coordinate into thumbPosition along the track. moveThumb then moves
 * the thumb, halo and track split, and can fire a throttled callback with the percentage. setValue
 * animates through positionAnimator without notifying, while thumbAnimator runs the halo from 0 to
 * 1 on press and back on release. onMeasure sets trackWidth and the track rectangles, so percent
 * conversions depend on the view having been measured.
 */
package kz.velreno.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.Px
import kz.velreno.common.extensions.coerceIn
import kz.velreno.util.ThrottledAction
import kz.velreno.ui.base.util.dpToPx
import kotlin.math.roundToInt

class SeekBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {

    interface OnSeekBarValueChangedListener {

        fun onValueChanged(value: Float)

    }

    var onSeekBarValueChangedListener: OnSeekBarValueChangedListener? = null

    @ColorInt
    private val activeColor = Color.WHITE
    @ColorInt
    private val inactiveColor = 0x66ffffff

    private val trackHeight = dpToPx(2)
    @Px
    private val thumbSize = dpToPx(24)
    private val scale = 2f
    @Px
    private val sidePadding = scale * thumbSize
    @Px
    private val thumbInset = (sidePadding - thumbSize) / 2

    private val activeRect = RectF()
    private val inactiveRect = RectF()
    /**
     * The thumb starts one inset from the top of a view that is sidePadding tall, so it is centred
     * vertically.
     */
    private val thumbRect = RectF(thumbInset, thumbInset, thumbSize + thumbInset, thumbSize + thumbInset)
    private val thumbHaloRect = RectF()
    private val thumbTouchRect = RectF()

    private var thumbPosition = 0f
    @Px private var trackWidth = 0f
    private var dragging = false

    private val positionAnimator = ValueAnimator().apply {
        duration = 350L
        interpolator = DecelerateInterpolator(1.5f)
        addUpdateListener(this@SeekBarView)
    }
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = activeColor
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val thumbAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = LinearInterpolator()
        duration = 150L
        addUpdateListener(this@SeekBarView)
    }
    private val notifier = ThrottledAction(30L) {
        // Reports position as a percentage of the track, e.g. 300 of 600 gives 50. ThrottledAction
        // with 30 controls how often this runs.
        onSeekBarValueChangedListener?.onValueChanged(thumbPosition / trackWidth * 100)
    }

    init {
        moveThumb(0f, true)
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (animation) {
            // Animated values are view x coordinates, and notify is false so values set in code
            // are not reported back to the listener.
            positionAnimator -> moveThumb(animation.animatedValue as Float, false)
            thumbAnimator -> {
                updateThumbHalo()
                invalidate()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height equals sidePadding, which is exactly the thumb plus a full halo of one inset
        // on each side.
        val desiredHeight = sidePadding.roundToInt()
        setMeasuredDimension(
            widthMeasureSpec,
            resolveSize(desiredHeight, heightMeasureSpec)
        )

        // The track starts one thumb size from each edge, e.g. a 1080px width and a 72px thumb
        // give a trackWidth of 936.
        val newLeft = sidePadding / 2f
        val newTop = (desiredHeight - trackHeight) / 2f

        // The white part starts with zero width until moveThumb sets its right edge.
        activeRect.set(newLeft, newTop, newLeft, newTop + trackHeight)
        inactiveRect.set(newLeft, newTop, measuredWidth - newLeft, newTop + trackHeight)
        trackWidth = measuredWidth - newLeft * 2
    }

    override fun onDraw(canvas: Canvas) {
        trackPaint.color = activeColor
        canvas.drawRect(activeRect, trackPaint)
        trackPaint.color = inactiveColor
        canvas.drawRect(inactiveRect, trackPaint)

        thumbPaint.alpha = 100
        canvas.drawOval(thumbHaloRect, thumbPaint)

        thumbPaint.alpha = 255
        canvas.drawOval(thumbRect, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The halo grows while pressed and shrinks again through reverse() on release or
                // cancel.
                thumbAnimator.start()

                // A running setValue animation is stopped so it does not pull the thumb away from
                // the finger.
                positionAnimator.cancel()
                dragging = true
                moveThumb(event.x, true)
            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                moveThumb(event.x, true)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                thumbAnimator.reverse()

                dragging = false
                // The release point is applied and reported as well.
                moveThumb(event.x, true)
            }
        }
        return true
    }

    fun setValue(percent: Float) {
        val percentWidth = trackWidth / 100
        // Converts a percentage to a view x coordinate, e.g. trackWidth 936 and 50 give 72 + 468 =
        // 540.
        val newPosition = sidePadding / 2f + percent * percentWidth

        // Starts from the current thumb x, turning thumbPosition back into view coordinates.
        positionAnimator.setFloatValues(thumbPosition + sidePadding / 2f, newPosition)
        positionAnimator.start()
    }

    private fun moveThumb(xPos: Float, notify: Boolean) {
        // Touches left of the track start give 0, and touches past its end give trackWidth.
        thumbPosition = (xPos - sidePadding / 2f).coerceIn(0f, trackWidth)

        thumbRect.apply {
            // The thumb's left edge is clamped so its centre stays between the two track ends.
            left = (xPos - thumbSize / 2f).coerceIn(
                thumbInset,
                measuredWidth - sidePadding + thumbInset
            )
            right = left + thumbSize
        }

        updateThumbHalo()
        thumbRect.expandRectTo(thumbTouchRect, thumbInset)
        activeRect.right = xPos.coerceIn(thumbInset, measuredWidth - thumbInset)
        // The translucent part always begins where the white part ends.
        inactiveRect.left = activeRect.right

        if (notify) notifier.trigger()
        invalidate()
    }

    private fun updateThumbHalo() {
        // The halo grows by the inset times the animated fraction, so when fully pressed it is
        // twice the thumb size across.
        val scaledThumbInset = thumbInset * thumbAnimator.animatedValue as Float
        thumbRect.expandRectTo(thumbHaloRect, scaledThumbInset)
    }

    /**
     * Writes the enlarged bounds into target and leaves the receiver unchanged.
     */
    private fun RectF.expandRectTo(target: RectF, by: Float) {
        target.set(
            left - by,
            top - by,
            right + by,
            bottom + by
        )
    }

}
