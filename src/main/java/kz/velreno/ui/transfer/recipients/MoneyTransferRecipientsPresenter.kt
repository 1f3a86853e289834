/*
 * Adapts the shared recipient search presenter for money transfers. It sets the search label,
 * opens the transfer form for a chosen chat and calls back into the fragment through controller.
 * The QR scanner hooks are reused: showing fills phoneNumber from the phone book label, and hiding
 * opens the form for the selected contact.
 */
package kz.velreno.ui.transfer.recipients

import kz.velreno.R
import kz.velreno.analytics.AppAnalytics
import kz.velreno.chat.interactor.MoneyTransferInteractor
import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.XmppAddress
import kz.velreno.repository.QrRepository
import kz.velreno.repository.SearchRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.api.result.RequestExecutor
import kz.velreno.core.settings.StringProvider
import kz.velreno.contacts.ContactsRepository
import kz.velreno.qr.QrScanner
import kz.velreno.contacts.item.ContactItemViewModel
import kz.velreno.transfer.search.RecipientSearchPresenter
import kz.velreno.premiere.ticket.MoneyTransferPresenter
import kz.velreno.router.Router
import kz.velreno.util.post2

class MoneyTransferRecipientsPresenter(
    api: RequestExecutor,
    res: StringProvider,
    analytics: AppAnalytics,
    qrScanner: QrScanner,
    moneyTransferInteractor: MoneyTransferInteractor,
    searchInteractor: SearchRepository,
    userInteractor: UserProfileService,
    qrInteractor: QrRepository,
    private val router: Router,
    private val phoneBookContactsProvider: ContactsRepository
) : RecipientSearchPresenter(api, res, analytics, qrScanner,
    qrInteractor, userInteractor, searchInteractor, moneyTransferInteractor, router) {

    override fun showRecipientList() {
        controller.focusInput()
    }

    override fun openTransferScreen(chatId: XmppAddress, contact: Contact?) {
        // The form receives the numeric chat id and the "finances" source, and the contact is
        // passed along with the navigation call.
        val bundle = MoneyTransferPresenter.createArguments(
            chatId.getNumericId(),
            "finances"
        )
        router.navigate("money_transfer_form", bundle, contact)
    }



    /**
     * Set in MoneyTransferRecipientsFragment.createPresenter; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: MoneyTransferRecipientsFragment

    /**
     * Left empty, so choosing a contact item does nothing here.
     */
    override fun selectContact(uiModel: ContactItemViewModel) {
    }

    override fun showQrScanner() {
        val disposable = phoneBookContactsProvider.observeLabel()
            .subscribe { label ->
                if (!label.isNullOrBlank()) {
                    phoneNumber.set(label)
                    // Hiding the keyboard is posted rather than done inline, and it only happens
                    // after phoneNumber is set.
                    post2 { controller.hideKeyboard() }
                }
            }
        lifecycleDisposables.add(disposable)
    }

    override fun hideQrScanner() {
        // Nothing happens unless a contact is selected and that contact has a chatId.
        selectedContact.get()?.chatId?.run {
            openTransferScreen(this, selectedContact.get())
        }
    }

    init {
        searchQuery.set(res.getString(R.string.label_money_transfer))
    }



}
