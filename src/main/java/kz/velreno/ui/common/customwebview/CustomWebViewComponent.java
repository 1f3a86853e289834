/*
 * Dagger component that injects CustomWebViewActivity and serves as its ActivityComponent.
 */
package kz.velreno.ui.common.customwebview;

import kz.velreno.di.component.ActivityComponent;

public interface CustomWebViewComponent extends ActivityComponent {

    void inject(CustomWebViewActivity instance);

}
