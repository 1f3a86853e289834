/*
 * Sets TextView text from money amounts, masked strings and phone numbers. Every setter here
 * clears the text on null except setTextTransformed, which passes null on to
 * StringUtils.maskString.
 */
@file:JvmName("MoneyTextBindings")

package kz.velreno.binding2

import android.widget.TextView
import kz.velreno.data.entity.core.Money
import kz.velreno.cookie.StringUtils
import kz.velreno.text.format.SpanBuilder
import kz.velreno.ui.base.util.formatPhoneNumber

/**
 * Formats through SpanBuilder, unlike setMoneyFormatted below, which uses Money.format(true).
 */
fun TextView.setMoneyText(money: Money?) {
    if (money != null) {
        text = SpanBuilder.formatTengeAmount(money)
    } else {
        text = null
    }
}

fun TextView.setMoneyFormatted(money: Money?) {
    if (money != null) {
        text = money.format(true)
    } else {
        text = null
    }
}

fun TextView.setTextTransformed(value: String?) {
    text = StringUtils.maskString(value)
}


fun TextView.setTextLocalized(value: String?) {
    text = if (value != null) {
        value.formatPhoneNumber()
    } else {
        null
    }
}
