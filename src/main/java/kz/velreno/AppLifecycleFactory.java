/*
 * Supplies AppLifecycle objects to Dagger. create() wraps a PinPrefs provider in a factory, and
 * get() reads that provider and passes the value to newInstance, which calls the AppLifecycle
 * constructor.
 */
package kz.velreno;

import javax.inject.Provider;

import kz.velreno.preferences.PinPrefs;

/**
 * Each get() builds a new AppLifecycle from whatever PinPrefs pinPrefsProvider returns at that
 * moment.
 */
public final class AppLifecycleFactory implements dagger.internal.Factory<AppLifecycle> {
  private final Provider<PinPrefs> pinPrefsProvider;

  public AppLifecycleFactory(Provider<PinPrefs> pinPrefsProvider) {
    this.pinPrefsProvider = pinPrefsProvider;
  }

  public static AppLifecycleFactory create(Provider<PinPrefs> pinPrefsProvider) {
    return new AppLifecycleFactory(pinPrefsProvider);
  }

  /**
   * Builds the lifecycle directly from a PinPrefs already at hand, the same way get() does.
   */
  public static AppLifecycle newInstance(PinPrefs pinPrefs) {
    return new AppLifecycle(pinPrefs);
  }

  @Override
  public AppLifecycle get() {
    return newInstance(pinPrefsProvider.get());
  }
}
