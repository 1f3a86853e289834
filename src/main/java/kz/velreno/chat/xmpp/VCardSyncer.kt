/*
 * Reacts to connection status changes: on a Connected state it gets a VCardManager for that
 * connection and subscribes to profile changes, and on any other state it drops the manager and
 * clears those subscriptions. Each profile change builds a vCard from the current user and saves
 * it on an IO thread. Loading another address's vCard goes through the same manager and returns
 * null when not connected or when the load throws.
 */
package kz.velreno.chat.xmpp

import io.reactivex.functions.Consumer
import kz.velreno.common.extensions.subscribeEmpty
import kz.velreno.data.entity.core.User
import kz.velreno.chat.connection.ChatConnection
import kz.velreno.chat.connection.state.ChatState
import kz.velreno.chat.model.XmppAddress
import kz.velreno.repository.UserProfileService
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smackx.vcardtemp.VCardManager
import org.jivesoftware.smackx.vcardtemp.packet.VCard

/**
 * Keeps the own vCard on the XMPP server in sync with the current user's profile
 * and loads the vCards of other chats.
 */
class VCardSyncer(connection: ChatConnection, private val userInteractor: UserProfileService) {

    /**
     * Holds the profile subscription and pending save tasks, and is cleared on every non-connected
     * state so none of them outlive a connection.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private var vCardManager: VCardManager? = null

    init {
        // The status subscription itself is not added to disposables, so it lasts as long as this
        // object.
        connection.statuses.subscribe(
            Consumer { state ->
                if (state is ChatState.Connected) {
                    setupForConnection(state.connection)
                } else {
                    clearState()
                }
            },
            LogErrorConsumer)
    }

    private fun clearState() {
        vCardManager = null
        disposables.clear()
    }

    private fun setupForConnection(connection: AbstractXMPPConnection) {
        // Replaced on each Connected state; while it is null, saveVCard does nothing and loadVCard
        // returns null.
        vCardManager = VCardManager.getInstanceFor(connection)

        // Republish the vCard whenever the user's profile changes
        disposables.add(userInteractor.observeUser { saveVCard() })
    }

    fun loadVCard(chatId: XmppAddress): VCard? {
        return try {
            vCardManager?.loadVCard(chatId.toBareJid())
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            null
        }
    }

    fun saveVCard() {
        // The local copy lets the null check smart-cast, which Kotlin does not allow on a mutable
        // property.
        val vCardManager = vCardManager
        if (vCardManager != null) {
            val user = userInteractor.user
            if (user != null) {
                disposables.add(
                    io.reactivex.Completable.fromRunnable(SaveVCardTask(user, vCardManager))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeEmpty())
            }
        }
    }

    private class SaveVCardTask(
        private val user: User,
        private val manager: VCardManager
    ) : Runnable {

        override fun run() {
            val vCard: VCard = VCard().apply {
                firstName = user.firstName
                lastName = user.lastName
                // The phone number is published as the nickname
                nickName = user.phoneNumber

                // Custom fields are set only for non-null URLs, so a user without an avatar
                // publishes no avatar fields.
                user.avatarThumbnailCompleteUrl?.let { setField("avatarThumbUrl", it) }
                user.avatarFullImageCompleteUrl?.let { setField("avatarUrl", it) }
            }

            // Save failures are logged and swallowed, so the wrapping Completable still completes
            // normally.
            try {
                manager.saveVCard(vCard)
            } catch (e: Exception) {
                timber.log.Timber.e(e)
            }
        }
    }

    private object LogErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            timber.log.Timber.e(e)

        }

    }
}
