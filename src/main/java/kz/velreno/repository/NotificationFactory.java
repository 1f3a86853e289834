package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.ParkingApi;

/**
 * Builds ParkingRepository from a LogoutObserver, a ParkingApi and a ResponseParser, in that
 * order. historyProvider holds the ParkingApi.
 */
public final class NotificationFactory implements dagger.internal.Factory<ParkingRepository> {
  private final javax.inject.Provider<LogoutObserver> settingsProvider;

  private final javax.inject.Provider<ParkingApi> historyProvider;

  private final javax.inject.Provider<ResponseParser> storeProvider;

  public NotificationFactory(javax.inject.Provider<LogoutObserver> settingsProvider,
      javax.inject.Provider<ParkingApi> historyProvider, javax.inject.Provider<ResponseParser> storeProvider) {
    this.settingsProvider = settingsProvider;
    this.historyProvider = historyProvider;
    this.storeProvider = storeProvider;
  }

  public static NotificationFactory create(javax.inject.Provider<LogoutObserver> settingsProvider,
      javax.inject.Provider<ParkingApi> historyProvider, javax.inject.Provider<ResponseParser> storeProvider) {
    return new NotificationFactory(settingsProvider, historyProvider, storeProvider);
  }

  public static ParkingRepository newInstance(LogoutObserver settings, ParkingApi history,
      ResponseParser store) {
    return new ParkingRepository(settings, history, store);
  }

  @Override
  public ParkingRepository get() {
    // Each call returns a new ParkingRepository built from fresh provider values.
    return newInstance(settingsProvider.get(), historyProvider.get(), storeProvider.get());
  }
}
