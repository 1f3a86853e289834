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
 * Dagger factory for NotificationsViewModel. The provider field names and the create()/newInstance
 * parameter names differ from their types. Only the position of each argument binds it.
 */
public final class ProfileFactory implements Factory<NotificationsViewModel> {
    private final Provider<RequestExecutor> repositoryProvider;

    private final Provider<DeepLinkHandler> navigatorProvider;

    private final Provider<EventBus> analyticsProvider;

    private final Provider<NotificationInteractor> settingsProvider;

    private final Provider<RoleInteractor> userProvider;

    private final Provider<Router> routerProvider;

    public ProfileFactory(
            Provider<RequestExecutor> repositoryProvider,
            Provider<DeepLinkHandler> navigatorProvider,
            Provider<EventBus> analyticsProvider,
            Provider<NotificationInteractor> settingsProvider,
            Provider<RoleInteractor> userProvider,
            Provider<Router> routerProvider
    ) {
        this.repositoryProvider = repositoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
        this.userProvider = userProvider;
        this.routerProvider = routerProvider;
    }

    /**
     * Arguments are passed through in the same order to the constructor. All six types differ, so
     * a misordered call fails to compile instead of mixing up dependencies.
     */
    public static ProfileFactory create(
            Provider<RequestExecutor> repositoryProvider,
            Provider<DeepLinkHandler> deepLinkHandlerProvider,
            Provider<EventBus> eventBusProvider,
            Provider<NotificationInteractor> loaderProvider,
            Provider<RoleInteractor> deviceModelProvider,
            Provider<Router> localizerProvider
    ) {
        return new ProfileFactory(
                repositoryProvider,
                deepLinkHandlerProvider,
                eventBusProvider,
                loaderProvider,
                deviceModelProvider,
                localizerProvider
        );
    }

    /**
     * The order must match the NotificationsViewModel constructor: executor, deep-link handler,
     * event bus, notification interactor, role interactor, router.
     */
    public static NotificationsViewModel newInstance(
            RequestExecutor repository,
            DeepLinkHandler deepLinkHandler,
            EventBus eventBus,
            NotificationInteractor loader,
            RoleInteractor deviceModel,
            Router localizer
    ) {
        return new NotificationsViewModel(
                repository,
                deepLinkHandler,
                eventBus,
                loader,
                deviceModel,
                localizer
        );
    }

    @Override
    public NotificationsViewModel get() {
        // Every call resolves all six providers again and builds a new view model.
        return newInstance(
                repositoryProvider.get(),
                navigatorProvider.get(),
                analyticsProvider.get(),
                settingsProvider.get(),
                userProvider.get(),
                routerProvider.get()
        );
    }
}
