/*
 * Renders an HTML string into the view with a ViewImageGetter, or clears the text for null.
 */
@file:JvmName("HtmlTextViewKt")

package kz.velreno.ui.widget.htmltextview

fun setHtml(htmlTextView: HtmlTextView, html: String?) {
    if (html != null) {
        htmlTextView.renderHtml(html, ViewImageGetter(htmlTextView))
    } else {
        htmlTextView.text = null
    }
}
