/*
 * Supplies a NotificationSink by calling AppModule.provideNotificationSink, which takes no
 * arguments, through the static provide on every get.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.platform.notifications.NotificationSink;

public final class NotificationSinkFactory implements Factory<NotificationSink> {
  private final AppModule module;

  public NotificationSinkFactory(AppModule module) {
    this.module = module;
  }

  public static NotificationSinkFactory create(AppModule module) {
    return new NotificationSinkFactory(module);
  }

  public static NotificationSink provide(AppModule instance) {
    // A null sink from the module is reported as NullPointerException with the fixed message.
    return Preconditions.checkNotNull(instance.provideNotificationSink(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationSink get() {
    return provide(module);
  }
}
