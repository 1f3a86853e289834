/*
 * Builds contact records for chat addresses from three sources: the local database, the device
 * phone book and vCards fetched over XMPP. Lookups try the database first, then the phone book,
 * then the vCard. buildContactEntity and persistContact write what is found and fetch or delete
 * avatar files through AvatarStore. When a phone number matches, phone-book names replace vCard
 * names before saving. The cached matched-contact list and the background jobs on the io scheduler
 * are shared state, and both are cleared when logout is observed.
 */
package kz.velreno.chat.repository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kz.velreno.api.result.Result
import kz.velreno.api.result.Success
import kz.velreno.chat.api.ChatContactsRepository
import kz.velreno.chat.db.bundle.ContactBundle
import kz.velreno.chat.db.entity.DbChatContact
import kz.velreno.chat.db.entity.DbChatEntity
import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.MatchedContactList
import kz.velreno.chat.model.XmppAddress
import kz.velreno.chat.xmpp.VCardSyncer
import kz.velreno.contacts.ContactsRepository
import kz.velreno.data.db.VelrenoDatabase
import kz.velreno.repository.LogoutObserver
import kz.velreno.common.util.Optional

class ContactRepository(
        private val avatarsRepository: AvatarStore,
        private val chatApiInteractor: ChatContactsRepository,
        private val phoneBook: ContactsRepository,
        private val vcardXmpp: VCardSyncer,
        private val db: VelrenoDatabase,
        logoutInteractor: LogoutObserver) {

    /**
     * Holds fire-and-forget background saves, so cleanup can dispose of any that are still
     * running.
     */
    private val disposables = CompositeDisposable()
    /**
     * Last successful server match; null before the first success and again after logout.
     */
    private var matchedContactsCache: MatchedContactList? = null

    private fun cleanup() {
        matchedContactsCache = null
        disposables.clear()
    }

    init {
        logoutInteractor.observeLogoutWith { cleanup() }
    }

    /**
     * Returns an empty Optional, never null, when no row is stored; otherwise attaches the avatar
     * file if it is already on disk.
     */
    private fun findLocalContact(chatId: XmppAddress): Optional<Contact?> =
            db.contactDao().findContact(chatId)
                    ?.toContact()
                    ?.apply {
                        file = avatarsRepository.getAvatarFile(chatId)
                    }.let {
                        Optional(it)
                    }

    /**
     * A missing vCard or a missing nickname both give an empty Optional. The avatar URLs come from
     * the custom fields avatarThumbUrl and avatarUrl, and the file is only what is already stored
     * locally; nothing is downloaded here.
     */
    private fun fetchVcardContact(chatId: XmppAddress): Optional<Contact?> =
            vcardXmpp.loadVCard(chatId)
                    ?.let { vcard ->
                        val nickName = vcard.nickName ?: return Optional(null)
                        val avatarThumbUrl = vcard.getField("avatarThumbUrl")
                        val avatarUrl = vcard.getField("avatarUrl")
                        return Optional(Contact(nickName,
                                chatId,
                                firstName = vcard.firstName,
                                lastName = vcard.lastName,
                                file = avatarsRepository.getAvatarFile(chatId),
                                avatarThumbnailUrl = avatarThumbUrl,
                                avatarFullImageUrl = avatarUrl))
                    } ?: Optional(null)

    /**
     * The phone-book list is loaded first and then ignored; lookups go through getContact and
     * findContactByPhoneNumber instead. A phone-book entry for the chat id wins. Otherwise the
     * vCard's number is matched against the phone book, and a match is given this chat id and
     * saved in place of the vCard contact. The Optional may still hold null, because
     * buildContactEntity returns null for a contact without a chat id.
     */
    private fun loadContactFromPhoneBook(chatId: XmppAddress): Single<Optional<ContactBundle?>> {
        return phoneBook.getContactsWithPhoneNumbers(false)
                .map {
                    //already loaded contacts with numbers
                    phoneBook.getContact(chatId)?.let { contact -> return@map Optional(buildContactEntity(contact)) }
                    // If no match found in phone book, load a vCard
                    fetchVcardContact(chatId).value?.let { vcardContact ->
                        // Match phone number
                        phoneBook.findContactByPhoneNumber(vcardContact.phoneNumber)?.let { contact ->
                            // Return local contact if found
                            contact.chatId = chatId
                            return@map Optional(buildContactEntity(contact))
                        }
                        return@map Optional(buildContactEntity(vcardContact))
                    }
                    Optional(null)
                }
    }

    /**
     * Returns null when the contact has no chat id. Phone-book names are stored in the middleName
     * and company columns. The thumbnail is downloaded before the transaction and attached to
     * whichever bundle is returned.
     */
    private fun buildContactEntity(contact: Contact): ContactBundle? {
        val chatId = contact.chatId ?: return null
        val phoneNumber = contact.phoneNumber
        var chatContactEntity = DbChatContact(
                firstName = contact.firstName,
                lastName = contact.lastName,
                middleName = contact.localFirstName,
                company = contact.localLastName,
                phoneNumber = phoneNumber)
        var messagingEntity = DbChatEntity(
                chatId = chatId,
                avatarThumbnailUrl = contact.avatarThumbnailUrl,
                avatarFullImageUrl = contact.avatarFullImageUrl)
        var existingContact: ContactBundle? = null
        val avatarFile = contact.avatarThumbnailUrl?.let {
            avatarsRepository.downloadAvatar(chatId, it)
        }
        db.runInTransaction {
            // A positive id means a new entity row, which the contact row then links to through
            // localId. Any other value is treated as an existing entity, and the stored bundle is
            // read back instead of inserting a contact.
            val messagingId = db.entityDao().insert(messagingEntity)
            if (messagingId > 0) {
                messagingEntity.id = messagingId
                chatContactEntity.localId = messagingId
                db.contactDao().insert(chatContactEntity)
            } else {
                existingContact = db.contactDao().findContact(chatId)
            }
        }
        return (existingContact ?: ContactBundle().apply {
            this.contact = chatContactEntity
            this.entity = messagingEntity
        }).apply {
            file = avatarFile
        }
    }

    /**
     * For a result with a value, matched contacts get their avatars linked, and the unmatched list
     * is the input minus the matched ones by equality. For example, input [A, B, C] with match [B]
     * gives matched [B] and unmatched [A, C]. A result without a value is mapped to the same
     * result type carrying null.
     */
    private fun matchContactsWithServer(contacts: List<Contact>): Single<Result<MatchedContactList>> {
        return chatApiInteractor.matchContacts(contacts)
                .map { contactListResult ->
                    contactListResult.value?.let { matchedContacts ->
                        contactListResult.mapToType {
                            linkContactAvatars(matchedContacts)
                            MatchedContactList(matchedContacts, (contacts - matchedContacts).toList())
                        }
                    } ?: contactListResult.mapToType { null }
                }
    }

    /**
     * @return identical contact list with updated avatars
     */
    private fun linkContactAvatars(matchedContacts: List<Contact>): List<Contact> {
        val contactDao = db.contactDao()
        // One query covers all matched phone numbers; each contact is then paired in memory by
        // chat id.
        val localContacts = contactDao.findByPhoneNumbers(matchedContacts.map { it.phoneNumber })
        matchedContacts.forEach { contact ->
            val existingContact = localContacts.firstOrNull { contact.chatId == it.entity?.chatId }?.entity?.chatId
            if (existingContact != null) {
                contact.file = avatarsRepository.getAvatarFile(existingContact)
            } else {
                // For a contact not yet stored, the rows and the avatar are saved in the
                // background, so its file field stays unset in the returned list.
                disposables.add(Completable
                        .fromRunnable{ buildContactEntity(contact) }
                        .subscribeOn(Schedulers.io())
                        .subscribe())
            }
        }
        return matchedContacts
    }

    /**
     * Does nothing when the contact has no chat id. It updates existing rows in place or creates
     * them through buildContactEntity. With updateNickname false, the avatar URLs are not compared
     * and the file is just read from disk.
     */
    private fun persistContact(contact: Contact, updateNickname: Boolean) {
        val chatId = contact.chatId
        if (chatId != null) {
            var existingContact: ContactBundle? = db.contactDao().findContact(chatId)
            val phoneBookMatch = phoneBook.findContactByPhoneNumber(contact.phoneNumber)
            if (phoneBookMatch != null) {
                contact.firstName = phoneBookMatch.firstName
                contact.lastName = phoneBookMatch.lastName
            }
            var baseProfile: String? = null
            if (existingContact != null) {
                val entity = existingContact.entity
                val contactEntity = existingContact.contact
                contactEntity.updateFrom(contact)
                var updateMessagingProfile = false
                if (updateNickname) {
                    // baseProfile stays null for a new contact, so later any non-null thumbnail
                    // URL counts as changed.
                    baseProfile = entity.avatarThumbnailUrl
                    if (baseProfile != contact.avatarThumbnailUrl) {
                        entity.avatarThumbnailUrl = contact.avatarThumbnailUrl
                        updateMessagingProfile = true
                    }
                    if (contact.avatarFullImageUrl != entity.avatarFullImageUrl) {
                        entity.avatarFullImageUrl = contact.avatarFullImageUrl
                        updateMessagingProfile = true
                    }
                }
                // The entity row is written only when an avatar URL changed, while the contact row
                // is always updated; both happen in one transaction.
                db.runInTransaction {
                    if (updateMessagingProfile) {
                        db.entityDao().update(entity)
                    }
                    db.contactDao().update(contactEntity)
                }
            } else {
                existingContact = buildContactEntity(contact)
            }
            // A changed thumbnail URL triggers a fresh download, or a delete when the new URL is
            // null.
            if (updateNickname && baseProfile != contact.avatarThumbnailUrl) {
                contact.avatarThumbnailUrl?.apply {
                    contact.file = avatarsRepository.downloadAvatar(chatId, this)
                } ?: run {
                    avatarsRepository.deleteAvatar(chatId)
                    contact.file = null
                }
            } else {
                contact.file = avatarsRepository.getAvatarFile(chatId)
            }
        }
    }

    /**
     * @param chatId ID of chat contact
     */
    fun observeContact(chatId: XmppAddress, refresh: Boolean): Flowable<Contact> {
        // With refresh, the stored contact is emitted first and then the vCard contact, after the
        // vCard contact is persisted with avatar updates; without refresh, only the stored contact
        // is emitted.
        var observable = if (refresh)
            Flowable.concat(
                    Flowable
                            .fromCallable { findLocalContact(chatId) }
                            .subscribeOn(Schedulers.io()),
                    Flowable
                            .fromCallable { fetchVcardContact(chatId) }
                            .doOnNext { opt -> opt.value?.let { persistContact(it, true) } }
                            .subscribeOn(Schedulers.io())
            ) else Flowable
                .fromCallable { findLocalContact(chatId) }
                .subscribeOn(Schedulers.io())
        // Nothing is emitted until the phone book has loaded. For each contact emission, the phone
        // book is searched by number, or by chat id when nothing is stored. Matching names
        // override and are persisted without avatar changes. The stored or vCard contact is
        // preferred over the phone-book entry, and empty results are filtered out.
        return Flowable.combineLatest(
                phoneBook.getContactsWithPhoneNumbers(false).toFlowable(),
                observable,
                BiFunction { _: List<Contact>, contactOptional: Optional<Contact?> ->
                    val baseContact = contactOptional.value
                    val phoneBookContact = if (baseContact != null) phoneBook.findContactByPhoneNumber(baseContact.phoneNumber) else phoneBook.getContact(chatId)
                    if (baseContact != null && phoneBookContact != null) {
                        baseContact.firstName = phoneBookContact.firstName
                        baseContact.lastName = phoneBookContact.lastName
                        persistContact(baseContact, false)
                    }
                    Optional(baseContact ?: phoneBookContact)
                })
                .filter {
                    it.isNotNull()
                }
                .map {
                    it.value!!
                }
    }

    /**
     * Once a successful match is cached, it is served without contacting the server again.
     */
    fun getMatchedContacts(): Single<Result<MatchedContactList>> {
        matchedContactsCache?.let {
            return Single.just(Success(it))
        }
        return phoneBook.getContactsWithPhoneNumbers()
                .flatMap {
                    matchContactsWithServer(it)
                }
                .doOnSuccess {
                    // A result without a value stores null, so the next call queries the server
                    // again.
                    matchedContactsCache = it.value
                }
    }

    fun loadLocalContact(chatId: XmppAddress): Single<Optional<ContactBundle?>> {
        // A stored bundle gets its avatar file attached; otherwise the phone-book and vCard lookup
        // runs, which may create rows.
        return Single.fromCallable { Optional(db.contactDao().findContact(chatId)) }
                .flatMap {
                    it.value?.let { contactBundle ->
                        contactBundle.file = avatarsRepository.getAvatarFile(chatId)
                        Single.just(it)
                    } ?: loadContactFromPhoneBook(chatId)
                }
    }

    /**
     * Works through the contacts one by one on an io thread, and updateFn is called on that
     * thread. Contacts without a chat id are skipped. For each of the others, updateFn receives
     * the chat id and the vCard contact, or null when no usable vCard was found.
     */
    fun updateContacts(contacts: List<Contact>, updateFn: (XmppAddress, Contact?) -> Unit) {
        disposables.add(
                Completable
                        .fromRunnable {
                            contacts.forEach { contact ->
                                contact.chatId?.run {
                                    val contactOption = fetchVcardContact(this)
                                    contactOption.value?.let { persistContact(it, true) }
                                    updateFn(this, contactOption.value)
                                }
                            }
                        }.subscribeOn(Schedulers.io())
                        .subscribe()
        )
    }
}
