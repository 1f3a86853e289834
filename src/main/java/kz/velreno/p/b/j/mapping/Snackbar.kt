/*
 * Builds, shows and dismisses a floating message bar over the bottom of an activity's content
 * view. The setters store values in fields and return the same instance for chaining. show()
 * passes those values to a new SnackbarView, slides it up, and starts an auto-dismiss timer when
 * duration is positive. While the user touches or swipes the bar, the view calls cancelTimer,
 * startTimer and dismiss. dismiss animates the view off in the swipe direction, clears the shown
 * flag and runs the callback. Settings must be made before show(), since the view copies them when
 * it is built.
 */
package kz.velreno.p.b.j.mapping

import android.graphics.Color
import android.view.Gravity
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlin.math.abs
import kotlin.math.max
import kz.velreno.R
import kz.velreno.common.extensions.dpToPx
import kz.velreno.common.extensions.getColor
import kz.velreno.util.RepeatingTimer
import kz.velreno.base.BaseActivity
import kz.velreno.ui.base.util.atMostMeasureSpec
import kz.velreno.ui.base.util.createCoordinatorLayoutParams
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.safeRemoveFromParent
import kz.velreno.ui.base.util.show
import kz.velreno.ui.base.util.unspecifiedMeasureSpec

class Snackbar(private val activity: BaseActivity) {

    /**
     * Zero means no icon; the view only adds an image when this is non-zero.
     */
    private var iconRes = 0

    private var iconTint = Color.WHITE

    private var title: String? = null

    private var message: String? = null

    private var action: ((Snackbar) -> Unit)? = null

    private var actionText: String? = null

    /**
     * A resolved color value, not a resource id; setActionColor stores its argument as given,
     * unlike setBackgroundColor.
     */
    @ColorInt
    private var actionColor: Int = getColor(activity, R.color.colorAccent)

    /**
     * Zero or less means no timer is started and the bar stays until something dismisses it.
     */
    private var duration = 0L

    /**
     * A resolved color; setBackgroundColor takes a resource id and converts it before storing it
     * here.
     */
    @ColorInt
    private var backgroundColor: Int = getColor(activity, R.color.dark)

    private var shown = false

    private var view: SnackbarView? = null

    private var timer: RepeatingTimer? = null

    /**
     * Eight dp, used both as the side and bottom layout margin and as the extra offset that pushes
     * the view fully past the screen edge in the show and dismiss animations.
     */
    private val margin = activity.dpToPx(8)

    /**
     * Run by dismiss right after the shown flag is cleared, before any exit animation has
     * finished.
     */
    private var callback: (() -> Unit)? = null

    fun setTitle(@StringRes title: Int): Snackbar {
        this.title = activity.getString(title)
        return this
    }

    /**
     * Stops the timer but keeps the reference; the view calls this on touch down so a held bar is
     * not dismissed under the finger.
     */
    fun cancelTimer() {
        timer?.stop()
    }

    fun setAction(
        @StringRes actionText: Int,
        action: (Snackbar) -> Unit
    ): Snackbar {
        this.actionText = activity.getString(actionText)
        this.action = action
        return this
    }

    fun setActionColor(actionColor: Int): Snackbar {
        this.actionColor = actionColor
        return this
    }

    fun setBackgroundColor(@ColorRes backgroundColor: Int): Snackbar {
        this.backgroundColor = getColor(activity, backgroundColor)
        return this
    }

    fun setDuration(duration: Long): Snackbar {
        this.duration = duration
        return this
    }

    fun dismiss(direction: Direction = Direction.NONE, velocity: Float = 0f) {
        if (!shown) return
        val view = this.view
        if (view != null) {
            // Distance from the current drag position to the off-screen edge; for example, height
            // 100 and translationY 30 going DOWN leaves 70.
            val distance = when (direction) {
                Direction.NONE,
                Direction.DOWN -> abs(view.measuredHeight - view.translationY)
                Direction.LEFT -> abs(view.measuredWidth + view.translationX)
                Direction.RIGHT -> abs(view.measuredWidth - view.translationX)
            }
            // Velocity in pixels per second gives milliseconds; 70 px at 10500 px/s is 6.67,
            // truncated to 6. Without a velocity, a fixed 150 ms is used.
            val duration = if (velocity > 0f) {
                max(0f, distance / velocity * 1000f).toLong()
            } else {
                150L
            }
            // A short distance at high speed, such as 5 px at 7500 px/s, truncates to 0, so the
            // view is removed at once instead of animated.
            if (duration == 0L) {
                view.safeRemoveFromParent()
            } else {
                val animator = view.animate()
                when (direction) {
                    Direction.NONE,
                    Direction.DOWN -> animator.translationY((view.measuredHeight + margin).toFloat())
                    Direction.LEFT -> animator.translationX(-view.measuredWidth.toFloat() - margin)
                    Direction.RIGHT -> animator.translationX(view.measuredWidth.toFloat() + margin)
                }
                // Linear keeps the fling's speed; accelerate suits a release from rest.
                if (velocity > 0f) {
                    animator.interpolator = LinearInterpolator()
                } else {
                    animator.interpolator = AccelerateInterpolator()
                }
                animator.duration = duration
                // Removal waits for the animation to end, but shown and the callback change below
                // right away.
                animator.withEndAction { view.safeRemoveFromParent() }
            }
            shown = false
            callback?.invoke()
        }
    }

    fun setIconRes(@DrawableRes iconRes: Int): Snackbar {
        this.iconRes = iconRes
        return this
    }

    fun setIconTint(@ColorInt iconTint: Int): Snackbar {
        this.iconTint = iconTint
        return this
    }

    fun isShown(): Boolean {
        return shown
    }

    fun setMessage(@StringRes message: Int): Snackbar {
        this.message = activity.getString(message)
        return this
    }

    fun setMessage(message: String): Snackbar {
        this.message = message
        return this
    }

    fun setCallback(action: () -> Unit): Snackbar {
        callback = action
        return this
    }

    /**
     * Builds a fresh timer for the full duration; the view calls this when a touch ends, so the
     * countdown starts over rather than resuming.
     */
    fun startTimer() {
        if (duration > 0) {
            timer = RepeatingTimer(
                initialDelayMillis = duration,
                action = {
                    dismiss()
                    timer = null
                }
            )
            timer?.start()
        }
    }

    /**
     * Each call builds a new view from the current settings and replaces any previous one.
     */
    fun show(): Snackbar {
        val view = SnackbarView(
            activity,
            this,
            iconRes,
            iconTint,
            title,
            message,
            actionText,
            actionColor,
            action,
            backgroundColor
        )
        // Kept hidden until it is measured and given its off-screen offset, so it does not flash
        // in its final place.
        view.hide()
        val parent = activity.contentView
        if (parent is FrameLayout) {
            val params = parent.createFrameLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.BOTTOM
            params.leftMargin = margin
            params.rightMargin = margin
            params.bottomMargin = margin
            parent.addView(view, params)
        } else if (parent is CoordinatorLayout) {
            val params = parent.createCoordinatorLayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.BOTTOM
            params.leftMargin = margin
            params.rightMargin = margin
            params.bottomMargin = margin
            parent.addView(view, params)
        }
        // Measured by hand, up to the parent's width and at any height, so measuredHeight is known
        // before layout for the starting offset below.
        view.measure(atMostMeasureSpec(parent.width), unspecifiedMeasureSpec(0))
        view.show()
        view.translationY = (view.measuredHeight + margin).toFloat()
        // Slides up from below the margin into place over 150 ms; setListener(null) clears any
        // listener left on the animator.
        view.animate()
            .translationY(0f)
            .setDuration(150)
            .setInterpolator(DecelerateInterpolator())
            .setListener(null)
        // Stops the old timer and removes the old view, so a second show replaces the bar instead
        // of stacking another one.
        timer?.stop()
        timer = null
        this.view?.safeRemoveFromParent()
        this.view = view
        shown = true
        // Same timer as startTimer: after duration ms it dismisses and drops the reference.
        if (duration > 0) {
            timer = RepeatingTimer(
                initialDelayMillis = duration,
                action = {
                    dismiss()
                    timer = null
                }
            )
            timer?.start()
        }
        return this
    }

    /**
     * Direction of a dismissal; NONE means no swipe and is animated like DOWN.
     */
    enum class Direction {

        NONE,

        DOWN,

        LEFT,

        RIGHT
    }
}
