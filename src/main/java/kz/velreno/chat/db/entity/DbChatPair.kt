/*
 * Row holding two numeric ids as an immutable pair.
 */
package kz.velreno.chat.db.entity

class DbChatPair(
        val firstId: Long,

        val secondId: Long)
