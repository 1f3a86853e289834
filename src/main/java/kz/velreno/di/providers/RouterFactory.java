/*
 * Supplies the Router from ActivityModule.provideRouter, which needs no dependencies, so get just
 * calls the static provide with the stored module.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.router.Router;

public final class RouterFactory implements Factory<Router> {
  private final ActivityModule module;

  public RouterFactory(ActivityModule module) {
    this.module = module;
  }

  public static RouterFactory create(ActivityModule module) {
    return new RouterFactory(module);
  }

  public static Router provide(ActivityModule instance) {
    // A null Router from the module raises NullPointerException.
    return Preconditions.checkNotNull(instance.provideRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Router get() {
    return provide(module);
  }
}
