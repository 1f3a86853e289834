package kz.velreno.sharing

import android.net.Uri

/**
 * Предоставляет методы для отправки сообщений через другие приложения.
 */
interface MessageSharer {
    /**
     * Отправляет [message] на [recipientPhoneNumber] в SMS-сообщении.
     */
    fun sendSms(message: String, recipientPhoneNumber: String)

    /**
     * Отправляет [message] в любое доступное приложение на устройстве.
     *
     * Если [uri] не равен `null`, он прикладывается к сообщению.
     *
     * [title] - заголовок диалога выбора приложений.
     */
    fun sendMessage(message: String, title: String? = null, uri: Uri? = null)
}
