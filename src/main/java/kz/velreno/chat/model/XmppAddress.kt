/*
 * Wraps an XMPP entity JID as a parcelable chat address, built through factory methods that append
 * the configured XMPP domain to a username, numeric id, role id or conference name. Equality and
 * hashing use only the bare JID, so addresses that differ only in resource compare equal. A parcel
 * stores the full JID string and reads it back through JidCreate.
 */
package kz.velreno.chat.model

import android.os.Parcel
import android.os.Parcelable
import kz.velreno.App
import kz.velreno.util.DefaultParcelable
import kz.velreno.data.entity.core.Role
import org.jxmpp.jid.EntityBareJid
import org.jxmpp.jid.EntityJid
import org.jxmpp.jid.Jid
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.jid.parts.Resourcepart
import org.jxmpp.stringprep.XmppStringprepException

open class XmppAddress private constructor(
    val entityJid: EntityJid
) : DefaultParcelable {
    constructor(parcel: Parcel) : this(
        entityJid = JidCreate.entityFrom(parcel.readString())
    )

    fun toBareJid(): EntityBareJid {
        return entityJid.asEntityBareJid()
    }

    val username: String
        get() {
            return entityJid.localpart.toString()
        }

    /**
     * Matches any domain containing the text "conference", which includes the addresses built by
     * ofConference.
     */
    fun isConference(): Boolean {
        return entityJid.domain.toString().contains("conference")
    }

    fun asBareAddress(): XmppAddress {
        return ofEntity(toBareJid())
    }

    /**
     * Throws NumberFormatException when the local part isn't a decimal Int; e.g. local part "42"
     * gives 42.
     */
    fun getNumericId(): Int {
        return username.toInt()
    }

    /**
     * Treats the resource part, if any, as a username in the configured domain; a bare JID gives
     * null.
     */
    fun getResourceUser(): XmppAddress? {
        return entityJid.resourceOrNull?.toString()?.let{
            ofUsername(it)
        }
    }

    /**
     * Reuses the local part as a resource, the counterpart of getResourceUser.
     */
    fun toResourcePart(): Resourcepart {
        return Resourcepart.from(username)
    }

    override fun equals(other: Any?): Boolean {
        return other is XmppAddress && toBareJid().toString() == other.toBareJid().toString()
    }

    override fun hashCode(): Int {
        return toBareJid().toString().hashCode()
    }

    override fun toString(): String {
        return entityJid.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entityJid.toString())
    }

    companion object Factory {
        @JvmField
        val CREATOR: Parcelable.Creator<XmppAddress> = object : Parcelable.Creator<XmppAddress> {
            override fun createFromParcel(source: Parcel) : XmppAddress {
                return XmppAddress(source)
            }

            override fun newArray(size: Int): Array<XmppAddress?> {
                return arrayOfNulls(size)
            }
        }

        fun ofEntity(entityJid: EntityJid): XmppAddress {
            return XmppAddress(entityJid = entityJid)
        }

        /**
         * Returns null for JIDs that are not entity JIDs, such as a bare domain.
         */
        fun ofJid(jid: Jid): XmppAddress? {
            return jid.asEntityJidIfPossible()?.let {
                XmppAddress(entityJid = it)
            }
        }

        fun ofNumericId(numericId: Int): XmppAddress {
            return ofUsername(numericId.toString())
        }

        fun ofRole(role: Role): XmppAddress {
            val address = "${role.id}@${App.getConfig().xmppDomain}"
            return ofEntity(JidCreate.entityBareFrom(address))
        }

        /**
         * Returns null instead of throwing when the string is not a valid bare entity JID.
         */
        fun parseOrNull(string: String): XmppAddress? {
            return try {
                val entityBareJid = JidCreate.entityBareFrom(string)
                XmppAddress(entityJid = entityBareJid)
            } catch (e: XmppStringprepException) {
                null
            }
        }

        fun ofUsername(username: String): XmppAddress {
            val address = "$username@${App.getConfig().xmppDomain}"
            return ofEntity(JidCreate.entityBareFrom(address))
        }

        /**
         * Places the name under the conference subdomain; e.g. "team" becomes team@conference.
         * followed by the configured domain.
         */
        fun ofConference(entityString: String): XmppAddress {
            val address = "$entityString@conference.${App.getConfig().xmppDomain}"
            return ofEntity(JidCreate.entityBareFrom(address))
        }
    }
}
