/*
 * Backs the PIN settings screen. It builds two lists of rows from the stored PIN preferences,
 * writes switch changes and picked options back to those preferences, and saves a minimum request
 * amount that the user types. Switch rows report their on/off state through showProgress, and the
 * listeners on it save the new value and then rebuild the lists with updateItems. Row taps arrive
 * in onConfigure, keyed by each row's text, and changing the delay asks the PIN input for
 * confirmation first.
 */
package kz.velreno.settings.pin

import android.text.TextUtils
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.ThrottledTrigger
import kz.velreno.util.post2
import kz.velreno.repository.RoleInteractor
import kz.velreno.preferences.PinPrefs
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.core.RoleSettings
import kz.velreno.device.fingerprint.FingerprintScanner
import kz.velreno.pincode.input.PinCodeInput
import kz.velreno.pincode.input.PinCodeInput.PinCodeListener
import kz.velreno.pincode.input.PinDelay
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.MoneyTextWatcher
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.OptionPickerDialog
import kz.velreno.dialog.DialogConfig
import kz.velreno.dialog.DialogConfig.DialogConfigBuilder
import kz.velreno.dialog.DialogConfigurer
import kz.velreno.router.Router

class PinCodeViewModel(
        private val pinCodePrefs: PinPrefs,
        private val res: StringProvider,
        private val router: Router,
        private val pinCodeInput: PinCodeInput,
        private val fingerprintScanner: FingerprintScanner,
        roleInteractor: RoleInteractor
): BasePresenter<BaseView>(), DialogConfigurer {

    /**
     * PinCodeFragment sets this when it creates the presenter; reading it before then throws.
     */
    lateinit var fragment: PinCodeFragment

    /**
     * The text strings double as the keys matched in onConfigure, so changing one means changing
     * the matching branch there.
     */
    private val pinEnabledOnLoginItem = DialogConfigBuilder().apply {
        setText("PIN_TOGGLE")
        setCounter(R.string.label_ask_pin_code_to_enter_app)
        useSwitch()
        setShowProgress(true)
    }.build()

    private val fingerprintEnabledItem = DialogConfigBuilder().apply {
        setText("KEY_FINGERPRINT_TOGGLE")
        setCounter(R.string.label_use_fingerprint)
        useSwitch()
        setShowProgress(true)
    }.build()

    private val changePinItem = DialogConfig(
            "CHANGE_PIN",
            R.string.action_change_pin_code
    )

    private val pinDelayItem = DialogConfigBuilder().apply {
        setText("PIN_DELAY")
        setCounter(R.string.label_pin_code_delay)
        setDismissOnTouch(true)
    }.build()

    val items = ObservableField<List<DialogConfig>>()
    val optionItems = ObservableField<List<DialogConfig>>()

    val amountInput = NonNullObservableField("")

    /**
     * Empty input is ignored and leaves the current error in place. Otherwise the parsed amount is
     * saved only when it does not exceed the role maximum: with a maximum of 5000, typing 6000
     * shows the error and keeps the stored amount.
     */
    private val amountDebouncer = ThrottledTrigger(400) {
        val input = amountInput.get()

        if (!TextUtils.isEmpty(input)) {
            val amount = MoneyTextWatcher.parseOrZero(input)

            if (amount <= maximumPinRequestAmount) {
                pinCodePrefs.pinRequestMinAmount = amount
                errorMessage.set(null)

            } else {
                val msg = res.getFormattedString(R.string.error_request_pin_code_max_amount,
                        maximumPinRequestAmount.toString())

                errorMessage.set(msg)
            }
        }
    }

    val backAction: () -> Unit = {
        router.back()
    }

    val errorMessage = ObservableField<String>()

    /**
     * Falls back to the default when there is no selected role or the role has no settings.
     */
    private var maximumPinRequestAmount = roleInteractor
            .getSelectedRole()?.settings?.maximumPinRequestAmount
            ?: RoleSettings.DEFAULT_MAX_PIN_REQUEST_AMOUNT

    init {
        // Each text change goes through the debouncer instead of being saved directly.
        amountInput.onPropertyChanged {
            amountDebouncer.trigger()
        }

        // Saves the switch state, then rebuilds the rows later through post2.
        pinEnabledOnLoginItem.showProgress.onPropertyChanged {
            setPinEnabled(pinEnabledOnLoginItem.showProgress.get())
            post2 { updateItems() }
        }

        fingerprintEnabledItem.showProgress.onPropertyChanged {
            setFingerprintEnabled(fingerprintEnabledItem.showProgress.get())
        }

        updateItems()
    }

    private fun showPinDelayDialog() {
        val options = PinDelay.getOptions()
        // delayType is the option that matches the stored delay, and it is preselected in the
        // picker.
        val delayType = PinDelay.findByDelay(pinCodePrefs.pinDelay)

        OptionPickerDialog().apply {
            setItems(options)
            setSelectedItem(delayType)
            setOnSelect { option ->
                if (option != null) {
                    // The new delay is stored only after the PIN is confirmed; a null selection
                    // does nothing.
                    pinCodeInput.openPinInput(function = 4, callback = object : PinCodeListener {
                        override fun onPinConfirmed() {
                            pinCodePrefs.pinDelay = option.optionId
                            updateItems()
                        }
                    })
                }
            }
            setTitleText(res.getString(R.string.label_pin_code_set_delay))
            view?.showDialog(this)
        }
    }

    private fun openChangePin() {
        pinCodeInput.openPinInput(function = 2, callback = object : PinCodeListener {})
    }

    private fun setFingerprintEnabled(enabled: Boolean) {
        pinCodePrefs.isFingerprintPermission = enabled
        updateItems()
    }

    private fun setPinEnabled(enabled: Boolean) {
        pinCodePrefs.isPinCodeEnabled = enabled
        updateItems()
    }

    private fun toggleFingerprint() {
        setFingerprintEnabled(!pinCodePrefs.isFingerprintPermission)
    }

    private fun togglePinEnabled() {
        setPinEnabled(!pinCodePrefs.isPinCodeEnabled)
    }

    /**
     * Rebuilds both lists from scratch. The main list holds the PIN switch and, when that switch
     * is on, the delay row. The options list holds the fingerprint switch only where a scanner is
     * available, followed by the change PIN row.
     */
    private fun updateItems() {
        val items = ArrayList<DialogConfig>()
        val options = ArrayList<DialogConfig>()

        items.add(pinEnabledOnLoginItem)
        // This reads the switch as it stands before the next line syncs it from preferences.
        if (pinEnabledOnLoginItem.showProgress.get()) {
            items.add(pinDelayItem)
        }

        pinEnabledOnLoginItem.showProgress.set(pinCodePrefs.isPinCodeEnabled)

        val pinDelay = PinDelay.findByDelay(pinCodePrefs.pinDelay)!!
        pinDelayItem.title.set(res.getString(pinDelay.titleRes))

        if (fingerprintScanner.isAvailable()) {
            options.add(fingerprintEnabledItem)
            fingerprintEnabledItem.showProgress.set(pinCodePrefs.isFingerprintPermission)
        }

        options.add(changePinItem)

        // Shows the stored minimum amount in formatted form; this write also reaches the listener
        // set in init.
        amountInput.set(pinCodePrefs.pinRequestMinAmount.format())

        this.items.set(items)
        this.optionItems.set(options)
    }

    override fun onConfigure(item: DialogConfig) {
        when (item.text) {
            "KEY_FINGERPRINT_TOGGLE" -> toggleFingerprint()
            "CHANGE_PIN" -> openChangePin()
            "PIN_DELAY" -> showPinDelayDialog()
            "PIN_TOGGLE" -> togglePinEnabled()
        }
    }

    /**
     * Cancels the amount debouncer when the screen pauses.
     */
    override fun onPause() {
        super.onPause()

        amountDebouncer.cancel()
    }
}
