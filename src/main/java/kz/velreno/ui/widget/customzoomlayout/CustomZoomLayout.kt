/*
 * Extends a zoomable container so that once a gesture starts on it, the direct parent is told to
 * stop intercepting touches. This keeps pan and zoom from being taken over by an enclosing
 * scroller. The dragging flag records whether that request was made for the current gesture, and
 * UP or CANCEL clears it. Layout and measure passes are logged at debug level.
 */
package kz.velreno.ui.widget.customzoomlayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.otaliastudios.zoom.ZoomLayout
import timber.log.Timber

class CustomZoomLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ZoomLayout(context, attrs, defStyleAttr) {
    private var dragging = false

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        Timber.d("LAYOUT")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Timber.d("MEASURING")
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // Request that any parent controls don't interrupt our touches
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                dragging = true
            }
            MotionEvent.ACTION_MOVE -> {
                // A MOVE that arrives without a preceding DOWN still makes the request, once per
                // gesture.
                if (!dragging) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    dragging = true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        // Every event is consumed, so the whole gesture stays with this view.
        return true
    }
}
