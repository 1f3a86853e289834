package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.preferences.PushTokenPrefs;
import kz.velreno.badge.BadgeCounter;

/**
 * Supplies the BadgeCounter returned by AppModule.provideBadgeCounter, which needs a
 * PushTokenPrefs.
 */
public final class BadgeCounterFactory implements Factory<BadgeCounter> {
  private final AppModule module;

  private final Provider<PushTokenPrefs> serviceProvider;

  public BadgeCounterFactory(AppModule module, Provider<PushTokenPrefs> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static BadgeCounterFactory create(AppModule module,
      Provider<PushTokenPrefs> serviceProvider) {
    return new BadgeCounterFactory(module, serviceProvider);
  }

  public static BadgeCounter provide(AppModule instance, PushTokenPrefs service) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBadgeCounter(service), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BadgeCounter get() {
    // PushTokenPrefs is taken from its provider on every call, before the module runs.
    return provide(module, serviceProvider.get());
  }
}
