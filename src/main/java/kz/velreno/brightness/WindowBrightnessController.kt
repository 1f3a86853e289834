package kz.velreno.brightness

import android.app.Activity
import android.view.WindowManager

/**
 * Implementation of the [BrightnessController] interface which sets the brightness on the window.
 *
 * @param activity used to determine the window.
 */
class WindowBrightnessController(
    private val activity: Activity
) : BrightnessController {

    /**
     * Apply the brightness to the window
     */
    private fun applyBrightness(brightness: Float) {
        // The params are assigned back to the window because editing the returned object alone
        // does not apply them.
        val layoutParams = activity.window.attributes
        layoutParams.screenBrightness = brightness
        activity.window.attributes = layoutParams
    }

    override fun setBrightness(brightness: Float) {
        applyBrightness(brightness)
    }

    override fun reset() {
        // BRIGHTNESS_OVERRIDE_NONE hands control back to the system brightness setting.
        applyBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
    }

}
