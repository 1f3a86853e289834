/*
 * Wires the search-branch screens' presenters, fragments and views to services held by a parent
 * AppInjector and to activity-level objects built from an ActivityModule. A Builder collects both
 * inputs, the private constructor keeps the parent, and initialize then fills the provider fields
 * in dependency order. Parent services are reached in two ways: through small adapter providers
 * that forward each get to the parent, or by calling the parent directly inside component and
 * inject methods. Each parent value is null-checked on the way out. Activity-level objects are
 * wrapped in DoubleCheck, so each is built on first use and then shared by later calls on the same
 * component, while presenters and bills adapters are built fresh on every call.
 */
package kz.velreno.ui.module.searchbranch;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.DeepLinkNavigatorFactory;
import kz.velreno.di.providers.EmailComposerFactory;
import kz.velreno.di.providers.MessageSharerFactory;
import kz.velreno.di.providers.PhoneDialerFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.RouterFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.cookie.CookieCleaner;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.permission.AppPermissions;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.dialer.PhoneDialer;
import kz.velreno.platform.email.EmailComposer;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.location.LocationTracker;
import kz.velreno.sharing.MessageSharer;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.base.ActivityInjector;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.router.Router;
import kz.velreno.ui.common.customwebview.WebViewFactory;
import kz.velreno.ui.common.customwebview.WebViewFactoryInjector;
import kz.velreno.ui.common.deeplink.DeepLinkNavigator;
import kz.velreno.ui.common.deeplink.DeepLinkParser;
import kz.velreno.ui.module.bills.widget.BillsAdapter;
import kz.velreno.ui.module.bills.widget.BillsAdapterFactory;
import kz.velreno.ui.module.bills.widget.BillsAdapterMembersInjector;
import kz.velreno.ui.module.bills.widget.BillsRecyclerView;
import kz.velreno.ui.module.bills.widget.BillsRecyclerViewMembersInjector;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapViewInjector;
import kz.velreno.ui.module.searchbranch.categories.CategoriesPresenter;
import kz.velreno.ui.module.searchbranch.detail.BranchDetailFragment;
import kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter;
import kz.velreno.ui.module.searchbranch.detail.BranchListViewHolderMembersInjector;
import kz.velreno.ui.module.searchbranch.presenter.SearchPresenter;
import kz.velreno.ui.module.searchbranch.reviewdetail.BranchReviewsPresenter;
import kz.velreno.ui.module.searchbranch.results.BranchResultsFragment;
import kz.velreno.ui.module.services.BillWebViewClient;
import kz.velreno.ui.module.services.BillWebViewClientMembersInjector;
import kz.velreno.ui.module.services.ServiceNavigator;

/** Dagger component for the search-branch screens, backed by the app component. */
public final class SearchBranchComponentImpl implements SearchBranchInjector {
  /**
   * Each provider field is assigned once, in initialize, and only read afterwards.
   */
  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<AppAnalytics> appAnalyticsProvider;

  private Provider<SmsInteractor> smsInteractorProvider;

  private Provider<StringProvider> stringProviderProvider;

  private Provider<CardInteractor> cardInteractorProvider;

  private Provider<DialogManager> dialogManagerProvider;

  private Provider<BalanceInteractor> balanceInteractorProvider;

  private Provider<PinPrefs> pinPrefsProvider;

  private Provider<HapticFeedback> hapticFeedbackProvider;

  private Provider<PinCodeInput> pinCodeInputProvider;

  private Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  /**
   * Memoized provider built from the pin-code input and phone-verify view providers below plus
   * several parent adapters. Its only consumer is the bill-actions factory, so nothing here calls
   * its get directly.
   */
  private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;

  private Provider<PhoneDialer> phoneDialerProvider;

  /**
   * Memoized activity-level controller. This same provider is passed to the crypto-helper and
   * pin-code-input factories, and is read by getSystemUi, several presenters and the activity's
   * injectSystemUi, so all of them see one controller per component.
   */
  private Provider<SystemUiController> systemUiControllerProvider;

  private Provider<EmailComposer> emailComposerProvider;

  private Provider<FingerprintProvider> fingerprintProviderProvider;

  private Provider<MainScreenPrefs> mainScreenPrefsProvider;

  /**
   * Memoized; its get is called only in injectBillWebViewClient, so the bill-actions chain is not
   * requested from this provider before a bill web view client is injected.
   */
  private Provider<BillActions> billActionsProvider;

  private Provider<AppLifecycle> appLifecycleProvider;

  private Provider<RoleInteractor> roleInteractorProvider;

  private Provider<AppUpdateManager> appUpdateManagerProvider;

  private Provider<AnalyticsPrefs> analyticsPrefsProvider;

  private Provider<CryptoHelper> cryptoHelperProvider;

  /**
   * Memoized; read only in injectSearchBranchActivity, where its value becomes the activity's
   * app-launch handler.
   */
  private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

  private Provider<StartupDataStore> startupDataStoreProvider;

  private Provider<UserProfileService> userProfileServiceProvider;

  /**
   * Wraps the parent component itself so that factories expecting a Provider, such as the pin-code
   * input and bill actions, can receive it; each get returns that same parent object.
   */
  private Provider<AppInjector> appInjectorProvider;

  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  private Provider<SmsCodeSource> smsCodeSourceProvider;

  private Provider<PermissionChecker> permissionCheckerProvider;

  /**
   * Memoized, so every get on it within one component returns one view; TopupPaymentPresenter
   * injection reads it for the SMS input, and the balance-check factory receives the same
   * provider.
   */
  private Provider<PhoneVerifyView> phoneVerifyViewProvider;

  private Provider<LocationTracker> locationTrackerProvider;

  private Provider<ServiceNavigator> serviceNavigatorProvider;

  private Provider<CookieCleaner> cookieCleanerProvider;

  /**
   * The one final field. Component methods and member-injection helpers call its getters directly
   * on every use, so values fetched this way are not cached by this class.
   */
  private final AppInjector parentComponent;

  private Provider<MessageSharer> messageSharerProvider;

  private Provider<AppPermissions> appPermissionsProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  /**
   * One Router per component: every presenter built here, the activity's injected router and the
   * deep-link navigator's factory all draw from this memoized provider.
   */
  private Provider<Router> routerProvider;

  /**
   * Private, so instances come only from Builder.build after both inputs have been checked. The
   * parent is kept for the methods that call it directly; initialize receives both parameters to
   * build the provider graph.
   */
  private SearchBranchComponentImpl(ActivityModule activityModuleParam,
      AppInjector appComponentParam) {
    this.parentComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);
  }

  /**
   * Starts an empty Builder; activityModule and appComponent must both be set on it before build
   * succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a fresh BillsAdapter and sets its string resources; it runs once per
   * injectBillsRecyclerView call, so each recycler view receives its own adapter rather than a
   * shared one.
   */
  private BillsAdapter newBillsWidget() {
    return injectBillsAdapter(BillsAdapterFactory.create());
  }

  /**
   * Runs once, from the constructor. A factory receives a provider field's value at the moment
   * create is called, so each line may use only fields assigned above it; moving an assignment
   * below one of its consumers would hand that consumer null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam, final AppInjector appComponentParam) {
    // Parent adapters hold only the parent reference and fetch on each get, so building them here
    // does no work against the parent yet.
    this.appLifecycleProvider = new AppLifecycleProvider(appComponentParam);
    this.appUpdateManagerProvider = new AppUpdateManagerProvider(appComponentParam);
    this.analyticsPrefsProvider = new AnalyticsPrefsProvider(appComponentParam);
    // DoubleCheck memoizes: the first get builds the controller and every later get on this
    // component returns that same object.
    this.systemUiControllerProvider = 
        DoubleCheck.provider(SystemUiControllerFactory.create(activityModuleParam));
    // Placed after systemUiControllerProvider because that provider is one of its inputs.
    this.cryptoHelperProvider = 
        DoubleCheck.provider(CryptoHelperFactory.create(activityModuleParam, systemUiControllerProvider));
    this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(appComponentParam);
    this.startupDataStoreProvider = new StartupDataStoreProvider(appComponentParam);
    this.userProfileServiceProvider = new UserProfileServiceProvider(appComponentParam);
    // Takes six parent adapters and the memoized crypto helper, so all seven are assigned earlier
    // in this method.
    this.homeScreenPresenterProvider =
        DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
    this.permissionCheckerProvider = new PermissionCheckerProvider(appComponentParam);
    // Depends on permissionCheckerProvider assigned just above; the tracker it yields is shared by
    // getLocationTracker and the categories and branch-results presenters.
    this.locationTrackerProvider =
        DoubleCheck.provider(LocationTrackerFactory.create(activityModuleParam, permissionCheckerProvider));
    // Must exist before pinCodeInputProvider and billActionsProvider, which both take it as an
    // input.
    this.appInjectorProvider = InstanceFactory.create(appComponentParam);
    this.hapticFeedbackProvider = 
        DoubleCheck.provider(HapticFeedbackFactory.create(activityModuleParam));
    // Shares the memoized system UI controller with the rest of the component and takes the haptic
    // provider assigned just above.
    this.pinCodeInputProvider = 
        DoubleCheck.provider(PinCodeInputFactory.create(activityModuleParam, appInjectorProvider, systemUiControllerProvider, hapticFeedbackProvider));
    this.requestExecutorProvider = new RequestExecutorProvider(appComponentParam);
    this.appAnalyticsProvider = new AppAnalyticsProvider(appComponentParam);
    this.smsInteractorProvider = new SmsInteractorProvider(appComponentParam);
    this.stringProviderProvider = new StringProviderProvider(appComponentParam);
    this.smsCodeSourceProvider = 
        DoubleCheck.provider(SmsCodeSourceFactory.create(activityModuleParam));
    this.roleInteractorProvider = new RoleInteractorProvider(appComponentParam);
    // Combines the SMS-related adapters and smsCodeSourceProvider assigned just above with
    // userProfileServiceProvider from the top of the method.
    this.phoneVerifyViewProvider =
        DoubleCheck.provider(PhoneVerifyViewFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProviderProvider, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
    this.appPermissionsProvider = new AppPermissionsProvider(appComponentParam);
    this.authRepositoryProvider = new AuthRepositoryProvider(appComponentParam);
    this.cookieCleanerProvider = new CookieCleanerProvider(appComponentParam);
    // The auth, permissions and cookie adapters it needs are assigned on the three lines above,
    // together with the earlier request-executor and role adapters.
    this.serviceNavigatorProvider =
        DoubleCheck.provider(ServiceNavigatorFactory.create(activityModuleParam, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
    this.dialogManagerProvider = new DialogManagerProvider(appComponentParam);
    this.balanceInteractorProvider = new BalanceInteractorProvider(appComponentParam);
    this.cardInteractorProvider = new CardInteractorProvider(appComponentParam);
    this.pinPrefsProvider = new PinPrefsProvider(appComponentParam);
    this.fingerprintProviderProvider = new FingerprintProviderProvider(appComponentParam);
    // Takes pinCodeInputProvider and phoneVerifyViewProvider as well as parent adapters, so it has
    // to follow both memoized providers.
    this.balanceCheckPresenterProvider =
        DoubleCheck.provider(BalanceCheckPresenterFactory.create(activityModuleParam, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider));
    this.mainScreenPrefsProvider = new MainScreenPrefsProvider(appComponentParam);
    // Depends on serviceNavigatorProvider, appInjectorProvider, dialogManagerProvider, balanceCheckPresenterProvider and
    // mainScreenPrefsProvider. All of them must already be assigned above.
    this.billActionsProvider =
        DoubleCheck.provider(BillActionsFactory.create(activityModuleParam, serviceNavigatorProvider, appInjectorProvider, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
    // Needs only the module, but must still precede deepLinkNavigatorProvider, which is built from
    // it.
    this.routerProvider = 
        DoubleCheck.provider(RouterFactory.create(activityModuleParam));
    this.emailComposerProvider = 
        DoubleCheck.provider(EmailComposerFactory.create(activityModuleParam));
    this.phoneDialerProvider = 
        DoubleCheck.provider(PhoneDialerFactory.create(activityModuleParam));
    this.messageSharerProvider = 
        DoubleCheck.provider(MessageSharerFactory.create(activityModuleParam));
    // Final assignment; the navigator factory receives routerProvider, the same provider the
    // presenters and the activity read.
    this.deepLinkNavigatorProvider =
        DoubleCheck.provider(DeepLinkNavigatorFactory.create(activityModuleParam, routerProvider));
  }

  /**
   * Returns the memoized controller, so repeated calls on one component return the same instance.
   */
  @Override
  public SystemUiController getSystemUi() {
    return systemUiControllerProvider.get();
  }

  /**
   * Builds a new presenter per call. Example: two calls yield two SearchPresenter objects that
   * share one Router from routerProvider, while the request executor, permission checker, search
   * repository and main-screen prefs are fetched from the parent each time; a null from any of
   * those throws NullPointerException with the message shown.
   */
  @Override
  public SearchPresenter getSearchTabsComponent() {
    return new SearchPresenter(Preconditions.checkNotNull(parentComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getSearchRepository(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(parentComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Memoized, so this returns the same tracker that the categories and branch-results objects
   * built by this component receive.
   */
  @Override
  public LocationTracker getLocationTracker() {
    return locationTrackerProvider.get();
  }

  /**
   * New presenter per call, mixing six parent services fetched at call time with the memoized
   * location tracker and router.
   */
  @Override
  public CategoriesPresenter getCategoriesComponent() {
    return new CategoriesPresenter(Preconditions.checkNotNull(parentComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getMainScreenPrefs(), "Cannot return null from a non-@Nullable component method"), locationTrackerProvider.get(), routerProvider.get(), Preconditions.checkNotNull(parentComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getDictionaryRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Returns a newly constructed BranchResultsFragment on each call, not a shared one; it is the
   * one object here that also receives the parent's city filter presenter.
   */
  @Override
  public BranchResultsFragment getBranchesMapComponent() {
    return new BranchResultsFragment(Preconditions.checkNotNull(parentComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getCityFilterPresenter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getSearchRepository(), "Cannot return null from a non-@Nullable component method"), locationTrackerProvider.get(), routerProvider.get(), systemUiControllerProvider.get(), Preconditions.checkNotNull(parentComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New presenter per call; the feedback repository, dialog manager, strings and request executor
   * come from the parent, the router and system UI from this component.
   */
  @Override
  public BranchReviewsPresenter getBranchReviewsComponent() {
    return new BranchReviewsPresenter(Preconditions.checkNotNull(parentComponent.getBranchFeedbackRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), Preconditions.checkNotNull(parentComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), systemUiControllerProvider.get());
  }

  /**
   * The only method that reads emailComposerProvider, phoneDialerProvider and
   * messageSharerProvider. Those are memoized, so every detail presenter built by one component
   * shares the same email composer, dialer and sharer.
   */
  @Override
  public BranchDetailPresenter getBranchDetailsComponent() {
    return new BranchDetailPresenter(Preconditions.checkNotNull(parentComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getBranchInteractor(), "Cannot return null from a non-@Nullable component method"), emailComposerProvider.get(), Preconditions.checkNotNull(parentComponent.getQrRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getQrResultRouter(), "Cannot return null from a non-@Nullable component method"), phoneDialerProvider.get(), Preconditions.checkNotNull(parentComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"), systemUiControllerProvider.get(), routerProvider.get(), messageSharerProvider.get());
  }

  /**
   * New presenter per call, built from the parent's branch interactor, price formatter and
   * analytics plus this component's router and system UI.
   */
  @Override
  public kz.velreno.ui.module.searchbranch.branches.BranchDetailBranchesPresenter getBranchDetailsBranchesComponent() {
    return new kz.velreno.ui.module.searchbranch.branches.BranchDetailBranchesPresenter(Preconditions.checkNotNull(parentComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getBranchInteractor(), "Cannot return null from a non-@Nullable component method"), routerProvider.get(), systemUiControllerProvider.get(), Preconditions.checkNotNull(parentComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(parentComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Sets only the string resources on an adapter that BillsAdapterFactory has just created, then
   * returns the same instance.
   */
  private BillsAdapter injectBillsAdapter(BillsAdapter instance) {
    BillsAdapterMembersInjector.injectResources(instance, Preconditions.checkNotNull(parentComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets six members on a caller-owned factory, each fetched from the parent at call time. If one
   * getter returns null, the members set before it stay assigned and the later ones are skipped as
   * the exception propagates.
   */
  private WebViewFactory injectWebViewFactory(WebViewFactory instance) {
    WebViewFactoryInjector.injectConfigProvider(instance, Preconditions.checkNotNull(parentComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectStringProvider(instance, Preconditions.checkNotNull(parentComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectRoleRepository(instance, Preconditions.checkNotNull(parentComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectSessionManager(instance, Preconditions.checkNotNull(parentComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectUserRepository(instance, Preconditions.checkNotNull(parentComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    WebViewFactoryInjector.injectCookieCleaner(instance, Preconditions.checkNotNull(parentComponent.getCookieCleaner(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each call creates a new adapter through newBillsWidget, so injecting the same view twice hands
   * it a second, separate adapter.
   */
  private BillsRecyclerView injectBillsRecyclerViewMembers(BillsRecyclerView instance) {
    BillsRecyclerViewMembersInjector.injectAdapter(instance, newBillsWidget());
    return instance;
  }

  /**
   * Public entry point; it discards the helper's return value because the view is changed in
   * place.
   */
  @Override
  public void injectBillsRecyclerView(BillsRecyclerView view) {
    injectBillsRecyclerViewMembers(view);
  }

  /**
   * Fills the caller's WebViewFactory in place; no provider field of this component is involved.
   */
  @Override
  public void injectCustomWebView(WebViewFactory factory) {
    injectWebViewFactory(factory);
  }

  /**
   * Fills thirteen members from parent getters, in the order written, and then the SMS input from
   * this component; a null from any getter stops the sequence at that member.
   */
  private TopupPaymentPresenter injectTopupPaymentPresenter(TopupPaymentPresenter instance) {
    FieldInjector.injectAnalytics(instance, Preconditions.checkNotNull(parentComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectApi(instance, Preconditions.checkNotNull(parentComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectBalanceManager(instance, Preconditions.checkNotNull(parentComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectCardInteractor(instance, Preconditions.checkNotNull(parentComponent.getCardInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectConfigInteractor(instance, Preconditions.checkNotNull(parentComponent.getServerConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectDialogFactory(instance, Preconditions.checkNotNull(parentComponent.getBillValidator(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectEnvironment(instance, Preconditions.checkNotNull(parentComponent.getMenuModel(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectResources(instance, Preconditions.checkNotNull(parentComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(parentComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectUserInteractor(instance, Preconditions.checkNotNull(parentComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectTopupWithdrawalInteractor(instance, Preconditions.checkNotNull(parentComponent.getTopupWithdrawalRepository(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectStringMaker(instance, Preconditions.checkNotNull(parentComponent.getPriceFormatter(), "Cannot return null from a non-@Nullable component method"));
    FieldInjector.injectFingerprintProvider(instance, Preconditions.checkNotNull(parentComponent.getFingerprintProvider(), "Cannot return null from a non-@Nullable component method"));
    // phoneVerifyViewProvider is memoized, so every presenter injected through one component gets
    // the same view here.
    FieldInjector.injectSmsInput(instance, phoneVerifyViewProvider.get());
    return instance;
  }

  @Override
  public void injectPaymentCallback(TopupPaymentPresenter paymentCallback) {
    injectTopupPaymentPresenter(paymentCallback);
  }

  /**
   * Sets the permission checker and notifier from the parent; nothing from this component's
   * providers reaches the map view.
   */
  private MapView injectMapViewMembers(MapView instance) {
    MapViewInjector.injectPermissions(instance, Preconditions.checkNotNull(parentComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    MapViewInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(parentComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void injectMapView(MapView view) {
    injectMapViewMembers(view);
  }

  /**
   * Sets the base activity members through ActivityInjector first, then the two search-branch
   * members. Most values come from the parent at call time; five come from this component's
   * memoized providers: app-launch handler, pin-code input, system UI, router and deep-link
   * handler.
   */
  private SearchBranchActivity injectSearchBranchActivity(SearchBranchActivity instance) {
    ActivityInjector.injectAnalytics(instance, Preconditions.checkNotNull(parentComponent.getAppAnalytics(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectApi(instance, Preconditions.checkNotNull(parentComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppLifecycle(instance, Preconditions.checkNotNull(parentComponent.getAppLifecycle(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppInitData(instance, Preconditions.checkNotNull(parentComponent.getStartupPresenter(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectAppUpdater(instance, Preconditions.checkNotNull(parentComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method"));
    // homeScreenPresenterProvider is read only here, so the home-screen presenter for this
    // component is first requested from that provider when the activity is injected.
    ActivityInjector.injectAppLaunchHandler(instance, homeScreenPresenterProvider.get());
    ActivityInjector.injectChatConnectionManager(instance, Preconditions.checkNotNull(parentComponent.getChatController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectChatInitializer(instance, Preconditions.checkNotNull(parentComponent.getChatStartupInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectDialogManager(instance, Preconditions.checkNotNull(parentComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectEventBus(instance, Preconditions.checkNotNull(parentComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectLogoutInteractor(instance, Preconditions.checkNotNull(parentComponent.getLogoutObserver(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectMessageDisplayer(instance, Preconditions.checkNotNull(parentComponent.getNotifier(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(parentComponent.getConnectivityChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPermissions(instance, Preconditions.checkNotNull(parentComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectPhoneBookContactsProvider(instance, Preconditions.checkNotNull(parentComponent.getContactsRepository(), "Cannot return null from a non-@Nullable component method"));
    // Same memoized pin-code input that the balance-check factory received, so the activity and
    // that chain draw from one provider.
    ActivityInjector.injectPinCodeInput(instance, pinCodeInputProvider.get());
    ActivityInjector.injectPinCodePrefs(instance, Preconditions.checkNotNull(parentComponent.getPinPrefs(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRes(instance, Preconditions.checkNotNull(parentComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(parentComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectStartupMessageHandler(instance, Preconditions.checkNotNull(parentComponent.getStartupMessageController(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
    ActivityInjector.injectUserInteractor(instance, Preconditions.checkNotNull(parentComponent.getUserProfileService(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectUpdateChecker(instance, Preconditions.checkNotNull(parentComponent.getUpdateStatus(), "Cannot return null from a non-@Nullable component method"));
    // Both values come from memoized providers; deepLinkNavigatorProvider was built on
    // routerProvider, the same provider whose value is set on this line.
    SearchBranchMembersInjector.injectRouter(instance, routerProvider.get());
    SearchBranchMembersInjector.injectDeepLinkHandler(instance, deepLinkNavigatorProvider.get());
    return instance;
  }

  @Override
  public void inject(SearchBranchActivity activity) {
    injectSearchBranchActivity(activity);
  }

  /**
   * Sets the image loader and string resources from the parent; the parent's image loader is
   * reached through provideImageLoader rather than a get method.
   */
  private BranchDetailFragment injectBranchDetailFragment(BranchDetailFragment instance) {
    BranchListViewHolderMembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(parentComponent.provideImageLoader(), "Cannot return null from a non-@Nullable component method"));
    BranchListViewHolderMembersInjector.injectRes(instance, Preconditions.checkNotNull(parentComponent.getStringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void injectBranchDetails(BranchDetailFragment fragment) {
    injectBranchDetailFragment(fragment);
  }

  /**
   * The only read of billActionsProvider, so the bill-actions chain behind it is first requested
   * from that provider when a bill web view client is injected.
   */
  private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
    BillWebViewClientMembersInjector.injectRequestExecutor(instance, Preconditions.checkNotNull(parentComponent.getRequestExecutor(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectEnvironment(instance, Preconditions.checkNotNull(parentComponent.getEnvironmentManager(), "Cannot return null from a non-@Nullable component method"));
    BillWebViewClientMembersInjector.injectBillActions(instance, billActionsProvider.get());
    BillWebViewClientMembersInjector.injectBillInteractor(instance, Preconditions.checkNotNull(parentComponent.getBillInteractor(), "Cannot return null from a non-@Nullable component method"));
    // A new DeepLinkParser is constructed for each injected client rather than shared across
    // clients.
    BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
    BillWebViewClientMembersInjector.injectRoleInteractor(instance, Preconditions.checkNotNull(parentComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void injectServices(BillWebViewClient client) {
    injectBillWebViewClient(client);
  }

  /**
   * Collects the two required inputs; each setter rejects null at once, and build rejects an input
   * that was never set.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppInjector appComponent;

    private Builder() {
    }

    /**
     * Null throws NullPointerException here, before build is reached; calling it again replaces
     * the stored module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same rule as activityModule: null fails immediately and a later call overwrites the stored
     * parent.
     */
    public Builder appComponent(AppInjector appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Example: builder().activityModule(m).build() without appComponent throws
     * IllegalStateException with the message "kz.velreno.di.component.AppInjector must be set".
     * The module is checked first, so when both are missing the message names ActivityModule.
     */
    public SearchBranchInjector build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppInjector.class.getCanonicalName() + " must be set");
      }
      // Each build creates a separate component with its own memoized instances; two builds share
      // only what the parent hands out.
      return new SearchBranchComponentImpl(activityModule, appComponent);
    }
  }

  /**
   * Forwards every get to the parent and null-checks the result, with no caching here; this
   * adapter feeds only the phone-verify view factory.
   */
  private static class SmsInteractorProvider implements Provider<SmsInteractor> {
    private final AppInjector appComponent;

    SmsInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SmsInteractor get() {
      // A null from the parent throws NullPointerException carrying this message, so the factory
      // never receives a null interactor.
      return Preconditions.checkNotNull(appComponent.getSmsInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the balance-check factory; the activity's pin-code prefs are fetched from the
   * parent directly instead of through this adapter.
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
   * Shared by the phone-verify view, service navigator and balance-check factories; presenters
   * built in this class call the parent's getter directly instead.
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
   * Feeds only the phone-verify view factory; every other consumer of strings here calls the
   * parent directly.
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
   * Feeds the phone-verify view and balance-check factories.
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
   * Feeds only the balance-check factory; TopupPaymentPresenter injection fetches the card
   * interactor from the parent directly.
   */
  private static class CardInteractorProvider implements Provider<CardInteractor> {
    private final AppInjector appComponent;

    CardInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CardInteractor get() {
      return Preconditions.checkNotNull(appComponent.getCardInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to provideStartupDataStore, the one adapter here whose parent method is not named with
   * get.
   */
  private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
    private final AppInjector appComponent;

    StartupDataStoreProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StartupDataStore get() {
      return Preconditions.checkNotNull(appComponent.provideStartupDataStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the balance-check factory.
   */
  private static class BalanceInteractorProvider implements Provider<BalanceInteractor> {
    private final AppInjector appComponent;

    BalanceInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BalanceInteractor get() {
      return Preconditions.checkNotNull(appComponent.getBalanceInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the bill-actions factory; presenters built here fetch main-screen prefs from the
   * parent directly.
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
   * Feeds both the balance-check and bill-actions factories.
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
   * Feeds the phone-verify view, service navigator and balance-check factories.
   */
  private static class RoleInteractorProvider implements Provider<RoleInteractor> {
    private final AppInjector appComponent;

    RoleInteractorProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RoleInteractor get() {
      return Preconditions.checkNotNull(appComponent.getRoleInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the balance-check factory.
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
   * Forwards to getAppLifecycle, the same parent source that SearchBranchActivity's
   * AppLifecycle is injected from.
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
   * Feeds only the service navigator factory.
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
   * Feeds the home-screen, phone-verify view and balance-check factories.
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
   * Feeds only the location tracker factory.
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
   * Feeds only the service navigator factory; the web view factory's cookie cleaner is fetched
   * from the parent directly.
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
   * Feeds only the home-screen factory.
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
   * Feeds only the service navigator factory.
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
   * Feeds only the home-screen factory; the activity's app updater is fetched from the parent
   * directly.
   */
  private static class AppUpdateManagerProvider implements Provider<AppUpdateManager> {
    private final AppInjector appComponent;

    AppUpdateManagerProvider(AppInjector appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppUpdateManager get() {
      return Preconditions.checkNotNull(appComponent.getAppUpdateManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the home-screen and balance-check factories.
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
}
