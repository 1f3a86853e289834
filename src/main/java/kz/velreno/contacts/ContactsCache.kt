/*
 * Holds the loaded phone book in memory as a list plus a phone-number index, and publishes each
 * loaded list to subscribers. setContacts fills both views at once. Lookups return null until
 * setContacts runs or after clear, and isNotLoaded is true in those same states.
 */
package kz.velreno.contacts

import io.reactivex.processors.BehaviorProcessor

import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.XmppAddress

class ContactsCache {

    private val contactsProcessor = BehaviorProcessor.create<List<Contact>>()

    /**
     * The processor replays its latest list, so this completes at once after any setContacts call,
     * and otherwise waits for the first one.
     */
    fun firstContacts() = contactsProcessor.firstOrError()

    private var contactsList: List<Contact>? = null
    private var contactsByPhoneNumber: Map<String, Contact>? = null

    fun clear() {
        contactsList = null
        contactsByPhoneNumber = null
    }

    fun getContactByChatId(chatId: XmppAddress) = contactsList?.find { it.chatId == chatId }

    fun getContactByPhoneNumber(phoneNumber: String) = contactsByPhoneNumber?.get(phoneNumber)

    // Also drops later contacts whose phone number is already indexed
    private fun indexByPhoneNumber(list: MutableList<Contact>): MutableMap<String, Contact> {
        return with(linkedMapOf<String, Contact>()) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val contact = iterator.next()
                if (contains(contact.phoneNumber)) {
                    iterator.remove()
                } else {
                    put(contact.phoneNumber, contact)
                }
            }
            this
        }
    }

    fun isNotLoaded() = contactsByPhoneNumber == null

    fun setContacts(contacts: List<Contact>?) {
        if (contacts != null) {
            val mutableContacts = contacts.distinct().toMutableList()
            // Indexing must run before the list is stored because it prunes mutableContacts in
            // place. For example, if A and B share one number, only A is left in both views.
            contactsByPhoneNumber = indexByPhoneNumber(mutableContacts)
            contactsList = mutableContacts
        } else {
            // A null input still marks the cache as loaded, with empty views.
            contactsList = emptyList()
            contactsByPhoneNumber = emptyMap()
        }
        contactsProcessor.onNext(contactsList)
    }

}
