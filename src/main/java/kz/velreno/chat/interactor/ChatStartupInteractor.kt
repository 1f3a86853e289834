/*
 * Starts message listening and then group chat handling; later start calls do nothing because the
 * initialized flag stays set.
 */
package kz.velreno.chat.interactor

class ChatStartupInteractor(
    private val messagesInteractor: MessagesInteractor,
    private val groupChatInteractor: GroupChatManager
) {

    private var initialized = false

    fun start() {
        if (!initialized) {
            messagesInteractor.subscribe()
            groupChatInteractor.start()
            initialized = true
        }
    }
}
