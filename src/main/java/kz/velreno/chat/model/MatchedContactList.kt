/*
 * Pairs two contact lists, velrenoContacts and nonVelrenoContacts, as one result.
 */
package kz.velreno.chat.model

data class MatchedContactList(
    val velrenoContacts: List<Contact>,
    val nonVelrenoContacts: List<Contact>
)
