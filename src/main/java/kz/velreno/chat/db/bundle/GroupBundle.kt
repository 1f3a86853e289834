/*
 * Holds a group row together with its entity row and an optional file. Both lateinit rows must be
 * set before toGroupChat is called.
 */
package kz.velreno.chat.db.bundle

import java.io.File
import kz.velreno.chat.db.entity.DbChatEntity
import kz.velreno.chat.db.entity.DbChatGroup
import kz.velreno.chat.model.GroupChat

class GroupBundle {

    lateinit var entity: DbChatEntity

    lateinit var group: DbChatGroup

    var file: File? = null

    fun toGroupChat(): GroupChat {
        return entity.toGroupChat(group, file)
    }

}
