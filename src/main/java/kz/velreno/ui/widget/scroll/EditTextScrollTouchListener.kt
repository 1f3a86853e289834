package kz.velreno.ui.widget.scroll

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * Keeps touch events in the [editText] while it can still scroll in the
 * direction of the gesture and hands them back to the parent once it reaches an edge.
 */
class EditTextScrollTouchListener(private val editText: EditText) : View.OnTouchListener {

    private var lastY = 0f

    private fun canScrollDown() = editText.canScrollVertically(1)

    private fun canScrollUp() = editText.canScrollVertically(-1)

    private fun isMovingUp(event: MotionEvent) = lastY > event.y

    private fun isMovingDown(event: MotionEvent) = lastY < event.y

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Claim the gesture on every event; the branches below hand it back only at an edge or
        // when the gesture ends.
        editText.parent.requestDisallowInterceptTouchEvent(true)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                editText.parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_MOVE -> {
                // A finger moving down scrolls the text toward its top, so at the top edge the
                // parent may take over the gesture.
                if (isMovingDown(event) && canScrollUp().not()) {
                    editText.parent.requestDisallowInterceptTouchEvent(false)
                } else if (isMovingUp(event) && canScrollDown().not()) {
                    editText.parent.requestDisallowInterceptTouchEvent(false)
                }
                // Compare against the previous event rather than ACTION_DOWN, so the direction
                // follows the latest movement.
                lastY = event.y
            }
        }
        // Returning false lets the EditText still run its own touch handling.
        return false
    }
}
