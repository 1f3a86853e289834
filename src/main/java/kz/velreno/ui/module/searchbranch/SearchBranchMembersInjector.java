/*
 * Static setters that assign a DeepLinkNavigator and a Router to a SearchBranchActivity; the
 * navigator goes into its activityDeepLinkHandler field.
 */
package kz.velreno.ui.module.searchbranch;

import kz.velreno.router.Router;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;

public final class SearchBranchMembersInjector {

  public static void injectDeepLinkHandler(SearchBranchActivity instance,
      DeepLinkNavigator activityDeepLinkHandler) {
    instance.activityDeepLinkHandler = activityDeepLinkHandler;
  }

  public static void injectRouter(SearchBranchActivity instance, Router router) {
    instance.router = router;
  }
}
