/*
 * Mutable list of contacts picked as members of a new group.
 */
package kz.velreno.chat.creategroup

import kz.velreno.chat.model.Contact

class MemberSelection {
    val selectedMembers = mutableListOf<Contact>()
}
