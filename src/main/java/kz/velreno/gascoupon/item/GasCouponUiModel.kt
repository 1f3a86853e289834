/*
 * Wraps a GasCoupon so it can be shown in the coupon list and offered as a selectable dialog
 * option. The constructor works out the key, the brand fields, the option id and a plain-text
 * title. Two builders put StyledText pieces together through SpanBuilder, one for the fuel types
 * with the liters and one for the validity range. Their labels and plural forms come from the
 * string provider.
 */
package kz.velreno.gascoupon.item

import kz.velreno.R
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.entity.gascoupon.GasCoupon
import kz.velreno.datetime.DateFormatter
import kz.velreno.dialog.TitledOption
import kz.velreno.text.format.SpanBuilder
import kz.velreno.text.format.StyledText

data class GasCouponUiModel(
        val gasCoupon: GasCoupon,
        private val res: StringProvider,
        private val dateFormatter: DateFormatter
) : TitledOption {
    /**
     * The key is the coupon id with a leading hash, so id 42 gives "#42".
     */
    val key = "#${gasCoupon.id}"

    val logoUrl: String? = gasCoupon.gasBrand.logoUrl
    val brandName: String? = gasCoupon.gasBrand.name

    override val optionId: Int = gasCoupon.id
    /**
     * The title is built once, at construction, and flattened with toString, so the text sizes and
     * bold style are dropped from it.
     */
    override val title = buildTypesAndLiters().toString()

    fun buildTypesAndLiters(): CharSequence {
        val typesText = buildString {
            gasCoupon.gasTypes.forEachIndexed { index, gasType ->
                append(gasType.title)
                // The separator goes only between items, so ["A92", "A95"] gives "A92, A95" and an
                // empty list gives an empty string.
                if (index < gasCoupon.gasTypes.size - 1) {
                    append(", ")
                }
            }
        }
        return SpanBuilder.buildPlainSpans(
                StyledText(typesText).apply { setTextSize(14) },
                StyledText("  ${gasCoupon.availableLiters.format(true)}  ")
                        .apply { setTextSize(20) }
                        .apply { bold() },
                StyledText(res.getQuantityString(R.plurals.plural_liters_no_value, gasCoupon.availableLiters.toDouble()))
                        .apply { setTextSize(14) }
        )
    }

    fun buildValidityText(): CharSequence {
        val createdAt = dateFormatter.formatDateOnly(gasCoupon.createdAt)
        val endDate = dateFormatter.formatDateOnly(gasCoupon.endDate)
        // Builds the from-label, the creation date, the until-label and the end date, each
        // followed by a space except the last.
        return SpanBuilder.buildPlainSpans(
            StyledText(res.getString(R.string.label_from_alternate) + " "),
            StyledText("$createdAt "),
            StyledText(res.getString(R.string.label_until) + " "),
            StyledText("$endDate")
        )
    }
}
