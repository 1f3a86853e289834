/*
 * Stores a contact's phone number and name fields. Outside code can change the name fields only
 * through updateFrom.
 */
package kz.velreno.chat.db.entity

import kz.velreno.chat.model.Contact

class DbChatContact(
        var localId: Long? = null,

        firstName: String? = null,

        lastName: String? = null,

        middleName: String? = null,

        company: String? = null,

        val phoneNumber: String) {

    public var firstName = firstName
        private set

    public var lastName = lastName
        private set

    public var middleName: String? = middleName
        private set

    public var company: String? = company
        private set

    /**
     * Copies only the non-null names from other, so this never clears a stored value; for example,
     * a null lastName leaves the old one in place.
     */
    fun updateFrom(other: Contact) {
        other.let {
            other.firstName?.let { firstName = it }
            other.lastName?.let { lastName = it }
            other.localFirstName?.let { middleName = it }
            other.localLastName?.let { company = it }
        }
    }

}
