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
public final class ServiceFactory implements Factory<CityFilterPresenter> {
    /**
     * Field names do not follow the types: settingsProvider yields RequestExecutor, clientProvider
     * DictionaryRepository, storageProvider StringProvider, sessionProvider LogoutObserver,
     * repositoryProvider UserProfileService.
     */
    private final javax.inject.Provider<RequestExecutor> settingsProvider;
    private final javax.inject.Provider<DictionaryRepository> clientProvider;
    private final javax.inject.Provider<StringProvider> storageProvider;
    private final javax.inject.Provider<LogoutObserver> sessionProvider;
    private final javax.inject.Provider<UserProfileService> repositoryProvider;

    public ServiceFactory(javax.inject.Provider<RequestExecutor> settingsProvider, javax.inject.Provider<DictionaryRepository> clientProvider, javax.inject.Provider<StringProvider> storageProvider, javax.inject.Provider<LogoutObserver> sessionProvider, javax.inject.Provider<UserProfileService> repositoryProvider) {
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
        this.storageProvider = storageProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ServiceFactory create(javax.inject.Provider<RequestExecutor> settingsProvider, javax.inject.Provider<DictionaryRepository> clientProvider, javax.inject.Provider<StringProvider> storageProvider, javax.inject.Provider<LogoutObserver> sessionProvider, javax.inject.Provider<UserProfileService> repositoryProvider) {
        return new ServiceFactory(settingsProvider, clientProvider, storageProvider, sessionProvider, repositoryProvider);
    }

    /**
     * Argument order must match CityFilterPresenter's constructor.
     */
    public static CityFilterPresenter newInstance(RequestExecutor settings, DictionaryRepository client, StringProvider storage, LogoutObserver session, UserProfileService repository) {
        return new CityFilterPresenter(settings, client, storage, session, repository);
    }

    @Override
    public CityFilterPresenter get() {
        // Each provider is queried once per call, in constructor order.
        return newInstance(settingsProvider.get(), clientProvider.get(), storageProvider.get(), sessionProvider.get(), repositoryProvider.get());
    }
}
