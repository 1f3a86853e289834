package kz.velreno.data.db

import kz.velreno.chat.model.XmppAddress
import org.threeten.bp.d_2

class DbConverters {
    fun fromStoredString(value: String?): XmppAddress? {
        return value?.let { XmppAddress.Factory.parseOrNull(it) }
    }

    fun fromEpochMillis(millis: Long?): d_2? {
        return millis?.let { d_2.Z(it) }
    }

    /**
     * Stores only the bare JID, so any resource part is lost on round trip.
     */
    fun toStoredString(address: XmppAddress?): String? {
        return address?.toBareJid()?.toString()
    }

    fun toEpochMillis(instant: d_2?): Long? {
        return instant?.D0()
    }
}
