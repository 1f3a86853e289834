/*
 * Binds the "active" layout attribute to GradientAnimView.setIsActive.
 */
@file:JvmName("GradientAnimViewBindings")

package kz.velreno.ui.widget.gradientanimview

import androidx.databinding.BindingAdapter

@BindingAdapter("active")
fun setActive(gradientAnimView: GradientAnimView, active: Boolean) {
	return gradientAnimView.setIsActive(active)
}
