/*
 * Dagger factory for TicketonRepository that keeps six providers, one per constructor parameter,
 * and resolves all of them on every get(). Because the repository's init block registers
 * clearCache with the logout observer, each built instance adds its own logout callback. Each
 * instance also holds its own events, places and session caches.
 */
package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.TicketonApi;
import kz.velreno.api.service.PromoApi;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.p.b.service.CityFilterPresenter;

/**
 * Builds TicketonRepository. cityFilterPresenterProvider holds the CityFilterPresenter from
 * kz.velreno.p.b.service, promoApiProvider holds PromoApi and ticketonApiProvider holds TicketonApi.
 */
public final class TicketonRepositoryFactory implements dagger.internal.Factory<TicketonRepository> {
  /**
   * The repository subscribes to this observer as soon as it is constructed, so the observer must
   * be ready to accept callbacks at build time.
   */
  private final javax.inject.Provider<LogoutObserver> logoutObserverProvider;

  private final javax.inject.Provider<StringProvider> stringProviderProvider;

  private final javax.inject.Provider<ResponseParser> responseParserProvider;

  /**
   * The repository reads the selected city from this presenter on every fetch and cache check
   * rather than once at build time.
   */
  private final javax.inject.Provider<CityFilterPresenter> cityFilterPresenterProvider;

  private final javax.inject.Provider<TicketonApi> ticketonApiProvider;

  private final javax.inject.Provider<PromoApi> promoApiProvider;

  public TicketonRepositoryFactory(javax.inject.Provider<LogoutObserver> logoutObserverProvider,
      javax.inject.Provider<StringProvider> stringProviderProvider, javax.inject.Provider<ResponseParser> responseParserProvider,
      javax.inject.Provider<CityFilterPresenter> cityFilterPresenterProvider, javax.inject.Provider<TicketonApi> ticketonApiProvider,
      javax.inject.Provider<PromoApi> promoApiProvider) {
    this.logoutObserverProvider = logoutObserverProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.responseParserProvider = responseParserProvider;
    this.cityFilterPresenterProvider = cityFilterPresenterProvider;
    this.ticketonApiProvider = ticketonApiProvider;
    this.promoApiProvider = promoApiProvider;
  }

  public static TicketonRepositoryFactory create(javax.inject.Provider<LogoutObserver> logoutObserverProvider,
      javax.inject.Provider<StringProvider> stringProviderProvider, javax.inject.Provider<ResponseParser> responseParserProvider,
      javax.inject.Provider<CityFilterPresenter> cityFilterPresenterProvider, javax.inject.Provider<TicketonApi> ticketonApiProvider,
      javax.inject.Provider<PromoApi> promoApiProvider) {
    // Only forwards to the constructor; no provider is queried until get() runs.
    return new TicketonRepositoryFactory(logoutObserverProvider, stringProviderProvider, responseParserProvider, cityFilterPresenterProvider, ticketonApiProvider, promoApiProvider);
  }

  /**
   * Argument order is LogoutObserver, StringProvider, ResponseParser, CityFilterPresenter,
   * TicketonApi, PromoApi. newInstance and get() must keep this order.
   */
  public static TicketonRepository newInstance(LogoutObserver logoutObserver,
      StringProvider stringProvider, ResponseParser responseParser, CityFilterPresenter cityFilterPresenter,
      TicketonApi ticketonApi, PromoApi promoApi) {
    // Calling this directly skips the providers but still runs the repository's init block, so the
    // logout registration happens here too.
    return new TicketonRepository(logoutObserver, stringProvider, responseParser, cityFilterPresenter, ticketonApi, promoApi);
  }

  /**
   * Six provider calls per get(); nothing is memoised in this factory, so two get() calls give two
   * repositories whose caches are independent.
   */
  @Override
  public TicketonRepository get() {
    // Each call returns a new TicketonRepository.
    return newInstance(logoutObserverProvider.get(), stringProviderProvider.get(), responseParserProvider.get(), cityFilterPresenterProvider.get(), ticketonApiProvider.get(), promoApiProvider.get());
  }
}
