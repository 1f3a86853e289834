/*
 * Data binding adapter that forwards the `onPillClick` lambda to
 * PillTabLayout.setOnPillClickListener.
 */
package kz.velreno.ui.widget

import androidx.databinding.BindingAdapter

@BindingAdapter("onPillClick")
fun PillTabLayout.bindOnPillClick(listener: (Int) -> Unit) {
    setOnPillClickListener(listener)
}
