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
 * Static field setters for BaseActivity. Each writes one field directly, so those fields must stay
 * visible to this package. No two methods touch the same field, so call order does not matter.
 */
public final class ActivityInjector {
  /**
   * Nothing here checks for null. The instance is stored as given, and a repeat call replaces the
   * earlier value.
   */
  public static void injectAnalytics(BaseActivity component, AppAnalytics instance) {
    component.analytics = instance;
  }

  public static void injectApi(BaseActivity component, RequestExecutor instance) {
    component.api = instance;
  }

  /**
   * Method names follow the field names, not the types: the StartupPresenter goes into
   * appInitData.
   */
  public static void injectAppInitData(BaseActivity component, StartupPresenter instance) {
    component.appInitData = instance;
  }

  public static void injectAppLaunchHandler(BaseActivity component, HomeScreenPresenter instance) {
    component.appLaunchHandler = instance;
  }

  public static void injectAppLifecycle(BaseActivity component, AppLifecycle instance) {
    component.appLifecycle = instance;
  }

  public static void injectAppUpdater(BaseActivity component, AppUpdateManager instance) {
    component.appUpdater = instance;
  }

  public static void injectChatConnectionManager(BaseActivity component, ChatController instance) {
    component.chatConnectionManager = instance;
  }

  public static void injectChatInitializer(BaseActivity component, ChatStartupInteractor instance) {
    component.chatInitializer = instance;
  }

  public static void injectDialogManager(BaseActivity component, DialogManager instance) {
    component.dialogManager = instance;
  }

  public static void injectEventBus(BaseActivity component, EventBus instance) {
    component.eventBus = instance;
  }

  /**
   * A LogoutObserver is stored in the field logoutInteractor.
   */
  public static void injectLogoutInteractor(BaseActivity component, LogoutObserver instance) {
    component.logoutInteractor = instance;
  }

  public static void injectMessageDisplayer(BaseActivity component, Notifier instance) {
    component.messageDisplayer = instance;
  }

  public static void injectNetworkStatus(BaseActivity component, ConnectivityChecker instance) {
    component.networkStatus = instance;
  }

  public static void injectPermissions(BaseActivity component, PermissionChecker instance) {
    component.permissions = instance;
  }

  public static void injectPhoneBookContactsProvider(BaseActivity component, ContactsRepository instance) {
    component.phoneBookContactsProvider = instance;
  }

  public static void injectPinCodeInput(BaseActivity component, PinCodeInput instance) {
    component.pinCodeInput = instance;
  }

  public static void injectPinCodePrefs(BaseActivity component, PinPrefs instance) {
    component.pinCodePrefs = instance;
  }

  /**
   * The StringProvider is stored in the field res.
   */
  public static void injectRes(BaseActivity component, StringProvider instance) {
    component.res = instance;
  }

  public static void injectRoleInteractor(BaseActivity component, RoleInteractor instance) {
    component.roleInteractor = instance;
  }

  public static void injectStartupMessageHandler(BaseActivity component, StartupMessageController instance) {
    component.startupMessageHandler = instance;
  }

  public static void injectSystemUi(BaseActivity component, SystemUiController instance) {
    component.systemUi = instance;
  }

  /**
   * An UpdateStatus is stored in updateChecker.
   */
  public static void injectUpdateChecker(BaseActivity component, UpdateStatus instance) {
    component.updateChecker = instance;
  }

  public static void injectUserInteractor(BaseActivity component, UserProfileService instance) {
    component.userInteractor = instance;
  }

}
