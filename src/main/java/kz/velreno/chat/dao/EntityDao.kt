/*
 * Gives generic storage access to DbChatEntity rows and adds no queries of its own.
 */
package kz.velreno.chat.dao

import kz.velreno.chat.db.entity.DbChatEntity
import kz.velreno.data.db.GenericDao

interface EntityDao: GenericDao<DbChatEntity>
