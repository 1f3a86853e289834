/*
 * Top-level functions that forward text, color, loading and enabled state to a Button, callable
 * from Java under the ButtonExtensionsKt class name.
 */
@file:JvmName("ButtonExtensionsKt")

package kz.velreno.ui.widget.buttons

fun setText(button: Button, text: Int?) {
    button.setText(text)
}

fun setText(button: Button, text: String?) {
    button.setText(text)
}

fun setColor(button: Button, color: Int) {
    button.setColor(color)
}

fun setLoading(button: Button, enable: Boolean) {
    button.setLoading(enable)
}

fun setEnabled(button: Button, enabled: Boolean) {
    button.isEnabled = enabled
}
