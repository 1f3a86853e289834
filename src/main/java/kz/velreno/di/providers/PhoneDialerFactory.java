/*
 * Each get() asks the held ActivityModule for a new PhoneDialer through the static provide, which
 * callers holding only a module can also use.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.dialer.PhoneDialer;

/**
 * Supplies the PhoneDialer returned by ActivityModule.providePhoneDialer, with no cached value.
 */
public final class PhoneDialerFactory implements Factory<PhoneDialer> {
  private final ActivityModule module;

  public PhoneDialerFactory(ActivityModule module) {
    this.module = module;
  }

  public static PhoneDialerFactory create(ActivityModule module) {
    return new PhoneDialerFactory(module);
  }

  public static PhoneDialer provide(ActivityModule instance) {
    // A null from the module fails here with this message, so no caller receives null.
    return Preconditions.checkNotNull(instance.providePhoneDialer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PhoneDialer get() {
    return provide(module);
  }
}
