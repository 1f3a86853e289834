/*
 * Lets Dagger obtain a ConnectivityChecker by calling the AppModule method on each get(). The
 * factory stores only the module and keeps no result.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.connectivity.ConnectivityChecker;

/**
 * Supplies ConnectivityChecker from AppModule.provideConnectivityChecker, with no dependencies.
 */
public final class ConnectivityCheckerFactory implements Factory<ConnectivityChecker> {
  private final AppModule module;

  public ConnectivityCheckerFactory(AppModule module) {
    this.module = module;
  }

  public static ConnectivityCheckerFactory create(AppModule module) {
    return new ConnectivityCheckerFactory(module);
  }

  public static ConnectivityChecker provideConnectivityChecker(AppModule instance) {
    // Throws NullPointerException with the fixed message if the module returns null; a non-null
    // checker is returned unchanged.
    return Preconditions.checkNotNull(instance.provideConnectivityChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConnectivityChecker get() {
    return provideConnectivityChecker(module);
  }
}
