/*
 * Static setters for the three fields BranchFormActivity uses once injected. All three must be set
 * before initMapKit calls presenter.attach and setupToolbar.
 */
package kz.velreno.ui.module.management.branchform;

import kz.velreno.core.settings.StringProvider;
import kz.velreno.systemui.SystemUiController;

public final class BranchFormActivityInjector {
  public static void setStringProvider(BranchFormActivity instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void setStatusBar(BranchFormActivity instance, SystemUiController statusBar) {
    instance.statusBar = statusBar;
  }

  public static void setPresenter(BranchFormActivity instance, BranchFormPresenter presenter) {
    instance.presenter = presenter;
  }
}
