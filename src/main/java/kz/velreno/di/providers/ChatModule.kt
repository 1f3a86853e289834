/*
 * Wires the chat layer by building a ChatConnection from the role interactor, then a
 * ChatController that combines that connection with environment, permission, contact, logout,
 * presence, event bus, connectivity and resource dependencies. The controller takes a
 * ChatConnection, so the result of provideChatConnection is what a caller passes into
 * provideChatController, and both receive a RoleInteractor.
 */
package kz.velreno.di.providers

import android.content.res.Resources
import kz.velreno.buildinfo.EnvironmentManager
import kz.velreno.chat.api.ChatContactsRepository
import kz.velreno.chat.connection.ChatConnection
import kz.velreno.chat.connection.ChatConnectionImpl
import kz.velreno.chat.connection.ChatController
import kz.velreno.chat.connection.ChatControllerImpl
import kz.velreno.chat.interactor.PresenceInteractor
import kz.velreno.permission.AppPermissions
import kz.velreno.repository.LogoutObserver
import kz.velreno.repository.RoleInteractor
import kz.velreno.events.EventBus
import kz.velreno.connectivity.ConnectivityChecker

class ChatModule {

    fun provideChatConnection(roleInteractor: RoleInteractor): ChatConnection {
        return ChatConnectionImpl(roleInteractor)
    }

    fun provideChatController(
        appEnvironment: EnvironmentManager,
        perms: AppPermissions,
        chatConnection: ChatConnection,
        chatApiInteractor: ChatContactsRepository,
        logoutInteractor: LogoutObserver,
        presenceInteractor: PresenceInteractor,
        eventBus: EventBus,
        networkStatus: ConnectivityChecker,
        resources: Resources,
        roleInteractor: RoleInteractor
    ): ChatController {
        // Arguments are passed positionally in the same order as this method's parameters, so any
        // change to ChatControllerImpl's constructor needs the matching change here.
        return ChatControllerImpl(
            appEnvironment,
            perms,
            chatConnection,
            chatApiInteractor,
            logoutInteractor,
            presenceInteractor,
            eventBus,
            networkStatus,
            resources,
            roleInteractor
        )
    }

}
