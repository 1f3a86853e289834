package kz.velreno.ui.common.deeplink;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.NotificationInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.badge.BadgeCounter;
import kz.velreno.notification.NotificationController;

/**
 * Each method writes one MarkNotificationAsReadService field directly; method names do not follow
 * the field names, so match them by parameter type.
 */
public final class MarkNotificationAsReadServiceInjector {
  public static void injectNotificationRepository(MarkNotificationAsReadService instance,
      RequestExecutor component) {
    instance.component = component;
  }

  public static void injectLocalStore(MarkNotificationAsReadService instance, BadgeCounter launcherBadge) {
    instance.launcherBadge = launcherBadge;
  }

  public static void injectSyncClient(MarkNotificationAsReadService instance,
      NotificationController notificationHandler) {
    instance.notificationHandler = notificationHandler;
  }

  public static void injectUserStore(MarkNotificationAsReadService instance,
      NotificationInteractor notificationInteractor) {
    instance.notificationInteractor = notificationInteractor;
  }

  public static void injectRoleRepository(MarkNotificationAsReadService instance,
      RoleInteractor roleInteractor) {
    instance.roleInteractor = roleInteractor;
  }
}
