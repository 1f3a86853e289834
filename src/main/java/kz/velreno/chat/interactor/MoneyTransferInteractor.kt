/*
 * Sends a money transfer through the payment API and, when the user has the VIEW_CHAT feature,
 * also posts it as a chat message. The other three methods pass requests straight to the API-level
 * interactor. sendMoneyTransfer needs a current chat user; without one it returns a failed Result
 * and never calls the API. After a successful call, the requested amount is written onto the
 * returned transfer before the message is built. stanzaSender and transferStatusUpdateHandler are
 * accepted by the constructor but not kept as fields.
 */
package kz.velreno.chat.interactor

import io.reactivex.Single
import kz.velreno.R
import kz.velreno.api.result.Failure
import kz.velreno.api.result.Result
import kz.velreno.chat.connection.ChatConnection
import kz.velreno.chat.xmpp.StanzaSender
import kz.velreno.chat.xmpp.TransferStatusHandler
import kz.velreno.chat.model.XmppAddress
import kz.velreno.chat.message.TransferMessage
import kz.velreno.util2.randomUuid
import kz.velreno.permission.AppPermissions
import kz.velreno.preferences.AnalyticsPrefs
import kz.velreno.core.settings.StringProvider
import kz.velreno.data.api.request.InternalMoneyTransferRequest
import kz.velreno.data.api.request.MoneyTransferRequest
import kz.velreno.data.api.response.InternalMoneyTransferResponse
import kz.velreno.data.api.response.domain.UserSearchResult
import kz.velreno.data.entity.core.Money
import kz.velreno.data.entity.moneytransfer.MoneyTransfer

class MoneyTransferInteractor(
        private val analyticsPrefs: AnalyticsPrefs,
        private val chatConnection: ChatConnection,
        private val messagesInteractor: MessagesInteractor,
        private val moneyTransferApiInteractor: kz.velreno.repository.MoneyTransferInteractor,
        private val perms: AppPermissions,
        private val res: StringProvider,
        stanzaSender: StanzaSender,
        transferStatusUpdateHandler: TransferStatusHandler
) {
    fun createInternalTransfer(request: InternalMoneyTransferRequest):
            Single<Result<InternalMoneyTransferResponse>> {
        return moneyTransferApiInteractor.createInternalTransfer(request)
    }

    fun fetchInternalTransfer(request: InternalMoneyTransferRequest):
            Single<Result<InternalMoneyTransferResponse>> {
        return moneyTransferApiInteractor.fetchInternalTransfer(request)
    }

    fun fetchRecentRecipients(): Single<Result<List<UserSearchResult>>> {
        return moneyTransferApiInteractor.fetchRecentRecipients()
    }

    fun sendMoneyTransfer(
            remoteChatId: XmppAddress,
            amount: Money,
            text: String?,
            paymentUuid: String
    ): Single<Result<MoneyTransfer>> {
        // The recipient is identified by the numeric id taken from its chat address. paymentUuid
        // is passed through exactly as the caller gave it.
        val transferRequest = MoneyTransferRequest(amount, remoteChatId.getNumericId(), text, paymentUuid)
        val currentUser = chatConnection.currentUser
        // When no current user is set, a Failure with a fixed message is returned and no request
        // is made.
        if (currentUser != null) {
            val transferResponse = moneyTransferApiInteractor.createTransfer(transferRequest)
            return transferResponse.flatMap { result ->
                val transfer = result.value
                // A Result without a value is passed on unchanged, and no chat message is sent.
                if (transfer != null) {
                    // Replaces the amount from the response with the amount the caller requested.
                    transfer.amount = amount
                    // The answer may be null; only true enables the message, while null and false
                    // both skip it.
                    val viewChatFeature = perms.hasFeature("VIEW_CHAT")
                    // The transfer is also posted to the chat as a message
                    if (viewChatFeature == true) {
                        val transferMessage = TransferMessage.TransferBuilder().apply {
                            setTransfer(transfer)
                            setId(randomUuid())
                            generateId()
                            // With no caller text, the message text is a formatted string resource
                            // built from amount.format(true).
                            setText(text ?: res.getFormattedString(
                                    R.string.message_money_transfer_incoming_short, amount.format(true)))
                            // The current user is both the local chat id and the author, and the
                            // remote address is the recipient.
                            setLocalChatId(currentUser)
                            setAuthor(currentUser)
                            setTo(remoteChatId)
                        }.build()
                        // The flag is written only when it reads false; a null reading leaves it
                        // untouched.
                        if (analyticsPrefs.isMoneyTransferSent == false) {
                            analyticsPrefs.setMoneyTransferSent(true)
                        }
                        // The transfer Result is emitted only after the message send succeeds. If
                        // sending fails, the whole Single fails, even though the transfer was
                        // already created.
                        messagesInteractor.sendMessage(transferMessage).map { result }
                    } else {
                        Single.just(result)
                    }
                } else {
                    Single.just(result)
                }
            }
        } else return Single.just<Result<MoneyTransfer>>(
                Failure("\u0422\u0435\u043a\u0443\u0449\u0430\u044f \u0440\u043e\u043b\u044c \u043d\u0435\u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0442\u0435\u043b\u044c\u043d\u0430, \u043e\u0442\u043f\u0440\u0430\u0432\u043a\u0430 \u043f\u0435\u0440\u0435\u0432\u043e\u0434\u0430 \u043d\u0435\u0432\u043e\u0437\u043c\u043e\u0436\u043d\u0430"))
    }
}
