package kz.velreno.chat.connection

import io.reactivex.Flowable
import kz.velreno.chat.connection.state.ChatState
import kz.velreno.chat.model.XmppAddress
import org.jivesoftware.smack.AbstractXMPPConnection

/**
 * Смысл класса -------
 * Экстра класс-обертка для мутабельно-доступа к [AbstractXMPPConnection]. Позволяет расшарить
 * флаги статуса текущего подключения чата, наличие подключения и т.п.
 */
interface ChatConnection {

    /**
     * Перечень событий/мутаций в настройке XMPP-соединения.
     */
    val statuses: Flowable<ChatState>

    /**
     * Процесс "Подключения" соединения.
     */
    val isConnecting: Boolean

    /**
     * Текущий основной XMPP-адрес.
     */
    val currentUser: XmppAddress?

    /**
     *  Публикация нового/изменения текущего статуса.
     */
    fun publishStatus(status: ChatState)

    /**
     *  Пользователь вошел во все.
     */
    val isLoggedIn: Boolean

    /**
     * Установлено ли XMPP-соединение
     */
    val isConnected: Boolean

    /**
     * Соединение в настоящий момент или null
     */
    val connection: AbstractXMPPConnection?

}
