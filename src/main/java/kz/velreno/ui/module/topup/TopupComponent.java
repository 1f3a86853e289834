package kz.velreno.ui.module.topup;

import kz.velreno.di.component.ActivityComponent;

/**
 * Component for the top-up screen; the activity also returns it as its ActivityComponent.
 */
public interface TopupComponent extends ActivityComponent {

    /**
     * Called first in the TopupPresenter constructor.
     */
    void injectPresenter(TopupPresenter presenter);

    void injectActivity(TopupActivity activity);
}
