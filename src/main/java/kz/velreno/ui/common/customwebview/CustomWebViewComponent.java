package kz.velreno.ui.common.customwebview;

import kz.velreno.di.component.AppComponent;

public interface CustomWebViewComponent extends AppComponent {

    void inject(CustomWebViewActivity instance);

}
