/*
 * A circular image button that adds a long-press mode to normal clicks. A touch down marks the
 * view pressed and, only when onTouchDown is set, schedules a runnable 150 ms later that flags a
 * long press and calls onTouchDown. On release, a long press calls onTouchUp; otherwise it cancels
 * the pending runnable and clicks. show and hide animate alpha and scale over 300 ms, and the
 * hiding flag lets show interrupt a running hide.
 */
package kz.velreno.ui.widget.buttons

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import kz.velreno.R
import kz.velreno.Styleables
import kz.velreno.buildinfo.FeatureFlags

class CircleButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val elevationAnimatorRes = R.animator.selector_elevation

    private var backgroundRes = R.drawable.selector_btn_white_circle
    private var imageResource = 0

    /**
     * True only after the delayed runnable has fired, and cleared at the end of every up or
     * cancel.
     */
    private var longPressed = false
    private var hiding = false

    private val imageView: ImageView = ImageView(context)
    /**
     * The no-argument Handler binds to the looper of the thread creating the view, so the runnable
     * runs on that thread.
     */
    private val handler = Handler()
    private val longPressRunnable = Runnable {
        longPressed = true
        onTouchDown?.invoke()
    }

    var onClick: Runnable? = null
    var onTouchDown: (() -> Unit)? = null
    var onTouchUp: (() -> Unit)? = null

    init {
        attrs?.run {
            val ta = context.theme.obtainStyledAttributes(this, Styleables.CircleButton, 0, 0)
            try {
                backgroundRes = ta.getResourceId(0, backgroundRes)
                imageResource = ta.getResourceId(1, 0)
            } finally {
                ta.recycle()
            }
        }

        setBackgroundResource(backgroundRes)

        if (FeatureFlags.supportsElevation()) {
            stateListAnimator = AnimatorInflater.loadStateListAnimator(context, elevationAnimatorRes)
        }

        if (imageResource != 0) {
            // This works before the view is added because imageView is initialized above init.
            setImageResource(imageResource)
        }

        imageView.run {
            scaleType = ImageView.ScaleType.CENTER
        }

        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        })
    }

    fun setImageResource(@DrawableRes drawableResource: Int) {
        imageView.setImageResource(drawableResource)
    }

    fun hide() {
        // Calling this again during a hide restarts the animation from the current values.
        if (visibility == View.VISIBLE) {
            hiding = true
            animate()
                .alpha(0f)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(300L)
                .withEndAction {
                    hiding = false
                    visibility = View.GONE
                }
        }
    }

    fun show() {
        // Also runs mid-hide. The cancel stops the hide, and because a cancelled
        // ViewPropertyAnimator skips its end action, the view is not set to GONE afterwards.
        if (visibility != View.VISIBLE || hiding) {
            hiding = false
            animate().cancel()
            visibility = View.VISIBLE
            // Starts fully transparent and at zero scale, so the animation always grows from
            // nothing.
            alpha = 0f
            scaleX = 0f
            scaleY = 0f

            animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300L)
        }
    }


    private fun pressDown() {
        isPressed = true

        if (onTouchDown != null) {
            // Without an onTouchDown listener, no long press can occur and every release clicks.
            handler.postDelayed(longPressRunnable, 150L)
        }
    }

    private fun pressUp() {
        isPressed = false

        if (longPressed) {
            onTouchUp?.invoke()

        } else {
            performClick()
            // Removing the pending runnable keeps a short tap from firing onTouchDown after it has
            // already clicked.
            handler.removeCallbacks(longPressRunnable)
        }

        longPressed = false
    }

    /**
     * Only down, up and cancel are handled; returning true keeps the rest of the gesture on this view.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> pressDown()

            MotionEvent.ACTION_UP -> pressUp()

            MotionEvent.ACTION_CANCEL -> {
                isPressed = false
                // A cancelled gesture never clicks, but it still ends an active long press with
                // onTouchUp.
                handler.removeCallbacks(longPressRunnable)
                if (longPressed) {
                    onTouchUp?.invoke()
                }
                longPressed = false
            }
        }

        return true
    }

    override fun performClick(): Boolean {
        // The super call runs any OnClickListener before the onClick runnable.
        super.performClick()
        onClick?.run()

        return true
    }

}
