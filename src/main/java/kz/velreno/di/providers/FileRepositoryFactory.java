/*
 * Assembles a FileRepository by handing three collaborators to ActivityModule. The constructor
 * only stores the module and three providers, and no lookup happens until get(). get() resolves
 * each provider and calls the static provideFileRepository, where the module's result is
 * null-checked. Every get() repeats the lookups and the module call, since no instance is cached.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.files.FileRepository;
import kz.velreno.imagecrop.ImageCropper;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.di.component.AppInjector;

/**
 * Supplies FileRepository through ActivityModule.provideFileRepository, combining the
 * AppInjector, a PermissionChecker and an ImageCropper.
 */
public final class FileRepositoryFactory implements Factory<FileRepository> {
  private final ActivityModule module;

  private final Provider<AppInjector> appInjectorProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<ImageCropper> imageCropperProvider;

  /**
   * Does no validation; a null provider fails only later, when get() dereferences it.
   */
  public FileRepositoryFactory(ActivityModule module, Provider<AppInjector> appInjectorProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<ImageCropper> imageCropperProvider) {
    this.module = module;
    this.appInjectorProvider = appInjectorProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.imageCropperProvider = imageCropperProvider;
  }

  /**
   * Equivalent to the constructor, with the providers in the same positional order.
   */
  public static FileRepositoryFactory create(ActivityModule module,
      Provider<AppInjector> appInjectorProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<ImageCropper> imageCropperProvider) {
    return new FileRepositoryFactory(module, appInjectorProvider, permissionCheckerProvider, imageCropperProvider);
  }

  public static FileRepository provideFileRepository(ActivityModule instance,
      AppInjector appInjector, PermissionChecker permissionChecker,
      ImageCropper imageCropper) {
    // A null from the module becomes a NullPointerException with the fixed message; a non-null
    // result is returned unchanged.
    return Preconditions.checkNotNull(instance.provideFileRepository(appInjector, permissionChecker, imageCropper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FileRepository get() {
    // The providers are queried left to right: AppInjector, then PermissionChecker, then
    // ImageCropper. If one throws, the later ones are never asked and the module is not called.
    return provideFileRepository(module, appInjectorProvider.get(), permissionCheckerProvider.get(), imageCropperProvider.get());
  }
}
