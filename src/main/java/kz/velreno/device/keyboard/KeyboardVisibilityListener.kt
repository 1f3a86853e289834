package kz.velreno.device.keyboard

/** Told each time the soft keyboard is shown or hidden. */
interface KeyboardVisibilityListener {
    fun onKeyboardVisibilityChanged(visible: Boolean)
}
