/*
 * Builds a BadgeCounter on demand. get reads a PushTokenPrefs from the stored provider and passes
 * it, with the stored module, to the static provide, which calls the module and rejects a null
 * result.
 */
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

  private final Provider<PushTokenPrefs> pushTokenPrefsProvider;

  public BadgeCounterFactory(AppModule module, Provider<PushTokenPrefs> pushTokenPrefsProvider) {
    this.module = module;
    this.pushTokenPrefsProvider = pushTokenPrefsProvider;
  }

  public static BadgeCounterFactory create(AppModule module,
      Provider<PushTokenPrefs> pushTokenPrefsProvider) {
    return new BadgeCounterFactory(module, pushTokenPrefsProvider);
  }

  public static BadgeCounter provide(AppModule instance, PushTokenPrefs pushTokenPrefs) {
    return Preconditions.checkNotNull(instance.provideBadgeCounter(pushTokenPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BadgeCounter get() {
    // A PushTokenPrefs is requested from the provider on every call, so the module receives
    // whatever the provider returns at that moment.
    return provide(module, pushTokenPrefsProvider.get());
  }
}
