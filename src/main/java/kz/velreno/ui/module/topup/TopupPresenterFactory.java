package kz.velreno.ui.module.topup;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.permission.AppPermissions;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.RoleInteractor;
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
public final class TopupPresenterFactory implements Factory<TopupPresenter> {
    /**
     * Provider names do not follow their types. navigatorProvider and routerProvider are both
     * BalanceInteractor, resourcesProvider and resourcesProviderB are both RoleInteractor, and
     * roleSourceProvider holds MainScreenPrefs. Match them by type and position.
     */
    private final Provider<TopupComponent> componentProvider;
    private final Provider<RequestExecutor> topupRepositoryProvider;
    private final Provider<AppPermissions> cardsApiProvider;
    private final Provider<BalanceInteractor> navigatorProvider;
    private final Provider<RoleInteractor> resourcesProvider;
    private final Provider<UserProfileService> userSessionProvider;
    private final Provider<AppAnalytics> storageProvider;
    private final Provider<RequestExecutor> paymentRepositoryProvider;
    private final Provider<BalanceInteractor> routerProvider;
    private final Provider<CardInteractor> cardsRepositoryProvider;
    private final Provider<BillValidator> alertFactoryProvider;
    private final Provider<StringProvider> stringsProvider;
    private final Provider<RoleInteractor> resourcesProviderB;
    private final Provider<TopupWithdrawalRepository> requestFactoryProvider;
    private final Provider<UserProfileService> userSessionProviderB;
    private final Provider<MainScreenPrefs> roleSourceProvider;
    private final Provider<FingerprintProvider> sessionProvider;
    private final Provider<PhoneVerifyView> otpRequesterProvider;

    /**
     * Providers of the same type are told apart only by position, so this order must match create
     * and its callers.
     */
    public TopupPresenterFactory(
            Provider<TopupComponent> componentProvider,
            Provider<RequestExecutor> topupRepositoryProvider,
            Provider<AppPermissions> cardsApiProvider,
            Provider<BalanceInteractor> navigatorProvider,
            Provider<RoleInteractor> resourcesProvider,
            Provider<UserProfileService> userSessionProvider,
            Provider<AppAnalytics> storageProvider,
            Provider<RequestExecutor> paymentRepositoryProvider,
            Provider<BalanceInteractor> routerProvider,
            Provider<CardInteractor> cardsRepositoryProvider,
            Provider<BillValidator> alertFactoryProvider,
            Provider<StringProvider> stringsProvider,
            Provider<RoleInteractor> resourcesProviderB,
            Provider<TopupWithdrawalRepository> requestFactoryProvider,
            Provider<UserProfileService> userSessionProviderB,
            Provider<MainScreenPrefs> roleSourceProvider,
            Provider<FingerprintProvider> sessionProvider,
            Provider<PhoneVerifyView> otpRequesterProvider) {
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
            Provider<TopupComponent> componentProvider,
            Provider<RequestExecutor> topupRepositoryProvider,
            Provider<AppPermissions> cardsApiProvider,
            Provider<BalanceInteractor> navigatorProvider,
            Provider<RoleInteractor> resourcesProvider,
            Provider<UserProfileService> userSessionProvider,
            Provider<AppAnalytics> storageProvider,
            Provider<RequestExecutor> paymentRepositoryProvider,
            Provider<BalanceInteractor> routerProvider,
            Provider<CardInteractor> cardsRepositoryProvider,
            Provider<BillValidator> alertFactoryProvider,
            Provider<StringProvider> stringsProvider,
            Provider<RoleInteractor> resourcesProviderB,
            Provider<TopupWithdrawalRepository> requestFactoryProvider,
            Provider<UserProfileService> userSessionProviderB,
            Provider<MainScreenPrefs> roleSourceProvider,
            Provider<FingerprintProvider> sessionProvider,
            Provider<PhoneVerifyView> otpRequesterProvider) {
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
        PresenterInjector.injectRequestExecutor(instance, topupRepositoryProvider.get());
        PresenterInjector.injectAppPermissions(instance, cardsApiProvider.get());
        PresenterInjector.injectBalanceInteractor(instance, navigatorProvider.get());
        PresenterInjector.injectRoleInteractor(instance, resourcesProvider.get());
        PresenterInjector.injectUserProfileService(instance, userSessionProvider.get());
        // From here each TopupPresenter field is set once. requestExecutor comes from
        // paymentRepositoryProvider, roleInteractor from resourcesProviderB, and helpPreferences from
        // roleSourceProvider.
        TopupPresenterInjector.setAppAnalytics(instance, storageProvider.get());
        TopupPresenterInjector.setRequestExecutor(instance, paymentRepositoryProvider.get());
        TopupPresenterInjector.setBalanceInteractor(instance, routerProvider.get());
        TopupPresenterInjector.setCardInteractor(instance, cardsRepositoryProvider.get());
        TopupPresenterInjector.setAlertFactory(instance, alertFactoryProvider.get());
        TopupPresenterInjector.setResources(instance, stringsProvider.get());
        TopupPresenterInjector.setRoleInteractor(instance, resourcesProviderB.get());
        TopupPresenterInjector.setTopupWithdrawalRepository(instance, requestFactoryProvider.get());
        TopupPresenterInjector.setUserInteractor(instance, userSessionProviderB.get());
        TopupPresenterInjector.setHelpPreferences(instance, roleSourceProvider.get());
        TopupPresenterInjector.setFingerprintProvider(instance, sessionProvider.get());
        TopupPresenterInjector.setOtpRequester(instance, otpRequesterProvider.get());
        return instance;
    }
}
