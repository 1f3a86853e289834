/*
 * Dagger factory for OnboardingPresenter: it keeps three providers and, on each get(), draws one
 * StringProvider, Router and MainScreenPrefs from them and passes them to newInstance, which
 * builds a new presenter. Whether those three are shared between presenters depends on each
 * provider's scope, not on this class.
 */
package kz.velreno.profile.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.router.Router;

public final class OnboardingPresenterFactory implements Factory<OnboardingPresenter> {
    private final Provider<StringProvider> stringProviderProvider;

    private final Provider<Router> routerProvider;

    private final Provider<MainScreenPrefs> mainScreenPrefsProvider;

    public OnboardingPresenterFactory(
            Provider<StringProvider> stringProviderProvider,
            Provider<Router> routerProvider,
            Provider<MainScreenPrefs> mainScreenPrefsProvider) {
        this.stringProviderProvider = stringProviderProvider;
        this.routerProvider = routerProvider;
        this.mainScreenPrefsProvider = mainScreenPrefsProvider;
    }

    public static OnboardingPresenterFactory create(
            Provider<StringProvider> stringProviderProvider,
            Provider<Router> routerProvider,
            Provider<MainScreenPrefs> mainScreenPrefsProvider) {
        return new OnboardingPresenterFactory(stringProviderProvider, routerProvider, mainScreenPrefsProvider);
    }

    /**
     * Arguments go to the presenter constructor in this same order; callers holding the three
     * values can build a presenter without the factory.
     */
    public static OnboardingPresenter newInstance(
            StringProvider stringProvider, Router router, MainScreenPrefs mainScreenPrefs) {
        return new OnboardingPresenter(stringProvider, router, mainScreenPrefs);
    }

    @Override
    public OnboardingPresenter get() {
        // The three providers are called left to right on every get(), once each per presenter
        // built.
        return newInstance(
                stringProviderProvider.get(), routerProvider.get(), mainScreenPrefsProvider.get());
    }
}
