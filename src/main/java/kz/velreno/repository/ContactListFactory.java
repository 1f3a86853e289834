package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.ErcApi;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.common.time.Chronometer;
import kz.velreno.datetime.DateFormatter;

/**
 * Builds ErcRepository. Argument order is Chronometer, DateFormatter, ErcApi, StringProvider,
 * ResponseParser, LogoutInteractor. The config, network, ledger and analytics names do not
 * describe these types.
 */
public final class ContactListFactory implements h.b.c_2<ErcRepository> {
  private final k.a.a<Chronometer> configProvider;

  private final k.a.a<DateFormatter> networkProvider;

  private final k.a.a<ErcApi> ledgerProvider;

  private final k.a.a<StringProvider> analyticsProvider;

  private final k.a.a<ResponseParser> storeProvider;

  private final k.a.a<LogoutInteractor> settingsProvider;

  public ContactListFactory(k.a.a<Chronometer> configProvider,
      k.a.a<DateFormatter> networkProvider, k.a.a<ErcApi> ledgerProvider,
      k.a.a<StringProvider> analyticsProvider, k.a.a<ResponseParser> storeProvider,
      k.a.a<LogoutInteractor> settingsProvider) {
    this.configProvider = configProvider;
    this.networkProvider = networkProvider;
    this.ledgerProvider = ledgerProvider;
    this.analyticsProvider = analyticsProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContactListFactory create(k.a.a<Chronometer> configProvider,
      k.a.a<DateFormatter> networkProvider, k.a.a<ErcApi> ledgerProvider,
      k.a.a<StringProvider> analyticsProvider, k.a.a<ResponseParser> storeProvider,
      k.a.a<LogoutInteractor> settingsProvider) {
    return new ContactListFactory(configProvider, networkProvider, ledgerProvider, analyticsProvider, storeProvider, settingsProvider);
  }

  public static ErcRepository newInstance(Chronometer config, DateFormatter network, ErcApi ledger,
      StringProvider analytics, ResponseParser store, LogoutInteractor settings) {
    return new ErcRepository(config, network, ledger, analytics, store, settings);
  }

  @Override
  public ErcRepository get() {
    // Each call returns a new ErcRepository. The Chronometer and DateFormatter it gets are
    // whatever the providers return at that moment, not values fixed when the factory was built.
    return newInstance(configProvider.get(), networkProvider.get(), ledgerProvider.get(), analyticsProvider.get(), storeProvider.get(), settingsProvider.get());
  }
}
