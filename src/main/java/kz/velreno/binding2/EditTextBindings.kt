/*
 * Extension functions that data binding calls on EditText views. They read text while moving the
 * cursor to the end, toggle focus and cursor together, and attach phone-mask or money-formatting
 * text watchers. The thin aliases near the end forward to these helpers, so the same behavior can
 * be reached under several attribute names.
 */
@file:JvmName("EditTextBindings")

package kz.velreno.binding2

import android.widget.EditText
import kz.velreno.ui.base.util.putCursorAtEnd
import kz.velreno.domain.parking.MoneyTextWatcher
import kz.velreno.domain.parking.PhoneMaskWatcher

/**
 * Reading has a side effect here: the cursor is placed after the last character, so for "abc" the
 * selection moves to 3 before "abc" is returned.
 */
fun EditText.displayText(): String {
    val text = this.text.toString()
    setSelection(text.length)
    return text
}

/**
 * One flag drives focus, touch focus and cursor visibility together, so false makes the field
 * unfocusable by touch and hides the caret.
 */
fun EditText.setFocusableAll(focusable: Boolean) {
    isFocusable = focusable
    isFocusableInTouchMode = focusable
    isCursorVisible = focusable
}

/**
 * The PhoneMaskWatcher is attached even when listener is null; the listener only receives the
 * created watcher, for example to keep a reference to it.
 */
fun EditText.setTextWatcher(listener: ((PhoneMaskWatcher) -> Unit)?) {
    val watcher = PhoneMaskWatcher.attach(this)
    listener?.invoke(watcher)
}

/**
 * Each call with true adds a new MoneyTextWatcher and nothing here removes earlier ones, so
 * binding true twice leaves two watchers; false adds nothing.
 */
fun EditText.addTextWatcher(addMoneyFormatter: Boolean) {
    if (addMoneyFormatter) {
        addTextChangedListener(MoneyTextWatcher(this))
    }
}

/**
 * Only true acts; false leaves the cursor where it is.
 */
fun EditText.setAutoFormat(moveCursorToEnd: Boolean) {
    if (moveCursorToEnd) {
        putCursorAtEnd()
    }
}

// The names the generated bindings call, on the helpers above.
fun EditText.getTextAndSelectEnd(): String = displayText()

/**
 * A plain function that takes the view, unlike the extensions; it returns the text without moving
 * the cursor, as getTextValue below also does.
 */
fun getText(view: EditText): String = view.text.toString()

fun getTextValue(view: EditText): String = view.text.toString()

fun EditText.setSelectEnd(moveCursorToEnd: Boolean) = setAutoFormat(moveCursorToEnd)

/**
 * This function and the three below it all pass the flag to addTextWatcher, so each one adds a
 * money watcher when given true.
 */
fun EditText.setAmountFormat(addMoneyFormatter: Boolean) = addTextWatcher(addMoneyFormatter)

fun EditText.setFormattingEnabled(addMoneyFormatter: Boolean) = addTextWatcher(addMoneyFormatter)

fun EditText.setInputOption(addMoneyFormatter: Boolean) = addTextWatcher(addMoneyFormatter)

fun EditText.setFormatted(addMoneyFormatter: Boolean) = addTextWatcher(addMoneyFormatter)

/**
 * A null formatter adds nothing; a non-null one is added alongside any watchers already on the
 * view.
 */
fun EditText.setFormatter(formatter: android.text.TextWatcher?) {
    formatter?.let(::addTextChangedListener)
}
