package kz.velreno.ui.base.util

import android.text.method.DigitsKeyListener
import android.widget.EditText

/**
 * Sets cursor position at the end of the [EditText]
 */
fun EditText.putCursorAtEnd() {
    val text = getText()
    // For blank text, including whitespace only, the cursor stays where it is.
    if (!text.isBlank()) {
        setSelection(text.length, text.length)
    }
}

fun EditText.setDigits(digits: String) {
    keyListener = DigitsKeyListener.getInstance(digits)
}
