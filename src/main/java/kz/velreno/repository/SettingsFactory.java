package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.BalanceApi;

/**
 * Builds BalanceHistoryRepository. cacheProvider holds the BalanceApi, which is passed first,
 * followed by the ResponseParser.
 */
public final class SettingsFactory implements h.b.c_2<BalanceHistoryRepository> {
  private final k.a.a<BalanceApi> cacheProvider;

  private final k.a.a<ResponseParser> storeProvider;

  public SettingsFactory(k.a.a<BalanceApi> cacheProvider, k.a.a<ResponseParser> storeProvider) {
    this.cacheProvider = cacheProvider;
    this.storeProvider = storeProvider;
  }

  public static SettingsFactory create(k.a.a<BalanceApi> cacheProvider,
      k.a.a<ResponseParser> storeProvider) {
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
