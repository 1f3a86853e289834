package kz.velreno.ui.module.gallery;

import kz.velreno.di.component.AppComponent;

/**
 * Component for the gallery screen; attachView receives the activity.
 */
public interface GalleryPresenter extends AppComponent {
    void attachView(GalleryActivity activity);
}
