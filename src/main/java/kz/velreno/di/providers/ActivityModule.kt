/*
 * Builds activity-bound services for a Dagger graph. Every provider closes over the BaseActivity
 * passed to the module's constructor, so the returned objects hold that activity. Providers feed
 * each other through their parameters: the SMS code source goes into the phone verify view, that
 * view and the pin input go into the balance check presenter, that presenter goes into bill
 * actions, and bill actions go into the deep-link handler. None of the methods carries a scope
 * annotation, so Dagger calls one for each request of its type and each consumer receives its own
 * instance.
 */
package kz.velreno.di.providers

import dagger.Module
import dagger.Provides
import kz.velreno.R
import kz.velreno.analytics.AppAnalytics
import kz.velreno.api.result.RequestExecutor
import kz.velreno.app.ui.smscode.PhoneVerifyView
import kz.velreno.app.ui.smscode.SmsCodePresenter
import kz.velreno.appupdate.QrResultRouter
import kz.velreno.base.BaseActivity
import kz.velreno.bills.dialog.BillActions
import kz.velreno.bills.dialog.BillActionsController
import kz.velreno.brightness.BrightnessController
import kz.velreno.brightness.WindowBrightnessController
import kz.velreno.cookie.CookieCleaner
import kz.velreno.core.system.permissions.PermissionChecker
import kz.velreno.core.settings.StringProvider
import kz.velreno.presentation.dialog.panel.CryptoHelper
import kz.velreno.presentation.dialog.panel.PanelHost
import kz.velreno.device.smsreader.SmsCodeSource
import kz.velreno.device.smsreader.SmsRetrieverController
import kz.velreno.di.component.AppInjector
import kz.velreno.dialer.PhoneDialer
import kz.velreno.dialer.PhoneDialerImpl
import kz.velreno.platform.email.EmailComposer
import kz.velreno.platform.email.EmailComposerImpl
import kz.velreno.ui.base.error.ErrorHandler
import kz.velreno.ui.base.error.MessageErrorHandler
import kz.velreno.files.FileRepository
import kz.velreno.files.ImagePickerImpl
import kz.velreno.device.fingerprint.FingerprintScanner
import kz.velreno.fingerprint.FingerprintProvider
import kz.velreno.haptics.HapticFeedback
import kz.velreno.haptics.HapticFeedbackImpl
import kz.velreno.imagecrop.ImageCropper
import kz.velreno.imagecrop.UCropImageCropper
import kz.velreno.p.b.inject.BalanceCheckPresenter
import kz.velreno.device.keyboard.KeyboardVisibilityDetector
import kz.velreno.device.keyboard.KeyboardVisibilityDetectorImpl
import kz.velreno.location.LocationTracker
import kz.velreno.location.LocationTrackerImpl
import kz.velreno.permission.AppPermissions
import kz.velreno.pincode.input.PinCodeInput
import kz.velreno.pincode.input.PinCodeInputPresenter
import kz.velreno.preferences.AnalyticsPrefs
import kz.velreno.preferences.MainScreenPrefs
import kz.velreno.preferences.PinPrefs
import kz.velreno.qr.QrScanPresenter
import kz.velreno.qr.QrScanner
import kz.velreno.repository.AuthRepository
import kz.velreno.repository.BalanceInteractor
import kz.velreno.repository.CardInteractor
import kz.velreno.repository.QrRepository
import kz.velreno.repository.RoleInteractor
import kz.velreno.repository.SmsInteractor
import kz.velreno.repository.UserProfileService
import kz.velreno.router.Router
import kz.velreno.sharing.IntentMessageSharer
import kz.velreno.sharing.MessageSharer
import kz.velreno.snackbar.Notifier
import kz.velreno.systemui.SystemUiController
import kz.velreno.systemui.WindowSystemUiController
import kz.velreno.ui.common.customwebview.WebViewFactory
import kz.velreno.ui.common.deeplink.DeepLinkHandler
import kz.velreno.ui.common.deeplink.DeepLinkNavigator
import kz.velreno.ui.common.deeplink.DeepLinkParser
import kz.velreno.ui.module.services.ServiceNavigator
import kz.velreno.ui.module.services.ServiceNavigatorImpl
import kz.velreno.viewmodel.factory.DialogManager

/**
 * The module is constructed with the activity it serves. A module built for one activity keeps
 * handing out objects tied to that activity, since every object it creates captures it.
 */
@Module
class ActivityModule(val activity: BaseActivity) {

  /**
   * The navigator receives the Router from provideRouter, which creates and configures a new
   * Router on each call.
   */
  @Provides
  fun provideDeepLinkNavigator(router: Router): DeepLinkNavigator {
    return DeepLinkNavigator(router)
  }

  @Provides
  fun provideMessageSharer(): MessageSharer {
    return IntentMessageSharer(activity)
  }

  /**
   * Arguments are positional. BillActionsController takes the activity between the dialog manager
   * and the payment handler, so any reordering must match its constructor. The payment handler
   * comes from provideBalanceCheckPresenter, which pulls in the pin input and the phone verify
   * view.
   */
  @Provides
  fun provideBillActions(
      velrenoServiceLauncher: ServiceNavigator,
      appInjector: AppInjector,
      dialogManager: DialogManager,
      paymentHandler: BalanceCheckPresenter,
      uiPreferences: MainScreenPrefs): BillActions =
      BillActionsController(
          velrenoServiceLauncher,
          appInjector,
          dialogManager,
          activity,
          paymentHandler, uiPreferences
      )

  /**
   * CryptoHelper is satisfied by a PanelHost built over the activity and the system UI controller
   * from provideSystemUi.
   */
  @Provides
  fun provideCryptoHelper(systemUi: SystemUiController): CryptoHelper {
    return PanelHost(
        activity,
        systemUi
    )
  }

  @Provides
  fun provideEmailComposer(): EmailComposer {
    return EmailComposerImpl(activity)
  }

  @Provides
  fun provideErrorHandler(messageDisplayer: Notifier): ErrorHandler {
    return MessageErrorHandler(messageDisplayer)
  }

  /**
   * The ImageCropper parameter is met by provideImageCropper, so the picker crops through
   * UCropImageCropper.
   */
  @Provides
  fun provideFileRepository(appInjector: AppInjector, permissions: PermissionChecker, imageCropper: ImageCropper): FileRepository {
    return ImagePickerImpl(
        appInjector,
        activity,
        permissions,
        imageCropper
    )
  }

  /**
   * DeepLinkParser is built inline rather than injected, so each handler gets its own parser. The
   * BillActions parameter brings in the whole balance check chain.
   */
  @Provides
  fun provideDeepLinkHandler(api: RequestExecutor, balanceInteractor: BalanceInteractor, billManager: BillActions,
                               dialogManager: DialogManager, messageDisplayer: Notifier, qrInteractor: QrRepository,
                               qrResultProcessor: QrResultRouter,
                               resourceProvider: StringProvider, roleInteractor: RoleInteractor,
                               velrenoServiceLauncher: ServiceNavigator, userInteractor: UserProfileService): DeepLinkHandler {
    return DeepLinkHandler(
        activity,
        api,
        balanceInteractor,
        billManager,
        DeepLinkParser(),
        dialogManager,
        messageDisplayer,
        qrInteractor,
        qrResultProcessor,
        resourceProvider,
        roleInteractor,
        velrenoServiceLauncher,
        userInteractor
    )
  }

  @Provides
  fun provideImageCropper(resourceProvider: StringProvider): ImageCropper {
    return UCropImageCropper(
        activity,
        resourceProvider
    )
  }

  @Provides
  fun provideKeyboardVisibilityDetector(): KeyboardVisibilityDetector {
    return KeyboardVisibilityDetectorImpl(activity)
  }

  /**
   * Parameter order and constructor order differ. The call puts the activity first and passes
   * analytics before apiCaller, so edits must follow the constructor's order, not this list.
   */
  @Provides
  fun provideBalanceCheckPresenter(
      apiCaller: RequestExecutor,
      analytics: AppAnalytics,
      analyticsPreferences: AnalyticsPrefs,
      balanceInteractor: BalanceInteractor,
      cardInteractor: CardInteractor,
      dialogManager: DialogManager,
      roleInteractor: RoleInteractor,
      pinCodePreferences: PinPrefs,
      pinCodeInput: PinCodeInput,
      masterpassFingerprint: FingerprintProvider,
      userInteractor: UserProfileService,
      smsInput: PhoneVerifyView
  ): BalanceCheckPresenter {
    return BalanceCheckPresenter(activity, analytics, apiCaller, analyticsPreferences, balanceInteractor,
        cardInteractor, dialogManager, roleInteractor, pinCodePreferences, pinCodeInput, masterpassFingerprint, userInteractor, smsInput)
  }

  @Provides
  fun providePhoneDialer(): PhoneDialer {
    return PhoneDialerImpl(activity)
  }

  /**
   * Only systemUi and vibrator arrive as parameters; every other dependency is fetched from
   * appInjector when this runs, so it keeps whatever scope AppInjector gives it.
   */
  @Provides
  fun providePinCodeInput(appInjector: AppInjector, systemUi: SystemUiController, vibrator: HapticFeedback): PinCodeInput {
    // FingerprintScanner is created directly from the activity here, while the balance check
    // presenter receives a separate FingerprintProvider.
    return PinCodeInputPresenter(
        activity,
        appInjector.getStringProvider(),
        FingerprintScanner(activity),
        appInjector.getPinPrefs(),
        appInjector.getDialogManager(),
        appInjector.getNotifier(),
        systemUi,
        appInjector.getUserProfileService(),
        appInjector.getRoleInteractor(),
        vibrator
    )
  }

  /**
   * Only permissions, system UI and vibrator are injected as parameters. Analytics, the request
   * executor, the dialog manager, the sound player and strings are fetched from appInjector each
   * time this runs.
   */
  @Provides
  fun provideQrScanner(appInjector: AppInjector, permissions: PermissionChecker, systemUi: SystemUiController,
                             vibrator: HapticFeedback): QrScanner {
    return QrScanPresenter(
        activity,
        permissions,
        systemUi,
        appInjector.getAppAnalytics(),
        appInjector.getRequestExecutor(),
        appInjector.getDialogManager(),
        appInjector.provideSoundPlayer(),
        appInjector.getStringProvider(),
        vibrator
    )
  }

  @Provides
  fun provideRouter(): Router {
    return Router.create().configure {
      // The transition duration is read from an integer resource and widened to Long; a resource
      // value of 300 gives a duration of 300L.
      duration = activity.resources.getInteger(R.integer.screen_transition_duration).toLong()
    }
  }

  @Provides
  fun provideBrightnessController(): BrightnessController {
    return WindowBrightnessController(activity)
  }

  /**
   * The CookieCleaner is handed to ServiceNavigatorImpl as its webViewManager. The same navigator
   * type feeds bill actions and the deep-link handler.
   */
  @Provides
  fun provideServiceNavigator(apiCaller: RequestExecutor, appPermissions: AppPermissions, authInteractor: AuthRepository,
                              roleInteractor: RoleInteractor, webViewManager: CookieCleaner
  ): ServiceNavigator =
      ServiceNavigatorImpl(
          activity,
          apiCaller,
          appPermissions,
          authInteractor,
          roleInteractor,
          webViewManager
      )

  /**
   * SmsCodePresenter takes analytics before api, the reverse of this parameter list. Its SMS
   * reader comes from provideSmsCodeSource.
   */
  @Provides
  fun providePhoneVerifyView(api: RequestExecutor, analytics: AppAnalytics, miscInteractor: SmsInteractor,
                         res: StringProvider, smsReader: SmsCodeSource, userInteractor: UserProfileService,
                         roleInteractor: RoleInteractor): PhoneVerifyView {
    return SmsCodePresenter(
        activity,
        analytics,
        api,
        miscInteractor,
        res,
        smsReader,
        userInteractor,
        roleInteractor
    )
  }

  @Provides
  fun provideSmsCodeSource(): SmsCodeSource {
    return SmsRetrieverController(activity)
  }

  /**
   * ActivityComponent exposes this type as systemUi, and the pin input, QR scanner and crypto
   * helper providers also take it.
   */
  @Provides
  fun provideSystemUi(): SystemUiController = WindowSystemUiController(activity)

  /**
   * The tracker gets both the activity and the permission checker; ActivityComponent exposes the
   * result as locationTracker.
   */
  @Provides
  fun provideLocationTracker(permissions: PermissionChecker): LocationTracker {
    return LocationTrackerImpl(
        activity,
        permissions
    )
  }

  @Provides
  fun provideHapticFeedback(): HapticFeedback {
    return HapticFeedbackImpl(
        activity
    )
  }

  /**
   * The factory receives a component from activity.createActivityComponent(). That call runs anew
   * on each request instead of reusing the graph that is running this method.
   */
  @Provides
  fun provideWebViewFactory(): WebViewFactory {
    return WebViewFactory(activity.createActivityComponent(), activity)
  }

}
