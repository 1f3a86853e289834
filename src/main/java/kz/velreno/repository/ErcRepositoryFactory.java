/*
 * Wires an ErcRepository from six dependency providers for Dagger. The constructor and create only
 * store the providers, so no dependency is built until get() runs. get() asks each provider once,
 * in constructor order, and passes the results to newInstance. newInstance can also be called
 * directly with ready instances, skipping the providers.
 */
package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.ErcApi;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.platform.time.Chronometer;
import kz.velreno.datetime.DateFormatter;

/**
 * Builds ErcRepository. Argument order is Chronometer, DateFormatter, ErcApi, StringProvider,
 * ResponseParser, LogoutObserver.
 */
public final class ErcRepositoryFactory implements dagger.internal.Factory<ErcRepository> {
  /**
   * Read only inside get(), so the factory never holds a Chronometer itself.
   */
  private final javax.inject.Provider<Chronometer> chronometerProvider;

  /**
   * Like the other providers, read once per get() call.
   */
  private final javax.inject.Provider<DateFormatter> dateFormatterProvider;

  private final javax.inject.Provider<ErcApi> ercApiProvider;

  private final javax.inject.Provider<StringProvider> stringProviderProvider;

  private final javax.inject.Provider<ResponseParser> responseParserProvider;

  private final javax.inject.Provider<LogoutObserver> logoutObserverProvider;

  /**
   * Stores the providers without calling get() on any of them, so building the factory builds none
   * of the dependencies.
   */
  public ErcRepositoryFactory(javax.inject.Provider<Chronometer> chronometerProvider,
      javax.inject.Provider<DateFormatter> dateFormatterProvider, javax.inject.Provider<ErcApi> ercApiProvider,
      javax.inject.Provider<StringProvider> stringProviderProvider, javax.inject.Provider<ResponseParser> responseParserProvider,
      javax.inject.Provider<LogoutObserver> logoutObserverProvider) {
    this.chronometerProvider = chronometerProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.ercApiProvider = ercApiProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.responseParserProvider = responseParserProvider;
    this.logoutObserverProvider = logoutObserverProvider;
  }

  /**
   * Does the same as the constructor, taking the providers in the identical order.
   */
  public static ErcRepositoryFactory create(javax.inject.Provider<Chronometer> chronometerProvider,
      javax.inject.Provider<DateFormatter> dateFormatterProvider, javax.inject.Provider<ErcApi> ercApiProvider,
      javax.inject.Provider<StringProvider> stringProviderProvider, javax.inject.Provider<ResponseParser> responseParserProvider,
      javax.inject.Provider<LogoutObserver> logoutObserverProvider) {
    return new ErcRepositoryFactory(chronometerProvider, dateFormatterProvider, ercApiProvider, stringProviderProvider, responseParserProvider, logoutObserverProvider);
  }

  /**
   * Calls the ErcRepository constructor directly with the given instances and keeps no reference
   * to the result.
   */
  public static ErcRepository newInstance(Chronometer chronometer, DateFormatter dateFormatter, ErcApi ercApi,
      StringProvider stringProvider, ResponseParser responseParser, LogoutObserver logoutObserver) {
    return new ErcRepository(chronometer, dateFormatter, ercApi, stringProvider, responseParser, logoutObserver);
  }

  @Override
  public ErcRepository get() {
    // Each call returns a new ErcRepository. The Chronometer and DateFormatter it gets are
    // whatever the providers return at that moment, not values fixed when the factory was built.
    return newInstance(chronometerProvider.get(), dateFormatterProvider.get(), ercApiProvider.get(), stringProviderProvider.get(), responseParserProvider.get(), logoutObserverProvider.get());
  }
}
