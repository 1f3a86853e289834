package kz.velreno.presentation.common.dialog

import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import kz.velreno.R
import kz.velreno.timedialog.DialogBase
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.widget.validation.Validator

/**
 * Asks for the password of a key store file: the subtitle names the file, the label says what to enter (or that the
 * last password was wrong), then the field. OK checks the text with the validator, shows its error on the field when
 * it fails, and otherwise hands the text to the confirm callback and closes.
 */
class PasswordDialog : DialogBase() {

    private var subtitle: String? = null

    private var label: String? = null

    private var hint: String? = null

    private var inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

    private var validator: Validator? = null

    private var confirmCallback: ((String) -> Unit)? = null

    fun setSubtitle(subtitle: String?): PasswordDialog = apply { this.subtitle = subtitle }

    fun setLabel(label: String?): PasswordDialog = apply { this.label = label }

    fun setHint(hint: String?): PasswordDialog = apply { this.hint = hint }

    fun setInputType(inputType: Int): PasswordDialog = apply { this.inputType = inputType }

    fun setValidator(validator: Validator): PasswordDialog = apply { this.validator = validator }

    fun setOnConfirm(callback: (String) -> Unit): PasswordDialog = apply { confirmCallback = callback }

    override fun show() {
        val builder = createAlertDialogBuilder(activity)
        val wrapper = createLayout(activity)
        val column = LinearLayout(wrapper.context).apply { orientation = LinearLayout.VERTICAL }
        val margin = wrapper.dpToPx(16)
        listOfNotNull(subtitle, label).forEach { line ->
            column.addView(TextView(column.context).apply { text = line }, column.createLinearLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = margin })
        }
        val input = EditText(column.context)
        input.hint = hint
        input.inputType = inputType
        column.addView(input, column.createLinearLayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { topMargin = margin })
        wrapper.addView(column, wrapper.createFrameLayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ))

        builder.setTitle(resolveTitle())
        builder.setView(wrapper)
        builder.setNegativeButton(R.string.action_cancel, null)
        builder.setPositiveButton(R.string.action_ok, null)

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
        // Closed first: the callback may open the next dialog (a wrong password asks again).
        dismiss()
        confirmCallback?.invoke(text)
    }
}
