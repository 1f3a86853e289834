package kz.velreno.router

/**
 * Command representing a navigation back action.
 *
 * @property fromDevice Whether this back action originated from the hardware/system back button.
 */
class BackCommand(private val fromDevice: Boolean) : RouterCommand() {
    /**
     * While a navigation is running, the router drops device back presses instead of queuing them.
     */
    fun isFromDevice(): Boolean = fromDevice

    override fun toString(): String = "${BackCommand::class.java.simpleName}: fromDevice = $fromDevice"
}
