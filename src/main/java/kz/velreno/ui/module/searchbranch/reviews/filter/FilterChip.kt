/*
 * Draws one review option as a tappable chip: a frame with a drawable background and a centred
 * text label showing the option name, with 24dp side margins. The label starts gray.
 * FilterSelectionView then sets the chip's selected state and label colour from the option's
 * colorRes.
 */
package kz.velreno.ui.module.searchbranch.reviews.filter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import kz.velreno.R
import kz.velreno.ui.base.util.color
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.dpToPx
import kz.velreno.ui.base.util.drawable
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption

internal class FilterChip(
	context: Context,
	val option: ReviewOption
) : FrameLayout(context) {
	private val label = AppCompatTextView(context)

	init {
		background = drawable(R.drawable.selector_btn_parking_circle)
		label.apply {
			text = option.name
			setTextColor(color(R.color.textColorGray))
		}
		addView(label, createFrameLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
			setMargins(dpToPx(24), dpToPx(0), dpToPx(24), dpToPx(0))
			gravity = Gravity.CENTER
		})
	}

	/**
	 * Takes a colour resource id, resolved through color(), not a colour value.
	 */
	fun setLabelColor(colorRes: Int) {
		label.setTextColor(color(colorRes))
	}
}
