/*
 * Decides whether to show a feedback dialog and runs it from start to end. If the repository says
 * an impression is needed, it fetches availability and marks the impression shown when the service
 * is on. Unless a review already exists, it then opens a non-cancelable dialog backed by an
 * ImpressionPresenter, which reports a successful submit back through onSubmit. onSubmit replaces
 * that dialog with a thanks dialog. Every path that shows no dialog, and every dialog dismissal,
 * ends in clearState, which fires the caller's onCancel and releases the pending request.
 */
package kz.velreno.impression

import kz.velreno.R
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.ImpressionRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.ui.base.contract.VisibilityListener
import kz.velreno.viewmodel.factory.DialogManager
import kz.velreno.timedialog.CategoryDialog
import kz.velreno.timedialog.DialogBase
import kz.velreno.timedialog.ErrorDialog

class ImpressionController(
    private val api: RequestExecutor,
    private val dialogManager: DialogManager,
    private val impressionInteractor: ImpressionRepository,
    private val resources: StringProvider
) : ImpressionPresenter.SubmitListener {

    /**
     * Set by showImpression and invoked once by clearState, which then drops it.
     */
    private var onDismiss: (() -> Unit)? = null
    private var feedbackDialog: DialogBase? = null
    private var feedbackDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Called on each early exit and from each dialog's dismiss action, so the stored callback
     * fires however the flow ends.
     */
    private fun clearState() {
        onDismiss?.invoke()
        onDismiss = null
        feedbackDialog = null
        feedbackDisposable?.disposeSafely()
        feedbackDisposable = null
    }

    override fun onSubmit() {
        // The stored callback is held back while the feedback dialog closes (its dismissal runs
        // clearState), so that it runs once the thanks dialog is dismissed.
        val afterThanks = onDismiss
        onDismiss = null
        feedbackDialog?.dismiss()
        onDismiss = afterThanks
        feedbackDialog = null
        dialogManager.show(
            ErrorDialog().apply {
                withTitle(resources.getString(R.string.message_thanks_for_feedback))
                withMessage(resources.getString(R.string.message_take_into_account_your_wishes))
                withButtonText(resources.getString(R.string.action_ok))
                // On this dismissal, clearState invokes the callback restored above and disposes
                // the availability request.
                addDismissAction { clearState() }
            }
        )
    }

    fun canShowImpression(): Boolean {
        return impressionInteractor.needsImpression()
    }

    fun showImpression(
        impressionId: Int,
        callback: VisibilityListener? = null,
        onCancel: (() -> Unit)? = null
    ) {
        // Stored before any check, so the branches that only call clearState still invoke it.
        onDismiss = onCancel
        if (canShowImpression()) {
            // Any earlier in-flight availability request is disposed first, so only the latest
            // result can open a dialog.
            feedbackDisposable?.disposeSafely()
            feedbackDisposable = api.execute(
                impressionInteractor.fetchImpressionAvailability(),
                callback,
                { data ->
                    if (data.serviceIsOn) {
                        // Recorded before the review check, so it is saved even when an existing
                        // review means no dialog appears.
                        impressionInteractor.setImpressionShown(true)
                        if (!data.hasReview) {
                            val presenter =
                                ImpressionPresenter(impressionId, api, impressionInteractor, resources, this)
                            feedbackDialog = CategoryDialog().apply {
                                setViewModel(presenter)
                                setLayoutRes(R.layout.dialog_impression)
                                enableAdjustResize()
                                // Not cancelable, so the dialog closes only through dismiss calls,
                                // and each of them runs clearState through the dismiss action.
                                setCancelable(false)
                                addDismissAction { clearState() }
                            }
                            dialogManager.show(feedbackDialog!!)
                        } else {
                            clearState()
                        }
                    } else {
                        clearState()
                    }
                }
            )
        } else {
            clearState()
        }
    }
}
