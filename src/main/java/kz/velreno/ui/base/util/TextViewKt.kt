/*
 * Sets a TextView's font, length limit, colour and size from resource ids and numbers.
 */
@file:JvmName("TextViewKt")

package kz.velreno.ui.base.util

import android.text.InputFilter
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import kz.velreno.R
import kz.velreno.app.ui.theme.TypefaceCache

fun TextView.setBold(bold: Boolean) {
    // The bold state maps to the medium font, not to a bold typeface style.
    if(bold) {
        setFontFamily(R.string.font_medium)
    } else {
        setFontFamily(R.string.font_regular)
    }
}

fun TextView.setFontFamily(@StringRes fontFamily: Int) {
    // A resource id of 0 is skipped, so the current typeface stays as it is.
    if(fontFamily != 0) {
        val path = context.getString(fontFamily)
        this.typeface = TypefaceCache.getTypeface(path)
    }
}

fun TextView.setMaxLength(maxLength: Int) {
    // This replaces all existing input filters with the single length filter.
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) = setTextColor(color(colorRes))
/**
 * The integer is treated as scaled pixels, so the user's font scale applies.
 */
fun TextView.setTextSizeSp(sp: Int) = setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
