/*
 * Converts XmppAddress to and from a stored string, and Instant to and from epoch milliseconds,
 * for database storage. A null input returns null in every direction.
 */
package kz.velreno.data.db

import kz.velreno.chat.model.XmppAddress
import org.threeten.bp.Instant

class DbConverters {
    fun fromStoredString(value: String?): XmppAddress? {
        return value?.let { XmppAddress.Factory.parseOrNull(it) }
    }

    fun fromEpochMillis(millis: Long?): Instant? {
        return millis?.let { Instant.ofEpochMilli(it) }
    }

    /**
     * Stores the address as text built from toBareJid.
     */
    fun toStoredString(address: XmppAddress?): String? {
        return address?.toBareJid()?.toString()
    }

    fun toEpochMillis(instant: Instant?): Long? {
        return instant?.toEpochMilli()
    }
}
