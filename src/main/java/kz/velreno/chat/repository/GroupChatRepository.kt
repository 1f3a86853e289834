/*
 * Keeps group chats in a local database in step with the chat server and exposes them as RxJava
 * streams. Database reads are wrapped in Optional so that a missing group can travel through a
 * stream and be filtered out before callers see it. observeGroup combines a blocking local lookup
 * with the server fetch, and that fetch writes the server's title back through updateLocalGroup.
 * saveGroup first resolves each member to a stored contact, then writes the entity, group, member
 * pairs and conversation rows in one transaction. The nested objects are reusable mappers and
 * filters for these streams.
 */
package kz.velreno.chat.repository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import kz.velreno.common.util.Optional
import kz.velreno.data.db.VelrenoDatabase
import kz.velreno.chat.connection.ChatConnection
import kz.velreno.chat.xmpp.GroupChatXmpp
import kz.velreno.chat.db.entity.DbChatConversation
import kz.velreno.chat.db.entity.DbChatEntity
import kz.velreno.chat.db.entity.DbChatGroup
import kz.velreno.chat.db.entity.DbChatPair
import kz.velreno.chat.db.bundle.ContactBundle
import kz.velreno.chat.db.bundle.GroupBundle
import kz.velreno.chat.model.Contact
import kz.velreno.chat.model.GroupChat
import kz.velreno.chat.model.XmppAddress

class GroupChatRepository(
    private val avatarsRepository: AvatarStore,
    private val chatConnection: ChatConnection,
    private val contactsRepository: ContactRepository,
    private val db: VelrenoDatabase,
    private val groupChatXmpp: GroupChatXmpp
) {

    /**
     * This is a blocking DAO read. A missing group is wrapped as Optional(null) rather than
     * returned as null, so fromCallable can still emit a value meaning "not stored".
     */
    private fun getGroupOptional(chatId: XmppAddress): Optional<GroupChat?> {
        val groupEntity = db.groupDao().findGroup(chatId)
        return if (groupEntity != null) {
            Optional(groupEntity.toGroupChat())

        } else {
            Optional(null)
        }
    }

    // Fetches the group from the server and stores its current title locally.
    private fun observeGroupOptional(chatId: XmppAddress): Flowable<Optional<GroupChat?>> {

        return groupChatXmpp.getGroupChat(chatId)
            .map {
                // The local write happens as a side effect inside map, on the caller's scheduler.
                // The Optional passes through unchanged, even when it is empty.
                val groupChatOpt = it.value
                if (groupChatOpt != null)
                    updateLocalGroup(groupChatOpt)
                it
            }
            .toFlowable()
    }

    /**
     * This only renames a group that is already stored. A group known only to the server is not
     * inserted here.
     */
    private fun updateLocalGroup(groupChat: GroupChat) {
        val localGroup = db.groupDao().findGroup(groupChat.chatId)
        if (localGroup != null) {
            localGroup.group.name = groupChat.title
            db.groupDao().update(localGroup.group)
        }
    }

    /**
     * If there is no current user, nothing is written and the returned Completable completes at
     * once.
     */
    fun saveGroup(group: GroupChat): Completable {

        val currentUser = chatConnection.currentUser
        if (currentUser != null) {

            // Members without a chatId are dropped before the lookup.
            val contactAddrs = group.members
                .mapNotNull { it.chatId }

            // Each contact lookup is subscribed on the io scheduler, so zip runs them
            // concurrently.
            val contacts = contactAddrs
                .map {
                    contactsRepository
                        .loadLocalContact(it)
                        .subscribeOn(Schedulers.io())
                }.let {

                    // When there are no members, a single empty list is used instead of zipping
                    // zero sources, so the save still goes ahead.
                    if (it.isNotEmpty())
                        Single.zip(it, MemberOptionalUnwrapper)
                    else
                        Single.just<List<ContactBundle>>(emptyList())
                }

            return contacts
                .flatMapCompletable { contacts ->
                    Completable.fromRunnable {

                        var groupEntity = DbChatEntity(
                            null,
                            chatId = group.chatId,
                            avatarThumbnailUrl = null,
                            avatarFullImageUrl = null
                        )

                        var chatGroup = DbChatGroup(
                            name = group.title
                        )

                        // Running every insert in one transaction keeps a group from being stored
                        // without its member pairs or its conversation row.
                        db.runInTransaction {

                            val groupId = db.entityDao().insert(groupEntity)
                            // Only a positive row id is used as the shared key. Otherwise none of
                            // the dependent rows are written.
                            if (groupId > 0L) {
                                // The new entity id is also the group's localId and the owner of
                                // every pair and the conversation row.
                                groupEntity.id = groupId
                                chatGroup.localId = groupId

                                db.groupDao().insert(chatGroup)

                                contacts.forEach {
                                    // Each pair links the group id to a contact's localId, which
                                    // is force-unwrapped here.
                                    db.pairDao().insert(
                                        DbChatPair(groupId, it.contact.localId!!)
                                    )
                                }

                                // This row ties the current user to the new group.
                                db.conversationDao()
                                    .insert(
                                        DbChatConversation(
                                            localChatId = currentUser,
                                            remoteEntityId =
                                            groupId
                                        )
                                    )
                            }
                        }
                    }
                }
        }

        return Completable.complete()
    }

    fun getGroups(localChatId: XmppAddress): Single<List<GroupChat>> {
        return db.groupDao()
            .observeGroups(localChatId)
            .map(GroupEntityMapper)
    }

    /**
     * When refresh is false, a stored group gives exactly one emission and no server call. A
     * missing group falls back to the server's result instead.
     */
    fun observeGroup(chatId: XmppAddress, refresh: Boolean = false): Flowable<GroupChat> {

        // On refresh the stored group and the one from the server are both emitted;
        // otherwise the server is only asked when nothing is stored.
        var input = if (refresh) {
            Flowable.merge(
                Flowable
                    .fromCallable(Callable { getGroupOptional(chatId) })
                    .subscribeOn(Schedulers.io()),
                observeGroupOptional(chatId)
                    .subscribeOn(Schedulers.io())

            )

        } else {

            Flowable
                .fromCallable(Callable { getGroupOptional(chatId) })
                .flatMap {

                    if (it.isNotNull()) {
                        Flowable.just(it)

                    } else {
                        observeGroupOptional(chatId)
                    }
                }
                .subscribeOn(Schedulers.io())
        }

        // Empty Optionals from either source are dropped. If neither source finds the group, the
        // Flowable completes without emitting anything.
        return input
            .filter(PresentOptionalFilter)
            .map(OptionalValueExtractor)
    }

    fun getMembers(groupChatId: XmppAddress): Single<List<Contact>> {
        return db.groupDao()
            .observeContacts(groupChatId)
            .map {

                // The avatar file is set on each bundle the DAO returned before it is converted to
                // a Contact.
                it.forEach { contact ->
                    contact.file = avatarsRepository.getAvatarFile(contact.entity.chatId)
                }

                it.map { it.toContact() }
            }
    }

    private object GroupEntityMapper : Function<List<GroupBundle>, List<GroupChat>> {

        override fun apply(t: List<GroupBundle>): List<GroupChat> {
            return t.map { it.toGroupChat() }
        }
    }

    /**
     * zip passes its results as Array<Any>. Each result is cast back to Optional, and contacts not
     * found locally are dropped, so the list can be shorter than the member list.
     */
    private object MemberOptionalUnwrapper : Function<Array<Any>, List<ContactBundle>> {

        override fun apply(t: Array<Any>): List<ContactBundle> {
            return t.mapNotNull { (it as Optional<ContactBundle>).value }
        }
    }

    private object PresentOptionalFilter : Predicate<Optional<GroupChat?>> {
        override fun test(t: Optional<GroupChat?>): Boolean {
            return t.isNotNull()
        }
    }

    /**
     * This is applied only after PresentOptionalFilter, so the value here is non-null.
     */
    private object OptionalValueExtractor : Function<Optional<GroupChat?>, GroupChat> {
        override fun apply(t: Optional<GroupChat?>): GroupChat {
            return t.value!!
        }
    }
}
