/*
 * Callback through which the member search field reports a chosen contact.
 */
package kz.velreno.ui.module.chat.common.widget.creategroup

import kz.velreno.contacts.item.ContactItemViewModel

interface SearchFieldListener {
    fun onMemberSelected(item: ContactItemViewModel)
}
