/*
 * Builds a review form in code, stacked vertically: a centered prompt label, a five-star rating
 * bar, an option selector and a multi-line text field. The selector and text field start hidden.
 * updateRating shows them once the rating is above zero and sets the label to a word for the
 * whole-star rating. The rating bar and text field are public so the binding adapters can read and
 * write them directly, while setOptions fills the selector.
 */
package kz.velreno.ui.widget.submitreviewview

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RatingBar

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView

import kz.velreno.R
import kz.velreno.ui.base.util.createLinearLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.hide
import kz.velreno.ui.base.util.setFontFamily
import kz.velreno.ui.base.util.setTextSizeSp
import kz.velreno.ui.base.util.show
import kz.velreno.ui.base.util.string
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption
import kz.velreno.ui.module.searchbranch.reviews.filter.FilterSelectionView
import kz.velreno.ui.widget.form.field.TextField

class SubmitReviewView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The style is applied both through a themed context and as the default style resource.
     */
    val ratingBar: RatingBar = RatingBar(ContextThemeWrapper(context, R.style.SpacedRatingBar),
        null, R.style.SpacedRatingBar)
    private val ratingLabel: AppCompatTextView = AppCompatTextView(context)
    private val filterView: FilterSelectionView = FilterSelectionView(context)
    val textField: TextField = TextField(context)

    init {
        orientation = VERTICAL

        ratingLabel.apply {
            gravity = Gravity.CENTER
            text = string(R.string.label_rate)
            setTextSizeSp(18)
            setFontFamily(R.string.font_medium)
        }
        // The arguments are width then height; -2 and -1 equal the platform's WRAP_CONTENT and
        // MATCH_PARENT values.
        val labelParams = createLinearLayoutParams(-2, -2)
        labelParams.topMargin = dpToPx(16)
        addView(ratingLabel, labelParams)

        // Gravity of this layout, so its children are centered
        gravity = Gravity.CENTER
        ratingBar.apply {
            max = 5
            numStars = 5
            // A step size of 1 keeps the rating to whole stars, so the exact matches in
            // updateRating, such as 3f, can apply.
            stepSize = 1f
            setIsIndicator(false)
        }
        val ratingParams = createLinearLayoutParams(-2, -2)
        ratingParams.topMargin = dpToPx(16)
        ratingParams.bottomMargin = dpToPx(16)
        addView(ratingBar, ratingParams)

        // Stays hidden until a rating above zero is chosen; see updateRating.
        filterView.hide()
        addView(filterView, createLinearLayoutParams(-1, -2))

        textField.apply {
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            isClickable = true
            isFocusable = true
            isFocusableInTouchMode = true
            setMaxLines(5)
            setHint(string(R.string.label_your_message))
            setMaxLength(255)
            setScrollable(true)
            hide()
        }
        val textFieldParams = createLinearLayoutParams(-1, -2)
        textFieldParams.setMargins(dpToPx(16), dpToPx(0), dpToPx(16), dpToPx(16))
        addView(textField, textFieldParams)
    }

    /**
     * A fractional rating such as 2.5 would show the extra fields but fall through to the default
     * prompt label, while zero hides them again.
     */
    fun updateRating(rating: Float) {
        if (rating > 0) {
            filterView.show()
            textField.show()
        } else {
            filterView.hide()
            textField.hide()
        }
        when (rating) {
            1f -> ratingLabel.text = string(R.string.label_very_bad)
            2f -> ratingLabel.text = string(R.string.label_bad)
            3f -> ratingLabel.text = string(R.string.label_not_bad)
            4f -> ratingLabel.text = string(R.string.label_good)
            5f -> ratingLabel.text = string(R.string.label_great)
            else -> ratingLabel.text = string(R.string.label_rate)
        }
    }

    fun setOptions(reviewOptions: List<ReviewOption>) {
        filterView.setItems(reviewOptions)
    }
}
