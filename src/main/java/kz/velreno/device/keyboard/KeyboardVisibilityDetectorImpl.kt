package kz.velreno.device.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells the keyboard from the activity's content: the keyboard is taken to be shown while the window's visible frame
 * is more than a quarter shorter than the content view. Listens to layouts only while it has listeners.
 */
class KeyboardVisibilityDetectorImpl(private val activity: Activity) : KeyboardVisibilityDetector,
    ViewTreeObserver.OnGlobalLayoutListener {

    private val listeners = LinkedHashSet<KeyboardVisibilityListener>()

    override var isVisible: Boolean = false
        private set

    private val contentView: View
        get() = activity.findViewById<View>(android.R.id.content)!!

    override fun addListener(listener: KeyboardVisibilityListener) {
        if (listeners.isEmpty()) {
            contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
        }
        listeners.add(listener)
    }

    override fun removeListener(listener: KeyboardVisibilityListener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    override fun onGlobalLayout() {
        val root = contentView.rootView
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        val visible = root.height > 0 && root.height - frame.height() > root.height / 4
        if (visible != isVisible) {
            isVisible = visible
            listeners.toList().forEach { it.onKeyboardVisibilityChanged(visible) }
        }
    }
}
