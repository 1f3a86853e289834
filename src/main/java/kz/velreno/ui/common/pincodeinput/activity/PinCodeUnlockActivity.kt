/*
 * Hosts a PIN entry screen that is launched with a nonzero action code in its intent extras and
 * reports the outcome as the activity result. initMapKit builds and injects the component, makes
 * the UI immersive with a transparent window background, and reads the action. onRestoreState uses
 * that action to open the PIN input, so it must run after initMapKit. The input calls back into
 * onPinResult, which sets the result and finishes the activity without a transition animation.
 */
package kz.velreno.ui.common.pincodeinput.activity

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import kz.velreno.R
import kz.velreno.di.component.ActivityComponent
import kz.velreno.di.providers.ActivityModule
import kz.velreno.base.BaseActivity
import kz.velreno.pincode.input.PinCodeInput
import kz.velreno.util.bundleOf

internal class PinCodeUnlockActivity : BaseActivity(), PinCodeInput.PinCodeListener {

    companion object {
        private const val KEY_ACTION = "PinCodeUnlock.action"
        private const val KEY_NO_OPEN_ANIMATION = "PinCodeUnlock.noOpenAnimation"

        /**
         * Builds the launch extras for this activity. The action must be nonzero, or initMapKit
         * throws. The animation flag is read later in onRestoreState.
         */
        fun createArgs(action: Int, noOpenAnimation: Boolean): Bundle {
            return bundleOf(
                KEY_ACTION to action,
                KEY_NO_OPEN_ANIMATION to noOpenAnimation
            )
        }
    }

    private lateinit var injector: PinCodeUnlockInjector
    /**
     * A value of 0 means unset. It is assigned once from the intent, and only this class can
     * change it.
     */
    var action: Int = 0
        private set

    /**
     * injector is lateinit, so this must not run before initMapKit has assigned it.
     */
    override fun createActivityComponent(): ActivityComponent = injector

    /**
     * The injector is assigned first, so createActivityComponent can be used from here on. Always
     * returns true, unless the action check below throws.
     */
    override fun initMapKit(savedInstanceState: Bundle?): Boolean {
        injector = ActivityComponentImpl.builder()
            .module(ActivityModule(this))
            .dependencies(appInjector)
            .build()
        injector.inject(this)

        systemUi.edit {
            setImmersive()
        }

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The default is 0 when the extra is absent, so a missing action and an explicit 0 both
        // fail the check below.
        action = intent.getIntExtra(KEY_ACTION, 0)
        if (action == 0) {
            throw IllegalArgumentException("PinCodeUnlockActivity action must be specified")
        }

        return true
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        val noOpenAnimation = intent.getBooleanExtra(KEY_NO_OPEN_ANIMATION, false)
        // Passes this activity as the listener, so the result arrives in onPinResult.
        pinCodeInput.openPinInput(action, noOpenAnimation, this)
    }

    override fun onPinResult(success: Boolean) {
        // Success gives RESULT_OK and anything else gives RESULT_CANCELED. The activity finishes
        // in both cases.
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finishWithTransition()
    }

    private fun finishWithTransition() {
        finish()
        overridePendingTransition(R.anim.none, R.anim.none)
    }

    fun hideUnlock() {
        // Only marks the PIN input as cancelable. It does not finish the activity.
        pinCodeInput.setCancelable(true)
    }


}
