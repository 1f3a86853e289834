package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.OperationsApi;

/**
 * Builds TopupWithdrawalRepository from a BalanceInteractor, a ResponseParser and an
 * OperationsApi, in that order. cacheProvider holds the OperationsApi.
 */
public final class ProfileFactory implements dagger.internal.Factory<TopupWithdrawalRepository> {
  private final javax.inject.Provider<BalanceInteractor> gatewayProvider;

  private final javax.inject.Provider<ResponseParser> storeProvider;

  private final javax.inject.Provider<OperationsApi> cacheProvider;

  public ProfileFactory(javax.inject.Provider<BalanceInteractor> gatewayProvider,
      javax.inject.Provider<ResponseParser> storeProvider, javax.inject.Provider<OperationsApi> cacheProvider) {
    this.gatewayProvider = gatewayProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ProfileFactory create(javax.inject.Provider<BalanceInteractor> gatewayProvider,
      javax.inject.Provider<ResponseParser> storeProvider, javax.inject.Provider<OperationsApi> cacheProvider) {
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
