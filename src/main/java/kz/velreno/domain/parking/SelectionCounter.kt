package kz.velreno.domain.parking

import androidx.databinding.ObservableBoolean
import kz.velreno.ui.base.contract.VisibilityListener

class SelectionCounter : ObservableBoolean(), VisibilityListener {
    private var count = 0

    val isActive: Boolean
        get() = count > 0

    fun adjustCount(visible: Boolean) {
        // Clamped at zero, so surplus hide events cannot drive the count negative.
        val newCount = Math.max(0, count + (if (visible) 1 else -1))
        val changed = newCount != count

        count = newCount

        // notifyChange runs only when the count actually changes.
        if (changed) {
            notifyChange()
        }
    }

    /** Bindings read the counter as a boolean: true while anything is counted. */
    override fun get(): Boolean = isActive

    fun isIdle(): Boolean = !isActive

    fun isEngaged(): Boolean = isActive

    fun reset() {
        if (count != 0) {
            count = 0
            notifyChange()
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        adjustCount(isVisible)
    }
}
