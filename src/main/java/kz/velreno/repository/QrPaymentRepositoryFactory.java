/*
 * Supplies QrPaymentRepository instances to Dagger. get() reads the BalanceInteractor, PaymentApi
 * and ResponseParser providers once each and hands the values to newInstance, which calls the
 * repository constructor. No instance is kept between calls.
 */
package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.PaymentApi;

/**
 * Builds QrPaymentRepository from a BalanceInteractor, a PaymentApi held in paymentApiProvider, and a
 * ResponseParser, in that order.
 */
public final class QrPaymentRepositoryFactory implements dagger.internal.Factory<QrPaymentRepository> {
  /**
   * A new repository gets whatever BalanceInteractor this provider returns at that call, so two
   * repositories share one only if the provider returns the same object.
   */
  private final javax.inject.Provider<BalanceInteractor> balanceInteractorProvider;

  private final javax.inject.Provider<PaymentApi> paymentApiProvider;

  private final javax.inject.Provider<ResponseParser> responseParserProvider;

  /**
   * Stores the providers only; nothing is resolved here.
   */
  public QrPaymentRepositoryFactory(javax.inject.Provider<BalanceInteractor> balanceInteractorProvider,
      javax.inject.Provider<PaymentApi> paymentApiProvider, javax.inject.Provider<ResponseParser> responseParserProvider) {
    this.balanceInteractorProvider = balanceInteractorProvider;
    this.paymentApiProvider = paymentApiProvider;
    this.responseParserProvider = responseParserProvider;
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static QrPaymentRepositoryFactory create(javax.inject.Provider<BalanceInteractor> balanceInteractorProvider,
      javax.inject.Provider<PaymentApi> paymentApiProvider, javax.inject.Provider<ResponseParser> responseParserProvider) {
    return new QrPaymentRepositoryFactory(balanceInteractorProvider, paymentApiProvider, responseParserProvider);
  }

  /**
   * Positional call into the QrPaymentRepository constructor, so this order must be kept in step
   * with it whenever either changes.
   */
  public static QrPaymentRepository newInstance(BalanceInteractor balanceInteractor, PaymentApi paymentApi,
      ResponseParser responseParser) {
    return new QrPaymentRepository(balanceInteractor, paymentApi, responseParser);
  }

  @Override
  public QrPaymentRepository get() {
    // Each call asks all three providers and returns a new repository.
    return newInstance(balanceInteractorProvider.get(), paymentApiProvider.get(), responseParserProvider.get());
  }
}
