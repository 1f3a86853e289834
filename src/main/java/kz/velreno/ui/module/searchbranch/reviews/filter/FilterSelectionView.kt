/*
 * Shows review options as chips inside a ChipLayout, with close icons off and a fixed line height
 * and padding. setItems adds one FilterChip per option, seeded from the option's selected flag.
 * This view handles every chip click by flipping that flag on the option object, then mirroring it
 * into the chip's selected state and label colour.
 */
package kz.velreno.ui.module.searchbranch.reviews.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import kz.velreno.common.extensions.replaceElements
import kz.velreno.ui.base.util.createFrameLayoutParams
import kz.velreno.ui.base.util.setPaddingSymmetricDp
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption
import kz.velreno.ui.widget.ChipLayout

class FilterSelectionView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ChipLayout.ChipClickListener {
	private val chipLayout = ChipLayout(context)
	private val items = mutableListOf<ReviewOption>()

	init {
		chipLayout.setCloseIconEnabled(false)
		chipLayout.setLineHeight(32)
		chipLayout.setLinePadding(16)
		chipLayout.setPaddingSymmetricDp(16, 16)
		addView(chipLayout, createFrameLayoutParams(WRAP_CONTENT, WRAP_CONTENT))
		chipLayout.onChipClickListener = this
	}

	override fun onChipClick(chip: View) {
		// The cast relies on setItems adding only FilterChip views. The option is the same object
		// the caller passed in, so the toggle is visible to anyone holding that list.
		val filterChip = chip as FilterChip
		val option = filterChip.option
		option.setSelected(!option.isSelected())
		filterChip.isSelected = option.isSelected()
		filterChip.setLabelColor(option.colorRes)
	}

	fun setItems(options: List<ReviewOption>) {
		items.replaceElements(options)
		for (option in options) {
			val filterChip = FilterChip(context, option).apply {
				isSelected = option.isSelected()
				setLabelColor(option.colorRes)
			}
			chipLayout.addChip(filterChip)
		}
	}
}
