/*
 * Stores a chat address with its avatar URLs. It builds a Contact or a GroupChat model by
 * combining itself with a contact row or a group row.
 */
package kz.velreno.chat.db.entity

import java.io.File
import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.GroupChat
import kz.velreno.chat.model.XmppAddress

class DbChatEntity(
        var id: Long? = null,

        val chatId: XmppAddress,

        var avatarThumbnailUrl: String?,

        var avatarFullImageUrl: String?) {

    /**
     * Contact fields come from dbChatContact; the avatar URLs come from this entity.
     */
    fun toContact(dbChatContact: DbChatContact, file: File?): Contact {
        return Contact(dbChatContact.phoneNumber, chatId, dbChatContact.firstName, dbChatContact.lastName,
                dbChatContact.middleName, dbChatContact.company, file, avatarThumbnailUrl, avatarFullImageUrl)
    }

    fun toGroupChat(dbChatGroup: DbChatGroup, file: File?): GroupChat {
        return dbChatGroup.let {
            // The result carries this chatId, the row's name and a new empty list.
            GroupChat(chatId, it.name, ArrayList())
        }
    }

}
