package kz.velreno.ui.module.gallery;

import dagger.internal.Factory;

public final class GalleryViewModelFactory implements Factory<GalleryViewModel> {
  @Override
  public GalleryViewModel get() {
    return newInstance();
  }

  /**
   * Returns one shared factory, created lazily by the holder class.
   */
  public static GalleryViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call builds a separate view model with no dependencies.
   */
  public static GalleryViewModel newInstance() {
    return new GalleryViewModel();
  }

  private static final class InstanceHolder {
    private static final GalleryViewModelFactory INSTANCE = new GalleryViewModelFactory();
  }
}
