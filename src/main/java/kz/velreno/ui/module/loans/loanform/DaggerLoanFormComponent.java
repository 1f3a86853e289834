/*
 * Builds and holds the object graph for the loan form screen and fills the fields of the screen's
 * activity, its presenters and several widgets. initialize wires every provider once, in
 * dependency order, when the builder creates the component. Screen-scoped providers are wrapped in
 * DoubleCheck, so the first get() builds the object and every later get() returns that same
 * instance. App-wide values are fetched again from the AppInjector on each injection call.
 * Presenter providers receive this component, and the presenters then call the component's inject
 * methods, so presenters and the activity share the cached screen-scoped instances.
 */
package kz.velreno.ui.module.loans.loanform;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.HomeScreenPresenter;
import kz.velreno.ServiceFactory;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.base.ActivityInjector;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.core.state.PresenterInjector;
import kz.velreno.di.component.AppInjector;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.di.providers.PinCodeInputFactory;
import kz.velreno.di.providers.BalanceCheckPresenterFactory;
import kz.velreno.di.providers.CryptoHelperFactory;
import kz.velreno.di.providers.ErrorHandlerFactory;
import kz.velreno.di.providers.FileRepositoryFactory;
import kz.velreno.di.providers.ImageCropperFactory;
import kz.velreno.di.providers.BillActionsFactory;
import kz.velreno.di.providers.HapticFeedbackFactory;
import kz.velreno.di.providers.SystemUiControllerFactory;
import kz.velreno.di.providers.ServiceNavigatorFactory;
import kz.velreno.di.providers.LocationTrackerFactory;
import kz.velreno.di.providers.SmsCodeSourceFactory;
import kz.velreno.di.providers.PhoneVerifyViewFactory;
import kz.velreno.files.FileRepository;
import kz.velreno.haptics.HapticFeedback;
import kz.velreno.imagecrop.ImageCropper;
import kz.velreno.location.LocationTracker;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.p.b.inject.FieldInjector;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.presentation.dialog.panel.CryptoHelper;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.ui.base.error.ErrorHandler;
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

/**
 * The loan form screen's component, as LoanFormActivity builds it (builder().dependencies(...)
 * .activityModule(...).build()). Screen-scoped objects come from the ActivityModule factories and
 * are kept once per component; app-wide values are asked of the AppInjector on each use. The
 * four loan form presenters are built once by their factories; each presenter's constructor asks
 * this component to fill its fields.
 */
public final class DaggerLoanFormComponent implements LoanFormComponent {

    /**
     * Kept because every inject method asks it for app-wide values at call time rather than
     * caching them here.
     */
    private final AppInjector appComponent;

    /**
     * Each provider field is assigned once in initialize and wraps its factory in DoubleCheck, so
     * each object is built once per component instance.
     */
    private Provider<SystemUiController> systemUiProvider;
    private Provider<CryptoHelper> cryptoHelperProvider;
    private Provider<HomeScreenPresenter> homeScreenPresenterProvider;
    private Provider<HapticFeedback> hapticFeedbackProvider;
    private Provider<PinCodeInput> pinCodeInputProvider;
    private Provider<LocationTracker> locationTrackerProvider;
    private Provider<ErrorHandler> errorHandlerProvider;
    private Provider<ImageCropper> imageCropperProvider;
    private Provider<FileRepository> fileRepositoryProvider;
    private Provider<PhoneVerifyView> phoneVerifyViewProvider;
    private Provider<ServiceNavigator> serviceNavigatorProvider;
    private Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;
    private Provider<BillActions> billActionsProvider;
    private Provider<LoanFormPresenter> formPresenterProvider;
    private Provider<LoanAttachmentsPresenter> attachmentsPresenterProvider;
    private Provider<LoanSignPresenter> signPresenterProvider;
    private Provider<LoanFormFlowPresenter> flowPresenterProvider;

    /**
     * Only the Builder calls this. appComponent is stored before initialize runs, although
     * initialize receives the injector as a parameter and does not read the field.
     */
    private DaggerLoanFormComponent(ActivityModule activityModule, AppInjector appComponent) {
        this.appComponent = appComponent;
        initialize(activityModule, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(ActivityModule module, AppInjector app) {
        // Wraps the injector as a Provider for factories that take the whole app component rather
        // than single getters.
        Provider<AppInjector> appComponentProvider = InstanceFactory.create(app);
        // Handed to the four presenter factories. The presenters call back into this component's
        // inject methods, so every provider an inject method reads must already be assigned before
        // any presenter can be built.
        Provider<LoanFormComponent> componentProvider = InstanceFactory.create((LoanFormComponent) this);
        systemUiProvider = DoubleCheck.provider(SystemUiControllerFactory.create(module));
        cryptoHelperProvider = DoubleCheck.provider(CryptoHelperFactory.create(module, systemUiProvider));
        // Each app::getX method reference works as a Provider that calls the injector anew on
        // every get(). Only the outer DoubleCheck caches the built result.
        homeScreenPresenterProvider = DoubleCheck.provider(ServiceFactory.create(app::getAppLifecycle, app::getAppUpdateManager,
                app::getAnalyticsPrefs, cryptoHelperProvider, app::getServerConfigRepository, app::getStartupDataStore, app::getUserProfileService));
        hapticFeedbackProvider = DoubleCheck.provider(HapticFeedbackFactory.create(module));
        // Receives the cached systemUi and hapticFeedback providers, so the pin input shares those
        // instances with the activity.
        pinCodeInputProvider = DoubleCheck.provider(PinCodeInputFactory.create(module, appComponentProvider, systemUiProvider, hapticFeedbackProvider));
        locationTrackerProvider = DoubleCheck.provider(LocationTrackerFactory.create(module, app::getPermissionChecker));
        errorHandlerProvider = DoubleCheck.provider(ErrorHandlerFactory.create(module, app::getNotifier));
        imageCropperProvider = DoubleCheck.provider(ImageCropperFactory.create(module, app::getStringProvider));
        fileRepositoryProvider = DoubleCheck.provider(FileRepositoryFactory.create(module, appComponentProvider, app::getPermissionChecker, imageCropperProvider));
        // The SMS code source gets its own inline DoubleCheck and no field. It is reachable only
        // through the cached phone verify view.
        phoneVerifyViewProvider = DoubleCheck.provider(PhoneVerifyViewFactory.create(module, app::getRequestExecutor, app::getAppAnalytics, app::getSmsInteractor,
                app::getStringProvider, DoubleCheck.provider(SmsCodeSourceFactory.create(module)), app::getUserProfileService, app::getRoleInteractor));
        serviceNavigatorProvider = DoubleCheck.provider(ServiceNavigatorFactory.create(module, app::getRequestExecutor, app::getAppPermissions,
                app::getAuthRepository, app::getRoleInteractor, app::getCookieCleaner));
        // Depends on the pinCodeInput and phoneVerifyView providers above, which must therefore be
        // assigned first.
        balanceCheckPresenterProvider = DoubleCheck.provider(BalanceCheckPresenterFactory.create(module, app::getRequestExecutor, app::getAppAnalytics,
                app::getAnalyticsPrefs, app::getBalanceInteractor, app::getCardInteractor, app::getDialogManager, app::getRoleInteractor,
                app::providePinPrefs, pinCodeInputProvider, app::getFingerprintProvider, app::getUserProfileService, phoneVerifyViewProvider));
        // Chains through serviceNavigator and balanceCheckPresenter. The first billActions get()
        // can therefore build those, and through them pinCodeInput and phoneVerifyView.
        billActionsProvider = DoubleCheck.provider(BillActionsFactory.create(module, serviceNavigatorProvider, appComponentProvider, app::getDialogManager,
                balanceCheckPresenterProvider, app::getMainScreenPrefs));
        // The arguments after componentProvider follow the same order as the setters in
        // injectFormPresenter: request executor, error handler, reporter, file repository, file
        // opener, loan repository, strings, role, phone verify view, user profile.
        formPresenterProvider = DoubleCheck.provider(LoanFormPresenterFactory.create(componentProvider, app::getRequestExecutor, errorHandlerProvider,
                app::getErrorReporter, fileRepositoryProvider, app::getFileOpener, app::loanRepository, app::getStringProvider, app::getRoleInteractor,
                phoneVerifyViewProvider, app::getUserProfileService));
        // Uses the shared errorHandler and fileRepository instances, the same ones given to the
        // form and sign presenters.
        attachmentsPresenterProvider = DoubleCheck.provider(LoanFormFactory.create(componentProvider, errorHandlerProvider, app::getErrorReporter,
                fileRepositoryProvider, app::getStringProvider, app::getRoleInteractor));
        // The argument order matches the eleven calls in injectSignPresenter, from the request
        // executor to the user profile service.
        signPresenterProvider = DoubleCheck.provider(LoanFormPresenter_Factory.create(componentProvider, app::getRequestExecutor, app::getDateFormatter,
                errorHandlerProvider, app::getErrorReporter, fileRepositoryProvider, app::provideAudioFocusManager, app::loanRepository,
                app::getStringProvider, app::getRoleInteractor, app::provideAccessRule, app::getUserProfileService));
        // Must come last because it takes the three presenter providers above. It gets the same
        // cached providers that injectActivity and injectFlowPresenter read.
        flowPresenterProvider = DoubleCheck.provider(LoanFormFlowPresenter_Factory.create(componentProvider, app::getRequestExecutor, app::getAppPermissions,
                app::getBalanceInteractor, app::getRoleInteractor, app::getUserProfileService, formPresenterProvider, attachmentsPresenterProvider,
                signPresenterProvider));
    }

    /**
     * Every value returned directly by the app injector in an inject method passes through here. A
     * null fails at injection time with this message instead of surfacing later. Values from the
     * local providers skip this check.
     */
    private static <T> T nonNull(T value) {
        return Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Fills the base activity fields first, then the four presenters. Only homeScreenPresenter,
     * pinCodeInput and systemUi come from cached providers; the rest are fetched from the app
     * injector on this call.
     */
    @Override
    public void injectActivity(LoanFormActivity activity) {
        ActivityInjector.injectAnalytics(activity, nonNull(appComponent.getAppAnalytics()));
        ActivityInjector.injectApi(activity, nonNull(appComponent.getRequestExecutor()));
        ActivityInjector.injectAppInitData(activity, nonNull(appComponent.getStartupPresenter()));
        // The cached presenter from the ServiceFactory chain. Repeated injections into the same
        // component get the same instance.
        ActivityInjector.injectAppLaunchHandler(activity, homeScreenPresenterProvider.get());
        ActivityInjector.injectAppLifecycle(activity, nonNull(appComponent.getAppLifecycle()));
        ActivityInjector.injectAppUpdater(activity, nonNull(appComponent.getAppUpdateManager()));
        ActivityInjector.injectChatConnectionManager(activity, nonNull(appComponent.getChatController()));
        ActivityInjector.injectChatInitializer(activity, nonNull(appComponent.getChatStartupInteractor()));
        ActivityInjector.injectDialogManager(activity, nonNull(appComponent.getDialogManager()));
        ActivityInjector.injectEventBus(activity, nonNull(appComponent.getEventBus()));
        ActivityInjector.injectLogoutInteractor(activity, nonNull(appComponent.getLogoutObserver()));
        ActivityInjector.injectMessageDisplayer(activity, nonNull(appComponent.getNotifier()));
        ActivityInjector.injectNetworkStatus(activity, nonNull(appComponent.getConnectivityChecker()));
        ActivityInjector.injectPermissions(activity, nonNull(appComponent.getPermissionChecker()));
        ActivityInjector.injectPhoneBookContactsProvider(activity, nonNull(appComponent.getContactsRepository()));
        ActivityInjector.injectPinCodeInput(activity, pinCodeInputProvider.get());
        ActivityInjector.injectPinCodePrefs(activity, nonNull(appComponent.getPinPrefs()));
        ActivityInjector.injectRes(activity, nonNull(appComponent.getStringProvider()));
        ActivityInjector.injectRoleInteractor(activity, nonNull(appComponent.getRoleInteractor()));
        ActivityInjector.injectStartupMessageHandler(activity, nonNull(appComponent.getStartupMessageController()));
        ActivityInjector.injectSystemUi(activity, systemUiProvider.get());
        ActivityInjector.injectUpdateChecker(activity, nonNull(appComponent.getUpdateStatus()));
        ActivityInjector.injectUserInteractor(activity, nonNull(appComponent.getUserProfileService()));
        // The first get() here constructs the flow presenter, whose constructor calls this
        // component back. The form, attachments and sign presenters that follow come from the same
        // DoubleCheck providers, so the activity and the flow presenter hold identical instances.
        LoanFormActivity_MembersInjector.injectPresenter(activity, flowPresenterProvider.get());
        LoanFormActivity_MembersInjector.injectFormPresenter(activity, formPresenterProvider.get());
        LoanFormActivity_MembersInjector.injectAttachmentsPresenter(activity, attachmentsPresenterProvider.get());
        LoanFormActivity_MembersInjector.injectSignPresenter(activity, signPresenterProvider.get());
    }

    /**
     * Called from the presenter's constructor. The error handler and file repository are the
     * screen-wide instances; logger, resources and role provider are fetched from the app injector
     * on each call.
     */
    @Override
    public void injectAttachmentsPresenter(LoanAttachmentsPresenter presenter) {
        LoanAttachmentsPresenterSetters.setErrorHandler(presenter, errorHandlerProvider.get());
        LoanAttachmentsPresenterSetters.setLogger(presenter, nonNull(appComponent.getErrorReporter()));
        LoanAttachmentsPresenterSetters.setFileRepository(presenter, fileRepositoryProvider.get());
        LoanAttachmentsPresenterSetters.setResources(presenter, nonNull(appComponent.getStringProvider()));
        LoanAttachmentsPresenterSetters.setRoleProvider(presenter, nonNull(appComponent.getRoleInteractor()));
    }

    /**
     * Sets all eleven fields before returning, so the sign presenter's constructor can use
     * formatter, strings and roleProvider right after the call. The field names are used as they
     * stand; each receives the getter shown.
     */
    @Override
    public void injectSignPresenter(LoanSignPresenter presenter) {
        LoanFormPresenter_MembersInjector.injectRequestExecutor(presenter, nonNull(appComponent.getRequestExecutor()));
        LoanFormPresenter_MembersInjector.injectFormatter(presenter, nonNull(appComponent.getDateFormatter()));
        LoanFormPresenter_MembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        LoanFormPresenter_MembersInjector.injectLogger(presenter, nonNull(appComponent.getErrorReporter()));
        LoanFormPresenter_MembersInjector.injectFileRepository(presenter, fileRepositoryProvider.get());
        LoanFormPresenter_MembersInjector.injectImageCompressor(presenter, nonNull(appComponent.provideAudioFocusManager()));
        LoanFormPresenter_MembersInjector.injectSigningService(presenter, nonNull(appComponent.loanRepository()));
        LoanFormPresenter_MembersInjector.injectStrings(presenter, nonNull(appComponent.getStringProvider()));
        LoanFormPresenter_MembersInjector.injectRoleProvider(presenter, nonNull(appComponent.getRoleInteractor()));
        LoanFormPresenter_MembersInjector.injectCertificateValidator(presenter, nonNull(appComponent.provideAccessRule()));
        LoanFormPresenter_MembersInjector.injectUserInteractor(presenter, nonNull(appComponent.getUserProfileService()));
    }

    /**
     * Five base presenter fields come from the app injector. The three child presenters come from
     * cached providers, so the flow presenter coordinates the very instances the activity also
     * received.
     */
    @Override
    public void injectFlowPresenter(LoanFormFlowPresenter presenter) {
        PresenterInjector.injectRequestExecutor(presenter, nonNull(appComponent.getRequestExecutor()));
        PresenterInjector.injectAppPermissions(presenter, nonNull(appComponent.getAppPermissions()));
        PresenterInjector.injectBalanceInteractor(presenter, nonNull(appComponent.getBalanceInteractor()));
        PresenterInjector.injectRoleInteractor(presenter, nonNull(appComponent.getRoleInteractor()));
        PresenterInjector.injectUserProfileService(presenter, nonNull(appComponent.getUserProfileService()));
        // Calling get() here can build the form presenter, whose constructor then calls
        // injectFormPresenter on this same component.
        LoanFormFlowPresenter_MembersInjector.injectFormPresenter(presenter, formPresenterProvider.get());
        LoanFormFlowPresenter_MembersInjector.injectAttachmentsPresenter(presenter, attachmentsPresenterProvider.get());
        LoanFormFlowPresenter_MembersInjector.injectSignPresenter(presenter, signPresenterProvider.get());
    }

    /**
     * Sets ten fields. errorHandler, fileRepository and phoneVerifyView are the shared
     * screen-scoped instances; the other seven are fetched from the app injector on this call.
     */
    @Override
    public void injectFormPresenter(LoanFormPresenter presenter) {
        LoanFormPresenterSetters.setRequestExecutor(presenter, nonNull(appComponent.getRequestExecutor()));
        LoanFormPresenterSetters.setErrorHandler(presenter, errorHandlerProvider.get());
        LoanFormPresenterSetters.setLogger(presenter, nonNull(appComponent.getErrorReporter()));
        LoanFormPresenterSetters.setFileRepository(presenter, fileRepositoryProvider.get());
        LoanFormPresenterSetters.setFileOpener(presenter, nonNull(appComponent.getFileOpener()));
        LoanFormPresenterSetters.setLoanService(presenter, nonNull(appComponent.loanRepository()));
        LoanFormPresenterSetters.setResources(presenter, nonNull(appComponent.getStringProvider()));
        LoanFormPresenterSetters.setRoleProvider(presenter, nonNull(appComponent.getRoleInteractor()));
        // The same phone verify view instance given to the balance check presenter and to
        // injectPaymentCallback.
        LoanFormPresenterSetters.setSmsCodeSender(presenter, phoneVerifyViewProvider.get());
        LoanFormPresenterSetters.setUserSession(presenter, nonNull(appComponent.getUserProfileService()));
    }

    /**
     * Returns the cached instance. It is the same object the activity and the pin input received.
     */
    @Override
    public SystemUiController getSystemUi() {
        return systemUiProvider.get();
    }

    /**
     * The only place the location tracker leaves this component. The first call builds it with the
     * app's permission checker.
     */
    @Override
    public LocationTracker getLocationTracker() {
        return locationTrackerProvider.get();
    }

    /**
     * Uses only app-wide values, so any number of map views can be injected without creating
     * screen state.
     */
    @Override
    public void injectMapView(MapView view) {
        MapViewInjector.injectPermissions(view, nonNull(appComponent.getPermissionChecker()));
        MapViewInjector.injectMessageDisplayer(view, nonNull(appComponent.getNotifier()));
    }

    /**
     * All six values are fetched from the app injector on each call. Nothing here is cached per
     * component.
     */
    @Override
    public void injectCustomWebView(WebViewFactory factory) {
        WebViewFactoryInjector.injectConfigProvider(factory, nonNull(appComponent.getEnvironmentManager()));
        WebViewFactoryInjector.injectSessionManager(factory, nonNull(appComponent.getSessionManager()));
        WebViewFactoryInjector.injectRoleRepository(factory, nonNull(appComponent.getRoleInteractor()));
        WebViewFactoryInjector.injectUserRepository(factory, nonNull(appComponent.getUserProfileService()));
        WebViewFactoryInjector.injectCookieCleaner(factory, nonNull(appComponent.getCookieCleaner()));
        WebViewFactoryInjector.injectStringProvider(factory, nonNull(appComponent.getStringProvider()));
    }

    /**
     * Each recycler view gets its own adapter.
     */
    @Override
    public void injectBillsRecyclerView(BillsRecyclerView view) {
        // Resources are injected into the adapter before it is handed to the view, so the view
        // never holds an adapter with that field unset.
        BillsAdapter adapter = BillsAdapterFactory.create();
        BillsAdapterMembersInjector.injectResources(adapter, nonNull(appComponent.getStringProvider()));
        BillsRecyclerViewMembersInjector.injectAdapter(view, adapter);
    }

    /**
     * Mixes per-call, app-wide and screen-scoped values. The deep link parser is new for each
     * client, while billActions is shared by all clients of this component.
     */
    @Override
    public void injectServices(BillWebViewClient client) {
        BillWebViewClientMembersInjector.injectRequestExecutor(client, nonNull(appComponent.getRequestExecutor()));
        BillWebViewClientMembersInjector.injectEnvironment(client, nonNull(appComponent.getEnvironmentManager()));
        // The first get() may build the whole bill actions chain described in initialize.
        BillWebViewClientMembersInjector.injectBillActions(client, billActionsProvider.get());
        BillWebViewClientMembersInjector.injectBillInteractor(client, nonNull(appComponent.getBillInteractor()));
        BillWebViewClientMembersInjector.injectDeepLinkParser(client, new DeepLinkParser());
        BillWebViewClientMembersInjector.injectRoleInteractor(client, nonNull(appComponent.getRoleInteractor()));
    }

    /**
     * Thirteen values come from the app injector on this call; only the SMS input comes from a
     * screen-scoped provider.
     */
    @Override
    public void injectPaymentCallback(TopupPaymentPresenter presenter) {
        FieldInjector.injectAnalytics(presenter, nonNull(appComponent.getAppAnalytics()));
        FieldInjector.injectApi(presenter, nonNull(appComponent.getRequestExecutor()));
        FieldInjector.injectBalanceManager(presenter, nonNull(appComponent.getBalanceInteractor()));
        FieldInjector.injectCardInteractor(presenter, nonNull(appComponent.getCardInteractor()));
        FieldInjector.injectConfigInteractor(presenter, nonNull(appComponent.getServerConfigRepository()));
        FieldInjector.injectDialogFactory(presenter, nonNull(appComponent.getBillValidator()));
        FieldInjector.injectEnvironment(presenter, nonNull(appComponent.getMenuModel()));
        FieldInjector.injectResources(presenter, nonNull(appComponent.getStringProvider()));
        FieldInjector.injectRoleInteractor(presenter, nonNull(appComponent.getRoleInteractor()));
        FieldInjector.injectUserInteractor(presenter, nonNull(appComponent.getUserProfileService()));
        FieldInjector.injectTopupWithdrawalInteractor(presenter, nonNull(appComponent.getTopupWithdrawalRepository()));
        FieldInjector.injectStringMaker(presenter, nonNull(appComponent.getPriceFormatter()));
        FieldInjector.injectFingerprintProvider(presenter, nonNull(appComponent.getFingerprintProvider()));
        // The same cached phone verify view the form presenter receives as its SMS code sender.
        FieldInjector.injectSmsInput(presenter, phoneVerifyViewProvider.get());
    }

    /**
     * Both inputs are required; build() names the first one missing.
     */
    public static final class Builder {
        /**
         * Null until its setter is called. build() rejects a builder left in that state.
         */
        private ActivityModule activityModule;
        private AppInjector appComponent;

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            // Rejects a null argument at once, so the check in build() only catches a setter that
            // was never called.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder dependencies(AppInjector appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public LoanFormComponent build() {
            // The checks run in this order. For example, calling only dependencies(app) before
            // build() fails here naming ActivityModule, and the AppInjector check is never
            // reached.
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppInjector.class);
            // Each build() returns a new component with its own DoubleCheck caches, so
            // screen-scoped objects are never shared between two built components.
            return new DaggerLoanFormComponent(activityModule, appComponent);
        }
    }
}
