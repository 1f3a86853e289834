/*
 * Holds a contact row together with its entity row and an optional file. Both lateinit rows must
 * be assigned before toContact merges them into a Contact.
 */
package kz.velreno.chat.db.bundle

import java.io.File
import kz.velreno.chat.db.entity.DbChatContact
import kz.velreno.chat.db.entity.DbChatEntity
import kz.velreno.chat.model.Contact

class ContactBundle {

    lateinit var entity: DbChatEntity

    lateinit var contact: DbChatContact

    var file: File? = null

    fun toContact(): Contact {
        return entity.toContact(contact, file)
    }

}
