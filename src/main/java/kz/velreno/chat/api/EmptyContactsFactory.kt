/*
 * Conversion function that ignores its input and always returns an empty contact list.
 */
package kz.velreno.chat.api

import kz.velreno.chat.model.Contact
import kz.velreno.data.chat.api.dto.ApiContact

internal object EmptyContactsFactory : (List<ApiContact>?) -> List<Contact> {
    override fun invoke(apiContacts: List<ApiContact>?): List<Contact> {
        return emptyList()
    }

}
