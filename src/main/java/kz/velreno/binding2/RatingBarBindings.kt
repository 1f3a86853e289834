/*
 * Two-way binding of a RatingBar's float rating to an Int: the getter rounds, the setter converts,
 * and the listener tells data binding to read the value again.
 */
@file:JvmName("RatingBarBindings")

package kz.velreno.binding2

import android.widget.RatingBar
import androidx.databinding.InverseBindingListener
import kotlin.math.roundToInt

/**
 * roundToInt rounds halves up, so 3.5 stars reads as 4 and 2.4 reads as 2.
 */
fun RatingBar.getRatingInt(): Int {
    return this.rating.roundToInt()
}

fun RatingBar.setRatingChangeListener(ratingChange: InverseBindingListener) {
    // Replaces any existing change listener and fires on every change, including those made by
    // setRatingInt, because the fromUser flag is ignored.
    onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, _, _ -> ratingChange.onChange() }
}

fun RatingBar.setRatingInt(rating: Int) {
    this.rating = rating.toFloat()
}
