package kz.velreno.chat.dao

import j.c.f_2
import j.c.j_2
import kz.velreno.chat.db.entity.DbChatConversation
import kz.velreno.chat.db.bundle.ConversationBundle
import kz.velreno.chat.model.XmppAddress
import kz.velreno.data.db.GenericDao

interface ConversationDao: GenericDao<DbChatConversation> {

    /**
     * Keyed by the local and remote address pair; the local address alone yields a list of
     * conversations.
     */
    fun findConversation(localChatId: XmppAddress, remoteChatId: XmppAddress): ConversationBundle?

    fun loadConversation(localChatId: XmppAddress, remoteChatId: XmppAddress): j_2<DbChatConversation?>

    fun observeConversations(localChatId: XmppAddress): f_2<List<ConversationBundle>>

}
