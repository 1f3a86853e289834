package kz.velreno.repository;

import k.a.a;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.BranchSearchApi;
import kz.velreno.api.service.RelatedBranchApi;
import kz.velreno.p.b.service.CityFilterPresenter;

/**
 * Builds a new SearchRepository on every get() call. The factory keeps only the five providers, so
 * no instance is shared between calls.
 */
public final class ApiClientFactory implements h.b.c_2<SearchRepository> {
  private final a<ResponseParser> clientProvider;

  private final a<RelatedBranchApi> configProvider;

  private final a<BranchSearchApi> storeProvider;

  private final a<CityFilterPresenter> prefsProvider;

  private final a<UserProfileService> sessionProvider;

  public ApiClientFactory(a<ResponseParser> clientProvider, a<RelatedBranchApi> configProvider,
      a<BranchSearchApi> storeProvider, a<CityFilterPresenter> prefsProvider,
      a<UserProfileService> sessionProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ApiClientFactory create(a<ResponseParser> clientProvider,
      a<RelatedBranchApi> configProvider, a<BranchSearchApi> storeProvider,
      a<CityFilterPresenter> prefsProvider, a<UserProfileService> sessionProvider) {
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
