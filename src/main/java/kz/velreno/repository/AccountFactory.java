package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.PaymentApi;

/**
 * Builds QrPaymentRepository from a BalanceInteractor, a PaymentApi held in historyProvider, and a
 * ResponseParser, in that order.
 */
public final class AccountFactory implements dagger.internal.Factory<QrPaymentRepository> {
  private final javax.inject.Provider<BalanceInteractor> gatewayProvider;

  private final javax.inject.Provider<PaymentApi> historyProvider;

  private final javax.inject.Provider<ResponseParser> storeProvider;

  public AccountFactory(javax.inject.Provider<BalanceInteractor> gatewayProvider,
      javax.inject.Provider<PaymentApi> historyProvider, javax.inject.Provider<ResponseParser> storeProvider) {
    this.gatewayProvider = gatewayProvider;
    this.historyProvider = historyProvider;
    this.storeProvider = storeProvider;
  }

  public static AccountFactory create(javax.inject.Provider<BalanceInteractor> gatewayProvider,
      javax.inject.Provider<PaymentApi> historyProvider, javax.inject.Provider<ResponseParser> storeProvider) {
    return new AccountFactory(gatewayProvider, historyProvider, storeProvider);
  }

  public static QrPaymentRepository newInstance(BalanceInteractor gateway, PaymentApi history,
      ResponseParser store) {
    return new QrPaymentRepository(gateway, history, store);
  }

  @Override
  public QrPaymentRepository get() {
    // Each call asks all three providers and returns a new repository.
    return newInstance(gatewayProvider.get(), historyProvider.get(), storeProvider.get());
  }
}
