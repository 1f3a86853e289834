package kz.velreno.ui.module.topup;

import h.b.c_2;

import k.a.a;

import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.permission.PermissionChecker2;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.domain.repository.RoleInteractor;
import kz.velreno.repository.TopupWithdrawalRepository;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.core.state.PresenterInjector;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.fingerprint.FingerprintProvider;

/**
 * Builds TopupPresenter. The constructor injects through the component and starts loading top-up
 * methods, and then get sets every field again from these providers.
 */
public final class TopupPresenterFactory implements c_2<TopupPresenter> {
    /**
     * Provider names do not follow their types. navigatorProvider and routerProvider are both
     * BalanceInteractor, resourcesProvider and resourcesProviderB are both RoleInteractor, and
     * roleSourceProvider holds MainScreenPrefs. Match them by type and position.
     */
    private final a<TopupComponent> componentProvider;
    private final a<RequestExecutor> topupRepositoryProvider;
    private final a<PermissionChecker2> cardsApiProvider;
    private final a<BalanceInteractor> navigatorProvider;
    private final a<RoleInteractor> resourcesProvider;
    private final a<UserProfileService> userSessionProvider;
    private final a<AppAnalytics> storageProvider;
    private final a<RequestExecutor> paymentRepositoryProvider;
    private final a<BalanceInteractor> routerProvider;
    private final a<CardInteractor> cardsRepositoryProvider;
    private final a<BillValidator> alertFactoryProvider;
    private final a<StringProvider> stringsProvider;
    private final a<RoleInteractor> resourcesProviderB;
    private final a<TopupWithdrawalRepository> requestFactoryProvider;
    private final a<UserProfileService> userSessionProviderB;
    private final a<MainScreenPrefs> roleSourceProvider;
    private final a<FingerprintProvider> sessionProvider;
    private final a<PhoneVerifyView> otpRequesterProvider;

    /**
     * Providers of the same type are told apart only by position, so this order must match create
     * and its callers.
     */
    public TopupPresenterFactory(
            a<TopupComponent> componentProvider,
            a<RequestExecutor> topupRepositoryProvider,
            a<PermissionChecker2> cardsApiProvider,
            a<BalanceInteractor> navigatorProvider,
            a<RoleInteractor> resourcesProvider,
            a<UserProfileService> userSessionProvider,
            a<AppAnalytics> storageProvider,
            a<RequestExecutor> paymentRepositoryProvider,
            a<BalanceInteractor> routerProvider,
            a<CardInteractor> cardsRepositoryProvider,
            a<BillValidator> alertFactoryProvider,
            a<StringProvider> stringsProvider,
            a<RoleInteractor> resourcesProviderB,
            a<TopupWithdrawalRepository> requestFactoryProvider,
            a<UserProfileService> userSessionProviderB,
            a<MainScreenPrefs> roleSourceProvider,
            a<FingerprintProvider> sessionProvider,
            a<PhoneVerifyView> otpRequesterProvider) {
        this.componentProvider = componentProvider;
        this.topupRepositoryProvider = topupRepositoryProvider;
        this.cardsApiProvider = cardsApiProvider;
        this.navigatorProvider = navigatorProvider;
        this.resourcesProvider = resourcesProvider;
        this.userSessionProvider = userSessionProvider;
        this.storageProvider = storageProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.routerProvider = routerProvider;
        this.cardsRepositoryProvider = cardsRepositoryProvider;
        this.alertFactoryProvider = alertFactoryProvider;
        this.stringsProvider = stringsProvider;
        this.resourcesProviderB = resourcesProviderB;
        this.requestFactoryProvider = requestFactoryProvider;
        this.userSessionProviderB = userSessionProviderB;
        this.roleSourceProvider = roleSourceProvider;
        this.sessionProvider = sessionProvider;
        this.otpRequesterProvider = otpRequesterProvider;
    }

    /**
     * Same parameters, in the same order, as the constructor.
     */
    public static TopupPresenterFactory create(
            a<TopupComponent> componentProvider,
            a<RequestExecutor> topupRepositoryProvider,
            a<PermissionChecker2> cardsApiProvider,
            a<BalanceInteractor> navigatorProvider,
            a<RoleInteractor> resourcesProvider,
            a<UserProfileService> userSessionProvider,
            a<AppAnalytics> storageProvider,
            a<RequestExecutor> paymentRepositoryProvider,
            a<BalanceInteractor> routerProvider,
            a<CardInteractor> cardsRepositoryProvider,
            a<BillValidator> alertFactoryProvider,
            a<StringProvider> stringsProvider,
            a<RoleInteractor> resourcesProviderB,
            a<TopupWithdrawalRepository> requestFactoryProvider,
            a<UserProfileService> userSessionProviderB,
            a<MainScreenPrefs> roleSourceProvider,
            a<FingerprintProvider> sessionProvider,
            a<PhoneVerifyView> otpRequesterProvider) {
        return new TopupPresenterFactory(componentProvider, topupRepositoryProvider, cardsApiProvider,
                navigatorProvider, resourcesProvider, userSessionProvider, storageProvider,
                paymentRepositoryProvider, routerProvider, cardsRepositoryProvider,
                alertFactoryProvider, stringsProvider, resourcesProviderB, requestFactoryProvider,
                userSessionProviderB, roleSourceProvider, sessionProvider,
                otpRequesterProvider);
    }

    /**
     * Construction alone already injects through the component and starts a top-up methods
     * request.
     */
    public static TopupPresenter providePresenter(TopupComponent component) {
        return new TopupPresenter(component);
    }

    @Override
    public TopupPresenter get() {
        // The constructor's request is already under way, using component-injected fields, before
        // any setter below runs.
        TopupPresenter instance = providePresenter(componentProvider.get());
        PresenterInjector.injectDataSource(instance, topupRepositoryProvider.get());
        PresenterInjector.injectCache(instance, cardsApiProvider.get());
        PresenterInjector.injectNetwork(instance, navigatorProvider.get());
        PresenterInjector.injectConfig(instance, resourcesProvider.get());
        PresenterInjector.injectSettings(instance, userSessionProvider.get());
        // From here each TopupPresenter field is set once. topupApi comes from
        // paymentRepositoryProvider, roleSource from resourcesProviderB, and helpPreferences from
        // roleSourceProvider.
        TopupPresenterInjector.setTopupStorage(instance, storageProvider.get());
        TopupPresenterInjector.setTopupApi(instance, paymentRepositoryProvider.get());
        TopupPresenterInjector.setRouter(instance, routerProvider.get());
        TopupPresenterInjector.setCardsApi(instance, cardsRepositoryProvider.get());
        TopupPresenterInjector.setAlertFactory(instance, alertFactoryProvider.get());
        TopupPresenterInjector.setResources(instance, stringsProvider.get());
        TopupPresenterInjector.setRoleSource(instance, resourcesProviderB.get());
        TopupPresenterInjector.setRequestFactory(instance, requestFactoryProvider.get());
        TopupPresenterInjector.setUserSession(instance, userSessionProviderB.get());
        TopupPresenterInjector.setHelpPreferences(instance, roleSourceProvider.get());
        TopupPresenterInjector.setSessionProvider(instance, sessionProvider.get());
        TopupPresenterInjector.setOtpRequester(instance, otpRequesterProvider.get());
        return instance;
    }
}
