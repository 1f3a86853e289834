package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.PremiereApi;
import kz.velreno.api.service.PromoApi;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.p.b.service.CityFilterPresenter;

/**
 * Builds PremiereRepository. networkProvider holds the CityFilterPresenter from
 * kz.velreno.p.b.service, cacheProvider holds PromoApi and historyProvider holds PremiereApi.
 */
public final class TransferFactory implements h.b.c_2<PremiereRepository> {
  private final k.a.a<LogoutInteractor> settingsProvider;

  private final k.a.a<StringProvider> analyticsProvider;

  private final k.a.a<ResponseParser> storeProvider;

  private final k.a.a<CityFilterPresenter> networkProvider;

  private final k.a.a<PremiereApi> historyProvider;

  private final k.a.a<PromoApi> cacheProvider;

  public TransferFactory(k.a.a<LogoutInteractor> settingsProvider,
      k.a.a<StringProvider> analyticsProvider, k.a.a<ResponseParser> storeProvider,
      k.a.a<CityFilterPresenter> networkProvider, k.a.a<PremiereApi> historyProvider,
      k.a.a<PromoApi> cacheProvider) {
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeProvider = storeProvider;
    this.networkProvider = networkProvider;
    this.historyProvider = historyProvider;
    this.cacheProvider = cacheProvider;
  }

  public static TransferFactory create(k.a.a<LogoutInteractor> settingsProvider,
      k.a.a<StringProvider> analyticsProvider, k.a.a<ResponseParser> storeProvider,
      k.a.a<CityFilterPresenter> networkProvider, k.a.a<PremiereApi> historyProvider,
      k.a.a<PromoApi> cacheProvider) {
    return new TransferFactory(settingsProvider, analyticsProvider, storeProvider, networkProvider, historyProvider, cacheProvider);
  }

  /**
   * Argument order is LogoutInteractor, StringProvider, ResponseParser, CityFilterPresenter,
   * PremiereApi, PromoApi. newInstance and get() must keep this order.
   */
  public static PremiereRepository newInstance(LogoutInteractor settings,
      StringProvider analytics, ResponseParser store, CityFilterPresenter network,
      PremiereApi history, PromoApi cache) {
    return new PremiereRepository(settings, analytics, store, network, history, cache);
  }

  @Override
  public PremiereRepository get() {
    // Each call returns a new PremiereRepository.
    return newInstance(settingsProvider.get(), analyticsProvider.get(), storeProvider.get(), networkProvider.get(), historyProvider.get(), cacheProvider.get());
  }
}
