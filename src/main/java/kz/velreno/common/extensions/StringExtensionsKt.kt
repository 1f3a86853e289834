/*
 * String helpers for URL building and encoding, case-insensitive comparison, digit extraction,
 * whitespace removal and repetition. Also handles a rich-text form in which square brackets stand
 * for angle brackets, which formatRichText turns into markup and then into a styled CharSequence
 * through Html.fromHtml.
 */
@file:JvmName("StringExtensionsKt")

package kz.velreno.common.extensions

import android.text.Html
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.UUID
import kz.velreno.App
import timber.log.Timber

/**
 * Null or blank gives null. Anything not starting with "http" (which also covers "https") gets
 * App.getConfig().baseUrl prepended with no separator added.
 */
fun String?.toAbsoluteUrl(): String? =
    if (this?.isNotBlank() == true) {
        if (!startsWith("http"))
            App.getConfig().baseUrl + this
        else
            this
    } else {
        null
    }

/**
 * Form-encodes the string, so a space becomes "+"; it returns null only when UTF-8 is reported as
 * unsupported.
 */
fun String.encodeUriComponent(): String? = try {
    URLEncoder.encode(this, "UTF-8")
} catch (error: UnsupportedEncodingException) {
    Timber.e(error)
    null
}

fun String.equalsIgnoreCase(other: String?) = other?.toLowerCase() == toLowerCase()

/**
 * Keeps only ASCII digits, so "+7 (701) 123" gives "7701123".
 */
fun CharSequence.extractDigits(): String = StringBuilder().let { sb ->
    for (index in 0 until length) {
        this[index].let { ch ->
            if (ch in '0'..'9') {
                sb.append(ch)
            }
        }
    }
    sb
}.toString()

fun String.formatRichText() = richTextToHtml().fromHtml()

@Suppress("DEPRECATION")
fun String?.fromHtml(): CharSequence {
    return Html.fromHtml(this)
}

fun randomUuid(): String = UUID.randomUUID().toString()

// Replaces the last character with the hex digit following it.
fun String.incrementLastHexChar() = substring(0, length - 1) +
    (last().toString().toInt(16) + 1).toHexString().last()

/**
 * Null, empty or whitespace-only input gives null: for a null receiver the safe call yields null,
 * and "!= false" catches that.
 */
fun String?.nullIfBlank() = if (this?.isBlank() != false) null else this

fun String.removeWhitespaces() = this.replace("\\s+".toRegex(), "")

/**
 * Pairs are applied in order, each on the result of the ones before it, and each pair replaces
 * every occurrence of its match.
 */
fun String.replaceMatches(vararg replacements: Pair<String, String>): String =
    StringBuilder(this).also {
        for ((match, substitution) in replacements) {
            while (true) {
                val matchStartIndex = it.indexOf(match)
                if (matchStartIndex < 0) {
                    break
                }
                it.replace(matchStartIndex, matchStartIndex + match.length, substitution)
            }
        }
    }.toString()

/**
 * "[b]x[/b]" becomes "<b>x</b>".
 */
fun String.richTextToHtml(): String = replaceMatches("[" to "<", "]" to ">")

/**
 * Appends times - 1 copies to the original, so "ab" with 3 gives "ababab", and 1 or less returns
 * the string once.
 */
fun String.times(times: Int) = StringBuilder(this).also {
    for (ignored in 1 until times) {
        it.append(this)
    }
}.toString()
