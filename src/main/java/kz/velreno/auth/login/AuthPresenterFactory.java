/*
 * Dagger factory for AuthPresenter, which takes eleven dependencies: request execution,
 * environment settings, a startup presenter, the auth repository, a logout observer, keyboard
 * visibility detection, a notification interactor, strings, a router, a phone verification view
 * and analytics. Providers pass from create() through the constructor into final fields. get()
 * then resolves them left to right into newInstance, the only place here that calls the
 * AuthPresenter constructor. The factory keeps no presenter and no other state, so each get() is
 * independent of earlier calls.
 */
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
public final class AuthPresenterFactory implements Factory<AuthPresenter> {
    /**
     * Each field is final and set once in the constructor, so repeated get() calls always read the
     * same eleven providers.
     */
    private final Provider<RequestExecutor> requestExecutorProvider;
    private final Provider<EnvironmentManager> environmentManagerProvider;
    private final Provider<StartupPresenter> startupPresenterProvider;
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<LogoutObserver> logoutObserverProvider;
    private final Provider<KeyboardVisibilityDetector> keyboardVisibilityDetectorProvider;
    private final Provider<NotificationInteractor> notificationInteractorProvider;
    private final Provider<StringProvider> stringProviderProvider;
    private final Provider<Router> routerProvider;
    /**
     * PhoneVerifyView is injected through a Provider like the other dependencies, so a view object
     * is resolved at each get(). Its binding decides whether that object is new or shared.
     */
    private final Provider<PhoneVerifyView> phoneVerifyViewProvider;
    private final Provider<AppAnalytics> appAnalyticsProvider;

    /**
     * No argument is checked or called here, so a null provider, or one that would throw, fails
     * only once get() runs.
     */
    public AuthPresenterFactory(Provider<RequestExecutor> requestExecutorProvider, Provider<EnvironmentManager> environmentManagerProvider, Provider<StartupPresenter> startupPresenterProvider, Provider<AuthRepository> authRepositoryProvider, Provider<LogoutObserver> logoutObserverProvider, Provider<KeyboardVisibilityDetector> keyboardVisibilityDetectorProvider, Provider<NotificationInteractor> notificationInteractorProvider, Provider<StringProvider> stringProviderProvider, Provider<Router> routerProvider, Provider<PhoneVerifyView> phoneVerifyViewProvider, Provider<AppAnalytics> appAnalyticsProvider) {
        this.requestExecutorProvider = requestExecutorProvider;
        this.environmentManagerProvider = environmentManagerProvider;
        this.startupPresenterProvider = startupPresenterProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.logoutObserverProvider = logoutObserverProvider;
        this.keyboardVisibilityDetectorProvider = keyboardVisibilityDetectorProvider;
        this.notificationInteractorProvider = notificationInteractorProvider;
        this.stringProviderProvider = stringProviderProvider;
        this.routerProvider = routerProvider;
        this.phoneVerifyViewProvider = phoneVerifyViewProvider;
        this.appAnalyticsProvider = appAnalyticsProvider;
    }

    /**
     * Static equivalent of the constructor; each call returns a new factory object wrapping the
     * given providers.
     */
    public static AuthPresenterFactory create(Provider<RequestExecutor> requestExecutorProvider, Provider<EnvironmentManager> environmentManagerProvider, Provider<StartupPresenter> startupPresenterProvider, Provider<AuthRepository> authRepositoryProvider, Provider<LogoutObserver> logoutObserverProvider, Provider<KeyboardVisibilityDetector> keyboardVisibilityDetectorProvider, Provider<NotificationInteractor> notificationInteractorProvider, Provider<StringProvider> stringProviderProvider, Provider<Router> routerProvider, Provider<PhoneVerifyView> phoneVerifyViewProvider, Provider<AppAnalytics> appAnalyticsProvider) {
        return new AuthPresenterFactory(requestExecutorProvider, environmentManagerProvider, startupPresenterProvider, authRepositoryProvider, logoutObserverProvider, keyboardVisibilityDetectorProvider, notificationInteractorProvider, stringProviderProvider, routerProvider, phoneVerifyViewProvider, appAnalyticsProvider);
    }

    /**
     * Arguments follow the AuthPresenter constructor order. All eleven parameter types differ, so
     * a misordering fails to compile.
     */
    public static AuthPresenter newInstance(RequestExecutor requestExecutor, EnvironmentManager environmentManager, StartupPresenter startupPresenter, AuthRepository authRepository, LogoutObserver logoutObserver, KeyboardVisibilityDetector keyboardVisibilityDetector, NotificationInteractor notificationInteractor, StringProvider stringProvider, Router router, PhoneVerifyView phoneVerifyView, AppAnalytics appAnalytics) {
        // Nothing stands between the arguments and the constructor, with no null check and no
        // adaptation, so AuthPresenter receives exactly the objects passed in.
        return new AuthPresenter(requestExecutor, environmentManager, startupPresenter, authRepository, logoutObserver, keyboardVisibilityDetector, notificationInteractor, stringProvider, router, phoneVerifyView, appAnalytics);
    }

    /**
     * Example: if routerProvider is scoped and returns the same Router every time, two get() calls
     * return two different AuthPresenter objects that share that one Router. An unscoped provider
     * would give each presenter its own Router.
     */
    @Override
    public AuthPresenter get() {
        // Passes each provider in the slot of its own type, matching the order of newInstance.
        return newInstance(this.requestExecutorProvider.get(), this.environmentManagerProvider.get(), this.startupPresenterProvider.get(), this.authRepositoryProvider.get(), this.logoutObserverProvider.get(), this.keyboardVisibilityDetectorProvider.get(), this.notificationInteractorProvider.get(), this.stringProviderProvider.get(), this.routerProvider.get(), this.phoneVerifyViewProvider.get(), this.appAnalyticsProvider.get());
    }
}
