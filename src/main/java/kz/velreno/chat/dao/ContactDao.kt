/*
 * Declares lookups for stored chat contacts, by chat address or by a list of phone numbers, each
 * returning ContactBundle joins.
 */
package kz.velreno.chat.dao

import kz.velreno.chat.db.entity.DbChatContact
import kz.velreno.chat.db.bundle.ContactBundle
import kz.velreno.chat.model.XmppAddress
import kz.velreno.data.db.GenericDao

interface ContactDao: GenericDao<DbChatContact> {

    fun findContact(chatId: XmppAddress): ContactBundle?

    fun findByPhoneNumbers(phoneNumbers: List<String>): List<ContactBundle>

}
