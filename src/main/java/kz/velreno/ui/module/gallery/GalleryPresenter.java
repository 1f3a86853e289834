/*
 * Component contract for the gallery screen.
 */
package kz.velreno.ui.module.gallery;

import kz.velreno.di.component.ActivityComponent;

public interface GalleryPresenter extends ActivityComponent {
    void attachView(GalleryActivity activity);
}
