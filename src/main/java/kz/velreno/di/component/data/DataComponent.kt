/*
 * Lists accessor methods that hand out the chat layer's objects: startup, money transfer,
 * presence, contact updates, group chats, messages, roles and the connection controller. Callers
 * obtain each object through this interface instead of constructing it, so its dependencies stay
 * with the implementation.
 */
package kz.velreno.di.component.data

import kz.velreno.chat.connection.ChatController
import kz.velreno.chat.interactor.ChatRoleInteractor
import kz.velreno.chat.interactor.ChatStartupInteractor
import kz.velreno.chat.interactor.ContactUpdateManager
import kz.velreno.chat.interactor.GroupChatManager
import kz.velreno.chat.interactor.MessagesInteractor
import kz.velreno.chat.interactor.MoneyTransferInteractor
import kz.velreno.chat.interactor.PresenceInteractor

/**
 * Data module component interface.
 */
interface DataComponent {

  fun chatStartupInteractor(): ChatStartupInteractor

  fun moneyTransferInteractor(): MoneyTransferInteractor

  fun presenceInteractor(): PresenceInteractor

  fun contactUpdateManager(): ContactUpdateManager

  fun groupChatManager(): GroupChatManager

  fun messagesInteractor(): MessagesInteractor

  fun chatRoleInteractor(): ChatRoleInteractor

  fun chatController(): ChatController
}
