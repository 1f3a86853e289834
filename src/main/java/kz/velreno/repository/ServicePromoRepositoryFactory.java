/*
 * Supplies ServicePromoRepository instances to Dagger through its Factory interface. It holds
 * providers for the response parser and the bonus API. Each get call resolves both providers and
 * constructs a new repository from them.
 */
package kz.velreno.repository;

import javax.inject.Provider;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.ServiceBonusApi;

public final class ServicePromoRepositoryFactory implements dagger.internal.Factory<ServicePromoRepository> {
  private final Provider<ResponseParser> responseParserProvider;

  private final Provider<ServiceBonusApi> serviceBonusApiProvider;

  public ServicePromoRepositoryFactory(Provider<ResponseParser> responseParserProvider, Provider<ServiceBonusApi> serviceBonusApiProvider) {
    this.responseParserProvider = responseParserProvider;
    this.serviceBonusApiProvider = serviceBonusApiProvider;
  }

  public static ServicePromoRepositoryFactory create(Provider<ResponseParser> responseParserProvider,
      Provider<ServiceBonusApi> serviceBonusApiProvider) {
    return new ServicePromoRepositoryFactory(responseParserProvider, serviceBonusApiProvider);
  }

  /**
   * Builds a repository directly from a parser and API the caller already holds, without going
   * through the providers.
   */
  public static ServicePromoRepository newInstance(ResponseParser responseParser, ServiceBonusApi serviceBonusApi) {
    return new ServicePromoRepository(responseParser, serviceBonusApi);
  }

  /**
   * Resolves both providers on every call, not when the factory is built, and hands the results to
   * newInstance.
   */
  @Override
  public ServicePromoRepository get() {
    return newInstance(responseParserProvider.get(), serviceBonusApiProvider.get());
  }
}
