/*
 * Static setters that write a NotificationController and a RegistrationViewModel straight into a
 * RegistrationActivity's fields, with no null check.
 */
package kz.velreno.ui.module.registration;

import kz.velreno.notification.NotificationController;

public final class RegistrationMembersInjector {

  public static void injectNotificationController(RegistrationActivity instance,
      NotificationController notificationController) {
    instance.notificationController = notificationController;
  }

  public static void injectViewModel(RegistrationActivity instance, RegistrationViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
