/*
 * Supplies AvatarStore instances by pairing an ImageStore provider with an ImageLoader provider.
 * get() resolves both and passes them through newInstance to the AvatarStore constructor, building
 * a new AvatarStore on every call.
 */
package kz.velreno.chat.repository;

import kz.velreno.core.system.storage.ImageStore;
import kz.velreno.data.provider.imageloader.ImageLoader;

/**
 * Builds AvatarStore from an ImageStore and the ImageLoader in kz.velreno.data.provider.imageloader,
 * a different type from the kz.velreno.app.media.loader one that ChatStateFactory takes.
 */
public final class ImageRepositoryFactory implements dagger.internal.Factory<AvatarStore> {
  private final javax.inject.Provider<ImageStore> imageStoreProvider;

  private final javax.inject.Provider<ImageLoader> imageLoaderProvider;

  public ImageRepositoryFactory(javax.inject.Provider<ImageStore> imageStoreProvider,
      javax.inject.Provider<ImageLoader> imageLoaderProvider) {
    this.imageStoreProvider = imageStoreProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static ImageRepositoryFactory create(javax.inject.Provider<ImageStore> imageStoreProvider,
      javax.inject.Provider<ImageLoader> imageLoaderProvider) {
    return new ImageRepositoryFactory(imageStoreProvider, imageLoaderProvider);
  }

  public static AvatarStore newInstance(ImageStore imageStore, ImageLoader imageLoader) {
    return new AvatarStore(imageStore, imageLoader);
  }

  @Override
  public AvatarStore get() {
    // The image store is resolved before the loader because arguments are evaluated left to right.
    // A null provider throws NullPointerException here, not when the factory is constructed.
    return newInstance(imageStoreProvider.get(), imageLoaderProvider.get());
  }
}
