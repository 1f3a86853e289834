/*
 * Sets GalleryActivity's viewModel field directly.
 */
package kz.velreno.ui.module.gallery;

public final class GalleryActivityInjector {
  public static void injectViewModel(GalleryActivity targetInstance,
      GalleryViewModel viewModel) {
    targetInstance.viewModel = viewModel;
  }
}
