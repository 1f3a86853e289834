/*
 * Builds and holds the object graph for one branch form screen. Builder collects an ActivityModule
 * and the parent AppInjector. The constructor stores the parent and runs initialize, which wires a
 * chain of Provider objects in dependency order without creating any object yet. Every object
 * built from the ActivityModule, plus the home screen presenter and the branch form presenter, is
 * wrapped in DoubleCheck, so it is made once per component instance and then shared; all other
 * dependencies come from the parent through small delegating Provider classes at the end of the
 * class. The public inject and getter methods forward to private helpers that fill fields on
 * objects created elsewhere, mostly by asking the parent directly.
 */
package kz.velreno.ui.module.management.branchform;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.permission.AppPermissions;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.BranchInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.DictionaryRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.files.FileRepository;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.base.ActivityInjector;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.core.state.PresenterInjector;
import kz.velreno.snackbar.Notifier;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.ui.common.customwebview.WebViewFactory;
import kz.velreno.ui.common.customwebview.WebViewFactoryInjector;
import kz.velreno.ui.common.deeplink.DeepLinkParser;
import kz.velreno.ui.module.bills.widget.BillsAdapter;
import kz.velreno.ui.module.bills.widget.BillsAdapterFactory;
import kz.velreno.ui.module.bills.widget.BillsAdapterMembersInjector;
import kz.velreno.ui.module.bills.widget.BillsRecyclerView;
import kz.velreno.ui.module.bills.widget.BillsRecyclerViewMembersInjector;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapViewInjector;
import kz.velreno.ui.module.services.BillWebViewClient;
import kz.velreno.ui.module.services.BillWebViewClientMembersInjector;
import kz.velreno.ui.module.services.ServiceNavigator;
import kz.velreno.imagecrop.ImageCropper;
import kz.velreno.location.LocationTracker;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.cookie.CookieCleaner;
import kz.velreno.repository.OrganizationRepository;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.ErrorHandlerFactory;
import kz.velreno.di.providers.ImageCropperFactory;
import kz.velreno.di.providers.FileRepositoryFactory;

/**
 * Dagger component implementation for the branch form screen.
 */
public final class BranchFormComponentImpl implements BranchFormComponent {
  /**
   * Read directly by every private inject helper, so those helpers ask the parent for a fresh
   * lookup on each injection instead of going through the Provider fields below.
   */
  private final AppInjector appComponent;

  private Provider<AppLifecycle> appLifecycleProvider;

  private Provider<AppUpdateManager> appUpdateManagerProvider;

  private Provider<AnalyticsPrefs> analyticsPrefsProvider;

  private Provider<SystemUiController> systemUiControllerProvider;

  private Provider<CryptoHelper> cryptoHelperProvider;

  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  private Provider<StartupDataStore> startupDataStoreProvider;

  private Provider<UserProfileService> userProfileServiceProvider;

  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  private Provider<PermissionChecker> permissionCheckerProvider;

  /**
   * Read only by getLocationTracker; none of the inject helpers set a tracker.
   */
  private Provider<LocationTracker> locationTrackerProvider;

  /**
   * Wraps the parent itself for the three factories that take the whole parent:
   * pinCodeInputProvider, billActionsProvider and fileRepositoryProvider.
   */
  private Provider<AppInjector> appComponentProvider;

  private Provider<HapticFeedback> hapticFeedbackProvider;

  private Provider<PinCodeInput> pinCodeInputProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<AppAnalytics> appAnalyticsProvider;

  private Provider<SmsInteractor> smsInteractorProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<SmsCodeSource> smsCodeSourceProvider;

  private Provider<RoleInteractor> roleInteractorProvider;

  private Provider<PhoneVerifyView> phoneVerifyViewProvider;

  private Provider<AppPermissions> appPermissionsProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<CookieCleaner> cookieCleanerProvider;

  private Provider<ServiceNavigator> serviceNavigatorProvider;

  private Provider<DialogManager> dialogManagerProvider;

  private Provider<BalanceInteractor> balanceInteractorProvider;

  private Provider<CardInteractor> cardInteractorProvider;

  private Provider<PinPrefs> pinPrefsProvider;

  private Provider<FingerprintProvider> fingerprintProviderProvider;

  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  private Provider<MainScreenPrefs> mainScreenPrefsProvider;

  private Provider<BillActions> billActionsProvider;

  /**
   * Hands this component to the presenter factory; it is the first of the sixteen arguments passed
   * when branchFormPresenterProvider is built.
   */
  private Provider<BranchFormComponent> branchFormComponentProvider;

  private Provider<BranchInteractor> branchInteractorProvider;

  private Provider<DictionaryRepository> dictionaryRepositoryProvider;

  private Provider<Notifier> snackbarNotifierProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<ErrorReporter> errorReporterProvider;

  private Provider<ImageCropper> imageCropperProvider;

  private Provider<FileRepository> fileRepositoryProvider;

  private Provider<OrganizationRepository> organizationRepositoryProvider;

  /**
   * Scoped, so the activity injected by this component and any later get() receive the same
   * presenter.
   */
  private Provider<BranchFormPresenter> branchFormPresenterProvider;

  /**
   * Private, so Builder.build is the only way in. The parent is stored before initialize runs
   * because every inject helper reads it later.
   */
  private BranchFormComponentImpl(ActivityModule activityModuleParam,
      AppInjector appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create(...) call copies the current value of the Provider fields it is given. A field
   * still null at that moment would be captured as null, so each line must stay below the fields
   * it reads. initialize never calls get(), so nothing is constructed here; each object is made on
   * its first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final AppInjector appComponentParam) {
    // These first three delegating providers feed only the ServiceFactory call that builds
    // homeScreenPresenterProvider.
    this.appLifecycleProvider = new AppLifecycleProvider(appComponentParam);
    this.appUpdateManagerProvider = new AppUpdateManagerProvider(appComponentParam);
    this.analyticsPrefsProvider = new AnalyticsPrefsProvider(appComponentParam);
    // Scoped: one SystemUiController per component. cryptoHelperProvider and
    // pinCodeInputProvider are built on this same provider, and the activity receives it twice.
    // All of them therefore share one instance.
    this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(activityModuleParam));
    // Reads systemUiControllerProvider, so it must stay below that assignment. Its only reader is
    // the ServiceFactory call a few lines down.
    this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(activityModuleParam, systemUiControllerProvider));
    // Server config and startup data are read only by the ServiceFactory call below.
    this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(appComponentParam);
    this.startupDataStoreProvider = new StartupDataStoreProvider(appComponentParam);
    this.userProfileServiceProvider = new UserProfileServiceProvider(appComponentParam);
    // Every provider passed here is assigned on the lines above, including the scoped
    // cryptoHelperProvider. The controller is created once, on the first activity injection, and
    // reused after that.
    this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
    // Also read later by fileRepositoryProvider, which depends on this line staying above it.
    this.permissionCheckerProvider = new PermissionCheckerProvider(appComponentParam);
    // Built on permissionCheckerProvider, which delegates to the parent. The tracker is created on
    // the first call to getLocationTracker and kept afterwards.
    this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(activityModuleParam, permissionCheckerProvider));
    // InstanceFactory returns the same parent object on every get(). The builder has already
    // rejected a null parent, so the null check inside create cannot fail here.
    this.appComponentProvider = InstanceFactory.create(appComponentParam);
    // Scoped, and read only by pinCodeInputProvider.
    this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(activityModuleParam));
    // Shares the scoped SystemUiController with cryptoHelperProvider. It needs
    // hapticFeedbackProvider and appComponentProvider, both assigned just before it.
    this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(activityModuleParam, appComponentProvider, systemUiControllerProvider, hapticFeedbackProvider));
    // This line and the next five assign every input that phoneVerifyViewProvider needs, apart
    // from userProfileServiceProvider, which was assigned earlier.
    this.requestExecutorProvider = new RequestExecutorProvider(appComponentParam);
    this.appAnalyticsProvider = new AppAnalyticsProvider(appComponentParam);
    this.smsInteractorProvider = new SmsInteractorProvider(appComponentParam);
    this.stringProvider = new StringProviderProvider(appComponentParam);
    // Scoped, and read only by phoneVerifyViewProvider, so every verification view built by this
    // component shares one SmsCodeSource.
    this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(activityModuleParam));
    this.roleInteractorProvider = new RoleInteractorProvider(appComponentParam);
    // Takes eight providers, including the scoped smsCodeSourceProvider. Its single instance is
    // read in two places: the balance check factory and injectScreen.
    this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProvider, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
    // These three delegating providers, together with requestExecutorProvider and
    // roleInteractorProvider, are the inputs of serviceNavigatorProvider.
    this.appPermissionsProvider = new AppPermissionsProvider(appComponentParam);
    this.authRepositoryProvider = new AuthRepositoryProvider(appComponentParam);
    this.cookieCleanerProvider = new CookieCleanerProvider(appComponentParam);
    // Scoped, and its only reader is the BillActions factory below.
    this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(activityModuleParam, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
    // Dialog manager, balance, card, PIN preferences and fingerprint providers are inputs of the
    // balance check factory. dialogManagerProvider also feeds billActionsProvider.
    this.dialogManagerProvider = new DialogManagerProvider(appComponentParam);
    this.balanceInteractorProvider = new BalanceInteractorProvider(appComponentParam);
    this.cardInteractorProvider = new CardInteractorProvider(appComponentParam);
    this.pinPrefsProvider = new PinPrefsProvider(appComponentParam);
    this.fingerprintProviderProvider = new FingerprintProviderProvider(appComponentParam);
    // Reads thirteen providers, including pinCodeInputProvider and
    // phoneVerifyViewProvider, so all of them must already be assigned above this line.
    // The interactor keeps the scoped SMS verification controller, the same one
    // TopupPaymentPresenter receives.
    this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider));
    // Read only by billActionsProvider.
    this.mainScreenPrefsProvider = new MainScreenPrefsProvider(appComponentParam);
    // Depends on serviceNavigatorProvider and balanceCheckPresenterProvider, so it must stay after both. Its
    // single instance is the one every BillWebViewClient injected by this component receives.
    this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(activityModuleParam, serviceNavigatorProvider, appComponentProvider, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
    // Passes this component while the constructor is still running. That works because initialize
    // calls no get(), so the presenter that receives the component is created only after
    // construction has finished.
    this.branchFormComponentProvider = InstanceFactory.create(this);
    // The branch, dictionary and notifier providers are assigned here because the error handler
    // and presenter lines below read them.
    this.branchInteractorProvider = new BranchInteractorProvider(appComponentParam);
    this.dictionaryRepositoryProvider = new DictionaryRepositoryProvider(appComponentParam);
    this.snackbarNotifierProvider = new NotifierProvider(appComponentParam);
    // Scoped ErrorHandler built on the notifier delegate just above. The same instance reaches
    // both the presenter factory and injectBranchFormPresenter.
    this.errorHandlerProvider = DoubleCheck.provider(ErrorHandlerFactory.create(activityModuleParam, snackbarNotifierProvider));
    this.errorReporterProvider = new ErrorReporterProvider(appComponentParam);
    // Reads stringProvider, assigned much earlier. Its only reader is fileRepositoryProvider.
    this.imageCropperProvider = DoubleCheck.provider(ImageCropperFactory.create(activityModuleParam, stringProvider));
    // Must follow imageCropperProvider, which it reads. This scoped FileRepository is
    // shared by the presenter built through the factory and by any presenter filled through
    // injectPresenter.
    this.fileRepositoryProvider = DoubleCheck.provider(FileRepositoryFactory.create(activityModuleParam, appComponentProvider, permissionCheckerProvider, imageCropperProvider));
    // Last input of the presenter factory. Every provider passed on the next line is assigned
    // above.
    this.organizationRepositoryProvider = new OrganizationRepositoryProvider(appComponentParam);
    // The arguments are positional. After the component they follow the order of
    // injectBranchFormPresenter: five matching the PresenterInjector setters, then ten matching
    // the BranchFormFieldSetters setters. That is why the request executor, role interactor and
    // user profile service providers each appear twice. Reordering them would hand the factory the
    // wrong dependency.
    this.branchFormPresenterProvider = DoubleCheck.provider(BranchFormPresenter_Factory.create(branchFormComponentProvider, requestExecutorProvider, appPermissionsProvider, balanceInteractorProvider, roleInteractorProvider, userProfileServiceProvider, requestExecutorProvider, branchInteractorProvider, dictionaryRepositoryProvider, errorHandlerProvider, errorReporterProvider, fileRepositoryProvider, organizationRepositoryProvider, stringProvider, roleInteractorProvider, userProfileServiceProvider));
  }

  /**
   * Setters run in order. If a parent getter returns null, checkNotNull throws
   * NullPointerException and the remaining setters are skipped, leaving the activity only partly
   * filled. Four values come from this component's scoped providers (home screen presenter, PIN
   * input, system UI, branch form presenter); the rest are looked up on the parent at each call.
   */
  private BranchFormActivity injectBranchFormActivity(BranchFormActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(appComponent.getAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(appComponent.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
    // The first get() runs ServiceFactory with its seven providers, including the scoped
    // CryptoHelper, so the shared SystemUiController may already exist before the setter further
    // down.
    ActivityInjector.injectAppLaunchHandler(instance, homeScreenPresenterProvider.get());
    ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(appComponent.getChatController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(appComponent.getChatStartupInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(appComponent.getUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(appComponent.getConnectivityChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(appComponent.getContactsRepository(), "Cannot return null from a non-@Nullable component method"));
    // Same scoped PinCodeInput that the balance check factory was given.
    ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
    ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(appComponent.getPinPrefs(), "Cannot return null from a non-@Nullable component method"));
    // Fetched from the parent here and again for the screen's own string setter below. Each fetch
    // is a separate parent call.
    ActivityInjector.injectRes(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(appComponent.getStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
    ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(appComponent.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"));
    // The first get() builds the presenter through its factory. Later injections of another
    // activity by this same component receive that same presenter.
    BranchFormActivityInjector.setPresenter(instance, branchFormPresenterProvider.get());
    // Only the screen-specific setters follow. Keeping them after the base ActivityInjector calls
    // matches how the presenter was fetched on the line above.
    BranchFormActivityInjector.setStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    BranchFormActivityInjector.setStatusBar(instance, systemUiControllerProvider.get());
    return instance;
  }

  /**
   * Only the five parent lookups run here. Injecting a binder therefore creates none of this
   * component's scoped objects.
   */
  private BranchFormBinder injectFragment(BranchFormBinder instance) {
    BranchBinderInjector.setChronometer(instance, Preconditions.checkNotNull(appComponent.getChronometer(), "Cannot return null from a non-@Nullable component method"));
    BranchBinderInjector.setDateFormatter(instance, Preconditions.checkNotNull(appComponent.getDateFormatter(), "Cannot return null from a non-@Nullable component method"));
    BranchBinderInjector.setGson(instance, Preconditions.checkNotNull(appComponent.provideGson(), "Cannot return null from a non-@Nullable component method"));
    BranchBinderInjector.setRoleInteractor(instance, Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method"));
    BranchBinderInjector.setStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Used for presenters that were not made by branchFormPresenterProvider. The PresenterInjector
   * setters run first, then the BranchFormFieldSetters ones, and several dependencies are set
   * through both. Only the ErrorHandler and the FileRepository come from scoped providers, so a
   * presenter filled here shares those two with the factory-made presenter.
   */
  private BranchFormPresenter injectBranchFormPresenter(BranchFormPresenter instance) {
    PresenterInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectAppPermissions(instance, Preconditions.checkNotNull(appComponent.getAppPermissions(), "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectBalanceInteractor(instance, Preconditions.checkNotNull(appComponent.balanceInteractor(), "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method"));
    PresenterInjector.injectUserProfileService(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    BranchFormFieldSetters.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BranchFormFieldSetters.injectBranchInteractor(instance, Preconditions.checkNotNull(appComponent.getBranchInteractor(), "Cannot return null from a non-@Nullable component method"));
    BranchFormFieldSetters.injectDictionaryRepository(instance, Preconditions.checkNotNull(appComponent.getDictionaryRepository(), "Cannot return null from a non-@Nullable component method"));
    // Scoped ErrorHandler, the same instance given to the presenter factory.
    BranchFormFieldSetters.injectErrorHandler(instance, errorHandlerProvider.get());
    // The parent's ErrorReporter is stored through the setter named injectLogger.
    BranchFormFieldSetters.injectLogger(instance, Preconditions.checkNotNull(appComponent.getErrorReporter(), "Cannot return null from a non-@Nullable component method"));
    BranchFormFieldSetters.injectFileRepository(instance, fileRepositoryProvider.get());
    BranchFormFieldSetters.injectOrganizationRepository(instance, Preconditions.checkNotNull(appComponent.getOrganizationRepository(), "Cannot return null from a non-@Nullable component method"));
    BranchFormFieldSetters.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    BranchFormFieldSetters.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method"));
    BranchFormFieldSetters.injectUserProfileService(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three parent lookups and nothing scoped, so each injected presenter gets whatever the parent
   * returns at that moment.
   */
  private BranchCategoryPresenter injectDialog(BranchCategoryPresenter instance) {
    BranchNodeFieldSetters.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BranchNodeFieldSetters.injectDictInteractor(instance, Preconditions.checkNotNull(appComponent.getDictionaryRepository(), "Cannot return null from a non-@Nullable component method"));
    BranchNodeFieldSetters.injectRes(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Thirteen dependencies are looked up on the parent, and the last one comes from a scoped
   * provider. A null from any parent getter stops the method before the SMS input is set.
   */
  private TopupPaymentPresenter injectScreen(TopupPaymentPresenter instance) {
    FieldInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectApi(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectBalanceManager(instance, Preconditions.checkNotNull(appComponent.balanceInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(appComponent.cardInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectConfigInteractor(instance, Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    // The bill validator from the parent is stored through the setter named injectDialogFactory,
    // and the next line stores the menu model as the environment.
    FieldInjector.injectDialogFactory(instance, Preconditions.checkNotNull(appComponent.getBillValidator(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getMenuModel(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectUserInteractor(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectTopupWithdrawalInteractor(instance, Preconditions.checkNotNull(appComponent.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectStringMaker(instance, Preconditions.checkNotNull(appComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(appComponent.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
    // Scoped: every TopupPaymentPresenter injected by this component gets the same verification
    // view, created on the first of these calls if the balance check presenter has not built it
    // already.
    FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
    return instance;
  }

  /**
   * Only the permission checker and notifier are set. The component's scoped LocationTracker is
   * not passed to the view; it is reachable only through getLocationTracker.
   */
  private MapView injectMapViewInstance(MapView instance) {
    MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only BillActions is scoped. The DeepLinkParser is new per call, and the other four values are
   * parent lookups.
   */
  private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    // The BillActions factory was given the scoped navigator and balance check presenter, so all
    // clients injected here share those through this one instance.
    BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
    BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(appComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
    // Built with a plain constructor, so each web view client gets its own parser and none is kept
    // by the component.
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Six parent lookups and no scoped objects. The parent's environment manager is stored as the
   * config provider.
   */
  private WebViewFactory injectWebViewFactory(WebViewFactory instance) {
    WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(appComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Not wrapped in DoubleCheck: each call asks BillsAdapterFactory.create() again and fills the
   * result, and the component keeps no reference to it.
   */
  private BillsAdapter billsAdapter() {
    BillsAdapter adapter = BillsAdapterFactory.create();
    // The helper sets fields on the same reference and returns it, so the local variable already
    // holds the injected adapter.
    injectBillsWidget(adapter);
    return adapter;
  }

  /**
   * Sets only the string resources from the parent, and is reached only through billsAdapter.
   */
  private BillsAdapter injectBillsWidget(BillsAdapter instance) {
    BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each recycler view injected here gets the adapter produced by its own billsAdapter call, never
   * one shared through this component.
   */
  private BillsRecyclerView injectBillsRecyclerViewInstance(BillsRecyclerView instance) {
    BillsRecyclerViewMembersInjector.injectAdapter(instance, billsAdapter());
    return instance;
  }

  /**
   * Each public inject method below forwards to its private helper and drops the returned
   * reference, which is the same object that was passed in.
   */
  @Override
  public void inject(BranchFormActivity branchFormActivity) {
    injectBranchFormActivity(branchFormActivity);
  }

  @Override
  public void injectBinder(BranchFormBinder branchFormBinder) {
    injectFragment(branchFormBinder);
  }

  @Override
  public void injectMapView(MapView mapView) {
    injectMapViewInstance(mapView);
  }

  @Override
  public void injectBillsRecyclerView(BillsRecyclerView billsRecyclerView) {
    injectBillsRecyclerViewInstance(billsRecyclerView);
  }

  /**
   * Reached for presenter instances built elsewhere. The one from branchFormPresenterProvider
   * already got its dependencies through its factory.
   */
  @Override
  public void injectPresenter(BranchFormPresenter branchFormPresenter) {
    injectBranchFormPresenter(branchFormPresenter);
  }

  @Override
  public void injectSheet(BranchCategoryPresenter branchCategoryPresenter) {
    injectDialog(branchCategoryPresenter);
  }

  /**
   * Fills the payment presenter, including the scoped phone verification view.
   */
  @Override
  public void injectPaymentCallback(TopupPaymentPresenter topupPaymentPresenter) {
    injectScreen(topupPaymentPresenter);
  }

  @Override
  public void injectCustomWebView(WebViewFactory webViewFactory) {
    injectWebViewFactory(webViewFactory);
  }

  @Override
  public void injectServices(BillWebViewClient billWebViewClient) {
    injectBillWebViewClient(billWebViewClient);
  }

  /**
   * Returns the scoped controller that the activity receives twice and that the crypto helper and
   * PIN input were built on.
   */
  @Override
  public SystemUiController getSystemUi() {
    return systemUiControllerProvider.get();
  }

  /**
   * The only reader of locationTrackerProvider: the first call builds the tracker from the module
   * and the permission checker delegate, and later calls return it.
   */
  @Override
  public LocationTracker getLocationTracker() {
    return locationTrackerProvider.get();
  }

  /**
   * Both setters must be called before build. Each build creates a separate component with its own
   * scoped instances over the same parent.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppInjector appComponent;

    private Builder() {
    }

    /**
     * A null module fails at once with NullPointerException rather than at build. Calling the
     * setter again replaces the stored module.
     */
    public Builder setModule(ActivityModule module) {
      this.activityModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same null rule as setModule, applied to the parent component.
     */
    public Builder setComponent(AppInjector component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming ActivityModule or AppInjector if
     * its setter was never called, so no component is built from a partial builder.
     */
    public BranchFormComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
      return new BranchFormComponentImpl(activityModule, appComponent);
    }
  }

  /**
   * Pattern shared by every delegating provider below: it holds the parent, keeps no value of its
   * own, and calls the parent getter on each get(). A null result becomes a NullPointerException.
   * This one is read only by the ServiceFactory call for the home screen presenter.
   */
  private static class AppLifecycleProvider implements Provider<AppLifecycle> {
    private final AppInjector appComponent;

    AppLifecycleProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppLifecycle get() {
      return Preconditions.checkNotNull(appComponent.getAppLifecycle(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Delegates on every get(), like AppLifecycleProvider.
   */
  private static class AppUpdateManagerProvider implements Provider<AppUpdateManager> {
    private final AppInjector appComponent;

    AppUpdateManagerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUpdateManager get() {
      // Its only caller in this class is the ServiceFactory call in initialize.
      return Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by the ServiceFactory call and by the balance check factory.
   */
  private static class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
    private final AppInjector appComponent;

    AnalyticsPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsPrefs get() {
      return Preconditions.checkNotNull(appComponent.getAnalyticsPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the ServiceFactory call. injectScreen asks the parent directly rather than using
   * this delegate.
   */
  private static class ServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {
    private final AppInjector appComponent;

    ServerConfigRepositoryProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServerConfigRepository get() {
      return Preconditions.checkNotNull(appComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The most shared delegate: it feeds ServiceFactory, the phone verification view, the balance
   * check presenter and, twice, the branch form presenter factory.
   */
  private static class UserProfileServiceProvider implements Provider<UserProfileService> {
    private final AppInjector appComponent;

    UserProfileServiceProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserProfileService get() {
      return Preconditions.checkNotNull(appComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the ServiceFactory call for the home screen presenter.
   */
  private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
    private final AppInjector appComponent;

    StartupDataStoreProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StartupDataStore get() {
      return Preconditions.checkNotNull(appComponent.getStartupDataStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both the scoped LocationTracker and the scoped FileRepository, so each reads the parent
   * once, when it is first built.
   */
  private static class PermissionCheckerProvider implements Provider<PermissionChecker> {
    private final AppInjector appComponent;

    PermissionCheckerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PermissionChecker get() {
      return Preconditions.checkNotNull(appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the balance check factory; injectBranchFormActivity gets PIN preferences from the
   * parent directly.
   */
  private static class PinPrefsProvider implements Provider<PinPrefs> {
    private final AppInjector appComponent;

    PinPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PinPrefs get() {
      return Preconditions.checkNotNull(appComponent.getPinPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the service navigator factory and the branch form presenter factory.
   */
  private static class AppPermissionsProvider implements Provider<AppPermissions> {
    private final AppInjector appComponent;

    AppPermissionsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPermissions get() {
      return Preconditions.checkNotNull(appComponent.getAppPermissions(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the balance check factory; injectScreen asks the parent directly.
   */
  private static class CardInteractorProvider implements Provider<CardInteractor> {
    private final AppInjector appComponent;

    CardInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CardInteractor get() {
      return Preconditions.checkNotNull(appComponent.cardInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to the phone verification, navigator and balance check factories, and twice to the
   * presenter factory, matching its two setter groups.
   */
  private static class RequestExecutorProvider implements Provider<RequestExecutor> {
    private final AppInjector appComponent;

    RequestExecutorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RequestExecutor get() {
      return Preconditions.checkNotNull(appComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the ErrorHandler factory, so the scoped handler reads the notifier when it is
   * built, while the activity and map view setters ask the parent on every injection.
   */
  private static class NotifierProvider implements Provider<Notifier> {
    private final AppInjector appComponent;

    NotifierProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Notifier get() {
      return Preconditions.checkNotNull(appComponent.getNotifier(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the phone verification view, the ImageCropper and the presenter factory.
   */
  private static class StringProviderProvider implements Provider<StringProvider> {
    private final AppInjector appComponent;

    StringProviderProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(appComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the balance check factory and the presenter factory.
   */
  private static class BalanceInteractorProvider implements Provider<BalanceInteractor> {
    private final AppInjector appComponent;

    BalanceInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BalanceInteractor get() {
      return Preconditions.checkNotNull(appComponent.balanceInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the phone verification view and the balance check presenter.
   */
  private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
    private final AppInjector appComponent;

    AppAnalyticsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppAnalytics get() {
      return Preconditions.checkNotNull(appComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the BillActions factory.
   */
  private static class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {
    private final AppInjector appComponent;

    MainScreenPrefsProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainScreenPrefs get() {
      return Preconditions.checkNotNull(appComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the balance check factory; injectScreen gets its fingerprint provider straight
   * from the parent.
   */
  private static class FingerprintProviderProvider implements Provider<FingerprintProvider> {
    private final AppInjector appComponent;

    FingerprintProviderProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FingerprintProvider get() {
      return Preconditions.checkNotNull(appComponent.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the service navigator factory; injectWebViewFactory asks the parent directly.
   */
  private static class CookieCleanerProvider implements Provider<CookieCleaner> {
    private final AppInjector appComponent;

    CookieCleanerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CookieCleaner get() {
      return Preconditions.checkNotNull(appComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the presenter factory; the binder and category helpers ask the parent themselves.
   */
  private static class DictionaryRepositoryProvider implements Provider<DictionaryRepository> {
    private final AppInjector appComponent;

    DictionaryRepositoryProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DictionaryRepository get() {
      return Preconditions.checkNotNull(appComponent.getDictionaryRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the presenter factory, in the slot that injectBranchFormPresenter fills through
   * injectLogger.
   */
  private static class ErrorReporterProvider implements Provider<ErrorReporter> {
    private final AppInjector appComponent;

    ErrorReporterProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ErrorReporter get() {
      return Preconditions.checkNotNull(appComponent.getErrorReporter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both the balance check factory and the BillActions factory.
   */
  private static class DialogManagerProvider implements Provider<DialogManager> {
    private final AppInjector appComponent;

    DialogManagerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DialogManager get() {
      return Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the branch form presenter factory.
   */
  private static class OrganizationRepositoryProvider implements Provider<OrganizationRepository> {
    private final AppInjector appComponent;

    OrganizationRepositoryProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrganizationRepository get() {
      return Preconditions.checkNotNull(appComponent.getOrganizationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to the phone verification view, the navigator and the balance check factories, and
   * twice to the presenter factory.
   */
  private static class RoleInteractorProvider implements Provider<RoleInteractor> {
    private final AppInjector appComponent;

    RoleInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RoleInteractor get() {
      return Preconditions.checkNotNull(appComponent.roleInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the phone verification view factory.
   */
  private static class SmsInteractorProvider implements Provider<SmsInteractor> {
    private final AppInjector appComponent;

    SmsInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SmsInteractor get() {
      return Preconditions.checkNotNull(appComponent.getSmsInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the service navigator factory.
   */
  private static class AuthRepositoryProvider implements Provider<AuthRepository> {
    private final AppInjector appComponent;

    AuthRepositoryProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthRepository get() {
      return Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the branch form presenter factory.
   */
  private static class BranchInteractorProvider implements Provider<BranchInteractor> {
    private final AppInjector appComponent;

    BranchInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BranchInteractor get() {
      return Preconditions.checkNotNull(appComponent.getBranchInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
