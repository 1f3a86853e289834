package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.dialer.PhoneDialer;

/**
 * Supplies the PhoneDialer returned by ActivityModule.provideNetworkMonitor, with no cached value.
 */
public final class PreferencesFactory implements Factory<PhoneDialer> {
  private final ActivityModule module;

  public PreferencesFactory(ActivityModule module) {
    this.module = module;
  }

  public static PreferencesFactory create(ActivityModule module) {
    return new PreferencesFactory(module);
  }

  public static PhoneDialer provide(ActivityModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideNetworkMonitor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PhoneDialer get() {
    return provide(module);
  }
}
