/*
 * Returns the result of AppModule.provideImageStore from get through the static provide. That call
 * needs no other dependency and fails with NullPointerException when the module returns null.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.core.system.storage.ImageStore;

/**
 * Supplies the ImageStore returned by AppModule.provideImageStore.
 */
public final class ImageStoreFactory implements Factory<ImageStore> {
  private final AppModule module;

  public ImageStoreFactory(AppModule module) {
    this.module = module;
  }

  public static ImageStoreFactory create(AppModule module) {
    return new ImageStoreFactory(module);
  }

  public static ImageStore provide(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideImageStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ImageStore get() {
    // Each call invokes the module again; the factory keeps no instance of its own.
    return provide(module);
  }
}
