package kz.velreno.ui.module.topup;

import kz.velreno.di.component.AppComponent;

/**
 * Component for the top-up screen; the activity also returns it as its AppComponent.
 */
public interface TopupComponent extends AppComponent {

    /**
     * Called first in the TopupPresenter constructor.
     */
    void injectPresenter(TopupPresenter presenter);

    void injectActivity(TopupActivity activity);
}
