/*
 * Assigns the five collaborators of MarkNotificationAsReadService one at a time. The class keeps
 * no state of its own and does no null checks, so a null argument is stored as is.
 */
package kz.velreno.ui.common.deeplink;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.NotificationInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.badge.BadgeCounter;
import kz.velreno.notification.NotificationController;

/**
 * Each method writes one MarkNotificationAsReadService field directly.
 */
public final class MarkNotificationAsReadServiceInjector {
  public static void injectRequestExecutor(MarkNotificationAsReadService instance,
      RequestExecutor requestExecutor) {
    instance.requestExecutor = requestExecutor;
  }

  public static void injectLauncherBadge(MarkNotificationAsReadService instance, BadgeCounter launcherBadge) {
    instance.launcherBadge = launcherBadge;
  }

  public static void injectNotificationHandler(MarkNotificationAsReadService instance,
      NotificationController notificationHandler) {
    instance.notificationHandler = notificationHandler;
  }

  public static void injectNotificationInteractor(MarkNotificationAsReadService instance,
      NotificationInteractor notificationInteractor) {
    instance.notificationInteractor = notificationInteractor;
  }

  public static void injectRoleInteractor(MarkNotificationAsReadService instance,
      RoleInteractor roleInteractor) {
    // Every call touches a different field, so the calls can run in any order.
    instance.roleInteractor = roleInteractor;
  }
}
