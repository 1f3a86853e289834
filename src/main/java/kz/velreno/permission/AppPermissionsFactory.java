package kz.velreno.permission;

import dagger.internal.Factory;
import javax.inject.Provider;
import kz.velreno.repository.RoleInteractor;

/**
 * Dagger factory for AppPermissions. Each get() builds a new checker around the
 * RoleInteractor the provider returns, so any sharing comes from that provider's scope.
 */
public final class AppPermissionsFactory implements Factory<AppPermissions> {
  private final Provider<RoleInteractor> roleInteractorProvider;

  public AppPermissionsFactory(Provider<RoleInteractor> roleInteractorProvider) {
    this.roleInteractorProvider = roleInteractorProvider;
  }

  @Override
  public AppPermissions get() {
    return newInstance(roleInteractorProvider.get());
  }

  public static AppPermissionsFactory create(Provider<RoleInteractor> roleInteractorProvider) {
    return new AppPermissionsFactory(roleInteractorProvider);
  }

  public static AppPermissions newInstance(RoleInteractor roleInteractor) {
    return new AppPermissions(roleInteractor);
  }
}
