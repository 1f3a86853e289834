package kz.velreno.ui.widget.form.field

import android.content.Context
import android.util.AttributeSet

/**
 * The form's text field as the layouts and TextFieldBindings name it: the same field as HalykTextField (label,
 * validation chain from the TextField attributes, phone mask, money format, form registration).
 */
class TextField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HalykTextField(context, attrs, defStyleAttr)
