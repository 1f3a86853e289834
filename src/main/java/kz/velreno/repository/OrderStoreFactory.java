package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.StatsApi;

/**
 * Builds StatsRepository from a ResponseParser and a StatsApi, in that order. queueProvider holds
 * the StatsApi.
 */
public final class OrderStoreFactory implements h.b.c_2<StatsRepository> {
  private final k.a.a<ResponseParser> storeProvider;

  private final k.a.a<StatsApi> queueProvider;

  public OrderStoreFactory(k.a.a<ResponseParser> storeProvider,
      k.a.a<StatsApi> queueProvider) {
    this.storeProvider = storeProvider;
    this.queueProvider = queueProvider;
  }

  public static OrderStoreFactory create(k.a.a<ResponseParser> storeProvider,
      k.a.a<StatsApi> queueProvider) {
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
