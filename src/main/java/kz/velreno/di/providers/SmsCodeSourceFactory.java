/*
 * Each get() passes the held ActivityModule to the static provideSmsCodeSource, which callers
 * holding only a module may call directly for the same checked result.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.device.smsreader.SmsCodeSource;

/**
 * Supplies SmsCodeSource from ActivityModule.provideSmsCodeSource. It has no dependencies, so get()
 * only calls the module.
 */
public final class SmsCodeSourceFactory implements Factory<SmsCodeSource> {
  /**
   * Set once in the constructor; every get() uses this same module.
   */
  private final ActivityModule module;

  public SmsCodeSourceFactory(ActivityModule activityModule) {
    this.module = activityModule;
  }

  public static SmsCodeSourceFactory create(ActivityModule activityModule) {
    return new SmsCodeSourceFactory(activityModule);
  }

  public static SmsCodeSource provideSmsCodeSource(ActivityModule activityModule) {
    SmsCodeSource provideSmsCodeSource = activityModule.provideSmsCodeSource();
    // A null from the module throws here with this message instead of reaching the caller.
    Preconditions.checkNotNull(provideSmsCodeSource, "Cannot return null from a non-@Nullable @Provides method");
    return provideSmsCodeSource;
  }

  @Override
  public SmsCodeSource get() {
    return provideSmsCodeSource(module);
  }
}
