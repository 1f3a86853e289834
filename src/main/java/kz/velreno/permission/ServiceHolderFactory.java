package kz.velreno.permission;

import dagger.internal.Factory;
import javax.inject.Provider;
import kz.velreno.repository.RoleInteractor;

/**
 * Dagger factory for AppPermissions. Each get() builds a new checker around the
 * RoleInteractor the provider returns, so any sharing comes from that provider's scope.
 */
public final class ServiceHolderFactory implements Factory<AppPermissions> {
  private final Provider<RoleInteractor> serviceProvider;

  public ServiceHolderFactory(Provider<RoleInteractor> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AppPermissions get() {
    return newInstance(serviceProvider.get());
  }

  public static ServiceHolderFactory create(Provider<RoleInteractor> serviceProvider) {
    return new ServiceHolderFactory(serviceProvider);
  }

  public static AppPermissions newInstance(RoleInteractor roleInteractor) {
    return new AppPermissions(roleInteractor);
  }
}
