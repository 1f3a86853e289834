package kz.velreno.p.b.service;

import h.b.c_2;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.DictionaryRepository;
import kz.velreno.core.repository.LogoutInteractor;
import kz.velreno.core.repository.UserInteractor;
import kz.velreno.core.settings.StringProvider;

/**
 * Builds a new CityFilterPresenter on every get(); nothing is cached, so each call yields a
 * distinct instance.
 */
public final class ServiceFactory implements c_2<CityFilterPresenter> {
    /**
     * Field names do not follow the types: settingsProvider yields RequestExecutor, clientProvider
     * DictionaryRepository, storageProvider StringProvider, sessionProvider LogoutInteractor,
     * repositoryProvider UserInteractor.
     */
    private final k.a.a<RequestExecutor> settingsProvider;
    private final k.a.a<DictionaryRepository> clientProvider;
    private final k.a.a<StringProvider> storageProvider;
    private final k.a.a<LogoutInteractor> sessionProvider;
    private final k.a.a<UserInteractor> repositoryProvider;

    public ServiceFactory(k.a.a<RequestExecutor> settingsProvider, k.a.a<DictionaryRepository> clientProvider, k.a.a<StringProvider> storageProvider, k.a.a<LogoutInteractor> sessionProvider, k.a.a<UserInteractor> repositoryProvider) {
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
        this.storageProvider = storageProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ServiceFactory create(k.a.a<RequestExecutor> settingsProvider, k.a.a<DictionaryRepository> clientProvider, k.a.a<StringProvider> storageProvider, k.a.a<LogoutInteractor> sessionProvider, k.a.a<UserInteractor> repositoryProvider) {
        return new ServiceFactory(settingsProvider, clientProvider, storageProvider, sessionProvider, repositoryProvider);
    }

    /**
     * Argument order must match CityFilterPresenter's constructor.
     */
    public static CityFilterPresenter newInstance(RequestExecutor settings, DictionaryRepository client, StringProvider storage, LogoutInteractor session, UserInteractor repository) {
        return new CityFilterPresenter(settings, client, storage, session, repository);
    }

    @Override
    public CityFilterPresenter get() {
        // Each provider is queried once per call, in constructor order.
        return newInstance(settingsProvider.get(), clientProvider.get(), storageProvider.get(), sessionProvider.get(), repositoryProvider.get());
    }
}
