package kz.velreno.contacts.contract

import androidx.databinding.p_2
import kz.velreno.contacts.item.ContactItemViewModel

/**
 * Select and unselect receive the row model, not the Contact itself.
 */
interface ContactsCallbacks {
    val title: p_2<String>
    fun selectContact(contact: ContactItemViewModel)
    fun unselectContact(contact: ContactItemViewModel)
}
