/*
 * Adapts the shared recipient search flow to coupon transfers. A chosen recipient leads to the
 * coupon transfer form, with the coupon id read from a bundle built by couponBundle. The presenter
 * calls back into RecipientsFragment, which the fragment assigns when it creates the presenter, to
 * focus or clear the search field.
 */
package kz.velreno.transfer.recipients

import android.os.Bundle
import kz.velreno.R
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.chat.interactor.MoneyTransferInteractor
import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.XmppAddress
import kz.velreno.repository.QrRepository
import kz.velreno.repository.SearchRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.contacts.ContactsRepository
import kz.velreno.qr.QrScanner
import kz.velreno.contacts.item.ContactItemViewModel
import kz.velreno.gascoupon.transfer.TransferFormPresenter
import kz.velreno.transfer.search.RecipientSearchPresenter
import kz.velreno.router.Router
import kz.velreno.util.post2
import kz.velreno.util.bundleOf

class CouponTransferPresenter(
    api: RequestExecutor,
    res: StringProvider,
    analytics: AppAnalytics,
    qrScanner: QrScanner,
    moneyTransferInteractor: MoneyTransferInteractor,
    searchInteractor: SearchRepository,
    userInteractor: UserProfileService,
    qrInteractor: QrRepository,
    private val router: Router,
    private val phoneBookContactsProvider: ContactsRepository,
) : RecipientSearchPresenter(
    api, res, analytics, qrScanner, qrInteractor, userInteractor, searchInteractor, moneyTransferInteractor, router
) {

    init {
        // Starts the search query with the coupon-transfer label instead of leaving it empty.
        searchQuery.set(res.getString(R.string.label_coupon_transfer))
    }

    /**
     * Assigned in RecipientsFragment.createPresenter. The search, label and transfer callbacks
     * need it before they run.
     */
    lateinit var recipientsFragment: RecipientsFragment

    override fun showRecipientList() {
        recipientsFragment.focusSearch()
    }

    override fun openTransferScreen(chatId: XmppAddress, contact: Contact?) {
        // This is null only when no bundle comes back. Bundle.getInt gives 0 for a missing key.
        val couponId = consumeSavedBundle()?.getInt("couponId")

        if (couponId == null) {
            // Without a coupon there is nothing to transfer, so the screen is left.
            router.back()
            return
        }

        router.navigate(
            "gas_coupons_transfer_form",
            TransferFormPresenter.newArguments(chatId.getNumericId(), couponId), contact
        )
    }

    override fun selectContact(uiModel: ContactItemViewModel) {
    }

    override fun showQrScanner() {
        // The subscription lives in lifecycleDisposables. A blank or null label is ignored.
        // Otherwise it becomes the phone number, and the field update is posted for later.
        lifecycleDisposables.add(phoneBookContactsProvider.observeLabel()
            .subscribe { label ->
                if (!label.isNullOrBlank()) {
                    phoneNumber.set(label)
                    post2 { recipientsFragment.clearSearchField() }
                }
            }
        )
    }

    override fun hideQrScanner() {
        val contact = selectedContact.get()
        // Opens the form only when the selected contact has a chat id. Otherwise nothing happens.
        contact?.chatId?.let { openTransferScreen(it, selectedContact.get()) }
    }

    companion object {
        /**
         * Uses the same "couponId" key that openTransferScreen reads.
         */
        fun couponBundle(couponId: Int): Bundle = bundleOf("couponId" to couponId)
    }
}
