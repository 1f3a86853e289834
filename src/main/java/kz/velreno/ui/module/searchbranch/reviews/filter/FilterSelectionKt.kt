/*
 * Binds an items list from layout data binding to a FilterSelectionView; null or empty lists are
 * skipped, leaving existing chips unchanged.
 */
@file:JvmName("FilterSelectionKt")

package kz.velreno.ui.module.searchbranch.reviews.filter

import androidx.databinding.BindingAdapter
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption

@BindingAdapter("items")
fun applyItems(filterSelectionView: FilterSelectionView, items: MutableList<ReviewOption>?) {
	items ?: return
	if (items.isNotEmpty())
		filterSelectionView.setItems(items)
}
