package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.OperationsApi;

/**
 * Builds TopupWithdrawalRepository from a BalanceInteractor, a ResponseParser and an
 * OperationsApi, in that order. cacheProvider holds the OperationsApi.
 */
public final class ProfileFactory implements h.b.c_2<TopupWithdrawalRepository> {
  private final k.a.a<BalanceInteractor> gatewayProvider;

  private final k.a.a<ResponseParser> storeProvider;

  private final k.a.a<OperationsApi> cacheProvider;

  public ProfileFactory(k.a.a<BalanceInteractor> gatewayProvider,
      k.a.a<ResponseParser> storeProvider, k.a.a<OperationsApi> cacheProvider) {
    this.gatewayProvider = gatewayProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ProfileFactory create(k.a.a<BalanceInteractor> gatewayProvider,
      k.a.a<ResponseParser> storeProvider, k.a.a<OperationsApi> cacheProvider) {
    return new ProfileFactory(gatewayProvider, storeProvider, cacheProvider);
  }

  public static TopupWithdrawalRepository newInstance(BalanceInteractor gateway,
      ResponseParser store, OperationsApi cache) {
    return new TopupWithdrawalRepository(gateway, store, cache);
  }

  @Override
  public TopupWithdrawalRepository get() {
    // Each call returns a new repository built from fresh provider values.
    return newInstance(gatewayProvider.get(), storeProvider.get(), cacheProvider.get());
  }
}
