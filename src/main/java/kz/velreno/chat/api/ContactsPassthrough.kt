/*
 * Conversion function that ignores the API contacts and returns the already matched contacts it
 * was built with.
 */
package kz.velreno.chat.api

import kz.velreno.chat.model.Contact
import kz.velreno.data.chat.api.dto.ApiContact

internal class ContactsPassthrough(private val contacts: List<Contact>) : (List<ApiContact>?) -> List<Contact> {
    override fun invoke(apiContacts: List<ApiContact>?): List<Contact> {
        return contacts
    }

}
