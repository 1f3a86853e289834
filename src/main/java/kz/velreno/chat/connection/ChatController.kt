package kz.velreno.chat.connection

import io.reactivex.Flowable
import kz.velreno.chat.connection.state.ChatState

/**
 * Смысл класса -------
 * Контроллер [AbstractXMPPConnection]. Устанавливает|закрывает соединение в зависимости
 * от текущего набора авт. данных.
 */
interface ChatController {
    /**
     * Перечень событий/мутаций в настройке XMPP-соединения.
     */
    val statuses: Flowable<ChatState>

    /**
     * Отложенная (2 с) отправка presence-сигнала.
     */
    fun start()

    /**
     * Отмена отложенной отправки и presence-сигнал при активном соединении.
     */
    fun stop()
}
