package kz.velreno.ui.base.util

import android.graphics.PointF
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import kz.velreno.common.extensions.findActivity

/**
 * [OnTouchListener] which closes the keyboard when the view is touched.
 *
 * If the currently focused view lies inside the touched view group, the keyboard
 * is closed only on a tap, i.e. when the pointer is released without moving
 * farther than 16dp. Otherwise the keyboard is closed as soon as the pointer moves.
 *
 * For this purpose callback responds to 3 [MotionEvent.getAction]'s:
 *  - [MotionEvent.ACTION_DOWN]: resets state and checks the focused view
 *  - [MotionEvent.ACTION_MOVE]: tracks the distance traveled by the pointer
 *    or closes keyboard if focus is outside the view
 *  - [MotionEvent.ACTION_UP]: closes keyboard on a tap
 */
internal class CloseKeyboardOnTouchListener(
    private val view: View
) : OnTouchListener {

    private var focusInside = false
    private var moved = false
    private var keyboardHidden = false
    /**
     * -1 marks that no start point is recorded; MOVE records one if DOWN never arrived.
     */
    private val startPoint = PointF(-1f, -1f)
    /**
     * 16dp is converted to pixels once, at construction.
     */
    private val touchSlop = view.dpToPx(16)

    private fun closeKeyboard() {
        // This makes the keyboard close at most once per gesture.
        if (!keyboardHidden) {
            view.closeKeyboard()
            keyboardHidden = true
        }
    }

    private fun MotionEvent.isMovedBeyondSlop() =
        startPoint.distanceTo(x, y).let {
            it > touchSlop
        }

    // we're interested in whether the focused view is inside
    // this view group in order to avoid closing keyboard on
    // dragging inside it
    private fun checkFocusInside() {
        if (view is ViewGroup) {
            val activity = view.context.findActivity()
            val focusOverride = activity?.currentFocus
            // With no focused view, focusInside stays false, so any move closes the keyboard.
            if (focusOverride != null && view.containsView(focusOverride)) {
                this.focusInside = true
            }
        }
    }

    private fun reset() {
        focusInside = false
        startPoint.x = -1f
        startPoint.y = -1f
        moved = false
        keyboardHidden = false
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            ACTION_DOWN -> {
                // Resetting before checkFocusInside keeps the previous gesture's focus state from
                // leaking in.
                reset()
                checkFocusInside()
                startPoint.x = event.x
                startPoint.y = event.y
                // consume the gesture to receive its following events
                return true
            }
            ACTION_MOVE -> {
                // Once the keyboard is closed, the remaining moves of the gesture are ignored.
                if (keyboardHidden) return false
                if (startPoint.x < 0) {
                    checkFocusInside()
                    startPoint.x = event.x
                    startPoint.y = event.y
                }
                if (focusInside) {
                    // moved latches: returning within the slop later still counts as moved.
                    moved = moved || event.isMovedBeyondSlop()
                } else {
                    closeKeyboard()
                }
            }
            ACTION_UP -> {
                if (!keyboardHidden && focusInside && !moved) {
                    closeKeyboard()
                }
                // Resetting on UP makes the next gesture start with a clean state.
                reset()
            }
        }

        // Only DOWN is consumed, so moves and releases still reach the view's own handling.
        return false
    }
}
