/*
 * Exposes AppModule.provideFileStore as a Factory. Its get() calls the module on every request and
 * null-checks the result, throwing NullPointerException with the fixed message when the module
 * returns null.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kz.velreno.platform.files.FileStore;

public final class FileStoreFactory implements Factory<FileStore> {
  private final AppModule module;

  public FileStoreFactory(AppModule module) {
    this.module = module;
  }

  public static FileStoreFactory create(AppModule module) {
    return new FileStoreFactory(module);
  }

  public static FileStore provideFileStore(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideFileStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FileStore get() {
    return provideFileStore(module);
  }
}
