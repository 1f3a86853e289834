/*
 * Holds the display state of one loans FAQ or content row. expand and collapse set the expanded
 * flag together with the title font and text colour resource IDs that the bindings observe.
 */
package kz.velreno.ui.module.loans.faq

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import kz.velreno.R
import kz.velreno.data.entity.misc.FaqItem
import kz.velreno.ui.widget.repeater.TypedItem

class LoansFaqItemViewModel(
    val faqItem: FaqItem?,
    private val itemType: String
) : TypedItem {

    val expanded = ObservableBoolean(false)
    val titleFont = ObservableInt(0)
    val textColor = ObservableInt(0)

    /**
     * Any itemType other than the two known strings falls back to the content layout.
     */
    override fun getViewType(): Int = when (itemType) {
            "TYPE_LOANS_FAQ" -> R.layout.item_loans_faq
            "TYPE_LOANS_CONTENT" -> R.layout.item_loans_content
            else -> R.layout.item_loans_content
        }

    fun expand() {
        expanded.set(true)
        titleFont.set(R.string.font_medium)
        textColor.set(R.color.whiteLilac)
    }

    fun collapse() {
        expanded.set(false)
        titleFont.set(R.string.font_regular)
        textColor.set(R.color.white)
    }
}
