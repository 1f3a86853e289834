package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.ParkingApi;

/**
 * Builds ParkingRepository from a LogoutInteractor, a ParkingApi and a ResponseParser, in that
 * order. historyProvider holds the ParkingApi.
 */
public final class NotificationFactory implements h.b.c_2<ParkingRepository> {
  private final k.a.a<LogoutInteractor> settingsProvider;

  private final k.a.a<ParkingApi> historyProvider;

  private final k.a.a<ResponseParser> storeProvider;

  public NotificationFactory(k.a.a<LogoutInteractor> settingsProvider,
      k.a.a<ParkingApi> historyProvider, k.a.a<ResponseParser> storeProvider) {
    this.settingsProvider = settingsProvider;
    this.historyProvider = historyProvider;
    this.storeProvider = storeProvider;
  }

  public static NotificationFactory create(k.a.a<LogoutInteractor> settingsProvider,
      k.a.a<ParkingApi> historyProvider, k.a.a<ResponseParser> storeProvider) {
    return new NotificationFactory(settingsProvider, historyProvider, storeProvider);
  }

  public static ParkingRepository newInstance(LogoutInteractor settings, ParkingApi history,
      ResponseParser store) {
    return new ParkingRepository(settings, history, store);
  }

  @Override
  public ParkingRepository get() {
    // Each call returns a new ParkingRepository built from fresh provider values.
    return newInstance(settingsProvider.get(), historyProvider.get(), storeProvider.get());
  }
}
