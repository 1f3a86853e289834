/*
 * Presenter for a promocode redemption dialog. Submitting validates the form and sends the code
 * through the request executor. The outcome goes to bindable fields: the response plus a success
 * flag, or an error message. The dialog attaches itself through onConfirmed, and api,
 * promoCodeInteractor and res must be assigned before onSubmit.
 */
package kz.velreno.profile.inject

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import kz.velreno.R
import kz.velreno.api.result.RequestExecutor
import kz.velreno.repository.PromoCodeRepository
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.response.domain.PromocodeRedeemResponse
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.core.state.PresenterBase
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.CategoryDialog
import kz.velreno.dialog.input.ConfirmationListener
import kz.velreno.ui.widget.formvalidation.FormManager

class PromocodeRedeemPresenter : PresenterBase<BaseView>(),
    ConfirmationListener<CategoryDialog, BaseView> {

    private val disposables = CompositeDisposable()

    val progress = SelectionCounter()
    val errorShown = ObservableBoolean(false)
    val errorMessage = ObservableField<String>()
    val successShown = ObservableBoolean(false)

    lateinit var api: RequestExecutor
    lateinit var promoCodeInteractor: PromoCodeRepository
    lateinit var res: StringProvider

    private fun redeemPromocode() {
        // A null code ends the call silently with no error shown, but an empty string is still
        // sent.
        val promocode = promocode.get() ?: return
        // The executor gets the progress counter. A success clears any earlier error, and the
        // keyboard is closed only if the dialog has a focused view. A failure with no message
        // falls back to the invalid-promocode label.
        disposables.add(api.execute(
            promoCodeInteractor.redeemPromoCode(promocode),
            progress,
            onResult = { response ->
                redeemResponse.set(response)
                errorShown.set(false)
                errorMessage.set(null)
                successShown.set(true)
                val focusedView: View? = view?.alertDialog?.currentFocus
                focusedView?.let { model.closeKeyboard(it) }
            },
            handleApiError = { error ->
                errorMessage.set(error.message ?: res.getString(R.string.label_invalid_promocode))
                errorShown.set(true)
                true
            }
        ))
    }

    override fun onConfirmed(dialog: CategoryDialog) {
        // Keeps the confirmed dialog for closeView and for the success path's keyboard handling;
        // until then both do nothing.
        view = dialog
    }

    val inputField = FormManager()
    val promocode = ObservableField<String>()
    val redeemResponse = ObservableField<PromocodeRedeemResponse>()

    fun onSubmit() {
        // Nothing is sent when validateAll returns false.
        if (inputField.validateAll()) {
            redeemPromocode()
        }
    }

    fun closeView() {
        view?.dismiss()
    }

    private var view: CategoryDialog? = null

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes in-flight requests so their callbacks stop writing the fields, and
        // resetting drops progress left by any request cut off here.
        disposables.clear()
        progress.reset()
    }
}
