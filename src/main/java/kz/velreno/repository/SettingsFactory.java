package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.BalanceApi;

/**
 * Builds BalanceHistoryRepository. cacheProvider holds the BalanceApi, which is passed first,
 * followed by the ResponseParser.
 */
public final class SettingsFactory implements dagger.internal.Factory<BalanceHistoryRepository> {
  private final javax.inject.Provider<BalanceApi> cacheProvider;

  private final javax.inject.Provider<ResponseParser> storeProvider;

  public SettingsFactory(javax.inject.Provider<BalanceApi> cacheProvider, javax.inject.Provider<ResponseParser> storeProvider) {
    this.cacheProvider = cacheProvider;
    this.storeProvider = storeProvider;
  }

  public static SettingsFactory create(javax.inject.Provider<BalanceApi> cacheProvider,
      javax.inject.Provider<ResponseParser> storeProvider) {
    return new SettingsFactory(cacheProvider, storeProvider);
  }

  public static BalanceHistoryRepository newInstance(BalanceApi cache, ResponseParser store) {
    return new BalanceHistoryRepository(cache, store);
  }

  @Override
  public BalanceHistoryRepository get() {
    // Each call returns a new instance.
    return newInstance(cacheProvider.get(), storeProvider.get());
  }
}
