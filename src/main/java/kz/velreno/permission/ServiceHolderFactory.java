package kz.velreno.permission;

import dagger.internal.Factory;
import javax.inject.Provider;
import kz.velreno.repository.RoleInteractor;

/**
 * Dagger factory for PermissionChecker2. Each get() builds a new checker around the
 * RoleInteractor the provider returns, so any sharing comes from that provider's scope.
 */
public final class ServiceHolderFactory implements Factory<PermissionChecker2> {
  private final Provider<RoleInteractor> serviceProvider;

  public ServiceHolderFactory(Provider<RoleInteractor> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PermissionChecker2 get() {
    return newInstance(serviceProvider.get());
  }

  public static ServiceHolderFactory create(Provider<RoleInteractor> serviceProvider) {
    return new ServiceHolderFactory(serviceProvider);
  }

  public static PermissionChecker2 newInstance(RoleInteractor roleInteractor) {
    return new PermissionChecker2(roleInteractor);
  }
}
