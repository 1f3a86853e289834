/*
 * Writes the router and deep-link handler onto an AnnouncementBannerActivity's fields, one static
 * setter per field, with no checks on the values.
 */
package kz.velreno.ui.module.services.announcementbanner;

import kz.velreno.router.Router;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;

public final class AnnouncementBannerInjector {

    public static void setDeeplinkHandler(AnnouncementBannerActivity activity, DeepLinkNavigator deeplinkHandler) {
        activity.activityDeepLinkHandler = deeplinkHandler;
    }

    public static void setRouter(AnnouncementBannerActivity activity, Router router) {
        activity.router = router;
    }
}
