/*
 * Declares group queries by chat address, returning GroupBundle or ContactBundle results, with the
 * lists wrapped in Single.
 */
package kz.velreno.chat.dao

import io.reactivex.Single
import kz.velreno.chat.db.entity.DbChatGroup
import kz.velreno.chat.db.bundle.ContactBundle
import kz.velreno.chat.db.bundle.GroupBundle
import kz.velreno.chat.model.XmppAddress
import kz.velreno.data.db.GenericDao

interface GroupDao: GenericDao<DbChatGroup> {

    fun findGroup(chatId: XmppAddress): GroupBundle?

    fun observeGroups(chatId: XmppAddress): Single<List<GroupBundle>>

    fun observeContacts(chatId: XmppAddress): Single<List<ContactBundle>>

}
