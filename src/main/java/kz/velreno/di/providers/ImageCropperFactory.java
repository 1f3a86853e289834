/*
 * Builds an ImageCropper from ActivityModule, passing it the StringProvider that
 * stringProviderProvider yields when get() is called. get() forwards to the static
 * provideImageCropper, which also serves callers that already have a StringProvider. Nothing is
 * cached, so each get() repeats the lookup and the module call.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.imagecrop.ImageCropper;

public final class ImageCropperFactory implements Factory<ImageCropper> {
  private final ActivityModule module;

  private final Provider<StringProvider> stringProviderProvider;

  public ImageCropperFactory(ActivityModule module, Provider<StringProvider> stringProviderProvider) {
    this.module = module;
    this.stringProviderProvider = stringProviderProvider;
  }

  public static ImageCropperFactory create(ActivityModule module,
      Provider<StringProvider> stringProviderProvider) {
    return new ImageCropperFactory(module, stringProviderProvider);
  }

  public static ImageCropper provideImageCropper(ActivityModule instance,
      StringProvider stringProvider) {
    // A null from the module throws NullPointerException with the fixed message.
    return Preconditions.checkNotNull(instance.provideImageCropper(stringProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ImageCropper get() {
    return provideImageCropper(module, stringProviderProvider.get());
  }
}
