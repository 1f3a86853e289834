/*
 * Data-binding adapters that map layout attributes on HalykTextField to its properties and
 * setters. It also provides two-way binding of "text" and a cached error icon. For "text", setText
 * pushes the bound value into the field. The textAttrChanged adapter installs a callback that
 * notifies the binding, and the binding then reads the new value back through getText.
 */
@file:JvmName("HalykTextFieldBindings")

package kz.velreno.ui.widget.form.field

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextWatcher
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

/**
 * File-level cache shared by every caller of loadErrorIcon; it stays null if the vector could not
 * be created, so the next call tries again.
 */
private var errorIcon: Drawable? = null
/**
 * Builds the icon only on the first successful call and returns the same instance afterwards; it
 * is tinted with errorDefault and sized to a 20dp square.
 */
internal fun loadErrorIcon(context: Context): Drawable? {
    if (errorIcon == null) {
        val originalDrawable = VectorDrawableCompat.create(context.resources, R.drawable.ic_error, null)
        originalDrawable?.let {
            val px20 = context.dpToPx(20)
            // The drawable is wrapped so that DrawableCompat.setTint is applied through the compat
            // wrapper rather than directly on the vector.
            val drawable = DrawableCompat.wrap(it)
            drawable.setBounds(0, 0, px20, px20)
            DrawableCompat.setTint(drawable, context.getColorCompat(R.color.errorDefault))
            errorIcon = drawable
        }
    }
    return errorIcon
}

/**
 * Data binding calls this after the listener installed by setTextBindingListener fires, to copy
 * the field's text back into the bound property.
 */
@InverseBindingAdapter(attribute = "text", event = "textAttrChanged")
fun getText(textField: HalykTextField): String {
    return textField.text
}

@BindingAdapter("errorMessage")
fun setErrorMessage(textField: HalykTextField, errorMessage: String?) {
    // Null or empty messages are ignored, so binding an empty value leaves any earlier message on
    // the field.
    if (errorMessage?.isNotEmpty() == true) {
        textField.setErrorMessage(errorMessage)
    }
}

@BindingAdapter("form")
fun setForm(textField: HalykTextField, form: FormManager?) {
    textField.form = form
}

@BindingAdapter("customValidator")
fun setCustomValidator(textField: HalykTextField, validator: Validator) {
    textField.customValidator = validator
}

@BindingAdapter("fieldEnabled")
fun setEnabled(textField: HalykTextField, enabled: Boolean) {
    textField.isEnabled = enabled
}

@BindingAdapter("fieldFocused")
fun setFocused(textField: HalykTextField, focused: Boolean) {
    textField.setFocused(focused)
}

@BindingAdapter("maxLength")
fun setMaxLength(textField: HalykTextField, maxLength: Int) {
    textField.setMaxLength(maxLength)
}

@BindingAdapter("textWatcher")
fun setTextWatcher(textField: HalykTextField, textWatcher: TextWatcher) {
    textField.setTextWatcher(textWatcher)
}

@BindingAdapter("onSubmit")
fun setOnSubmit(textField: HalykTextField, onSubmit: Runnable) {
    textField.onSubmit = onSubmit
}

@BindingAdapter("text")
fun setText(textField: HalykTextField, text: String?) {
    // A null bound value is shown as an empty string.
    textField.text = text ?: ""
}

@BindingAdapter("textAttrChanged")
fun setTextBindingListener(textField: HalykTextField, listener: InverseBindingListener) {
    // The InverseBindingListener is wrapped in a lambda; each time the field invokes it, data
    // binding reads the text back through getText.
    textField.textBindingListener = {
        listener.onChange()
    }
}
