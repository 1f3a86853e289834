package kz.velreno.repository;

import javax.inject.Provider;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.BranchSearchApi;
import kz.velreno.api.service.RelatedBranchApi;
import kz.velreno.p.b.service.CityFilterPresenter;

/**
 * Builds a new SearchRepository on every get() call. The factory keeps only the five providers, so
 * no instance is shared between calls.
 */
public final class ApiClientFactory implements dagger.internal.Factory<SearchRepository> {
  private final Provider<ResponseParser> clientProvider;

  private final Provider<RelatedBranchApi> configProvider;

  private final Provider<BranchSearchApi> storeProvider;

  private final Provider<CityFilterPresenter> prefsProvider;

  private final Provider<UserProfileService> sessionProvider;

  public ApiClientFactory(Provider<ResponseParser> clientProvider, Provider<RelatedBranchApi> configProvider,
      Provider<BranchSearchApi> storeProvider, Provider<CityFilterPresenter> prefsProvider,
      Provider<UserProfileService> sessionProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ApiClientFactory create(Provider<ResponseParser> clientProvider,
      Provider<RelatedBranchApi> configProvider, Provider<BranchSearchApi> storeProvider,
      Provider<CityFilterPresenter> prefsProvider, Provider<UserProfileService> sessionProvider) {
    return new ApiClientFactory(clientProvider, configProvider, storeProvider, prefsProvider, sessionProvider);
  }

  /**
   * Arguments are passed by position, so their order must match the SearchRepository constructor.
   * Match them by type, not by parameter name.
   */
  public static SearchRepository newInstance(ResponseParser client, RelatedBranchApi config,
      BranchSearchApi store, CityFilterPresenter prefs, UserProfileService session) {
    return new SearchRepository(client, config, store, prefs, session);
  }

  @Override
  public SearchRepository get() {
    // Each provider is queried once per call, in constructor order.
    return newInstance(clientProvider.get(), configProvider.get(), storeProvider.get(), prefsProvider.get(), sessionProvider.get());
  }
}
