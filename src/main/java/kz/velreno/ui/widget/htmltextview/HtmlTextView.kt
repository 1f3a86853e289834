package kz.velreno.ui.widget.htmltextview

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

/**
 * A text view that shows HTML: its links are clickable (and highlighted while touched), and its images come
 * from the given image getter.
 */
class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setHtml(html: String) {
        renderHtml(html, ViewImageGetter(this))
    }

    fun renderHtml(html: String, imageGetter: Html.ImageGetter?) {
        text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null)
        movementMethod = HighlightLinkMovementMethod.newInstance()
    }
}
