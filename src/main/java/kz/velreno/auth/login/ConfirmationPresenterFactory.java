package kz.velreno.auth.login;

import dagger.internal.Factory;
import javax.inject.Provider;

import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.repository.NotificationInteractor;
import kz.velreno.repository.StartupPresenter;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.router.Router;
import kz.velreno.device.keyboard.KeyboardVisibilityDetector;

/**
 * Dagger factory for AuthPresenter. Each get() builds a new presenter and asks every provider for
 * its value at that moment.
 */
public final class ConfirmationPresenterFactory implements Factory<AuthPresenter> {
    /**
     * Field names do not match the types they hold, so go by each provider's type parameter. For
     * example, router holds the LogoutObserver provider and repository holds the RequestExecutor
     * provider.
     */
    private final Provider<RequestExecutor> repository;
    private final Provider<EnvironmentManager> storage;
    private final Provider<StartupPresenter> api;
    private final Provider<AuthRepository> tokenStore;
    private final Provider<LogoutObserver> router;
    private final Provider<KeyboardVisibilityDetector> validator;
    private final Provider<NotificationInteractor> analytics;
    private final Provider<StringProvider> settings;
    private final Provider<Router> navigator;
    private final Provider<PhoneVerifyView> resources;
    private final Provider<AppAnalytics> logger;

    public ConfirmationPresenterFactory(Provider<RequestExecutor> requestExecutorProvider, Provider<EnvironmentManager> environmentManagerProvider, Provider<StartupPresenter> startupPresenterProvider, Provider<AuthRepository> authRepositoryProvider, Provider<LogoutObserver> logoutObserverProvider, Provider<KeyboardVisibilityDetector> keyboardVisibilityDetectorProvider, Provider<NotificationInteractor> notificationInteractorProvider, Provider<StringProvider> stringProviderProvider, Provider<Router> routerProvider, Provider<PhoneVerifyView> phoneVerifyViewProvider, Provider<AppAnalytics> appAnalyticsProvider) {
        this.repository = requestExecutorProvider;
        this.storage = environmentManagerProvider;
        this.api = startupPresenterProvider;
        this.tokenStore = authRepositoryProvider;
        this.router = logoutObserverProvider;
        this.validator = keyboardVisibilityDetectorProvider;
        this.analytics = notificationInteractorProvider;
        this.settings = stringProviderProvider;
        this.navigator = routerProvider;
        this.resources = phoneVerifyViewProvider;
        this.logger = appAnalyticsProvider;
    }

    public static ConfirmationPresenterFactory create(Provider<RequestExecutor> requestExecutorProvider, Provider<EnvironmentManager> environmentManagerProvider, Provider<StartupPresenter> startupPresenterProvider, Provider<AuthRepository> authRepositoryProvider, Provider<LogoutObserver> logoutObserverProvider, Provider<KeyboardVisibilityDetector> keyboardVisibilityDetectorProvider, Provider<NotificationInteractor> notificationInteractorProvider, Provider<StringProvider> stringProviderProvider, Provider<Router> routerProvider, Provider<PhoneVerifyView> phoneVerifyViewProvider, Provider<AppAnalytics> appAnalyticsProvider) {
        return new ConfirmationPresenterFactory(requestExecutorProvider, environmentManagerProvider, startupPresenterProvider, authRepositoryProvider, logoutObserverProvider, keyboardVisibilityDetectorProvider, notificationInteractorProvider, stringProviderProvider, routerProvider, phoneVerifyViewProvider, appAnalyticsProvider);
    }

    /**
     * Arguments follow the AuthPresenter constructor order. All eleven parameter types differ, so
     * a misordering fails to compile.
     */
    public static AuthPresenter newInstance(RequestExecutor requestExecutor, EnvironmentManager environmentManager, StartupPresenter startupPresenter, AuthRepository authRepository, LogoutObserver logoutObserver, KeyboardVisibilityDetector keyboardVisibilityDetector, NotificationInteractor notificationInteractor, StringProvider stringProvider, Router router, PhoneVerifyView phoneVerifyView, AppAnalytics appAnalytics) {
        return new AuthPresenter(requestExecutor, environmentManager, startupPresenter, authRepository, logoutObserver, keyboardVisibilityDetector, notificationInteractor, stringProvider, router, phoneVerifyView, appAnalytics);
    }

    @Override
    public AuthPresenter get() {
        // Passes each provider in the slot of its own type, not its field name, matching the order
        // of newInstance.
        return newInstance(this.repository.get(), this.storage.get(), this.api.get(), this.tokenStore.get(), this.router.get(), this.validator.get(), this.analytics.get(), this.settings.get(), this.navigator.get(), this.resources.get(), this.logger.get());
    }
}
