/*
 * The contract a contact list host exposes to its items: a bindable title and selection callbacks.
 */
package kz.velreno.contacts.contract

import androidx.databinding.ObservableField
import kz.velreno.contacts.item.ContactItemViewModel

interface ContactsCallbacks {
    val title: ObservableField<String>
    fun selectContact(contact: ContactItemViewModel)
    fun unselectContact(contact: ContactItemViewModel)
}
