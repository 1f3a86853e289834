package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.ErcApi;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.platform.time.Chronometer;
import kz.velreno.datetime.DateFormatter;

/**
 * Builds ErcRepository. Argument order is Chronometer, DateFormatter, ErcApi, StringProvider,
 * ResponseParser, LogoutObserver. The config, network, ledger and analytics names do not
 * describe these types.
 */
public final class ContactListFactory implements dagger.internal.Factory<ErcRepository> {
  private final javax.inject.Provider<Chronometer> configProvider;

  private final javax.inject.Provider<DateFormatter> networkProvider;

  private final javax.inject.Provider<ErcApi> ledgerProvider;

  private final javax.inject.Provider<StringProvider> analyticsProvider;

  private final javax.inject.Provider<ResponseParser> storeProvider;

  private final javax.inject.Provider<LogoutObserver> settingsProvider;

  public ContactListFactory(javax.inject.Provider<Chronometer> configProvider,
      javax.inject.Provider<DateFormatter> networkProvider, javax.inject.Provider<ErcApi> ledgerProvider,
      javax.inject.Provider<StringProvider> analyticsProvider, javax.inject.Provider<ResponseParser> storeProvider,
      javax.inject.Provider<LogoutObserver> settingsProvider) {
    this.configProvider = configProvider;
    this.networkProvider = networkProvider;
    this.ledgerProvider = ledgerProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContactListFactory create(javax.inject.Provider<Chronometer> configProvider,
      javax.inject.Provider<DateFormatter> networkProvider, javax.inject.Provider<ErcApi> ledgerProvider,
      javax.inject.Provider<StringProvider> analyticsProvider, javax.inject.Provider<ResponseParser> storeProvider,
      javax.inject.Provider<LogoutObserver> settingsProvider) {
    return new ContactListFactory(configProvider, networkProvider, ledgerProvider, analyticsProvider, storeProvider, settingsProvider);
  }

  public static ErcRepository newInstance(Chronometer config, DateFormatter network, ErcApi ledger,
      StringProvider analytics, ResponseParser store, LogoutObserver settings) {
    return new ErcRepository(config, network, ledger, analytics, store, settings);
  }

  @Override
  public ErcRepository get() {
    // Each call returns a new ErcRepository. The Chronometer and DateFormatter it gets are
    // whatever the providers return at that moment, not values fixed when the factory was built.
    return newInstance(configProvider.get(), networkProvider.get(), ledgerProvider.get(), analyticsProvider.get(), storeProvider.get(), settingsProvider.get());
  }
}
