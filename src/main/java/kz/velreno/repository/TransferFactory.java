package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.TicketonApi;
import kz.velreno.api.service.PromoApi;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.p.b.service.CityFilterPresenter;

/**
 * Builds TicketonRepository. networkProvider holds the CityFilterPresenter from
 * kz.velreno.p.b.service, cacheProvider holds PromoApi and historyProvider holds TicketonApi.
 */
public final class TransferFactory implements dagger.internal.Factory<TicketonRepository> {
  private final javax.inject.Provider<LogoutObserver> settingsProvider;

  private final javax.inject.Provider<StringProvider> analyticsProvider;

  private final javax.inject.Provider<ResponseParser> storeProvider;

  private final javax.inject.Provider<CityFilterPresenter> networkProvider;

  private final javax.inject.Provider<TicketonApi> historyProvider;

  private final javax.inject.Provider<PromoApi> cacheProvider;

  public TransferFactory(javax.inject.Provider<LogoutObserver> settingsProvider,
      javax.inject.Provider<StringProvider> analyticsProvider, javax.inject.Provider<ResponseParser> storeProvider,
      javax.inject.Provider<CityFilterPresenter> networkProvider, javax.inject.Provider<TicketonApi> historyProvider,
      javax.inject.Provider<PromoApi> cacheProvider) {
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeProvider = storeProvider;
    this.networkProvider = networkProvider;
    this.historyProvider = historyProvider;
    this.cacheProvider = cacheProvider;
  }

  public static TransferFactory create(javax.inject.Provider<LogoutObserver> settingsProvider,
      javax.inject.Provider<StringProvider> analyticsProvider, javax.inject.Provider<ResponseParser> storeProvider,
      javax.inject.Provider<CityFilterPresenter> networkProvider, javax.inject.Provider<TicketonApi> historyProvider,
      javax.inject.Provider<PromoApi> cacheProvider) {
    return new TransferFactory(settingsProvider, analyticsProvider, storeProvider, networkProvider, historyProvider, cacheProvider);
  }

  /**
   * Argument order is LogoutObserver, StringProvider, ResponseParser, CityFilterPresenter,
   * TicketonApi, PromoApi. newInstance and get() must keep this order.
   */
  public static TicketonRepository newInstance(LogoutObserver settings,
      StringProvider analytics, ResponseParser store, CityFilterPresenter network,
      TicketonApi history, PromoApi cache) {
    return new TicketonRepository(settings, analytics, store, network, history, cache);
  }

  @Override
  public TicketonRepository get() {
    // Each call returns a new TicketonRepository.
    return newInstance(settingsProvider.get(), analyticsProvider.get(), storeProvider.get(), networkProvider.get(), historyProvider.get(), cacheProvider.get());
  }
}
