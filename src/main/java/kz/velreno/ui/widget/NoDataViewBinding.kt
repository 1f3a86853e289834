/*
 * Data binding adapters for NoDataView's `image` and `text` attributes; a null value is ignored
 * and the current content stays.
 */
package kz.velreno.ui.widget

import androidx.databinding.BindingAdapter

@BindingAdapter("image")
fun NoDataView.bindImage(image: Int?) {
	image?.let(::setImage)
}

@BindingAdapter("text")
fun NoDataView.bindText(text: String?) {
	text?.let(::setText)
}
