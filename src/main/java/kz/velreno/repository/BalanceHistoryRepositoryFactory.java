/*
 * Supplies BalanceHistoryRepository to the dependency graph: create() stores a BalanceApi provider
 * and a ResponseParser provider, and get() resolves both only when a repository is requested and
 * hands them to newInstance(), which holds the one call to the constructor.
 */
package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.BalanceApi;

/**
 * Builds BalanceHistoryRepository. balanceApiProvider holds the BalanceApi, which is passed first,
 * followed by the ResponseParser.
 */
public final class BalanceHistoryRepositoryFactory implements dagger.internal.Factory<BalanceHistoryRepository> {
  private final javax.inject.Provider<BalanceApi> balanceApiProvider;

  private final javax.inject.Provider<ResponseParser> responseParserProvider;

  public BalanceHistoryRepositoryFactory(javax.inject.Provider<BalanceApi> balanceApiProvider, javax.inject.Provider<ResponseParser> responseParserProvider) {
    this.balanceApiProvider = balanceApiProvider;
    this.responseParserProvider = responseParserProvider;
  }

  public static BalanceHistoryRepositoryFactory create(javax.inject.Provider<BalanceApi> balanceApiProvider,
      javax.inject.Provider<ResponseParser> responseParserProvider) {
    return new BalanceHistoryRepositoryFactory(balanceApiProvider, responseParserProvider);
  }

  public static BalanceHistoryRepository newInstance(BalanceApi balanceApi, ResponseParser responseParser) {
    return new BalanceHistoryRepository(balanceApi, responseParser);
  }

  /**
   * Arguments are evaluated left to right, so the BalanceApi provider runs before the
   * ResponseParser provider; a throw from the first means the second is never asked.
   */
  @Override
  public BalanceHistoryRepository get() {
    // Each call returns a new instance.
    return newInstance(balanceApiProvider.get(), responseParserProvider.get());
  }
}
