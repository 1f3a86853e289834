package kz.velreno.presentation.common.dialog

import android.app.AlertDialog
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import android.widget.FrameLayout
import androidx.annotation.StringRes
import kz.velreno.R
import kz.velreno.timedialog.DialogBase
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.widget.validation.Validator

/**
 * A dialog with one text field. OK checks the text with the validator, shows its error on the
 * field when it fails, and otherwise hands the text to the confirm callback and closes.
 */
class InputDialog : DialogBase() {

    private var hint: String? = null

    private var text: String? = null

    var inputType: Int = InputType.TYPE_CLASS_TEXT

    /**
     * The longest text the field takes; 0 leaves it unlimited.
     */
    var maxLength: Int = 0

    /**
     * The id of the request the dialog was opened for, as its opener set it.
     */
    var requestId: Int = 0

    private var validator: Validator? = null

    private var confirmCallback: ((String) -> Unit)? = null

    private var actionTextRes: Int = 0

    private var action: ((InputDialog) -> Unit)? = null

    fun setHint(hint: String?): InputDialog = apply { this.hint = hint }

    fun setText(text: String?): InputDialog = apply { this.text = text }

    fun validator(validator: Validator): InputDialog = apply { this.validator = validator }

    fun onConfirm(callback: (String) -> Unit): InputDialog = apply { confirmCallback = callback }

    /**
     * A third button, beside Cancel and OK: its text and what it does with this dialog.
     */
    fun addAction(@StringRes textRes: Int, action: (InputDialog) -> Unit): InputDialog = apply {
        actionTextRes = textRes
        this.action = action
    }

    override fun show() {
        val builder = createAlertDialogBuilder(activity)
        val wrapper = createLayout(activity)
        val input = EditText(wrapper.context)
        input.hint = hint
        input.inputType = inputType
        if (maxLength > 0) {
            input.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        input.setText(text)
        input.setSelection(input.text.length)
        val params = wrapper.createFrameLayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val margin = wrapper.dpToPx(16)
        params.setMargins(margin, margin, margin, 0)
        wrapper.addView(input, params)

        builder.setTitle(resolveTitle())
        builder.setView(wrapper)
        builder.setNegativeButton(R.string.action_cancel, null)
        builder.setPositiveButton(R.string.action_ok, null)
        action?.let { run -> builder.setNeutralButton(actionTextRes) { _, _ -> run(this) } }

        val dialog = builder.create()
        // The OK button keeps the dialog open while the text fails the validator.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { confirm(input) }
        }
        dialog.show()
        attachAlertDialog(dialog)
    }

    private fun confirm(input: EditText) {
        val text = input.text.toString()
        val result = validator?.validate(text)
        if (result != null && !result.isValid) {
            input.error = result.errorMessage ?: result.errorMessageRes?.let { activity.getString(it) }
            return
        }
        confirmCallback?.invoke(text)
        dismiss()
    }
}
