/*
 * Builds the objects that the ERC screens and their views need, from three inputs set on the
 * nested Builder: an ActivityModule, a CommBrandInfoHolder and the core AppInjector. The private
 * constructor stores the core component and then runs initialize once. initialize wires two kinds
 * of providers in dependency order. Small adapters ask the core component for a value on every
 * get(). DoubleCheck-wrapped factories create their object on the first get() and return that same
 * object for the life of this component. The public methods then either construct a fresh view
 * model or presenter per call, or fill the fields of an object passed in through member-injector
 * helpers.
 */
package kz.velreno.ui.module.erc;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.AppLifecycle;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.imagecrop.ImageCropper;
import kz.velreno.location.LocationTracker;
import kz.velreno.platform.menu.MenuModel;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.platform.time.Chronometer;
import kz.velreno.data.entity.erc.CommBrandInfo;
import kz.velreno.device.smsreader.SmsCodeSource;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.DeepLinkNavigatorFactory;
import kz.velreno.di.providers.ErrorHandlerFactory;
import kz.velreno.di.providers.FileRepositoryFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.ImageCropperFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.RouterFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.chat.connection.ChatController;
import kz.velreno.chat.interactor.ChatStartupInteractor;
import kz.velreno.repository.AuthRepository;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.BillInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.ErcRepository;
import kz.velreno.repository.UpdateStatus;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.SmsInteractor;
import kz.velreno.repository.StartupPresenter;
import kz.velreno.repository.TopupWithdrawalRepository;
import kz.velreno.repository.UserProfileService;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.SessionManager;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.permission.AppPermissions;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.contacts.ContactsRepository;
import kz.velreno.files.FileRepository;
import kz.velreno.core.system.permissions.PermissionChecker;
import kz.velreno.events.EventBus;
import kz.velreno.base.ActivityInjector;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.fileopen.FileOpener;
import kz.velreno.datetime.DateFormatter;
import kz.velreno.impression.ImpressionController;
import kz.velreno.snackbar.Notifier;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.startup.StartupMessageController;
import kz.velreno.appupdate.AppUpdateManager;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.bills.dialog.BillActions;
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
import kz.velreno.ui.module.erc.accounts.ErcAccountsViewModel;
import kz.velreno.ui.module.erc.addaccount.AddAccountViewModel;
import kz.velreno.ui.module.erc.checkaccount.CheckAccountViewModel;
import kz.velreno.ui.module.erc.invoicedetail.InvoiceDetailViewModel;
import kz.velreno.ui.module.erc.invoices.ErcInvoicesViewModel;
import kz.velreno.ui.module.erc.payment.PaymentDetailPresenter;
import kz.velreno.ui.module.erc.servicedetail.ErcServiceDetailViewModel;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.module.map.widget.MapViewInjector;
import kz.velreno.ui.module.services.BillWebViewClient;
import kz.velreno.ui.module.services.BillWebViewClientMembersInjector;
import kz.velreno.ui.module.services.ServiceNavigator;
import kz.velreno.cookie.CookieCleaner;
import kz.velreno.text.format.PriceFormatter;

/**
 * Dependency graph for the ERC screens, built on top of the core component.
 */
public final class ErcComponentImpl implements ErcInjector {
    /**
     * Core component kept for the per-call methods below, which read most values straight from it
     * rather than through the provider fields. initialize receives the same object as a parameter
     * and wraps it in the adapter providers.
     */
    private final AppInjector appComponent;
    /**
     * Every provider field from here to the end of the list is assigned once, in initialize, and
     * only read afterwards. Each is either a core adapter that re-reads the core component on
     * every get(), or a DoubleCheck wrapper holding one instance for this component. The
     * assignment in initialize shows which kind a field is.
     */
    private Provider<AppLifecycle> appLifecycleProvider;
    private Provider<AppUpdateManager> appUpdateManagerProvider;
    private Provider<AnalyticsPrefs> analyticsPrefsProvider;
    private Provider<SystemUiController> systemUiControllerProvider;
    /**
     * Scoped crypto helper; besides being built from the shared system UI controller, its only
     * consumer here is the home screen presenter factory.
     */
    private Provider<CryptoHelper> cryptoHelperProvider;
    private Provider<ServerConfigRepository> serverConfigRepositoryProvider;
    private Provider<StartupDataStore> startupDataStoreProvider;
    private Provider<UserProfileService> userProfileServiceProvider;
    private Provider<HomeScreenPresenter> homeScreenPresenterProvider;
    private Provider<PermissionChecker> permissionCheckerProvider;
    private Provider<LocationTracker> locationTrackerProvider;
    /**
     * The core component itself exposed as a Provider, for factories that take the whole core
     * component rather than one of its values.
     */
    private Provider<AppInjector> coreComponentProvider;
    private Provider<HapticFeedback> hapticFeedbackProvider;
    /**
     * Scoped pin code input, created on first get() and then reused by ErcActivity and the balance
     * check presenter alike.
     */
    private Provider<PinCodeInput> pinCodeInputProvider;
    private Provider<RequestExecutor> requestExecutorProvider;
    private Provider<AppAnalytics> appAnalyticsProvider;
    private Provider<SmsInteractor> smsInteractorProvider;
    /**
     * Holds a Provider, not a StringProvider. Several methods below declare a local with this same
     * name, which shadows the field inside their bodies, so there the name means the fetched
     * StringProvider.
     */
    private Provider<StringProvider> stringProvider;
    private Provider<SmsCodeSource> smsCodeSourceProvider;
    private Provider<RoleInteractor> roleInteractorProvider;
    /**
     * Scoped phone verify view, one object per component once first requested.
     */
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
    /**
     * Scoped balance check presenter; the same instance goes to BillActionsFactory through this
     * provider and to every InvoiceDetailViewModel built by invoiceDetailInjector.
     */
    private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;
    private Provider<MainScreenPrefs> mainScreenPrefsProvider;
    private Provider<BillActions> billActionsProvider;
    /**
     * Scoped router shared by ErcActivity, the deep link navigator factory and every view model
     * and presenter created by this component.
     */
    private Provider<Router> routerProvider;
    /**
     * Brand info built once from the CommBrandInfoHolder handed to Builder.ercModule, then passed
     * to every ERC view model and presenter that takes a CommBrandInfo.
     */
    private Provider<CommBrandInfo> commBrandInfoProvider;
    private Provider<Notifier> notifierProvider;
    private Provider<ErrorHandler> errorHandlerProvider;
    private Provider<ImageCropper> imageCropperProvider;
    /**
     * Scoped file repository, used in this class only by invoiceDetailInjector.
     */
    private Provider<FileRepository> fileRepositoryProvider;
    private Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

    /**
     * Runs once from the constructor. Each assignment may pass an already assigned field to a
     * factory, so a provider must be assigned before any line that hands it on. A field still
     * unassigned at that point is null, and the factory would receive null. This method itself
     * calls no get(); scoped objects are built lazily, on the first get() a public method makes.
     */
    private void initialize(ActivityModule appModuleParam, CommBrandInfoHolder commBrandInfoHolderParam, AppInjector coreComponentParam) {
        // Core adapters hold only coreComponentParam; each get() calls the matching core accessor
        // and null-checks the result, with no caching at this level.
        this.appLifecycleProvider = new AppLifecycleProvider(coreComponentParam);
        this.appUpdateManagerProvider = new AppUpdateManagerProvider(coreComponentParam);
        this.analyticsPrefsProvider = new AnalyticsPrefsProvider(coreComponentParam);
        // DoubleCheck.provider wraps the factory so that the first get() builds the object and
        // later get() calls, from any thread, return that same object. The scope therefore lasts
        // exactly as long as this component instance.
        this.systemUiControllerProvider = DoubleCheck.provider(SystemUiControllerFactory.create(appModuleParam));
        // The crypto helper factory takes systemUiControllerProvider, so the system UI controller has to
        // be assigned on the line above. Both scoped values end up sharing that one SystemUiController.
        this.cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(appModuleParam, systemUiControllerProvider));
        // These three adapters, with the three above, feed the home screen presenter on the next
        // assignment and must stay ahead of it.
        this.serverConfigRepositoryProvider = new ServerConfigRepositoryProvider(coreComponentParam);
        this.startupDataStoreProvider = new StartupDataStoreProvider(coreComponentParam);
        this.userProfileServiceProvider = new UserProfileServiceProvider(coreComponentParam);
        // Scoped home screen presenter built from seven providers. Its only consumer in this class
        // is injectErcActivity, which passes it as the app launch handler.
        this.homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(appLifecycleProvider, appUpdateManagerProvider, analyticsPrefsProvider, cryptoHelperProvider, serverConfigRepositoryProvider, startupDataStoreProvider, userProfileServiceProvider));
        // Assigned before locationTrackerProvider and later reused by FileRepositoryFactory, so
        // both scoped objects receive this one adapter. The adapter still re-reads the core
        // permission checker on each get().
        this.permissionCheckerProvider = new PermissionCheckerProvider(coreComponentParam);
        this.locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(appModuleParam, permissionCheckerProvider));
        // Every get() returns coreComponentParam unchanged, so factories receiving this provider
        // see the same object as the appComponent field.
        this.coreComponentProvider = InstanceFactory.create(coreComponentParam);
        // Scoped haptic feedback built from the module alone; its only consumer is the pin code
        // input factory just below.
        this.hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(appModuleParam));
        // Needs coreComponentProvider, systemUiControllerProvider and hapticFeedbackProvider, all
        // assigned above. The single PinCodeInput built here is the one injected into ErcActivity
        // and the one handed to the balance check presenter.
        this.pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(appModuleParam, coreComponentProvider, systemUiControllerProvider, hapticFeedbackProvider));
        // Adapters for the phone verify view. requestExecutorProvider, appAnalyticsProvider,
        // stringProvider and roleInteractorProvider are reused by later factories too, so they
        // must stay above their first user.
        this.requestExecutorProvider = new RequestExecutorProvider(coreComponentParam);
        this.appAnalyticsProvider = new AppAnalyticsProvider(coreComponentParam);
        this.smsInteractorProvider = new SmsInteractorProvider(coreComponentParam);
        this.stringProvider = new StringProviderProvider(coreComponentParam);
        // Scoped SMS code source built from the module alone and consumed only by the phone verify
        // view factory.
        this.smsCodeSourceProvider = DoubleCheck.provider(SmsCodeSourceFactory.create(appModuleParam));
        this.roleInteractorProvider = new RoleInteractorProvider(coreComponentParam);
        // Depends on userProfileServiceProvider and roleInteractorProvider, which are assigned
        // earlier. The resulting PhoneVerifyView is shared by the balance check presenter and
        // every injected TopupPaymentPresenter.
        this.phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(appModuleParam, requestExecutorProvider, appAnalyticsProvider, smsInteractorProvider, stringProvider, smsCodeSourceProvider, userProfileServiceProvider, roleInteractorProvider));
        // The next three adapters exist for the service navigator below; none of them is passed
        // anywhere else.
        this.appPermissionsProvider = new AppPermissionsProvider(coreComponentParam);
        this.authRepositoryProvider = new AuthRepositoryProvider(coreComponentParam);
        this.cookieCleanerProvider = new CookieCleanerProvider(coreComponentParam);
        // Must come after requestExecutorProvider, appPermissionsProvider, authRepositoryProvider,
        // roleInteractorProvider and cookieCleanerProvider. Bill actions below depend on the
        // navigator built here.
        this.serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(appModuleParam, requestExecutorProvider, appPermissionsProvider, authRepositoryProvider, roleInteractorProvider, cookieCleanerProvider));
        // Adapters for the balance check presenter; dialogManagerProvider is also reused by
        // BillActionsFactory.
        this.dialogManagerProvider = new DialogManagerProvider(coreComponentParam);
        this.balanceInteractorProvider = new BalanceInteractorProvider(coreComponentParam);
        this.cardInteractorProvider = new CardInteractorProvider(coreComponentParam);
        this.pinPrefsProvider = new PinPrefsProvider(coreComponentParam);
        this.fingerprintProviderProvider = new FingerprintProviderProvider(coreComponentParam);
        // Scoped balance check presenter, built from the module plus twelve providers. It takes
        // the scoped pin code input and phone verify view, so those two must be assigned above.
        // The instance created on its first get() is then shared by BillActions and every
        // InvoiceDetailViewModel.
        this.balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(appModuleParam, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider));
        // Adapter used only by BillActionsFactory; invoiceDetailInjector reads MainScreenPrefs
        // straight from appComponent instead.
        this.mainScreenPrefsProvider = new MainScreenPrefsProvider(coreComponentParam);
        // Scoped bill actions. It needs the service navigator and balance check presenter
        // providers, both assigned above, and it is handed to every BillWebViewClient injected
        // through injectServices.
        this.billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(appModuleParam, serviceNavigatorProvider, coreComponentProvider, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider));
        // Scoped router built from the module alone. The same Router is returned to every view
        // model and presenter below and to ErcActivity, and routerProvider is also passed to the
        // deep link navigator factory.
        this.routerProvider = DoubleCheck.provider(RouterFactory.create(appModuleParam));
        // Wraps the holder from the builder; the scope means every caller sees one CommBrandInfo
        // object per component.
        this.commBrandInfoProvider = DoubleCheck.provider(ErcBrandInfoFactory.create(commBrandInfoHolderParam));
        // Notifier adapter feeding the scoped error handler; injectErcActivity and injectMapView2
        // call appComponent.getNotifier() directly instead.
        this.notifierProvider = new NotifierProvider(coreComponentParam);
        // Scoped error handler; its only consumer in this class is invoiceDetailInjector.
        this.errorHandlerProvider = DoubleCheck.provider(ErrorHandlerFactory.create(appModuleParam, notifierProvider));
        // Scoped image cropper taking the string adapter; it is used here only as an input to the
        // file repository factory.
        this.imageCropperProvider = DoubleCheck.provider(ImageCropperFactory.create(appModuleParam, stringProvider));
        // The file repository factory takes imageCropperProvider, so the line above has to run
        // first.
        this.fileRepositoryProvider = DoubleCheck.provider(FileRepositoryFactory.create(appModuleParam, coreComponentProvider, permissionCheckerProvider, imageCropperProvider));
        // Scoped deep link navigator. It is handed routerProvider rather than a Router, so any
        // Router it obtains from that provider is the scoped one ErcActivity also receives.
        this.deepLinkNavigatorProvider = DoubleCheck.provider(DeepLinkNavigatorFactory.create(appModuleParam, routerProvider));
    }

    /**
     * Sets the resources field of a newly created BillsAdapter from the core string provider. It
     * returns the same adapter, so createBillsWidget can chain it after the factory call.
     */
    private BillsAdapter injectBillsWidget(BillsAdapter instance) {
        StringProvider stringProvider = appComponent.getStringProvider();
        // Throws NullPointerException with this message if the core component returns null. The
        // same check follows every direct core read in this class, so a null core value always
        // fails at the point of use.
        Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        BillsAdapterMembersInjector.injectResources(instance, stringProvider);
        return instance;
    }

    /**
     * Builds a new BillsAdapter on each call. Nothing caches it, so two injected recycler views
     * never share an adapter.
     */
    private BillsAdapter createBillsWidget() {
        return injectBillsWidget(BillsAdapterFactory.create());
    }

    /**
     * Delegates to injectBillsRecyclerView2; injecting the same view twice passes it a second, new
     * adapter.
     */
    @Override
    public void injectBillsRecyclerView(BillsRecyclerView billsRecyclerView) {
        injectBillsRecyclerView2(billsRecyclerView);
    }

    /**
     * Field-injection entry point for ErcActivity; all the work is in injectErcActivity.
     */
    @Override
    public void inject(ErcActivity ercActivity) {
        injectErcActivity(ercActivity);
    }

    /**
     * Returns the scoped location tracker. The first call builds it from the module and the
     * permission checker adapter; later calls return that same object.
     */
    @Override
    public LocationTracker getLocationTracker() {
        return locationTrackerProvider.get();
    }

    /**
     * Builds a new ErcAccountsViewModel on each call. The request executor, ERC repository and
     * strings come from the core component and are checked in that order, so the first null stops
     * the call before later values are read. The router and brand info are the scoped instances
     * shared with every other screen.
     */
    @Override
    public ErcAccountsViewModel accountsInjector() {
        RequestExecutor requestExecutor = appComponent.getRequestExecutor();
        Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        ErcRepository ercRepository = appComponent.getErcRepository();
        Preconditions.checkNotNull(ercRepository, "Cannot return null from a non-@Nullable component method");
        StringProvider stringProvider = appComponent.getStringProvider();
        Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        Router router = routerProvider.get();
        CommBrandInfo brandInfo = commBrandInfoProvider.get();
        return new ErcAccountsViewModel(requestExecutor, ercRepository, stringProvider, router, brandInfo);
    }

    /**
     * Takes the same inputs in the same order as accountsInjector and returns a new
     * CheckAccountViewModel per call. View models from both methods share one router and one brand
     * info.
     */
    @Override
    public CheckAccountViewModel checkAccountInjector() {
        RequestExecutor requestExecutor = appComponent.getRequestExecutor();
        Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        ErcRepository ercRepository = appComponent.getErcRepository();
        Preconditions.checkNotNull(ercRepository, "Cannot return null from a non-@Nullable component method");
        StringProvider stringProvider = appComponent.getStringProvider();
        Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        Router router = routerProvider.get();
        CommBrandInfo brandInfo = commBrandInfoProvider.get();
        return new CheckAccountViewModel(requestExecutor, ercRepository, stringProvider, router, brandInfo);
    }

    /**
     * A third view model with the accountsInjector inputs. Like the others it is not cached, so
     * each call yields a separate AddAccountViewModel.
     */
    @Override
    public AddAccountViewModel addAccountInjector() {
        RequestExecutor requestExecutor = appComponent.getRequestExecutor();
        Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        ErcRepository ercRepository = appComponent.getErcRepository();
        Preconditions.checkNotNull(ercRepository, "Cannot return null from a non-@Nullable component method");
        StringProvider stringProvider = appComponent.getStringProvider();
        Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        Router router = routerProvider.get();
        CommBrandInfo brandInfo = commBrandInfoProvider.get();
        return new AddAccountViewModel(requestExecutor, ercRepository, stringProvider, router, brandInfo);
    }

    /**
     * Unlike the account view models, this one takes no StringProvider. Only two core values are
     * read and checked before the scoped router and brand info.
     */
    @Override
    public ErcInvoicesViewModel invoicesInjector() {
        RequestExecutor requestExecutor = appComponent.getRequestExecutor();
        Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        ErcRepository ercRepository = appComponent.getErcRepository();
        Preconditions.checkNotNull(ercRepository, "Cannot return null from a non-@Nullable component method");
        Router router = routerProvider.get();
        CommBrandInfo brandInfo = commBrandInfoProvider.get();
        return new ErcInvoicesViewModel(requestExecutor, ercRepository, router, brandInfo);
    }

    /**
     * Needs neither the ERC repository nor the brand info. The chronometer and strings come from
     * the core component, and the router from the shared scope.
     */
    @Override
    public ErcServiceDetailViewModel serviceDetailInjector() {
        Chronometer chronometer = appComponent.getChronometer();
        Preconditions.checkNotNull(chronometer, "Cannot return null from a non-@Nullable component method");
        StringProvider stringProvider = appComponent.getStringProvider();
        Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        Router router = routerProvider.get();
        return new ErcServiceDetailViewModel(chronometer, stringProvider, router);
    }

    /**
     * Returns a new PaymentDetailPresenter per call. The ERC repository is fetched after the
     * router here, so a null date formatter stops the call before the repository is read. The
     * constructor arguments follow that same order.
     */
    @Override
    public PaymentDetailPresenter paymentDetailInjector() {
        RequestExecutor requestExecutor = appComponent.getRequestExecutor();
        Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        DateFormatter dateFormatter = appComponent.getDateFormatter();
        Preconditions.checkNotNull(dateFormatter, "Cannot return null from a non-@Nullable component method");
        Router router = routerProvider.get();
        ErcRepository ercRepository = appComponent.getErcRepository();
        Preconditions.checkNotNull(ercRepository, "Cannot return null from a non-@Nullable component method");
        CommBrandInfo brandInfo = commBrandInfoProvider.get();
        return new PaymentDetailPresenter(requestExecutor, dateFormatter, router, ercRepository, brandInfo);
    }

    /**
     * Builds a new InvoiceDetailViewModel from fourteen values. Five come from scoped providers:
     * brand info, error handler, file repository, balance check presenter and router. The other
     * nine are read from the core component and checked as they are read. A null core value stops
     * the call, but scoped objects already requested stay built for later calls.
     */
    @Override
    public InvoiceDetailViewModel invoiceDetailInjector() {
        AppAnalytics appAnalytics = appComponent.getAppAnalytics();
        Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
        RequestExecutor requestExecutor = appComponent.getRequestExecutor();
        Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        BalanceInteractor balanceInteractor = appComponent.getBalanceInteractor();
        Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
        CommBrandInfo brandInfo = commBrandInfoProvider.get();
        ErcRepository ercRepository = appComponent.getErcRepository();
        Preconditions.checkNotNull(ercRepository, "Cannot return null from a non-@Nullable component method");
        // The first get() builds the error handler with the notifier adapter; later calls reuse
        // it.
        ErrorHandler errorHandler = errorHandlerProvider.get();
        ErrorReporter errorReporter = appComponent.getErrorReporter();
        Preconditions.checkNotNull(errorReporter, "Cannot return null from a non-@Nullable component method");
        // The first get() builds the file repository; every InvoiceDetailViewModel of this
        // component then receives that same object.
        FileRepository file = fileRepositoryProvider.get();
        FileOpener fileOpener = appComponent.getFileOpener();
        Preconditions.checkNotNull(fileOpener, "Cannot return null from a non-@Nullable component method");
        // The same instance BillActionsFactory receives through balanceCheckPresenterProvider.
        BalanceCheckPresenter balanceCheckPresenter = balanceCheckPresenterProvider.get();
        ImpressionController impressionController = appComponent.getImpressionController();
        Preconditions.checkNotNull(impressionController, "Cannot return null from a non-@Nullable component method");
        StringProvider stringProvider = appComponent.getStringProvider();
        Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        Router router = routerProvider.get();
        MainScreenPrefs mainScreenPrefs = appComponent.getMainScreenPrefs();
        Preconditions.checkNotNull(mainScreenPrefs, "Cannot return null from a non-@Nullable component method");
        return new InvoiceDetailViewModel(appAnalytics, requestExecutor, balanceInteractor, brandInfo, ercRepository, errorHandler, errorReporter, file, fileOpener, balanceCheckPresenter, impressionController, stringProvider, router, mainScreenPrefs);
    }

    /**
     * Returns the scoped system UI controller, the same instance used by the crypto helper and the pin code
     * input and injected into ErcActivity.
     */
    @Override
    public SystemUiController getSystemUi() {
        return systemUiControllerProvider.get();
    }

    /**
     * Delegates to injectMapView2; the map view receives only core values, nothing scoped.
     */
    @Override
    public void injectMapView(MapView mapView) {
        injectMapView2(mapView);
    }

    /**
     * Entry point for filling a TopupPaymentPresenter's fields; injectPaymentDetails does the
     * work.
     */
    @Override
    public void injectPaymentCallback(TopupPaymentPresenter paymentCallback) {
        injectPaymentDetails(paymentCallback);
    }

    /**
     * Delegates to injectCustomWebView2; every value it sets comes from the core component.
     */
    @Override
    public void injectCustomWebView(WebViewFactory customWebView) {
        injectCustomWebView2(customWebView);
    }

    /**
     * Delegates to injectBillWebViewClient, which mixes core values, the scoped bill actions and a
     * new DeepLinkParser.
     */
    @Override
    public void injectServices(BillWebViewClient billWebViewClient) {
        injectBillWebViewClient(billWebViewClient);
    }

    /**
     * Gives the recycler view a freshly built adapter whose resources are already set, then
     * returns the same view it received.
     */
    private BillsRecyclerView injectBillsRecyclerView2(BillsRecyclerView instance) {
        BillsRecyclerViewMembersInjector.injectAdapter(instance, createBillsWidget());
        return instance;
    }

    /**
     * Fills ErcActivity's fields in a fixed order: first the shared activity fields through
     * ActivityInjector, then the ERC fields through ErcActivityInjector. Most values are read
     * directly from appComponent. The app launch handler, pin code input, system UI controller,
     * deep link navigator and router are scoped objects of this component. A null core value stops
     * injection part way, leaving earlier fields set and later ones unset.
     */
    private ErcActivity injectErcActivity(ErcActivity instance) {
        AppAnalytics analytics = appComponent.getAppAnalytics();
        Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAnalytics(instance, analytics);
        RequestExecutor executor = appComponent.getRequestExecutor();
        Preconditions.checkNotNull(executor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectApi(instance, executor);
        AppLifecycle appLifecycle = appComponent.getAppLifecycle();
        Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAppLifecycle(instance, appLifecycle);
        // StartupPresenter is injected through injectAppInitData; it is read fresh from the core
        // component for each activity.
        StartupPresenter startupPresenter = appComponent.getStartupPresenter();
        Preconditions.checkNotNull(startupPresenter, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAppInitData(instance, startupPresenter);
        AppUpdateManager appUpdateManager = appComponent.getAppUpdateManager();
        Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectAppUpdater(instance, appUpdateManager);
        // The app launch handler is the scoped home screen presenter. The first ErcActivity
        // injected builds it, and later activities reuse it.
        ActivityInjector.injectAppLaunchHandler(instance, (homeScreenPresenterProvider.get()));
        ChatController controller = appComponent.getChatController();
        Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectChatConnectionManager(instance, controller);
        ChatStartupInteractor chatStartupInteractor = appComponent.getChatStartupInteractor();
        Preconditions.checkNotNull(chatStartupInteractor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectChatInitializer(instance, chatStartupInteractor);
        DialogManager dialogManager = appComponent.getDialogManager();
        Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectDialogManager(instance, dialogManager);
        EventBus eventBus = appComponent.getEventBus();
        Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectEventBus(instance, eventBus);
        LogoutObserver logoutObserver = appComponent.getLogoutObserver();
        Preconditions.checkNotNull(logoutObserver, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectLogoutInteractor(instance, logoutObserver);
        Notifier notifier = appComponent.getNotifier();
        Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectMessageDisplayer(instance, notifier);
        ConnectivityChecker connectivityChecker = appComponent.getConnectivityChecker();
        Preconditions.checkNotNull(connectivityChecker, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectNetworkStatus(instance, connectivityChecker);
        // Read directly from the core component here. The location tracker and file repository get
        // the same kind of value through permissionCheckerProvider instead.
        PermissionChecker permissionChecker = appComponent.getPermissionChecker();
        Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectPermissions(instance, permissionChecker);
        ContactsRepository contactsRepository = appComponent.getContactsRepository();
        Preconditions.checkNotNull(contactsRepository, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectPhoneBookContactsProvider(instance, contactsRepository);
        ActivityInjector.injectPinCodeInput(instance, (pinCodeInputProvider.get()));
        // PinPrefs is read through providePinPrefs. This is the same core accessor that
        // PinPrefsProvider uses for the balance check presenter.
        PinPrefs pinPrefs = appComponent.providePinPrefs();
        Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectPinCodePrefs(instance, pinPrefs);
        StringProvider stringProvider = appComponent.getStringProvider();
        Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectRes(instance, stringProvider);
        RoleInteractor roleInteractor = appComponent.getRoleInteractor();
        Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectRoleInteractor(instance, roleInteractor);
        StartupMessageController startupMessageController = appComponent.getStartupMessageController();
        Preconditions.checkNotNull(startupMessageController, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectStartupMessageHandler(instance, startupMessageController);
        ActivityInjector.injectSystemUi(instance, systemUiControllerProvider.get());
        UserProfileService userProfileService = appComponent.getUserProfileService();
        Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectUserInteractor(instance, userProfileService);
        // UpdateStatus comes from the core accessor provideUpdateStatus rather than a get-prefixed
        // one. Like the others, it is null-checked before being set.
        UpdateStatus updateStatus = appComponent.provideUpdateStatus();
        Preconditions.checkNotNull(updateStatus, "Cannot return null from a non-@Nullable component method");
        ActivityInjector.injectUpdateChecker(instance, updateStatus);
        // The ERC fields start here, set only after all ActivityInjector fields have been filled.
        ErcActivityInjector.injectDeeplink(instance, (deepLinkNavigatorProvider.get()));
        ErcRepository ercRepository = appComponent.getErcRepository();
        Preconditions.checkNotNull(ercRepository, "Cannot return null from a non-@Nullable component method");
        ErcActivityInjector.injectInteractor(instance, ercRepository);
        // The activity receives the same scoped Router that was offered to the deep link navigator
        // injected above and that all view models of this component use.
        ErcActivityInjector.injectRouter(instance, (routerProvider.get()));
        return instance;
    }

    /**
     * Sets six WebViewFactory fields, each read from the core component and null-checked just
     * before it is set. Nothing scoped to this component is used, and the same factory object is
     * returned.
     */
    private WebViewFactory injectCustomWebView2(WebViewFactory instance) {
        EnvironmentManager environmentManager = appComponent.getEnvironmentManager();
        Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectConfigProvider(instance, environmentManager);
        StringProvider stringProvider = appComponent.getStringProvider();
        Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectStringProvider(instance, stringProvider);
        RoleInteractor roleInteractor = appComponent.getRoleInteractor();
        Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectRoleRepository(instance, roleInteractor);
        SessionManager sessionManager = appComponent.getSessionManager();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectSessionManager(instance, sessionManager);
        UserProfileService userProfileService = appComponent.getUserProfileService();
        Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectUserRepository(instance, userProfileService);
        CookieCleaner cookieCleaner = appComponent.getCookieCleaner();
        Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
        WebViewFactoryInjector.injectCookieCleaner(instance, cookieCleaner);
        return instance;
    }

    /**
     * Fills a BillWebViewClient's fields. The request executor, environment, bill interactor and
     * role interactor come from the core component, and the bill actions come from this
     * component's scope.
     */
    private BillWebViewClient injectBillWebViewClient(BillWebViewClient instance) {
        RequestExecutor requestExecutor = appComponent.getRequestExecutor();
        Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        BillWebViewClientMembersInjector.injectRequestExecutor(instance, requestExecutor);
        EnvironmentManager environmentManager = appComponent.getEnvironmentManager();
        Preconditions.checkNotNull(environmentManager, "Cannot return null from a non-@Nullable component method");
        BillWebViewClientMembersInjector.injectEnvironment(instance, environmentManager);
        // Scoped bill actions. The first BillWebViewClient injected triggers their creation from
        // the service navigator and balance check presenter providers.
        BillWebViewClientMembersInjector.injectBillActions(instance, (billActionsProvider.get()));
        BillInteractor billInteractor = appComponent.getBillInteractor();
        Preconditions.checkNotNull(billInteractor, "Cannot return null from a non-@Nullable component method");
        BillWebViewClientMembersInjector.injectBillInteractor(instance, billInteractor);
        // A new DeepLinkParser is created for each client injected, so clients never share a
        // parser.
        BillWebViewClientMembersInjector.injectDeepLinkParser(instance, new DeepLinkParser());
        RoleInteractor roleInteractor = appComponent.getRoleInteractor();
        Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        BillWebViewClientMembersInjector.injectRoleInteractor(instance, roleInteractor);
        return instance;
    }

    /**
     * All fields except the phone verify view are fetched from the core component on each
     * injection. The phone verify view is the scoped one shared with the balance check presenter.
     */
    private TopupPaymentPresenter injectPaymentDetails(TopupPaymentPresenter instance) {
        // Analytics, API and balance fields come first. Order matters only when a core value is
        // null, because injection stops at that point with earlier fields already set.
        AppAnalytics appAnalytics = appComponent.getAppAnalytics();
        Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectAnalytics(instance, appAnalytics);
        RequestExecutor requestExecutor = appComponent.getRequestExecutor();
        Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectApi(instance, requestExecutor);
        BalanceInteractor balanceInteractor = appComponent.getBalanceInteractor();
        Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectBalanceManager(instance, balanceInteractor);
        CardInteractor cardInteractor = appComponent.getCardInteractor();
        Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectCardInteractor(instance, cardInteractor);
        ServerConfigRepository serverConfigRepository = appComponent.getServerConfigRepository();
        Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectConfigInteractor(instance, serverConfigRepository);
        BillValidator billValidator = appComponent.getBillValidator();
        Preconditions.checkNotNull(billValidator, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectDialogFactory(instance, billValidator);
        MenuModel menuModel = appComponent.getMenuModel();
        Preconditions.checkNotNull(menuModel, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectEnvironment(instance, menuModel);
        StringProvider stringProvider = appComponent.getStringProvider();
        Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectResources(instance, stringProvider);
        RoleInteractor roleInteractor = appComponent.getRoleInteractor();
        Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectRoleInteractor(instance, roleInteractor);
        UserProfileService userProfileService = appComponent.getUserProfileService();
        Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectUserInteractor(instance, userProfileService);
        // Topup/withdrawal repository and price formatter are fetched per injection, like the
        // other core values here, so two presenters receive whatever the core component returns on
        // each call.
        TopupWithdrawalRepository topupWithdrawalRepository = appComponent.getTopupWithdrawalRepository();
        Preconditions.checkNotNull(topupWithdrawalRepository, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectTopupWithdrawalInteractor(instance, topupWithdrawalRepository);
        PriceFormatter priceFormatter = appComponent.getPriceFormatter();
        Preconditions.checkNotNull(priceFormatter, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectStringMaker(instance, priceFormatter);
        FingerprintProvider fingerprintProvider = appComponent.getFingerprintProvider();
        Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
        FieldInjector.injectFingerprintProvider(instance, fingerprintProvider);
        FieldInjector.injectSmsInput(instance, (phoneVerifyViewProvider.get()));
        return instance;
    }

    /**
     * Sets the map view's permission checker and then its notifier, both from the core component,
     * and returns the same view.
     */
    private MapView injectMapView2(MapView instance) {
        PermissionChecker permissionChecker = appComponent.getPermissionChecker();
        Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
        MapViewInjector.injectPermissions(instance, permissionChecker);
        Notifier notifier = appComponent.getNotifier();
        Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
        MapViewInjector.injectMessageDisplayer(instance, notifier);
        return instance;
    }

    /**
     * Entry point for building this component. The Builder constructor is private, so this is the
     * only way to obtain a Builder from outside.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Reached only through Builder.build, which has already verified that all three inputs are
     * set.
     */
    private ErcComponentImpl(ActivityModule appModuleParam, CommBrandInfoHolder commBrandInfoHolderParam, AppInjector coreComponentParam) {
        // Assigned before initialize runs. The per-call methods read appComponent, while
        // initialize works from the parameter.
        this.appComponent = coreComponentParam;
        initialize(appModuleParam, commBrandInfoHolderParam, coreComponentParam);
    }

    /**
     * Collects the three inputs. Each setter rejects null immediately, and build rejects any input
     * that was never set.
     */
    public static final class Builder {
        private ActivityModule appModule;
        private CommBrandInfoHolder ercModule;
        private AppInjector coreComponent;

        private Builder() {
        }

        public Builder appModule(ActivityModule appModule) {
            // checkNotNull throws NullPointerException right here on null. Calling a setter again
            // simply replaces the earlier value.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Holder that ErcBrandInfoFactory turns into the scoped CommBrandInfo.
         */
        public Builder ercModule(CommBrandInfoHolder ercModule) {
            this.ercModule = Preconditions.checkNotNull(ercModule);
            return this;
        }

        /**
         * Core component that supplies every adapter provider and every direct read in the built
         * component.
         */
        public Builder coreComponent(AppInjector coreComponent) {
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }

        /**
         * Each check throws IllegalStateException naming the missing type when that input was
         * never set. Each successful call creates a separate component with its own scoped
         * objects, so two builds never share a router or pin code input.
         */
        public ErcInjector build() {
            Preconditions.checkBuilderRequirement(appModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(ercModule, CommBrandInfoHolder.class);
            Preconditions.checkBuilderRequirement(coreComponent, AppInjector.class);
            return new ErcComponentImpl(appModule, ercModule, coreComponent);
        }
    }

    /**
     * Core adapter: holds the core component and calls getAppUpdateManager on each get(),
     * null-checking the result and keeping no copy. In this class it feeds only the home screen
     * presenter factory.
     */
    private static class AppUpdateManagerProvider implements Provider<AppUpdateManager> {
        private final AppInjector coreComponent;

        AppUpdateManagerProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public AppUpdateManager get() {
            // A null from the core accessor surfaces here only when a factory first asks for the
            // value, which can be long after the component was built.
            AppUpdateManager appUpdateManager = coreComponent.getAppUpdateManager();
            Preconditions.checkNotNull(appUpdateManager, "Cannot return null from a non-@Nullable component method");
            return appUpdateManager;
        }
    }

    /**
     * Adapter read on each get(); its only consumer is the service navigator factory.
     */
    private static class CookieCleanerProvider implements Provider<CookieCleaner> {
        private final AppInjector coreComponent;

        CookieCleanerProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public CookieCleaner get() {
            CookieCleaner cookieCleaner = coreComponent.getCookieCleaner();
            Preconditions.checkNotNull(cookieCleaner, "Cannot return null from a non-@Nullable component method");
            return cookieCleaner;
        }
    }

    /**
     * Adapter whose only consumer is the service navigator factory. No other method here reads
     * AppPermissions.
     */
    private static class AppPermissionsProvider implements Provider<AppPermissions> {
        private final AppInjector coreComponent;

        AppPermissionsProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public AppPermissions get() {
            AppPermissions appPermissions = coreComponent.getAppPermissions();
            Preconditions.checkNotNull(appPermissions, "Cannot return null from a non-@Nullable component method");
            return appPermissions;
        }
    }

    /**
     * Adapter for the balance check presenter. The topup presenter and invoice detail view model
     * read BalanceInteractor from appComponent directly instead.
     */
    private static class BalanceInteractorProvider implements Provider<BalanceInteractor> {
        private final AppInjector coreComponent;

        BalanceInteractorProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public BalanceInteractor get() {
            BalanceInteractor balanceInteractor = coreComponent.getBalanceInteractor();
            Preconditions.checkNotNull(balanceInteractor, "Cannot return null from a non-@Nullable component method");
            return balanceInteractor;
        }
    }

    /**
     * Adapter passed only to the balance check presenter factory; injectPaymentDetails calls
     * getFingerprintProvider itself.
     */
    private static class FingerprintProviderProvider implements Provider<FingerprintProvider> {
        private final AppInjector coreComponent;

        FingerprintProviderProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public FingerprintProvider get() {
            FingerprintProvider fingerprintProvider = coreComponent.getFingerprintProvider();
            Preconditions.checkNotNull(fingerprintProvider, "Cannot return null from a non-@Nullable component method");
            return fingerprintProvider;
        }
    }

    /**
     * Adapter whose only consumer is the scoped error handler factory.
     */
    private static class NotifierProvider implements Provider<Notifier> {
        private final AppInjector coreComponent;

        NotifierProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public Notifier get() {
            Notifier notifier = coreComponent.getNotifier();
            Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
            return notifier;
        }
    }

    /**
     * Adapter for the balance check presenter; injectPaymentDetails reads the card interactor
     * directly from the core component.
     */
    private static class CardInteractorProvider implements Provider<CardInteractor> {
        private final AppInjector coreComponent;

        CardInteractorProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public CardInteractor get() {
            CardInteractor cardInteractor = coreComponent.getCardInteractor();
            Preconditions.checkNotNull(cardInteractor, "Cannot return null from a non-@Nullable component method");
            return cardInteractor;
        }
    }

    /**
     * Reads PinPrefs through providePinPrefs, the same accessor ErcActivity is injected
     * from.
     */
    private static class PinPrefsProvider implements Provider<PinPrefs> {
        private final AppInjector coreComponent;

        PinPrefsProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public PinPrefs get() {
            PinPrefs pinPrefs = coreComponent.providePinPrefs();
            Preconditions.checkNotNull(pinPrefs, "Cannot return null from a non-@Nullable component method");
            return pinPrefs;
        }
    }

    /**
     * Adapter passed only to the phone verify view factory.
     */
    private static class SmsInteractorProvider implements Provider<SmsInteractor> {
        private final AppInjector coreComponent;

        SmsInteractorProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public SmsInteractor get() {
            SmsInteractor smsInteractor = coreComponent.getSmsInteractor();
            Preconditions.checkNotNull(smsInteractor, "Cannot return null from a non-@Nullable component method");
            return smsInteractor;
        }
    }

    /**
     * Adapter shared by the balance check presenter and bill actions factories. ErcActivity reads
     * DialogManager directly from the core component.
     */
    private static class DialogManagerProvider implements Provider<DialogManager> {
        private final AppInjector coreComponent;

        DialogManagerProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public DialogManager get() {
            DialogManager dialogManager = coreComponent.getDialogManager();
            Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
            return dialogManager;
        }
    }

    /**
     * Adapter passed only to the service navigator factory.
     */
    private static class AuthRepositoryProvider implements Provider<AuthRepository> {
        private final AppInjector coreComponent;

        AuthRepositoryProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public AuthRepository get() {
            AuthRepository authRepository = coreComponent.getAuthRepository();
            Preconditions.checkNotNull(authRepository, "Cannot return null from a non-@Nullable component method");
            return authRepository;
        }
    }

    /**
     * Adapter passed only to the bill actions factory.
     */
    private static class MainScreenPrefsProvider implements Provider<MainScreenPrefs> {
        private final AppInjector coreComponent;

        MainScreenPrefsProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public MainScreenPrefs get() {
            MainScreenPrefs mainScreenPrefs = coreComponent.getMainScreenPrefs();
            Preconditions.checkNotNull(mainScreenPrefs, "Cannot return null from a non-@Nullable component method");
            return mainScreenPrefs;
        }
    }

    /**
     * Adapter handed to the phone verify view and image cropper factories.
     */
    private static class StringProviderProvider implements Provider<StringProvider> {
        private final AppInjector coreComponent;

        StringProviderProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public StringProvider get() {
            StringProvider stringProvider = coreComponent.getStringProvider();
            Preconditions.checkNotNull(stringProvider, "Cannot return null from a non-@Nullable component method");
            return stringProvider;
        }
    }

    /**
     * Adapter handed to the phone verify view, service navigator and balance check presenter
     * factories; every per-call method reads the executor directly instead.
     */
    private static class RequestExecutorProvider implements Provider<RequestExecutor> {
        private final AppInjector coreComponent;

        RequestExecutorProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public RequestExecutor get() {
            RequestExecutor requestExecutor = coreComponent.getRequestExecutor();
            Preconditions.checkNotNull(requestExecutor, "Cannot return null from a non-@Nullable component method");
            return requestExecutor;
        }
    }

    /**
     * Reads the startup data store through provideStartupDataStore. It is used only by the home screen
     * presenter factory.
     */
    private static class StartupDataStoreProvider implements Provider<StartupDataStore> {
        private final AppInjector coreComponent;

        StartupDataStoreProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public StartupDataStore get() {
            StartupDataStore startupDataStore = coreComponent.provideStartupDataStore();
            Preconditions.checkNotNull(startupDataStore, "Cannot return null from a non-@Nullable component method");
            return startupDataStore;
        }
    }

    /**
     * Adapter shared by the scoped location tracker and file repository factories.
     */
    private static class PermissionCheckerProvider implements Provider<PermissionChecker> {
        private final AppInjector coreComponent;

        PermissionCheckerProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public PermissionChecker get() {
            PermissionChecker permissionChecker = coreComponent.getPermissionChecker();
            Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");
            return permissionChecker;
        }
    }

    /**
     * Adapter handed to the home screen presenter and balance check presenter factories.
     */
    private static class AnalyticsPrefsProvider implements Provider<AnalyticsPrefs> {
        private final AppInjector coreComponent;

        AnalyticsPrefsProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public AnalyticsPrefs get() {
            AnalyticsPrefs analyticsPrefs = coreComponent.getAnalyticsPrefs();
            Preconditions.checkNotNull(analyticsPrefs, "Cannot return null from a non-@Nullable component method");
            return analyticsPrefs;
        }
    }

    /**
     * Adapter passed only to the home screen presenter factory; injectErcActivity reads
     * AppLifecycle directly.
     */
    private static class AppLifecycleProvider implements Provider<AppLifecycle> {
        private final AppInjector coreComponent;

        AppLifecycleProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public AppLifecycle get() {
            AppLifecycle appLifecycle = coreComponent.getAppLifecycle();
            Preconditions.checkNotNull(appLifecycle, "Cannot return null from a non-@Nullable component method");
            return appLifecycle;
        }
    }

    /**
     * Adapter handed to the phone verify view, service navigator and balance check presenter
     * factories.
     */
    private static class RoleInteractorProvider implements Provider<RoleInteractor> {
        private final AppInjector coreComponent;

        RoleInteractorProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public RoleInteractor get() {
            RoleInteractor roleInteractor = coreComponent.getRoleInteractor();
            Preconditions.checkNotNull(roleInteractor, "Cannot return null from a non-@Nullable component method");
            return roleInteractor;
        }
    }

    /**
     * Adapter handed to the home screen presenter, phone verify view and balance check presenter
     * factories.
     */
    private static class UserProfileServiceProvider implements Provider<UserProfileService> {
        private final AppInjector coreComponent;

        UserProfileServiceProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public UserProfileService get() {
            UserProfileService userProfileService = coreComponent.getUserProfileService();
            Preconditions.checkNotNull(userProfileService, "Cannot return null from a non-@Nullable component method");
            return userProfileService;
        }
    }

    /**
     * Adapter passed only to the home screen presenter factory; injectPaymentDetails reads
     * ServerConfigRepository directly.
     */
    private static class ServerConfigRepositoryProvider implements Provider<ServerConfigRepository> {
        private final AppInjector coreComponent;

        ServerConfigRepositoryProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public ServerConfigRepository get() {
            ServerConfigRepository serverConfigRepository = coreComponent.getServerConfigRepository();
            Preconditions.checkNotNull(serverConfigRepository, "Cannot return null from a non-@Nullable component method");
            return serverConfigRepository;
        }
    }

    /**
     * Adapter handed to the phone verify view and balance check presenter factories.
     */
    private static class AppAnalyticsProvider implements Provider<AppAnalytics> {
        private final AppInjector coreComponent;

        AppAnalyticsProvider(AppInjector coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public AppAnalytics get() {
            AppAnalytics appAnalytics = coreComponent.getAppAnalytics();
            Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
            return appAnalytics;
        }
    }
}
