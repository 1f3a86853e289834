package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.StatsApi;

/**
 * Builds StatsRepository from a ResponseParser and a StatsApi, in that order. queueProvider holds
 * the StatsApi.
 */
public final class OrderStoreFactory implements dagger.internal.Factory<StatsRepository> {
  private final javax.inject.Provider<ResponseParser> storeProvider;

  private final javax.inject.Provider<StatsApi> queueProvider;

  public OrderStoreFactory(javax.inject.Provider<ResponseParser> storeProvider,
      javax.inject.Provider<StatsApi> queueProvider) {
    this.storeProvider = storeProvider;
    this.queueProvider = queueProvider;
  }

  public static OrderStoreFactory create(javax.inject.Provider<ResponseParser> storeProvider,
      javax.inject.Provider<StatsApi> queueProvider) {
    return new OrderStoreFactory(storeProvider, queueProvider);
  }

  public static StatsRepository newInstance(ResponseParser store, StatsApi queue) {
    return new StatsRepository(store, queue);
  }

  @Override
  public StatsRepository get() {
    // Each call returns a new instance.
    return newInstance(storeProvider.get(), queueProvider.get());
  }
}
