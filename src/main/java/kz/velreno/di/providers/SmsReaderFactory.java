package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.device.smsreader.SmsCodeSource;

/**
 * Supplies SmsCodeSource from ActivityModule.provideSmsReader. It has no dependencies, so get()
 * only calls the module.
 */
public final class SmsReaderFactory implements Factory<SmsCodeSource> {
  private final ActivityModule module;

  public SmsReaderFactory(ActivityModule activityModule) {
    this.module = activityModule;
  }

  public static SmsReaderFactory create(ActivityModule activityModule) {
    return new SmsReaderFactory(activityModule);
  }

  public static SmsCodeSource provideSmsReader(ActivityModule activityModule) {
    SmsCodeSource provideSmsReader = activityModule.provideSmsReader();
    // A null result throws NullPointerException here.
    Preconditions.checkNotNull(provideSmsReader, "Cannot return null from a non-@Nullable @Provides method");
    return provideSmsReader;
  }

  @Override
  public SmsCodeSource get() {
    return provideSmsReader(module);
  }
}
