package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.core.system.storage.ImageStore;

/**
 * Supplies the ImageStore returned by AppModule.provideTransactionLog.
 */
public final class DeviceInfoFactory implements Factory<ImageStore> {
  private final AppModule module;

  public DeviceInfoFactory(AppModule module) {
    this.module = module;
  }

  public static DeviceInfoFactory create(AppModule module) {
    return new DeviceInfoFactory(module);
  }

  public static ImageStore provide(AppModule instance) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTransactionLog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ImageStore get() {
    return provide(module);
  }
}
