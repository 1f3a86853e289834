/*
 * Builds, in code, a full-screen page for entering an SMS verification code and passes user
 * actions to the SmsCodeListener given by the caller. The constructor lays out a scrolling column:
 * titles, the phone number, a change-number button, the code input with a submit spinner stacked
 * over it, an error line and a resend area. A fixed toolbar holding a close button is then laid
 * over that column. The view holds no flow logic of its own. Its owner drives it through the
 * public setters, and entered codes and clicks flow back out through the delegate.
 */
package kz.velreno.app.ui.smscode

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatImageView

import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.formatPhoneNumber
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.makeInvisible
import kz.velreno.ui.base.util.setPaddingSymmetricDp
import kz.velreno.ui.base.util.setSelectableItemBackgroundBorderless
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.show
import kz.velreno.ui.base.util.string
import kz.velreno.ui.base.util.toggle
import kz.velreno.ui.base.util.toggleVisibility
import kz.velreno.ui.widget.buttons.Button
import kz.velreno.ui.widget.loadingview.LoadingIndicator

/**
 * Implements CodeInputView.CodeListener itself, so a code completed in codeInput comes back
 * through onCodeEntered before reaching the delegate. A single onClick serves all three clickable
 * views.
 */
class SmsCodeView(
        context: Context,
        private val delegate: SmsCodeListener
) : FrameLayout(context), View.OnClickListener, CodeInputView.CodeListener {

    /**
     * Kept as a field, like the views below, because the public methods change it after
     * construction.
     */
    private val phoneNumberText = AppCompatTextView(context)

    private val closeButton = AppCompatImageView(context)
    /**
     * These fields are declared above the init block, so they are already built when init calls
     * createContentView. Moving init above them would hand createContentView null views.
     */
    private val codeInput = CodeInputView(context, this)
    private val errorText = AppCompatTextView(context)
    private val resendSmsText = AppCompatTextView(context)
    private val resendButton = Button(context)
    private val resendIndicator = LoadingIndicator(context)
    private val submitIndicator = LoadingIndicator(context)
    private val changeNumberButton = Button(context)

    init {
        // Makes the view pad itself by the system window insets, so content does not sit under the
        // system bars.
        fitsSystemWindows = true
        setBackgroundResource(R.drawable.background_gradient)
        // Setting a listener also marks the root clickable, which is what lets it take the
        // touches.
        setOnClickListener(NoOpClickListener)
        val content = ScrollView(context).also {
            it.addView(createContentView(), it.createFrameLayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
        // The content is added before the toolbar, so the toolbar draws on top and its close
        // button gets touches over the scrolling area.
        addView(content, this.createFrameLayoutParams(MATCH_PARENT, MATCH_PARENT))
        val toolbar = FrameLayout(context).also {
            closeButton.setSelectableItemBackgroundBorderless()
            closeButton.setImageResource(R.drawable.ic_cross)
            closeButton.setOnClickListener(this)
            it.addView(closeButton, it.createFrameLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                // LEFT rather than START, so the close button stays on the left in right-to-left
                // layouts too.
                gravity = Gravity.LEFT or Gravity.TOP
                leftMargin = it.dpToPx(8)
                topMargin = it.dpToPx(8)
            })
        }
        addView(toolbar, this.createFrameLayoutParams(MATCH_PARENT, dpToPx(56)))
    }

    private fun createContentView(): View {
        return LinearLayout(context).also { layout ->
            layout.orientation = LinearLayout.VERTICAL
            layout.setPaddingSymmetricDp(16, 16)
            AppCompatTextView(layout.context).also { textView ->
                textView.text = textView.string(R.string.label_enter_sms)
                textView.setTextSizeSp(30)

                layout.addView(textView, layout.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = layout.dpToPx(36)
                })
            }
            AppCompatTextView(layout.context).also { textView ->
                textView.text = textView.string(R.string.label_sms_sent_to_number)
                textView.setTextSizeSp(20)

                layout.addView(textView, layout.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = layout.dpToPx(16)
                })
            }
            phoneNumberText.also { textView ->
                textView.setTextSizeSp(20)

                layout.addView(textView, layout.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = layout.dpToPx(8)
                })
            }
            // Starts hidden; setPhoneNumber turns it on or off according to changePhoneMode.
            changeNumberButton.also { textView ->
                textView.hide()
                textView.setOnClickListener(this)
                // A background color of 0 is fully transparent, so only the accent-colored text
                // shows.
                textView.setParams(
                        text = textView.string(R.string.action_change_number),
                        textColor = textView.color(R.color.textColorAccent),
                        backgroundColor = 0,
                        horizontalPadding = textView.dpToPx(32)
                )
                layout.addView(textView, layout.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = layout.dpToPx(4)
                })
            }
            // The code input and the submit spinner share one cell; setSubmitting shows one and
            // hides the other.
            FrameLayout(layout.context).also { containerLayout ->
                containerLayout.addView(codeInput, containerLayout.createFrameLayoutParams(WRAP_CONTENT, WRAP_CONTENT))

                submitIndicator.makeInvisible()
                containerLayout.addView(submitIndicator, containerLayout.createFrameLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                })
                layout.addView(containerLayout, layout.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = layout.dpToPx(16)
                })
            }
            // Layout gravity centers the view itself, while the text gravity set above centers
            // each line of a message that wraps. The text is empty until showError fills it.
            errorText.also { textView ->
                textView.setTextColor(textView.color(R.color.errorDefault))
                textView.gravity = Gravity.CENTER_HORIZONTAL
                layout.addView(textView, layout.createLinearLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = layout.dpToPx(10)
                })
            }
            // The resend text, resend button and resend spinner sit centered in one cell, and all
            // three start invisible. The cell stays empty until the owner calls
            // setResendSmsMessage, showResendButton or setResending.
            FrameLayout(layout.context).also { containerLayout ->
                resendSmsText.makeInvisible()
                resendSmsText.setTextSizeSp(20)
                resendSmsText.gravity = Gravity.CENTER_HORIZONTAL
                containerLayout.addView(resendSmsText, containerLayout.createFrameLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                })

                resendButton.makeInvisible()
                resendButton.setOnClickListener(this)
                resendButton.setParams(
                        text = resendButton.string(R.string.action_resend_sms),
                        textColor = resendButton.color(R.color.textColorAccent),
                        textSize = 18,
                        backgroundColor = 0,
                        horizontalPadding = resendButton.dpToPx(48)
                )
                containerLayout.addView(resendButton, containerLayout.createFrameLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                })

                resendIndicator.makeInvisible()
                containerLayout.addView(resendIndicator, containerLayout.createFrameLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                })

                layout.addView(containerLayout, layout.createLinearLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    leftMargin = layout.dpToPx(16)
                    rightMargin = layout.dpToPx(16)
                    topMargin = layout.dpToPx(20)
                })
            }
        }
    }

    /**
     * A null text leaves the error line empty.
     */
    fun clearError() {
        errorText.text = null
    }

    /**
     * Formatting is left to formatPhoneNumber. changePhoneMode decides whether the change-number
     * button shows.
     */
    fun setPhoneNumber(phoneNumber: String, changePhoneMode: Boolean) {
        phoneNumberText.text = phoneNumber.formatPhoneNumber()
        changeNumberButton.toggle(changePhoneMode)
    }

    /**
     * Passes the code on unchanged; this view keeps no copy of it.
     */
    override fun onCodeEntered(code: String) {
        delegate.onCodeEntered(code)
    }

    /**
     * Clears digits already entered and moves focus to the input.
     */
    fun clearCodeInput() {
        codeInput.clearCode()
        codeInput.focusInput()
    }

    /**
     * Unlike clearCodeInput, this also sets the message and shakes the input. A null message
     * empties the error line, yet the digits are still cleared and the input still shakes.
     */
    fun showError(errorMessage: String?) {
        errorText.text = errorMessage
        codeInput.clearCode()
        codeInput.shake()
        codeInput.focusInput()
    }

    /**
     * Fills the input from code rather than from typing.
     */
    fun setCode(code: String) {
        codeInput.setCode(code)
    }

    /**
     * Clears the error and the digits and hides both spinners. It leaves the resend text and
     * button alone, and it does not make codeInput visible again; setSubmitting(false) does that.
     */
    fun resetState() {
        clearError()
        codeInput.clearCode()
        resendIndicator.hide()
        submitIndicator.hide()
    }

    /**
     * The reverse of setResendSmsMessage. makeInvisible is used rather than hide, as elsewhere in
     * the resend cell.
     */
    fun showResendButton() {
        resendSmsText.makeInvisible()
        resendButton.show()
    }

    /**
     * A when on views matches each branch by equality against the field. Clicks from any other
     * view fall through, and the root's clicks go to NoOpClickListener instead.
     */
    override fun onClick(v: View) {
        when (v) {
            closeButton -> delegate.onCloseClicked()
            changeNumberButton -> delegate.onChangeNumberClicked()
            resendButton -> delegate.onResendClicked()
        }
    }

    /**
     * Shows the given text in place of the resend button.
     */
    fun setResendSmsMessage(message: String) {
        resendSmsText.text = message
        resendSmsText.show()
        resendButton.makeInvisible()
    }

    /**
     * setResending(true) hides the text and the button and shows the spinner. setResending(false)
     * only hides the spinner, leaving the cell empty until setResendSmsMessage or showResendButton
     * is called.
     */
    fun setResending(isResending: Boolean) {
        resendIndicator.toggleVisibility(isResending)
        if (isResending) {
            resendSmsText.makeInvisible()
            resendButton.makeInvisible()
        }
    }

    /**
     * Exactly one of codeInput and submitIndicator is visible after each call.
     */
    fun setSubmitting(isSubmitting: Boolean) {
        codeInput.toggleVisibility(!isSubmitting)
        submitIndicator.toggleVisibility(isSubmitting)
    }

    // Consumes clicks on the background so they don't reach views underneath
    private object NoOpClickListener : View.OnClickListener {
        /**
         * Empty body: the click is taken, and nothing else happens.
         */
        override fun onClick(view: View?) {}
    }

    /**
     * Implemented by the owner. onCodeEntered arrives from codeInput through this view, and the
     * other three arrive from onClick.
     */
    interface SmsCodeListener {
        fun onCodeEntered(code: String)

        fun onCloseClicked()

        fun onResendClicked()

        fun onChangeNumberClicked()
    }
}
