/*
 * Shows an amount, a date and a bonus. createArgs packs the three strings into a bundle, and
 * onPause reads them back and rebuilds the three bound fields, each a bold label, a space and the
 * value. close goes back one step, and closeAll goes back two.
 */
package kz.velreno.ui.module.auto.check

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.core.settings.StringProvider
import kz.velreno.base.BasePresenter
import kz.velreno.navigation.BaseView
import kz.velreno.router.Router
import kz.velreno.util.bundleOf

class AutoCheckViewModel(
    private val resources: StringProvider,
    private val router: Router
) : BasePresenter<BaseView>() {

    val sumText = ObservableField<CharSequence>()
    val bonusText = ObservableField<CharSequence>()
    val dateText = ObservableField<CharSequence>()

    /**
     * These hold the values taken from the most recent bundle, so when no bundle arrives the texts
     * are rebuilt from the earlier values.
     */
    private var amount: String? = null
    private var date: String? = null
    private var bonus: String? = null

    override fun onPause() {
        super.onPause()

        // Only a non-null bundle updates the fields; a missing key yields null for that field.
        consumeSavedBundle()?.apply {
            amount = getString("amount")
            date = getString("date")
            bonus = getString("bonus")
        }

        // Only the label carries the bold span; for example, amount "1500" gives the label, a
        // space, then "1500₸".
        sumText.set(
            SpannableStringBuilder()
                .append(resources.getString(R.string.label_sum_with_value), StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(' ')
                .append(amount)
                .append("₸")
        )

        dateText.set(
            SpannableStringBuilder()
                .append(resources.getString(R.string.label_date_with_value), StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(' ')
                .append(date)
        )

        bonusText.set(
            SpannableStringBuilder()
                .append(resources.getString(R.string.label_bonus_with_value), StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(' ')
                .append(bonus)
                .append("Б")
        )
    }

    fun close() {
        router.back()
    }

    fun closeAll() {
        // Two back calls, one more than close, so a single action leaves this screen and the one
        // before it.
        router.back()
        router.back()
    }

    companion object {
        /**
         * These keys must match the ones onPause reads.
         */
        fun createArgs(amount: String, date: String, bonus: String): Bundle {
            return bundleOf("amount" to amount, "date" to date, "bonus" to bonus)
        }
    }
}
