package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.platform.notifications.NotificationSink;

/**
 * Supplies the NotificationSink from AppModule.provideNotificationSink, with no cached value.
 */
public final class StorageManagerFactory implements Factory<NotificationSink> {
  private final AppModule module;

  public StorageManagerFactory(AppModule module) {
    this.module = module;
  }

  public static StorageManagerFactory create(AppModule module) {
    return new StorageManagerFactory(module);
  }

  public static NotificationSink provide(AppModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideNotificationSink(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationSink get() {
    return provide(module);
  }
}
