package kz.velreno.profile.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.router.Router;

/**
 * Dagger factory for OnboardingPresenter. Each get() builds a new presenter, and nothing is cached
 * here.
 */
public final class SessionFactory implements Factory<OnboardingPresenter> {
    private final Provider<StringProvider> sessionProvider;

    private final Provider<Router> screenRouterProvider;

    private final Provider<MainScreenPrefs> preferencesProvider;

    public SessionFactory(
            Provider<StringProvider> sessionProvider,
            Provider<Router> screenRouterProvider,
            Provider<MainScreenPrefs> preferencesProvider) {
        this.sessionProvider = sessionProvider;
        this.screenRouterProvider = screenRouterProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static SessionFactory create(
            Provider<StringProvider> sessionProvider,
            Provider<Router> screenRouterProvider,
            Provider<MainScreenPrefs> preferencesProvider) {
        return new SessionFactory(sessionProvider, screenRouterProvider, preferencesProvider);
    }

    /**
     * Argument order must match the OnboardingPresenter constructor: string provider, router, then
     * preferences.
     */
    public static OnboardingPresenter newInstance(
            StringProvider sessionProvider, Router screenRouter, MainScreenPrefs preferencesProvider) {
        return new OnboardingPresenter(sessionProvider, screenRouter, preferencesProvider);
    }

    @Override
    public OnboardingPresenter get() {
        // All three providers are resolved again on every call.
        return newInstance(
                sessionProvider.get(), screenRouterProvider.get(), preferencesProvider.get());
    }
}
