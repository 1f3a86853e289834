/*
 * Supplies ParkingRepository instances to Dagger by reading three providers in get() and passing
 * the results, by position, through newInstance to the ParkingRepository constructor.
 */
package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.ParkingApi;

/**
 * Builds ParkingRepository from a LogoutObserver, a ParkingApi and a ResponseParser, in that
 * order. parkingApiProvider holds the ParkingApi.
 */
public final class ParkingRepositoryFactory implements dagger.internal.Factory<ParkingRepository> {
  /**
   * Read only inside get(), once per new repository.
   */
  private final javax.inject.Provider<LogoutObserver> logoutObserverProvider;

  private final javax.inject.Provider<ParkingApi> parkingApiProvider;

  private final javax.inject.Provider<ResponseParser> responseParserProvider;

  /**
   * Just keeps the providers; none is read until get().
   */
  public ParkingRepositoryFactory(javax.inject.Provider<LogoutObserver> logoutObserverProvider,
      javax.inject.Provider<ParkingApi> parkingApiProvider, javax.inject.Provider<ResponseParser> responseParserProvider) {
    this.logoutObserverProvider = logoutObserverProvider;
    this.parkingApiProvider = parkingApiProvider;
    this.responseParserProvider = responseParserProvider;
  }

  /**
   * Same as the constructor, in the same order.
   */
  public static ParkingRepositoryFactory create(javax.inject.Provider<LogoutObserver> logoutObserverProvider,
      javax.inject.Provider<ParkingApi> parkingApiProvider, javax.inject.Provider<ResponseParser> responseParserProvider) {
    return new ParkingRepositoryFactory(logoutObserverProvider, parkingApiProvider, responseParserProvider);
  }

  /**
   * Builds the repository directly from ready instances. Arguments are matched by position, so the
   * order LogoutObserver, ParkingApi, ResponseParser must match the repository constructor.
   */
  public static ParkingRepository newInstance(LogoutObserver logoutObserver, ParkingApi parkingApi,
      ResponseParser responseParser) {
    return new ParkingRepository(logoutObserver, parkingApi, responseParser);
  }

  @Override
  public ParkingRepository get() {
    // Each call returns a new ParkingRepository built from fresh provider values.
    return newInstance(logoutObserverProvider.get(), parkingApiProvider.get(), responseParserProvider.get());
  }
}
