/*
 * Carries the rating as text and a comment flag for the review success dialog layout. It keeps the
 * dialog passed to onConfirmed so dismissDialog can close it; calling dismissDialog before that
 * throws for the unset lateinit.
 */
package kz.velreno.ui.module.premiere.ticketon.review

import kz.velreno.core.state.PresenterBase
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.CategoryDialog
import kz.velreno.dialog.input.ConfirmationListener

class ReviewSuccessDialog(
    rating: Int,
    private val hasComment: Boolean
) : PresenterBase<BaseView>(), ConfirmationListener<CategoryDialog, BaseView> {

    private lateinit var dialog: CategoryDialog

    fun dismissDialog() {
        dialog.dismiss()
    }

    fun hasComment() = hasComment

    val ratingText = rating.toString()

    override fun onConfirmed(dialog: CategoryDialog) {
        this.dialog = dialog
    }
}
