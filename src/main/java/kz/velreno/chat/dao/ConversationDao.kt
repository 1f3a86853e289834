/*
 * Declares conversation queries keyed by the local chat address, either alone or together with a
 * remote address.
 */
package kz.velreno.chat.dao

import io.reactivex.Flowable
import io.reactivex.Maybe
import kz.velreno.chat.db.entity.DbChatConversation
import kz.velreno.chat.db.bundle.ConversationBundle
import kz.velreno.chat.model.XmppAddress
import kz.velreno.data.db.GenericDao

interface ConversationDao: GenericDao<DbChatConversation> {

    /**
     * Returns the joined bundle directly, while loadConversation returns only the raw row wrapped
     * in a Maybe.
     */
    fun findConversation(localChatId: XmppAddress, remoteChatId: XmppAddress): ConversationBundle?

    fun loadConversation(localChatId: XmppAddress, remoteChatId: XmppAddress): Maybe<DbChatConversation>

    fun observeConversations(localChatId: XmppAddress): Flowable<List<ConversationBundle>>

}
