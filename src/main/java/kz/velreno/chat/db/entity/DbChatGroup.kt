/*
 * Group row with an optional local id and a mutable name.
 */
package kz.velreno.chat.db.entity

class DbChatGroup(
        var localId: Long? = null,

        name: String) {

    var name = name

}
