/*
 * Defines the PIN prompt contract used before payments. requestPin is a default method that opens
 * a four-digit input and forwards only onPinConfirmed to the caller.
 */
package kz.velreno.pincode.input

interface PinCodeInput {
    companion object

    fun checkPinDelay(seconds: Int): Boolean
    fun setCancelable(cancelable: Boolean)

    fun requestPin(onSuccess: () -> Unit) {
        openPinInput(4, callback = object : PinCodeListener {
            override fun onPinConfirmed() {
                onSuccess()
            }
        })
    }

    fun isOpen(): Boolean
    fun openPinInput(function: Int, immediate: Boolean = false, callback: PinCodeListener? = null)

    fun requestPinInput(codeLen: Int, cancelable: Boolean, listener: PinCodeListener)

    /**
     * All three callbacks default to no-ops, so each caller overrides just the events it needs.
     */
    interface PinCodeListener {
        fun onPinResult(success: Boolean) {}
        fun onCancel() {}
        fun onPinConfirmed() {}
    }
}
