package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.PaymentApi;

/**
 * Builds QrPaymentRepository from a BalanceInteractor, a PaymentApi held in historyProvider, and a
 * ResponseParser, in that order.
 */
public final class AccountFactory implements h.b.c_2<QrPaymentRepository> {
  private final k.a.a<BalanceInteractor> gatewayProvider;

  private final k.a.a<PaymentApi> historyProvider;

  private final k.a.a<ResponseParser> storeProvider;

  public AccountFactory(k.a.a<BalanceInteractor> gatewayProvider,
      k.a.a<PaymentApi> historyProvider, k.a.a<ResponseParser> storeProvider) {
    this.gatewayProvider = gatewayProvider;
    this.historyProvider = historyProvider;
    this.storeProvider = storeProvider;
  }

  public static AccountFactory create(k.a.a<BalanceInteractor> gatewayProvider,
      k.a.a<PaymentApi> historyProvider, k.a.a<ResponseParser> storeProvider) {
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
