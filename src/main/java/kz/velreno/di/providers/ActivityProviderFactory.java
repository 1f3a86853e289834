/*
 * Adapts AppModule's ActivityProvider method to Dagger's Factory interface. get() hands back
 * whatever the module returns and asks the module again on every call, since no result is kept
 * here.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.resources.activity.ActivityProvider;

/**
 * Supplies ActivityProvider from AppModule.provideActivityProvider, with no dependencies.
 */
public final class ActivityProviderFactory implements Factory<ActivityProvider> {
  /**
   * Held for the factory's lifetime; each get() calls its provideActivityProvider.
   */
  private final AppModule module;

  public ActivityProviderFactory(AppModule module) {
    this.module = module;
  }

  public static ActivityProviderFactory create(AppModule module) {
    return new ActivityProviderFactory(module);
  }

  /**
   * Throws NullPointerException when provideActivityProvider returns null.
   */
  public static ActivityProvider provideActivityProvider(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideActivityProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ActivityProvider get() {
    return provideActivityProvider(module);
  }
}
