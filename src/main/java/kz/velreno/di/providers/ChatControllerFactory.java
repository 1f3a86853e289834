/*
 * Builds a ChatController from a ChatModule and ten other dependencies, each held as a Provider.
 * get resolves them all and passes them to the static provideChatController, which forwards them
 * to the module's method in the same order and throws if it returns null. create and the
 * constructor only store the providers, and nothing is resolved until get is called. A missing or
 * failing dependency therefore shows up when a controller is injected, not when the factory is
 * built.
 */
package kz.velreno.di.providers;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.chat.api.ChatContactsRepository;
import kz.velreno.chat.connection.ChatConnection;
import kz.velreno.chat.connection.ChatController;
import kz.velreno.chat.interactor.PresenceInteractor;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.events.EventBus;
import kz.velreno.permission.AppPermissions;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.repository.RoleInteractor;

/**
 * Factory to provide the chat controller.
 */
public final class ChatControllerFactory implements Factory<ChatController> {
    /**
     * Module whose provideChatController actually builds the controller; it is kept for the
     * factory's lifetime and called on every get.
     */
    private final ChatModule module;

    /**
     * The providers are declared in the same order that get reads them, and each one's get runs
     * once per controller built.
     */
    private final Provider<EnvironmentManager> environmentManagerProvider;

    private final Provider<AppPermissions> appPermissionsProvider;

    /**
     * Only the Provider is kept; the ChatConnection itself is obtained anew from it inside each
     * get call.
     */
    private final Provider<ChatConnection> chatConnectionProvider;

    private final Provider<ChatContactsRepository> chatContactsRepositoryProvider;

    private final Provider<LogoutObserver> logoutObserverProvider;

    private final Provider<PresenceInteractor> presenceInteractorProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<ConnectivityChecker> connectivityCheckerProvider;

    private final Provider<Resources> resourcesProvider;

    /**
     * Last in every parameter list; a Provider of this same RoleInteractor type also feeds
     * ChatConnectionFactory in this package.
     */
    private final Provider<RoleInteractor> roleInteractorProvider;

    @Override public ChatController get() {
        // All ten providers are resolved in the order of provideChatController's parameters; if any
        // one throws, no controller is built. Each call asks the module for a controller again.
        return provideChatController(module, environmentManagerProvider.get(), appPermissionsProvider.get(), chatConnectionProvider.get(), chatContactsRepositoryProvider.get(), logoutObserverProvider.get(), presenceInteractorProvider.get(), eventBusProvider.get(), connectivityCheckerProvider.get(), resourcesProvider.get(), roleInteractorProvider.get());
    }

    /**
     * Static entry point that needs no factory instance. It hands the ten resolved dependencies to
     * the module unchanged and only adds the null check, so a null controller fails here with the
     * given message instead of reaching an injection site.
     */
    public static ChatController provideChatController(ChatModule instance, EnvironmentManager environmentManager,
                                                      AppPermissions appPermissions, ChatConnection chatConnection,
                                                      ChatContactsRepository chatContactsRepository, LogoutObserver logoutObserver,
                                                      PresenceInteractor presenceInteractor, EventBus eventBus,
                                                      ConnectivityChecker connectivityChecker, Resources resources,
                                                      RoleInteractor roleInteractor) {
        return Preconditions.checkNotNull(instance.provideChatController(environmentManager, appPermissions, chatConnection, chatContactsRepository, logoutObserver, presenceInteractor, eventBus, connectivityChecker, resources, roleInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Takes the providers in the same order as the constructor and as provideChatController; when
     * adding a dependency, keep all three lists in step.
     */
    public static ChatControllerFactory create(ChatModule module, Provider<EnvironmentManager> environmentManagerProvider,
                                           Provider<AppPermissions> appPermissionsProvider,
                                           Provider<ChatConnection> chatConnectionProvider,
                                           Provider<ChatContactsRepository> chatContactsRepositoryProvider,
                                           Provider<LogoutObserver> logoutObserverProvider,
                                           Provider<PresenceInteractor> presenceInteractorProvider,
                                           Provider<EventBus> eventBusProvider,
                                           Provider<ConnectivityChecker> connectivityCheckerProvider,
                                           Provider<Resources> resourcesProvider, Provider<RoleInteractor> roleInteractorProvider) {
        return new ChatControllerFactory(module, environmentManagerProvider, appPermissionsProvider, chatConnectionProvider, chatContactsRepositoryProvider, logoutObserverProvider, presenceInteractorProvider, eventBusProvider, connectivityCheckerProvider, resourcesProvider, roleInteractorProvider);
    }

    /**
     * Stores the module and providers without calling any of them, so building the factory creates
     * no dependencies; create does the same through this constructor.
     */
    public ChatControllerFactory(ChatModule module, Provider<EnvironmentManager> environmentManagerProvider,
                             Provider<AppPermissions> appPermissionsProvider,
                             Provider<ChatConnection> chatConnectionProvider,
                             Provider<ChatContactsRepository> chatContactsRepositoryProvider,
                             Provider<LogoutObserver> logoutObserverProvider,
                             Provider<PresenceInteractor> presenceInteractorProvider,
                             Provider<EventBus> eventBusProvider,
                             Provider<ConnectivityChecker> connectivityCheckerProvider,
                             Provider<Resources> resourcesProvider, Provider<RoleInteractor> roleInteractorProvider) {
        // Each field is final and assigned once here, so the factory's inputs cannot change after
        // construction.
        this.module = module;
        this.environmentManagerProvider = environmentManagerProvider;
        this.appPermissionsProvider = appPermissionsProvider;
        this.chatConnectionProvider = chatConnectionProvider;
        this.chatContactsRepositoryProvider = chatContactsRepositoryProvider;
        this.logoutObserverProvider = logoutObserverProvider;
        this.presenceInteractorProvider = presenceInteractorProvider;
        this.eventBusProvider = eventBusProvider;
        this.connectivityCheckerProvider = connectivityCheckerProvider;
        this.resourcesProvider = resourcesProvider;
        this.roleInteractorProvider = roleInteractorProvider;
    }
}
