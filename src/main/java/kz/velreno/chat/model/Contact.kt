/*
 * Models a phone-book contact that may or may not have a chat address, keeping names from two
 * sources: the firstName/lastName pair and the localFirstName/localLastName pair. Title and
 * display name both prefer the first pair, then fall back to the second and finally to the phone
 * number. Identity rests on the phone number alone, so two contacts with different names or
 * addresses but the same number are equal.
 */
package kz.velreno.chat.model

import java.io.File
import kz.velreno.common.extensions.nullIfBlank
import kz.velreno.ui.base.util.formatPhoneNumber

class Contact(
    val phoneNumber: String,
    chatId: XmppAddress? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    val localFirstName: String? = null,
    val localLastName: String? = null,
    file: File? = null,
    avatarThumbnailUrl: String? = null,
    avatarFullImageUrl: String? = null
) : ChatListItem(
    kind = 1,
    file = file,
    avatarThumbnailUrl = avatarThumbnailUrl,
    avatarFullImageUrl = avatarFullImageUrl
) {
    override var chatId: XmppAddress? = chatId

    var online: Boolean = false

    /**
     * Blank parts are dropped; e.g. local names "Ann" and " " give "Ann", and two blank parts give
     * null.
     */
    private val localFullName: String? get() {
        return listOfNotNull(
            localFirstName.nullIfBlank(),
            localLastName.nullIfBlank()
        ).let {
            if (it.isNotEmpty()) {
                it.joinToString(" ")
            } else {
                null
            }
        }
    }

    private val fullName: String? get() {
        return listOfNotNull(
            firstName.nullIfBlank(),
            lastName.nullIfBlank()
        ).let {
            if (it.isNotEmpty()) {
                it.joinToString(" ")
            } else {
                null
            }
        }
    }

    /**
     * Unlike displayName, this uses full names and a formatted phone number; e.g. a blank
     * firstName and lastName "Lee" give "Lee".
     */
    override val title: String get() {
        val backendName = fullName
        val localName = localFullName
        return when {
            backendName != null && backendName.isNotBlank() -> backendName
            localName != null && localName.isNotBlank() -> localName
            else -> phoneNumber.formatPhoneNumber()
        }
    }

    /**
     * Uses first names only and falls back to the raw, unformatted phone number.
     */
    val displayName: String get() {
        val firstNameBe = if (!firstName.isNullOrBlank()) {
            firstName!!
        } else {
            null
        }
        val firstNameLocal = if (!localFirstName.isNullOrBlank()) {
            localFirstName!!
        } else {
            null
        }
        return firstNameBe ?: firstNameLocal ?: phoneNumber
    }

    override fun equals(other: Any?): Boolean {
        return other is Contact && other.phoneNumber == phoneNumber
    }

    override fun hashCode(): Int {
        return phoneNumber.hashCode()
    }

    override fun toString(): String {
        return "Contact(phoneNumber='$phoneNumber', displayName='$title')"
    }
}
