/*
 * Dagger factory that builds CityFilterPresenter from five dependencies by calling its
 * constructor, without a module. The constructor and create only keep the providers. get()
 * resolves all five and passes them to the static newInstance, which can also be used on its own
 * with values that are already resolved. Because only providers are held, each dependency's
 * lifetime follows its own binding.
 */
package kz.velreno.p.b.service;

import dagger.internal.Factory;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.DictionaryRepository;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;

/**
 * Builds a new CityFilterPresenter on every get(); nothing is cached, so each call yields a
 * distinct instance.
 */
public final class CityFilterPresenterFactory implements Factory<CityFilterPresenter> {
    /**
     * Providers use the fully qualified javax.inject.Provider name, and the field order matches
     * the presenter's parameter order.
     */
    private final javax.inject.Provider<RequestExecutor> requestExecutorProvider;
    private final javax.inject.Provider<DictionaryRepository> dictionaryRepositoryProvider;
    private final javax.inject.Provider<StringProvider> stringProviderProvider;
    private final javax.inject.Provider<LogoutObserver> logoutObserverProvider;
    private final javax.inject.Provider<UserProfileService> userProfileServiceProvider;

    /**
     * Stores the providers without checking them; a null one fails with NullPointerException only
     * when get() calls it.
     */
    public CityFilterPresenterFactory(javax.inject.Provider<RequestExecutor> requestExecutorProvider, javax.inject.Provider<DictionaryRepository> dictionaryRepositoryProvider, javax.inject.Provider<StringProvider> stringProviderProvider, javax.inject.Provider<LogoutObserver> logoutObserverProvider, javax.inject.Provider<UserProfileService> userProfileServiceProvider) {
        this.requestExecutorProvider = requestExecutorProvider;
        this.dictionaryRepositoryProvider = dictionaryRepositoryProvider;
        this.stringProviderProvider = stringProviderProvider;
        this.logoutObserverProvider = logoutObserverProvider;
        this.userProfileServiceProvider = userProfileServiceProvider;
    }

    /**
     * Takes the same five providers in the same order as the constructor and only forwards them.
     */
    public static CityFilterPresenterFactory create(javax.inject.Provider<RequestExecutor> requestExecutorProvider, javax.inject.Provider<DictionaryRepository> dictionaryRepositoryProvider, javax.inject.Provider<StringProvider> stringProviderProvider, javax.inject.Provider<LogoutObserver> logoutObserverProvider, javax.inject.Provider<UserProfileService> userProfileServiceProvider) {
        return new CityFilterPresenterFactory(requestExecutorProvider, dictionaryRepositoryProvider, stringProviderProvider, logoutObserverProvider, userProfileServiceProvider);
    }

    /**
     * Argument order must match CityFilterPresenter's constructor.
     */
    public static CityFilterPresenter newInstance(RequestExecutor requestExecutor, DictionaryRepository dictionaryRepository, StringProvider stringProvider, LogoutObserver logoutObserver, UserProfileService userProfileService) {
        // The presenter is returned directly; no null check is needed after a constructor call.
        return new CityFilterPresenter(requestExecutor, dictionaryRepository, stringProvider, logoutObserver, userProfileService);
    }

    /**
     * Example: if userProfileServiceProvider.get() throws, the first four dependencies have
     * already been resolved and no presenter is created.
     */
    @Override
    public CityFilterPresenter get() {
        // Each provider is queried once per call, in constructor order.
        return newInstance(requestExecutorProvider.get(), dictionaryRepositoryProvider.get(), stringProviderProvider.get(), logoutObserverProvider.get(), userProfileServiceProvider.get());
    }
}
