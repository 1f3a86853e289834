package kz.velreno.brightness

/**
 * Interface defining the brightness of the screen.
 */
interface BrightnessController {

    /**
     * Set the brightness of the screen.
     */
    fun setBrightness(brightness: Float)

    /**
     * Reset the brightness.
     */
    fun reset()

}
