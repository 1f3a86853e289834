package kz.velreno.chat.repository;

import kz.velreno.core.system.storage.ImageStore;
import kz.velreno.data.provider.imageloader.ImageLoader;

/**
 * Builds AvatarStore from an ImageStore and the ImageLoader in kz.velreno.data.provider.imageloader,
 * a different type from the kz.velreno.app.media.loader one that ChatStateFactory takes.
 */
public final class ImageRepositoryFactory implements dagger.internal.Factory<AvatarStore> {
  private final javax.inject.Provider<ImageStore> sourceProvider;

  private final javax.inject.Provider<ImageLoader> imageLoaderProvider;

  public ImageRepositoryFactory(javax.inject.Provider<ImageStore> sourceProvider,
      javax.inject.Provider<ImageLoader> imageLoaderProvider) {
    this.sourceProvider = sourceProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static ImageRepositoryFactory create(javax.inject.Provider<ImageStore> sourceProvider,
      javax.inject.Provider<ImageLoader> imageLoaderProvider) {
    return new ImageRepositoryFactory(sourceProvider, imageLoaderProvider);
  }

  public static AvatarStore newInstance(ImageStore source, ImageLoader imageLoader) {
    return new AvatarStore(source, imageLoader);
  }

  @Override
  public AvatarStore get() {
    // Every call builds a new AvatarStore from the values the providers return at that moment;
    // nothing is cached here.
    return newInstance(sourceProvider.get(), imageLoaderProvider.get());
  }
}
