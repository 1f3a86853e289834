package kz.velreno.util2

import java.util.UUID
import kz.velreno.chat.model.XmppAddress
import kz.velreno.xmpp.extension.VelrenoExtension
import org.jivesoftware.smack.packet.Message

fun newVelrenoId(): XmppAddress = XmppAddress.ofConference(UUID.randomUUID().toString())

fun randomUuid(): String = UUID.randomUUID().toString()

/**
 * Null when the message carries no extension under the "velreno" key.
 */
val Message.velrenoExtension: VelrenoExtension?
    get() = getExtension("velreno") as VelrenoExtension?
