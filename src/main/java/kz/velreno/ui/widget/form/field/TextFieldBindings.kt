/*
 * Data-binding adapters that map layout attributes on TextField to its properties and setters.
 * They also provide two-way binding of "text": setText writes the bound value in, and the
 * textAttrChanged adapter installs a callback. When that callback fires, the binding reads the new
 * value back through getText.
 */
@file:JvmName("TextFieldBindings")

package kz.velreno.ui.widget.form.field

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import kz.velreno.R
import kz.velreno.common.extensions.dpToPx
import kz.velreno.common.extensions.getColorCompat
import kz.velreno.ui.widget.formvalidation.FormManager
import kz.velreno.ui.widget.validation.Validator

@InverseBindingAdapter(attribute = "text", event = "textAttrChanged")
fun getText(textField: TextField): String {
    return textField.text
}

/**
 * Unlike the HalykTextField adapter, this one takes a non-null FormManager.
 */
@BindingAdapter("form")
fun setForm(textField: TextField, form: FormManager) {
    textField.form = form
}

@BindingAdapter("customValidator")
fun setCustomValidator(textField: TextField, validator: Validator) {
    textField.customValidator = validator
}

/**
 * The attribute is negative, so fieldDisabled=true calls setEnabled(false) and false enables the
 * field.
 */
@BindingAdapter("fieldDisabled")
fun setEnabled(textField: TextField, fieldDisabled: Boolean) {
    textField.setEnabled(!fieldDisabled)
}

@BindingAdapter("fieldFocused")
fun setFocused(textField: TextField, focused: Boolean) {
    textField.setFocused(focused)
}

@BindingAdapter("horizontallyScrollable")
fun setHorizontallyScrollable(textField: TextField, horizontallyScrollable: Boolean) {
    textField.setHorizontallyScrollable(horizontallyScrollable)
}

@BindingAdapter("inputType")
fun setInputType(textField: TextField, inputType: Int) {
    textField.setInputType(inputType)
}

@BindingAdapter("label")
fun setLabel(textField: TextField, label: String?) {
    textField.setLabel(label)
}

/**
 * The click listener is handed to TextField.setEditTextNotEditable as is.
 */
@BindingAdapter("setEditTextNotEditable")
fun setEditTextNotEditable(textField: TextField, listener: View.OnClickListener) {
    textField.setEditTextNotEditable(listener)
}

@BindingAdapter("onSubmit")
fun setOnSubmit(textField: TextField, onSubmit: Runnable) {
    textField.onSubmit = onSubmit
}

@BindingAdapter("phoneMaskEnabled")
fun setPhoneMaskEnabled(textField: TextField, phoneMaskEnabled: Boolean) {
    textField.setPhoneMaskEnabled(phoneMaskEnabled)
}

@BindingAdapter("text")
fun setText(textField: TextField, text: String?) {
    // A null bound value is shown as an empty string.
    textField.text = text ?: ""
}

@BindingAdapter("textAttrChanged")
fun setTextBindingListener(textField: TextField, listener: InverseBindingListener) {
    // Each time the field invokes this lambda, the binding re-reads the text through getText.
    textField.textBindingListener = {
        listener.onChange()
    }
}
