/*
 * Holds the state of a review filter dialog: the option list passed in as filters, plus five
 * star-rating options that are preselected at construction when they equal an entry of
 * selectedRatings. Star views toggle their option through onStarClicked. applyFilters collects
 * every selected option, reports them to the ResultListener and then dismisses the dialog. The
 * dialog reference comes only from onConfirmed, so that call must happen before applyFilters or
 * dismissDialog.
 */
package kz.velreno.ui.module.searchbranch.reviews.filter

import android.view.View
import kz.velreno.common.extensions.NonNullObservableField
import kz.velreno.dialog.input.ConfirmationListener
import kz.velreno.core.state.PresenterBase
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.AccountDialog
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption
import kz.velreno.R

class FilterPresenter(
	private val delegate: ResultListener,
	val filters: List<ReviewOption>,
	selectedRatings: List<ReviewOption>
) : PresenterBase<BaseView>(), ConfirmationListener<AccountDialog, BaseView> {
	private val oneStar = NonNullObservableField(ReviewOption(1, "1"))
	private val twoStar = NonNullObservableField(ReviewOption(2, "2"))
	private val threeStar = NonNullObservableField(ReviewOption(3, "3"))
	private val fourStar = NonNullObservableField(ReviewOption(4, "4"))
	private val fiveStar = NonNullObservableField(ReviewOption(5, "5"))

	/**
	 * Reading this before onConfirmed has stored a dialog throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var dialog: AccountDialog

	init {
		// contains compares by ReviewOption equality, so a rating built elsewhere with equal
		// fields marks the matching star here; entries that match no star are ignored.
		if (selectedRatings.contains(oneStar.get())) {
			oneStar.get().setSelected(true)
		}
		if (selectedRatings.contains(twoStar.get())) {
			twoStar.get().setSelected(true)
		}
		if (selectedRatings.contains(threeStar.get())) {
			threeStar.get().setSelected(true)
		}
		if (selectedRatings.contains(fourStar.get())) {
			fourStar.get().setSelected(true)
		}
		if (selectedRatings.contains(fiveStar.get())) {
			fiveStar.get().setSelected(true)
		}
	}

	fun getOneStarOption() = oneStar

	fun getTwoStarOption() = twoStar

	fun getThreeStarOption() = threeStar

	fun getFourStarOption() = fourStar

	fun getFiveStarOption() = fiveStar

	private fun toggleRating(option: ReviewOption) {
		option.setSelected(!option.isSelected())
	}

	fun dismissDialog() {
		dialog.dismiss()
	}

	override fun onConfirmed(dialog: AccountDialog?) {
		// A null dialog is ignored and leaves any earlier one in place.
		dialog ?: return
		this.dialog = dialog
	}

	fun onStarClicked(view: View) {
		// Views with any other id do nothing.
		when (view.id) {
			R.id.star_1 -> toggleRating(oneStar.get())
			R.id.star_2 -> toggleRating(twoStar.get())
			R.id.star_3 -> toggleRating(threeStar.get())
			R.id.star_4 -> toggleRating(fourStar.get())
			R.id.star_5 -> toggleRating(fiveStar.get())
		}
	}

	fun applyFilters() {
		// Keeps the order of the filters list; this local shadows the constructor property within
		// the method.
		val filters = mutableListOf<ReviewOption>()
		for (filter in this.filters) {
			if (filter.isSelected()) {
				filters.add(filter)
			}
		}
		// Ratings come out in ascending star order; for example, if stars 5 and 2 are selected the
		// list is [two-star, five-star].
		val ratings = mutableListOf<ReviewOption>()
		val oneStar = oneStar.get()
		val twoStar = twoStar.get()
		val threeStar = threeStar.get()
		val fourStar = fourStar.get()
		val fiveStar = fiveStar.get()
		if (oneStar.isSelected()) {
			ratings.add(oneStar)
		}
		if (twoStar.isSelected()) {
			ratings.add(twoStar)
		}
		if (threeStar.isSelected()) {
			ratings.add(threeStar)
		}
		if (fourStar.isSelected()) {
			ratings.add(fourStar)
		}
		if (fiveStar.isSelected()) {
			ratings.add(fiveStar)
		}
		delegate.onFiltersSelected(filters, ratings)
		dismissDialog()
	}

	interface ResultListener {
		fun onFiltersSelected(
			selectedFilters: List<ReviewOption>,
			selectedRatings: List<ReviewOption>
		)
	}
}
