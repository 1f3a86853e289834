/*
 * Holds screen views and records the latest window insets so they can be read later through
 * windowInsets. It also hands those insets to each child. A single flag lets the container take
 * all touch events from its children.
 */
package kz.velreno.router.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class ScreenContainer @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OnApplyWindowInsetsListener {

    /**
     * Stays null until the first insets arrive, and after that holds the last insets dispatched.
     */
    var windowInsets: WindowInsetsCompat? = null
        private set

    var interceptTouchEvents = false

    init {
        // Registers this view as its own listener so that onApplyWindowInsets receives the insets.
        ViewCompat.setOnApplyWindowInsetsListener(this, this)
    }

    // Remembers the insets and passes them on to every child screen
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        windowInsets = insets
        for (i in 0 until childCount) {
            ViewCompat.dispatchApplyWindowInsets(getChildAt(i), insets)
        }
        return insets
    }

    /**
     * While the flag is true, every gesture is taken from the children and they get no touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return interceptTouchEvents
    }

}
