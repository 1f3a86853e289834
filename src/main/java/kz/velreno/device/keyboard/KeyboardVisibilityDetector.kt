package kz.velreno.device.keyboard

/** Watches whether the soft keyboard is on screen. */
interface KeyboardVisibilityDetector {
    val isVisible: Boolean

    fun addListener(listener: KeyboardVisibilityListener)

    fun removeListener(listener: KeyboardVisibilityListener)
}
