/*
 * Dagger factory for StatsRepository that stores two providers and, on each get(), pulls one value
 * from each and hands them to newInstance.
 */
package kz.velreno.repository;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.StatsApi;

/**
 * Builds StatsRepository from a ResponseParser and a StatsApi, in that order. statsApiProvider holds
 * the StatsApi.
 */
public final class StatsRepositoryFactory implements dagger.internal.Factory<StatsRepository> {
  private final javax.inject.Provider<ResponseParser> responseParserProvider;

  private final javax.inject.Provider<StatsApi> statsApiProvider;

  public StatsRepositoryFactory(javax.inject.Provider<ResponseParser> responseParserProvider,
      javax.inject.Provider<StatsApi> statsApiProvider) {
    this.responseParserProvider = responseParserProvider;
    this.statsApiProvider = statsApiProvider;
  }

  /**
   * Same result as calling the constructor directly.
   */
  public static StatsRepositoryFactory create(javax.inject.Provider<ResponseParser> responseParserProvider,
      javax.inject.Provider<StatsApi> statsApiProvider) {
    return new StatsRepositoryFactory(responseParserProvider, statsApiProvider);
  }

  /**
   * Bypasses the providers entirely, so a caller supplying its own parser and API gets a
   * repository without touching the injection graph.
   */
  public static StatsRepository newInstance(ResponseParser responseParser, StatsApi statsApi) {
    return new StatsRepository(responseParser, statsApi);
  }

  @Override
  public StatsRepository get() {
    // Each call returns a new instance.
    return newInstance(responseParserProvider.get(), statsApiProvider.get());
  }
}
