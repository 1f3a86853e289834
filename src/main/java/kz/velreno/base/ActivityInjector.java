/*
 * Static setters that each write one dependency straight into a field of a BaseActivity, one
 * method per field, 23 in all, in alphabetical order of the injected name rather than any order
 * the activity needs. The calls are independent of one another: none reads another field or checks
 * the activity's state, so a field whose setter is never called keeps its previous value. Because
 * the fields are assigned directly, they must stay visible to this package; making one private
 * would break its setter.
 */
package kz.velreno.base;

import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.chat.connection.ChatController;
import kz.velreno.chat.interactor.ChatStartupInteractor;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.StartupPresenter;
import kz.velreno.repository.UpdateStatus;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.contacts.ContactsRepository;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.events.EventBus;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.snackbar.Notifier;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.startup.StartupMessageController;
import kz.velreno.viewmodel.factory.DialogManager;

/**
 * Final and holding only static methods, so it is never subclassed or instantiated.
 */
public final class ActivityInjector {
  /**
   * Nothing here checks for null. The value is stored as given, and a repeat call replaces the
   * earlier value.
   */
  public static void injectAnalytics(BaseActivity activity, AppAnalytics analytics) {
    activity.analytics = analytics;
  }

  /**
   * Like every setter here, this writes the field directly with no copy or wrapping, so the
   * activity holds the very object passed in.
   */
  public static void injectApi(BaseActivity activity, RequestExecutor api) {
    activity.api = api;
  }

  public static void injectAppInitData(BaseActivity activity, StartupPresenter appInitData) {
    activity.appInitData = appInitData;
  }

  public static void injectAppLaunchHandler(BaseActivity activity, HomeScreenPresenter appLaunchHandler) {
    activity.appLaunchHandler = appLaunchHandler;
  }

  public static void injectAppLifecycle(BaseActivity activity, AppLifecycle appLifecycle) {
    activity.appLifecycle = appLifecycle;
  }

  public static void injectAppUpdater(BaseActivity activity, AppUpdateManager appUpdater) {
    activity.appUpdater = appUpdater;
  }

  public static void injectChatConnectionManager(BaseActivity activity, ChatController chatConnectionManager) {
    activity.chatConnectionManager = chatConnectionManager;
  }

  public static void injectChatInitializer(BaseActivity activity, ChatStartupInteractor chatInitializer) {
    activity.chatInitializer = chatInitializer;
  }

  public static void injectDialogManager(BaseActivity activity, DialogManager dialogManager) {
    activity.dialogManager = dialogManager;
  }

  public static void injectEventBus(BaseActivity activity, EventBus eventBus) {
    activity.eventBus = eventBus;
  }

  public static void injectLogoutInteractor(BaseActivity activity, LogoutObserver logoutInteractor) {
    activity.logoutInteractor = logoutInteractor;
  }

  public static void injectMessageDisplayer(BaseActivity activity, Notifier messageDisplayer) {
    activity.messageDisplayer = messageDisplayer;
  }

  public static void injectNetworkStatus(BaseActivity activity, ConnectivityChecker networkStatus) {
    activity.networkStatus = networkStatus;
  }

  public static void injectPermissions(BaseActivity activity, PermissionChecker permissions) {
    activity.permissions = permissions;
  }

  public static void injectPhoneBookContactsProvider(BaseActivity activity, ContactsRepository phoneBookContactsProvider) {
    activity.phoneBookContactsProvider = phoneBookContactsProvider;
  }

  /**
   * The pin input and its preferences arrive through separate calls; nothing here keeps the two
   * consistent with each other.
   */
  public static void injectPinCodeInput(BaseActivity activity, PinCodeInput pinCodeInput) {
    activity.pinCodeInput = pinCodeInput;
  }

  public static void injectPinCodePrefs(BaseActivity activity, PinPrefs pinCodePrefs) {
    activity.pinCodePrefs = pinCodePrefs;
  }

  public static void injectRes(BaseActivity activity, StringProvider res) {
    activity.res = res;
  }

  public static void injectRoleInteractor(BaseActivity activity, RoleInteractor roleInteractor) {
    activity.roleInteractor = roleInteractor;
  }

  public static void injectStartupMessageHandler(BaseActivity activity, StartupMessageController startupMessageHandler) {
    activity.startupMessageHandler = startupMessageHandler;
  }

  public static void injectSystemUi(BaseActivity activity, SystemUiController systemUi) {
    activity.systemUi = systemUi;
  }

  public static void injectUpdateChecker(BaseActivity activity, UpdateStatus updateChecker) {
    activity.updateChecker = updateChecker;
  }

  /**
   * Last of the setters; adding a dependency means adding a field to BaseActivity and a matching
   * method here.
   */
  public static void injectUserInteractor(BaseActivity activity, UserProfileService userInteractor) {
    activity.userInteractor = userInteractor;
  }

}
