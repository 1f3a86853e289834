/*
 * Caches contacts by chat address in memory and republishes each update on a shared stream.
 * observeContact serves from the cache unless forced or missing, and otherwise reads the
 * repository and fills the cache. syncUnknownContacts sends only matched contacts not yet cached
 * to the repository, whose callback feeds the same cache and stream.
 */
package kz.velreno.chat.interactor

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import kz.velreno.api.result.Result
import kz.velreno.chat.model.XmppAddress
import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.MatchedContactList
import kz.velreno.chat.repository.ContactRepository

class ContactUpdateManager(private val contactsRepository: ContactRepository) {

    private val updates = PublishProcessor.create<Contact>()

    private val updatedContacts = mutableMapOf<XmppAddress, Contact>()

    /**
     * Null contacts are dropped, so they neither clear a cached entry nor reach getContactUpdates
     * subscribers.
     */
    private fun onContactUpdated(chatId: XmppAddress, contact: Contact?) {
        if (contact != null) {
            updatedContacts[chatId] = contact
            updates.onNext(contact)
        }
    }

    fun observeContact(chatId: XmppAddress, forceRefresh: Boolean = false): Flowable<Contact> {
        if (forceRefresh || !updatedContacts.containsKey(chatId)) {
            return contactsRepository.observeContact(chatId, true)
                .doOnNext { contact -> onContactUpdated(chatId, contact) }
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            // Emits only the cached contact and completes, with no repository call.
            return Flowable.just(updatedContacts.getValue(chatId))
        }
    }

    fun syncUnknownContacts(): Single<Result<MatchedContactList>> {
        return contactsRepository.getMatchedContacts().doOnSuccess { result ->
            result.value?.let { list ->
                val updatedList = mutableListOf<Contact>()
                // Only contacts absent from the cache go on; with three matched contacts of which
                // one is cached, two reach updateContacts.
                list.velrenoContacts.forEach { contact ->
                    if (!updatedContacts.containsKey(contact.chatId)) {
                        updatedList.add(contact)
                    }
                }
                if (updatedList.isNotEmpty()) {
                    contactsRepository.updateContacts(updatedList) { chatId, contact -> onContactUpdated(chatId, contact) }
                }
            }
        }
    }

    fun getContactUpdates(): Flowable<Contact> {
        return updates
    }
}
