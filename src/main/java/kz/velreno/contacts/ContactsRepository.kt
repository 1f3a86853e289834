package kz.velreno.contacts

import io.reactivex.Single

import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.XmppAddress

interface ContactsRepository {

    /**
     * refresh defaults to true when omitted.
     */
    fun getContactsWithPhoneNumbers(refresh: Boolean = true): Single<List<Contact>>
    /**
     * Nullable result: callers must handle the case with no match.
     */
    fun findContactByPhoneNumber(number: String): Contact?
    fun getContact(chatId: XmppAddress): Contact?
    fun resetContacts()
    fun observeTitle(): Single<String>
    fun observeReceivedContactsList(): Single<Boolean>
}
