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
    /**
     * Starts loading the phone book unless it is loaded or loading.
     */
    fun invalidate()
    /**
     * Lets the user pick a contact and emits its phone number.
     */
    fun observeLabel(): Single<String>
    /**
     * Asks for the contacts permission and emits whether it was granted.
     */
    fun observeContactsAvailable(): Single<Boolean>
}
