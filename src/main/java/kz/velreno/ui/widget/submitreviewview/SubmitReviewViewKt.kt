/*
 * Data binding adapters for SubmitReviewView. Rating and text each have a setter, a getter and a
 * change-listener adapter for two-way binding, while reviewOptions binds one way. The rating
 * listener also updates the view's label and extra fields before notifying binding.
 */
@file:JvmName("SubmitReviewViewKt")

package kz.velreno.ui.widget.submitreviewview

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import kotlin.math.roundToInt
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption

@BindingAdapter("android:rating")
fun setRating2(submitReviewView: SubmitReviewView, rating: Int) {
    submitReviewView.ratingBar.rating = rating.toFloat()
}

@InverseBindingAdapter(attribute = "android:rating")
fun getRatingInt(submitReviewView: SubmitReviewView): Int {
    // The bar's float rating is rounded to the nearest whole number, so 3.5 becomes 4.
    return submitReviewView.ratingBar.rating.roundToInt()
}

@BindingAdapter("android:text")
fun setText2(submitReviewView: SubmitReviewView, text: String?) {
    // A null text is shown as an empty string.
    submitReviewView.textField.text = text ?: ""
}

@InverseBindingAdapter(attribute = "android:text")
fun getText2(submitReviewView: SubmitReviewView): String {
    return submitReviewView.textField.text
}

@BindingAdapter("reviewOptions")
fun setReviewOptions(submitReviewView: SubmitReviewView, reviewOptions: List<ReviewOption>?) {
    // A null options list is ignored, which leaves the current items in place.
    if (reviewOptions != null) {
        submitReviewView.setOptions(reviewOptions)
    }
}

@BindingAdapter("onRatingChanged")
fun setRatingChangeListener(submitReviewView: SubmitReviewView,
                            ratingChange: InverseBindingListener) {
    // Replaces any earlier rating listener on the bar.
    submitReviewView.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
        submitReviewView.updateRating(rating)
        ratingChange.onChange()
    }
}

@BindingAdapter("android:textAttrChanged")
fun setTextChangeListener(submitReviewView: SubmitReviewView, listener: InverseBindingListener) {
    submitReviewView.textField.textBindingListener = { listener.onChange() }
}
