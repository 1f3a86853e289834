package kz.velreno.transfer.search

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.Disposable
import kz.velreno.R
import kz.velreno.common.extensions.disposeSafely
import kz.velreno.common.extensions.mapNotNullMutable
import kz.velreno.common.extensions.onPropertyChanged
import kz.velreno.util.ThrottledTrigger
import kz.velreno.util.ValueHolder
import kz.velreno.cookie.logScreen
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.chat.interactor.MoneyTransferInteractor
import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.XmppAddress
import kz.velreno.repository.QrRepository
import kz.velreno.repository.SearchRepository
import kz.velreno.repository.UserProfileService
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.response.domain.UserSearchResult
import kz.velreno.data.entity.payment.QrResult
import kz.velreno.qr.QrScanner
import kz.velreno.qr.QrValidationResult
import kz.velreno.navigation.BaseView
import kz.velreno.base.BasePresenter
import kz.velreno.domain.parking.SelectionCounter
import kz.velreno.contacts.contract.ContactsCallbacks
import kz.velreno.contacts.item.ContactItemViewModel
import kz.velreno.router.Router
import kz.velreno.ui.widget.formvalidation.FormManager
import kz.velreno.util.validatePhone

/**
 * Presenter для осуществления поиска получателей спереводов.
 */
abstract class RecipientSearchPresenter constructor(
    private val api: RequestExecutor,
    private val resources: StringProvider,
    private val analytics: AppAnalytics,
    private val qrScanner: QrScanner,
    private val qrInteractor: QrRepository,
    private val userInteractor: UserProfileService,
    private val searchInteractor: SearchRepository,
    private val moneyTransferInteractor: MoneyTransferInteractor,
    router: Router
) : BasePresenter<BaseView>(), ContactsCallbacks {
    /**
     * Текущая активная задача поиска контакта по номеру телефона.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Последние получатели переводов (не более шести).
     */
    private var recentContacts: MutableList<ContactItemViewModel>? = null

    /**
     * Строка поиска.
     */
    val searchQuery = ObservableField<String>()

    override val title = ObservableField<String>()

    val closeAction: () -> Unit = { router.back() }
    val recentLoader = SelectionCounter()
    val submitLoader = SelectionCounter()
    val inputGate = FormManager()

    val filteredContacts = ObservableField<List<ContactItemViewModel>>()

    val phoneNumber = ObservableField<String>()
    val selectedContact = ObservableField<Contact>()

    val loading = ObservableBoolean()
    val recentEmpty = ObservableBoolean()

    /**
     * Нужно показывать ошибку поиска пользователя.
     */
    val phoneInvalid = ObservableBoolean()

    /**
     * Текст ошибки в поиске пользователя.
     */
    val errorText = ObservableField<String>(resources.getString(R.string.label_user_not_found))

    /**
     * Each edit goes through this trigger, so bursts of typing run filterRecentContacts at a
     * limited rate.
     */
    private val searchThrottle = ThrottledTrigger(100) { filterRecentContacts() }

    init {
        onPropertyChanged(phoneNumber) {
            // A new input cancels the running phone search, so a late answer for an older number
            // never sets selectedContact.
            searchDisposable?.disposeSafely()
            inputGate.resetAll()
            // The selection is cleared on every edit; a contact is set again only when a fresh
            // search returns one.
            selectedContact.set(null)
            searchThrottle.trigger()
            title.set(phoneNumber.get())
            // A query of zero or one character leaves the title empty.
            if ((phoneNumber.get()?.length ?: 0) > 1) {
                title.set(phoneNumber.get())
            } else {
                title.set(null)
            }
        }
        loadRecentRecipients()
    }

    /**
     * Only the phone search is tied to the view; the recent-recipients load lives in
     * lifecycleDisposables.
     */
    override fun clearViewDisposables() {
        super.clearViewDisposables()
        searchDisposable?.disposeSafely()
    }

    /**
     * Contacts without a chatId are ignored.
     */
    override fun unselectContact(uiModel: ContactItemViewModel) {
        uiModel.contact?.chatId?.let { openTransferScreen(it, uiModel.contact) }
    }

    abstract fun openTransferScreen(target: XmppAddress, contact: Contact?)

    abstract fun showQrScanner()
    abstract fun hideQrScanner()
    abstract fun showRecipientList()

    /**
     * Поиск пользователя по номеру телефона среди последних контактов.
     */
    private fun filterRecentContacts() {
        loading.set(false)
        val query = phoneNumber.get() ?: return
        val contacts = recentContacts
        if (!contacts.isNullOrEmpty()) {
            // This is a substring match; entries without a contact or phone number never match.
            val filteredRecentContacts = contacts.filter { it.contact?.phoneNumber?.contains(query) ?: false }
            // When no recent contact matches, the search falls through to the server.
            if (filteredRecentContacts.isEmpty()) {
                loading.set(true)
                validateAndSearch()
            } else {
                filteredContacts.set(filteredRecentContacts)
            }
        } else {
            // Without recent contacts, the loader shows only for queries longer than one
            // character, yet validation still runs.
            if (query.length > 1) {
                loading.set(true)
            }
            validateAndSearch()
        }
    }

    /**
     * Поиск пользователя по номеру телефона.
     *
     * @param phoneNumber номер телефона для поиска
     */
    private fun searchUserByPhone(phoneNumber: String) {
        loading.set(true)
        // Нельзя задать перевод себе.
        if (phoneNumber == userInteractor.user?.phoneNumber) {
            this.phoneInvalid.set(true)
            errorText.set(resources.getString(R.string.error_cannot_send_transfer_to_yourself))
            return
        }

        searchDisposable?.disposeSafely()
        this.phoneInvalid.set(false)
        // The default "not found" text is restored, so a null result later shows it instead of an
        // earlier error.
        errorText.set(resources.getString(R.string.label_user_not_found))
        searchDisposable = api.execute(searchInteractor.searchByPhone(phoneNumber)
            .map { result -> result.mapToType { ValueHolder(it?.value?.toContact(phoneNumber)) } }, submitLoader, { result ->
            selectedContact.set(result.value)
            // A null contact means no user has this number.
            this.phoneInvalid.set(result.value == null)
        })
    }

    /**
     * Загрузка последних получателей переводов.
     */
    private fun loadRecentRecipients() {
        lifecycleDisposables.add(api.execute(
            moneyTransferInteractor.searchUsers()
                .map { result ->
                    result.mapToType { contacts ->
                        if (contacts != null) {
                            // Recipients that fail conversion are dropped, and a null list becomes
                            // empty.
                            contacts.map { it.toContact() }.filterNotNull()
                        } else {
                            emptyList()
                        }
                    }
                },
            recentLoader, { recentRecipients ->
                if (recentRecipients.isEmpty()) {
                    // This flag counts recipients before the cut to six and before the user's own
                    // number is removed, so it can be false while the shown list is empty.
                    recentEmpty.set(true)
                } else {
                    recentEmpty.set(false)
                }
                // The list is built only once the view is resumed, and the current user is read at
                // that moment.
                runWhenResumed {
                    val user = userInteractor.user
                    // At most the first six recipients are kept: with 10 recipients indices 0..5
                    // remain, with 4 all four remain. The user's own number is removed after this
                    // cut, so the list can hold fewer than six.
                    val contactsSubList = recentRecipients.slice(0 until if (recentRecipients.size < 6) recentRecipients.size else 6)
                    val contactsList = contactsSubList.mapNotNullMutable { contact ->
                        if (contact.phoneNumber == user?.phoneNumber)
                            null
                        else
                            ContactItemViewModel(contact, 1, pinned = true)
                    }
                    recentContacts = contactsList
                    filteredContacts.set(contactsList)
                }
            }))
    }

    /**
     * Проверка введенного номера и запуск поиска пользователя по нему.
     */
    private fun validateAndSearch() {
        // While a phone search is active, new input is not validated or searched.
        if (this.submitLoader.isActive())
            return
        if (phoneNumber.get() != null) {
            val number = phoneNumber.get()
            // The number must pass both validatePhone and every check in inputGate;
            // otherwise the "enter the full number" error is shown.
            if (number != null && number.validatePhone() && inputGate.validateAll())
                this.searchUserByPhone(number)
            else {
                errorText.set(resources.getString(R.string.message_enter_phone_number_fully))
                phoneInvalid.set(true)
            }
        } else {
            this.selectedContact.set(null)
        }
    }

    /**
     * Сканирование QR-кода получателя и переход к переводу найденному пользователю.
     */
    fun onQrScanClick(button: View) {
        analytics.logScanRequest(1000)

        lifecycleDisposables.add(qrScanner.startScanWithView(button) { code ->
            qrInteractor.readQrCode(code).map { qr ->
                val    result = qr.value

                when {
                    // Only type 2 is accepted; any other type gets the invalid QR message.
                    result != null -> when (result.type) {
                        2    -> QrValidationResult(valid = true, value = result)
                        else -> QrValidationResult.fromMessage(resources.getString(R.string.error_invalid_qr_code))
                    }

                    else           -> QrValidationResult.fromResult(qr)
                }
            }
        }.subscribe({ result ->
            val data = result.value
            if (data is QrResult) {
                val scanResult = data.data
                if (scanResult is UserSearchResult) {
                    // Without a roleId, nothing opens and only a log entry is written.
                    scanResult.roleId?.let { roleId ->
                        val target = XmppAddress.ofUsername(roleId.toString())
                        openTransferScreen(target, scanResult.toContact())
                    } ?: view?.logScreen("Missing user role ID")
                }
            }
        }, { error ->
            timber.log.Timber.e(error)
        }))
    }
}
