/*
 * Stored message row. Its lateinit fields must be set before they are read, and conversationId
 * stays zero until it is assigned.
 */
package kz.velreno.chat.db.entity

import kz.velreno.chat.model.XmppAddress
import org.threeten.bp.Instant

class DbChatMessage {

    lateinit var messageId: String

    var text: String? = null

    lateinit var date: Instant

    lateinit var messageType: String

    var typeData: String? = null

    // initial status of a stored message
    var status: Int = 1

    lateinit var authorChatId: XmppAddress

    var conversationId = 0L

}
