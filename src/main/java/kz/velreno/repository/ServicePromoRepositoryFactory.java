package kz.velreno.repository;

import javax.inject.Provider;

import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.ServiceBonusApi;

/**
 * Creates a fresh ServicePromoRepository on every get() call from a ResponseParser and a
 * ServiceBonusApi.
 */
public final class ServicePromoRepositoryFactory implements dagger.internal.Factory<ServicePromoRepository> {
  private final Provider<ResponseParser> clientProvider;

  private final Provider<ServiceBonusApi> userProvider;

  public ServicePromoRepositoryFactory(Provider<ResponseParser> clientProvider, Provider<ServiceBonusApi> userProvider) {
    this.clientProvider = clientProvider;
    this.userProvider = userProvider;
  }

  public static ServicePromoRepositoryFactory create(Provider<ResponseParser> clientProvider,
      Provider<ServiceBonusApi> userProvider) {
    return new ServicePromoRepositoryFactory(clientProvider, userProvider);
  }

  /**
   * The argument order must match the ServicePromoRepository constructor.
   */
  public static ServicePromoRepository newInstance(ResponseParser client, ServiceBonusApi user) {
    return new ServicePromoRepository(client, user);
  }

  @Override
  public ServicePromoRepository get() {
    return newInstance(clientProvider.get(), userProvider.get());
  }
}
