/*
 * Drives the form that sends one gas coupon to another user. In onPause it loads the coupon by the
 * id in the saved bundle. It then finds the recipient, either from a Contact payload or by
 * searching on the recipient id. The screen goes back when either one is missing. sendCoupon posts
 * a transfer with the chosen contact's phone number and the note, then shows a success dialog.
 * Dismissing that dialog returns to the coupon list with a refresh flag. Three SelectionCounter
 * fields track the coupon load, the recipient search and the send on their own.
 */
package kz.velreno.gascoupon.transfer

import androidx.databinding.ObservableField
import kz.velreno.R
import kz.velreno.analytics.AppAnalytics
import kz.velreno.analytics.error.ErrorReporter
import kz.velreno.api.result.RequestExecutor
import kz.velreno.chat.model.Contact
import kz.velreno.repository.GasCouponRepository
import kz.velreno.repository.SearchRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.request.CouponTransferRequest
import kz.velreno.datetime.DateFormatter
import kz.velreno.p.b.inject.BalanceCheckPresenter
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.navigation.BaseView
import kz.velreno.timedialog.ErrorDialog
import kz.velreno.timedialog.SuccessDialog
import kz.velreno.gascoupon.item.GasCouponUiModel
import kz.velreno.gascoupon.list.GasCouponsPresenter
import kz.velreno.router.Router
import kz.velreno.util.post2
import kz.velreno.util.bundleOf

class TransferFormPresenter(
        private val api: RequestExecutor,
        private val res: StringProvider,
        private val dateFormatter: DateFormatter,
        private val router: Router,
        private val gasCouponInteractor: GasCouponRepository,
        private val searchInteractor: SearchRepository,
        private val userInteractor: UserProfileService,
        private val paymentHandler: BalanceCheckPresenter,
        private val analytics: AppAnalytics,
        errorLogger: ErrorReporter
) : BasePresenter<BaseView>() {

    val retryAction: () -> Unit = { router.back() }
    val searchState = SelectionCounter()
    val loadingState = SelectionCounter()
    val sendingState = SelectionCounter()

    val selectedCoupon = ObservableField<GasCouponUiModel>()
    val selectedContact = ObservableField<Contact>()
    val note = ObservableField<String>()

    private fun loadCouponFromArguments() {
        // couponId is null only when there is no saved bundle; a missing key makes getInt return
        // 0, and that id is still fetched.
        val couponId = consumeSavedBundle()?.getInt(ARG_COUPON_ID)

        if (couponId == null) {
            router.back()
            return
        }

        viewDisposables.add(
                api.execute(gasCouponInteractor.fetchCoupon(couponId), loadingState,
                    onResult = { gasCoupon ->
                        val uiModel = GasCouponUiModel(gasCoupon, res, dateFormatter)
                        selectedCoupon.set(uiModel)
                    })
        )
    }

    private fun loadRecipientFromArguments() {
        post2 {
            val recipient = payload
            // A Contact handed over as the payload is used as it is, and no search is made.
            if (recipient is Contact) {
                selectRecipient(recipient)
            } else {
                val recipientId = consumeSavedBundle()?.getInt(ARG_RECIPIENT_ID, 0) ?: 0

                // An id of 0 means there was no bundle or no recipient id in it, so the screen
                // closes.
                if (recipientId == 0) {
                    router.back()
                    return@post2
                }

                viewDisposables.add(
                        api.execute(searchInteractor.searchByRoleId(recipientId), searchState,
                            onResult = { contactHolder ->
                                val contact = contactHolder.value?.toContact()
                                if (contact != null) {
                                    // When the search result holds no contact, the else branch
                                    // closes the screen.
                                    selectRecipient(contact)
                                } else {
                                    router.back()
                                }
                            })
                )
            }
        }
    }

    private fun selectRecipient(contact: Contact) {
        val user = userInteractor.user
        // With no user in the profile service the recipient cannot be compared, so the screen
        // closes.
        if (user == null) {
            router.back()
            return
        }
        // Matching phone numbers stop a coupon being sent to oneself, and selectedContact stays
        // unset. The error dialog goes back to gas_coupons, or the screen just goes back when
        // there is no view.
        if (contact.phoneNumber == user.phoneNumber) {
            view?.let { view ->
                val error = ErrorDialog()
                error.withTitle(res.getString(R.string.label_error))
                error.withMessage(res.getString(R.string.error_cannot_send_coupon_to_yourself))
                error.withCallback {
                    router.backTo("gas_coupons")
                }
                view.showDialog(error)
            } ?: router.back()
            return
        }
        selectedContact.set(contact)
    }

    private fun showTransferSuccess() {
        selectedCoupon.get()?.gasCoupon?.let { coupon ->
            view?.let { view ->
                val success = SuccessDialog()
                success.setMessage(res.getFormattedString(
                        R.string.success_coupon_transfer,
                        String.format("%.2f", coupon.availableLiters.toDouble())))
                success.setIconRes(R.drawable.ic_check_circle)
                success.setIconTint(R.color.green)
                success.addDismissAction {
                    // Going back with newArguments(true) makes GasCouponsPresenter reload its list
                    // from the first page.
                    router.backTo("gas_coupons", GasCouponsPresenter.newArguments(true))
                }
                view.showDialog(success)
            }
        }
    }

    fun sendCoupon() {
        // The coupon id is read from the saved bundle again. With no bundle nothing is sent, and
        // with no contact selected the block below is skipped as well.
        val couponId = consumeSavedBundle()?.getInt(ARG_COUPON_ID, 0) ?: return

        selectedContact.get()?.let { recipient ->
            analytics.logTransferGasCouponButtonPressed(couponId)
            val request = CouponTransferRequest(couponId, recipient.phoneNumber, note.get())
            viewDisposables.add(
                    api.execute(gasCouponInteractor.transferCoupon(request), sendingState,
                        onSuccess = {
                            paymentHandler.recordAttempt()
                            analytics.logTransferGasCouponSuccess(couponId)
                            showTransferSuccess()
                        },
                        onFailure = { message ->
                            analytics.logTransferGasCouponFail(couponId, message)
                        }
                    )
            )
        }
    }

    override fun clearViewDisposables() {
        super.clearViewDisposables()
        // paymentHandler.onResume runs each time the view disposables are cleared, after the base
        // cleanup.
        paymentHandler.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The coupon request starts first, and the recipient lookup runs inside post2.
        loadCouponFromArguments()
        loadRecipientFromArguments()
    }

    companion object {
        private const val ARG_RECIPIENT_ID = "recipientId"
        private const val ARG_COUPON_ID = "couponId"

        /**
         * Both ids go into one bundle, and the loaders and sendCoupon read them back under these
         * keys.
         */
        fun newArguments(recipientId: Int, couponId: Int) = bundleOf(
                ARG_RECIPIENT_ID to recipientId,
                ARG_COUPON_ID to couponId
        )
    }
}
