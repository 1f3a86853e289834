/*
 * Draws a rounded bar with an optional icon, a column for title and message, and an optional
 * action button, and lets the user drag the bar away. Each touch goes first to a GestureDetector,
 * which turns fast flings into a dismiss on the owning Snackbar. It then reaches onTouchEvent,
 * which locks each drag to one axis, moves and fades the view, and on release either dismisses or
 * springs back. The auto-dismiss timer is paused on touch down and restarted on release.
 * gestureAxis and dismissing carry state between the two paths within one gesture.
 */
package kz.velreno.p.b.j.mapping

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.abs
import kotlin.math.max
import kz.velreno.R
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPxF
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.setBold
import kz.velreno.ui.base.util.setPaddingDp
import kz.velreno.ui.base.util.setPaddingSymmetricDp
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.setTint

@Suppress("ViewConstructor")
class SnackbarView(
    context: Context,
    private val snackbar: Snackbar,
    @DrawableRes iconRes: Int,
    @ColorInt iconTint: Int,
    title: String?,
    message: String?,
    actionText: String?,
    @ColorInt actionColor: Int,
    action: ((Snackbar) -> Unit)?,
    @ColorInt backgroundColor: Int
) : LinearLayout(context) {

    // 0 = not decided yet, 1 = vertical drag, 2 = horizontal drag
    private var gestureAxis = 0

    /**
     * Raw screen coordinates at touch down, so offsets stay correct while the view itself is
     * translated.
     */
    private var downX = 0f

    private var downY = 0f

    /**
     * Set once a fling has dismissed, so the release branch neither springs back nor dismisses
     * again; it stays set, since each show builds a new view.
     */
    private var dismissing = false

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        // Uses only the axis already locked by onTouchEvent, so a diagonal fling counts along that
        // axis alone.
        override fun onFling(ev1: MotionEvent?, ev2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val (direction, velocity) = when (gestureAxis) {
                1 -> {
                    if (velocityY > 0) {
                        Pair(Snackbar.Direction.DOWN, velocityY)
                    } else {
                        // An upward vertical fling never dismisses.
                        Pair(Snackbar.Direction.NONE, 0f)
                    }
                }
                2 -> {
                    if (velocityX > 0) {
                        Pair(Snackbar.Direction.RIGHT, velocityX)
                    } else {
                        // Left velocity stays negative here; abs below removes the sign.
                        Pair(Snackbar.Direction.LEFT, velocityX)
                    }
                }
                else -> Pair(Snackbar.Direction.NONE, 0f)
            }
            val absVelocity = abs(velocity)
            // The threshold is 5000 px/s. For example, velocityX of -6000 gives LEFT and 6000, and
            // dismiss receives 9000, so the exit moves faster than the fling.
            if (direction != Snackbar.Direction.NONE && absVelocity > 5000) {
                dismissing = true
                snackbar.dismiss(direction, absVelocity * 1.5f)
                return true
            }
            return false
        }
    })

    init {
        minimumHeight = dpToPx(48)
        orientation = HORIZONTAL
        // Two equal colors give a solid fill; the drawable supplies the 8 dp rounded corners.
        val background = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(backgroundColor, backgroundColor)
        )
        background.shape = GradientDrawable.RECTANGLE
        background.cornerRadius = dpToPxF(8)
        this.background = background
        setPaddingDp(16, 12, 8, 12)
        gravity = Gravity.CENTER_VERTICAL
        clipToPadding = false

        // The icon is skipped when the resource id is 0.
        if (iconRes != 0) {
            val imageView = AppCompatImageView(context)
            imageView.setImageResource(iconRes)
            imageView.setTint(iconTint)
            val params = createLinearLayoutParams(dpToPx(24), dpToPx(24))
            params.rightMargin = dpToPx(12)
            addView(imageView, params)
        }

        val textLayout = LinearLayout(context)
        textLayout.gravity = Gravity.CENTER_VERTICAL
        textLayout.orientation = VERTICAL
        // A null title or message adds no text view; if both are null the column stays, empty.
        if (title != null) {
            val titleView = AppCompatTextView(context)
            titleView.text = title
            titleView.setBold(true)
            titleView.setTextColor(Color.WHITE)
            titleView.setTextSizeSp(16)
            textLayout.addView(titleView, textLayout.createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        if (message != null) {
            val messageView = AppCompatTextView(context)
            messageView.text = message
            messageView.setTextColor(Color.WHITE)
            messageView.setTextSizeSp(14)
            textLayout.addView(messageView, textLayout.createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // Zero width with weight 1 makes the text column fill the space left between the icon and
        // the action.
        addView(textLayout, this.createLinearLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

        // The button appears whenever actionText is set, but is only clickable when an action is
        // also given.
        if (actionText != null) {
            val layout = FrameLayout(context)
            layout.setBackgroundResource(R.drawable.selector_btn_transparent_rounded)
            layout.setPaddingSymmetricDp(16, 8)
            val button = AppCompatTextView(context)
            button.text = actionText
            button.isAllCaps = true
            button.setTextSizeSp(12)
            button.setBold(true)
            button.setTextColor(actionColor)
            layout.addView(button, layout.createFrameLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            if (action != null) {
                layout.setOnClickListener {
                    action(snackbar)
                }
            }
            addView(layout, this.createLinearLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Returns true for every event, so this view keeps receiving the rest of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees each event first, so on the final UP onFling runs and can set
        // dismissing before the release branch reads it.
        gestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                // Touching pauses auto-dismiss.
                snackbar.cancelTimer()
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                val dx = event.rawX - downX
                // The axis is fixed on the first move by the larger offset, with ties going
                // horizontal; later moves never switch it.
                if (gestureAxis == 0) {
                    gestureAxis = if (abs(dy) > abs(dx)) 1 else 2
                }
                when (gestureAxis) {
                    1 -> {
                        // Only downward drags move the view, and alpha falls with distance; for
                        // example, 50 px on a 100 px tall view gives 0.5.
                        translationY = max(0f, dy)
                        alpha = 1f - translationY / measuredHeight
                    }
                    2 -> {
                        translationX = dx
                        // Fades by the share of the width dragged, in either direction.
                        alpha = 1f - abs(translationX) / measuredWidth
                    }
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (!dismissing) {
                    when (gestureAxis) {
                        1 -> {
                            // Released past half its height or width, the bar is dismissed with no
                            // velocity, so dismiss uses 150 ms; otherwise it springs back over 100
                            // ms.
                            if (translationY > measuredHeight / 2f) {
                                snackbar.dismiss(Snackbar.Direction.DOWN)
                            } else {
                                animate()
                                    .translationY(0f)
                                    .alpha(1f)
                                    .setDuration(100)
                                    .setInterpolator(DecelerateInterpolator())
                            }
                        }
                        2 -> {
                            if (abs(translationX) > measuredWidth / 2f) {
                                snackbar.dismiss(if (translationX > 0) Snackbar.Direction.RIGHT else Snackbar.Direction.LEFT)
                            } else {
                                animate()
                                    .translationX(0f)
                                    .alpha(1f)
                                    .setDuration(100)
                                    .setInterpolator(DecelerateInterpolator())
                            }
                        }
                    }
                }
                // Restarts the full countdown after every release, and the axis resets so the next
                // gesture decides again.
                snackbar.startTimer()
                gestureAxis = 0
            }
        }
        return true
    }
}
