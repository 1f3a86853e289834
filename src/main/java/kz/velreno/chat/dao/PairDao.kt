/*
 * Gives generic storage access to DbChatPair rows, which hold two numeric ids.
 */
package kz.velreno.chat.dao

import kz.velreno.chat.db.entity.DbChatPair
import kz.velreno.data.db.GenericDao

interface PairDao: GenericDao<DbChatPair>
