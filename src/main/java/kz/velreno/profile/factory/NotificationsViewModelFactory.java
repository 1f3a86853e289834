/*
 * Builds a NotificationsViewModel for Dagger from six providers: the constructor stores them,
 * create is a static shortcut to the constructor, and get() draws one value from each provider and
 * hands them to newInstance, which calls the view model's constructor. A new view model comes from
 * every get(); which dependencies it shares with others depends on the scopes of the providers.
 */
package kz.velreno.profile.factory;

import javax.inject.Provider;

import dagger.internal.Factory;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.NotificationInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.events.EventBus;
import kz.velreno.router.Router;
import kz.velreno.ui.module.main.injection.DeepLinkHandler;

/**
 * Dagger factory for NotificationsViewModel. Only the position of each argument binds it.
 */
public final class NotificationsViewModelFactory implements Factory<NotificationsViewModel> {
    private final Provider<RequestExecutor> requestExecutorProvider;

    private final Provider<DeepLinkHandler> deepLinkHandlerProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<NotificationInteractor> notificationInteractorProvider;

    private final Provider<RoleInteractor> roleInteractorProvider;

    private final Provider<Router> routerProvider;

    public NotificationsViewModelFactory(
            Provider<RequestExecutor> requestExecutorProvider,
            Provider<DeepLinkHandler> deepLinkHandlerProvider,
            Provider<EventBus> eventBusProvider,
            Provider<NotificationInteractor> notificationInteractorProvider,
            Provider<RoleInteractor> roleInteractorProvider,
            Provider<Router> routerProvider
    ) {
        // Each field is assigned once here and read only in get().
        this.requestExecutorProvider = requestExecutorProvider;
        this.deepLinkHandlerProvider = deepLinkHandlerProvider;
        this.eventBusProvider = eventBusProvider;
        this.notificationInteractorProvider = notificationInteractorProvider;
        this.roleInteractorProvider = roleInteractorProvider;
        this.routerProvider = routerProvider;
    }

    /**
     * The parameter names here differ from the fields, but loaderProvider fills
     * notificationInteractorProvider, deviceModelProvider fills roleInteractorProvider and
     * localizerProvider fills routerProvider, matched by position and type.
     */
    public static NotificationsViewModelFactory create(
            Provider<RequestExecutor> requestExecutorProvider,
            Provider<DeepLinkHandler> deepLinkHandlerProvider,
            Provider<EventBus> eventBusProvider,
            Provider<NotificationInteractor> loaderProvider,
            Provider<RoleInteractor> deviceModelProvider,
            Provider<Router> localizerProvider
    ) {
        return new NotificationsViewModelFactory(
                requestExecutorProvider,
                deepLinkHandlerProvider,
                eventBusProvider,
                loaderProvider,
                deviceModelProvider,
                localizerProvider
        );
    }

    /**
     * Order matches the view model's constructor: executor, deep-link handler, event bus,
     * notification interactor, role interactor, router; all six types differ, so swapping two
     * arguments would not compile, but the order must stay in step with the constructor.
     */
    public static NotificationsViewModel newInstance(
            RequestExecutor requestExecutor,
            DeepLinkHandler deepLinkHandler,
            EventBus eventBus,
            NotificationInteractor notificationInteractor,
            RoleInteractor roleInteractor,
            Router router
    ) {
        return new NotificationsViewModel(
                requestExecutor,
                deepLinkHandler,
                eventBus,
                notificationInteractor,
                roleInteractor,
                router
        );
    }

    @Override
    public NotificationsViewModel get() {
        // Each provider is called once per get(), in parameter order.
        return newInstance(
                requestExecutorProvider.get(),
                deepLinkHandlerProvider.get(),
                eventBusProvider.get(),
                notificationInteractorProvider.get(),
                roleInteractorProvider.get(),
                routerProvider.get()
        );
    }
}
