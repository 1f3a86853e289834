/*
 * Dagger factory for TopupWithdrawalRepository that holds providers for a BalanceInteractor, a
 * ResponseParser and an OperationsApi and asks each of them again on every get(). The static
 * newInstance does the actual construction, and both get() and any caller with ready-made
 * dependencies go through it.
 */
package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.OperationsApi;

/**
 * Builds TopupWithdrawalRepository from a BalanceInteractor, a ResponseParser and an
 * OperationsApi, in that order. operationsApiProvider holds the OperationsApi.
 */
public final class TopupWithdrawalRepositoryFactory implements dagger.internal.Factory<TopupWithdrawalRepository> {
  /**
   * Its own binding decides whether get() receives the same interactor each time or a new one.
   */
  private final javax.inject.Provider<BalanceInteractor> balanceInteractorProvider;

  private final javax.inject.Provider<ResponseParser> responseParserProvider;

  private final javax.inject.Provider<OperationsApi> operationsApiProvider;

  public TopupWithdrawalRepositoryFactory(javax.inject.Provider<BalanceInteractor> balanceInteractorProvider,
      javax.inject.Provider<ResponseParser> responseParserProvider, javax.inject.Provider<OperationsApi> operationsApiProvider) {
    this.balanceInteractorProvider = balanceInteractorProvider;
    this.responseParserProvider = responseParserProvider;
    this.operationsApiProvider = operationsApiProvider;
  }

  public static TopupWithdrawalRepositoryFactory create(javax.inject.Provider<BalanceInteractor> balanceInteractorProvider,
      javax.inject.Provider<ResponseParser> responseParserProvider, javax.inject.Provider<OperationsApi> operationsApiProvider) {
    return new TopupWithdrawalRepositoryFactory(balanceInteractorProvider, responseParserProvider, operationsApiProvider);
  }

  /**
   * Argument order matches the repository constructor, and get() passes provider values in this
   * same order.
   */
  public static TopupWithdrawalRepository newInstance(BalanceInteractor balanceInteractor,
      ResponseParser responseParser, OperationsApi operationsApi) {
    return new TopupWithdrawalRepository(balanceInteractor, responseParser, operationsApi);
  }

  /**
   * The providers are read in declaration order on each call.
   */
  @Override
  public TopupWithdrawalRepository get() {
    // Each call returns a new repository built from fresh provider values.
    return newInstance(balanceInteractorProvider.get(), responseParserProvider.get(), operationsApiProvider.get());
  }
}
