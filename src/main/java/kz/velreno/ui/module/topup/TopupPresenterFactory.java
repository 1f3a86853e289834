/*
 * Creates TopupPresenter instances for dependency injection. get constructs a presenter from the
 * component, then pushes dependencies into it through PresenterInjector and TopupPresenterInjector
 * before returning it. The constructor only stores providers, and nothing is resolved until get.
 * Each get call builds a new presenter and calls every provider's get again.
 */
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

public final class TopupPresenterFactory implements Factory<TopupPresenter> {
    /**
     * There are two providers each for RequestExecutor, BalanceInteractor, RoleInteractor and
     * UserProfileService. The first of each feeds PresenterInjector and the second feeds
     * TopupPresenterInjector. appPermissionsProvider feeds only PresenterInjector.
     */
    private final Provider<TopupComponent> componentProvider;
    private final Provider<RequestExecutor> requestExecutorProvider;
    private final Provider<AppPermissions> appPermissionsProvider;
    private final Provider<BalanceInteractor> balanceInteractorProvider;
    private final Provider<RoleInteractor> roleInteractorProvider;
    private final Provider<UserProfileService> userProfileServiceProvider;
    private final Provider<AppAnalytics> appAnalyticsProvider;
    private final Provider<RequestExecutor> requestExecutorProvider2;
    private final Provider<BalanceInteractor> balanceInteractorProvider2;
    private final Provider<CardInteractor> cardInteractorProvider;
    private final Provider<BillValidator> billValidatorProvider;
    private final Provider<StringProvider> stringsProvider;
    private final Provider<RoleInteractor> roleInteractorProvider2;
    private final Provider<TopupWithdrawalRepository> topupWithdrawalRepositoryProvider;
    private final Provider<UserProfileService> userProfileServiceProvider2;
    private final Provider<MainScreenPrefs> mainScreenPrefsProvider;
    private final Provider<FingerprintProvider> fingerprintProviderProvider;
    private final Provider<PhoneVerifyView> phoneVerifyViewProvider;

    /**
     * Parameter order must match the fields and every call in create, because several parameters
     * share a type and a swap would still compile.
     */
    public TopupPresenterFactory(
            Provider<TopupComponent> componentProvider,
            Provider<RequestExecutor> requestExecutorProvider,
            Provider<AppPermissions> appPermissionsProvider,
            Provider<BalanceInteractor> balanceInteractorProvider,
            Provider<RoleInteractor> roleInteractorProvider,
            Provider<UserProfileService> userProfileServiceProvider,
            Provider<AppAnalytics> appAnalyticsProvider,
            Provider<RequestExecutor> requestExecutorProvider2,
            Provider<BalanceInteractor> balanceInteractorProvider2,
            Provider<CardInteractor> cardInteractorProvider,
            Provider<BillValidator> billValidatorProvider,
            Provider<StringProvider> stringsProvider,
            Provider<RoleInteractor> roleInteractorProvider2,
            Provider<TopupWithdrawalRepository> topupWithdrawalRepositoryProvider,
            Provider<UserProfileService> userProfileServiceProvider2,
            Provider<MainScreenPrefs> mainScreenPrefsProvider,
            Provider<FingerprintProvider> fingerprintProviderProvider,
            Provider<PhoneVerifyView> phoneVerifyViewProvider) {
        this.componentProvider = componentProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.appPermissionsProvider = appPermissionsProvider;
        this.balanceInteractorProvider = balanceInteractorProvider;
        this.roleInteractorProvider = roleInteractorProvider;
        this.userProfileServiceProvider = userProfileServiceProvider;
        this.appAnalyticsProvider = appAnalyticsProvider;
        this.requestExecutorProvider2 = requestExecutorProvider2;
        this.balanceInteractorProvider2 = balanceInteractorProvider2;
        this.cardInteractorProvider = cardInteractorProvider;
        this.billValidatorProvider = billValidatorProvider;
        this.stringsProvider = stringsProvider;
        this.roleInteractorProvider2 = roleInteractorProvider2;
        this.topupWithdrawalRepositoryProvider = topupWithdrawalRepositoryProvider;
        this.userProfileServiceProvider2 = userProfileServiceProvider2;
        this.mainScreenPrefsProvider = mainScreenPrefsProvider;
        this.fingerprintProviderProvider = fingerprintProviderProvider;
        this.phoneVerifyViewProvider = phoneVerifyViewProvider;
    }

    /**
     * Static entry point that passes all eighteen providers to the constructor in the same order.
     */
    public static TopupPresenterFactory create(
            Provider<TopupComponent> componentProvider,
            Provider<RequestExecutor> requestExecutorProvider,
            Provider<AppPermissions> appPermissionsProvider,
            Provider<BalanceInteractor> balanceInteractorProvider,
            Provider<RoleInteractor> roleInteractorProvider,
            Provider<UserProfileService> userProfileServiceProvider,
            Provider<AppAnalytics> appAnalyticsProvider,
            Provider<RequestExecutor> requestExecutorProvider2,
            Provider<BalanceInteractor> balanceInteractorProvider2,
            Provider<CardInteractor> cardInteractorProvider,
            Provider<BillValidator> billValidatorProvider,
            Provider<StringProvider> stringsProvider,
            Provider<RoleInteractor> roleInteractorProvider2,
            Provider<TopupWithdrawalRepository> topupWithdrawalRepositoryProvider,
            Provider<UserProfileService> userProfileServiceProvider2,
            Provider<MainScreenPrefs> mainScreenPrefsProvider,
            Provider<FingerprintProvider> fingerprintProviderProvider,
            Provider<PhoneVerifyView> phoneVerifyViewProvider) {
        return new TopupPresenterFactory(componentProvider, requestExecutorProvider, appPermissionsProvider,
                balanceInteractorProvider, roleInteractorProvider, userProfileServiceProvider, appAnalyticsProvider,
                requestExecutorProvider2, balanceInteractorProvider2, cardInteractorProvider,
                billValidatorProvider, stringsProvider, roleInteractorProvider2, topupWithdrawalRepositoryProvider,
                userProfileServiceProvider2, mainScreenPrefsProvider, fingerprintProviderProvider,
                phoneVerifyViewProvider);
    }

    /**
     * The TopupPresenter constructor calls component.injectPresenter and starts loadTopupMethods.
     * That request is therefore sent before any setter in get runs.
     */
    public static TopupPresenter providePresenter(TopupComponent component) {
        return new TopupPresenter(component);
    }

    @Override
    public TopupPresenter get() {
        // Construction comes first, then the PresenterInjector calls, then the
        // TopupPresenterInjector calls, so the last write to each field wins.
        TopupPresenter instance = providePresenter(componentProvider.get());
        PresenterInjector.injectRequestExecutor(instance, requestExecutorProvider.get());
        PresenterInjector.injectAppPermissions(instance, appPermissionsProvider.get());
        PresenterInjector.injectBalanceInteractor(instance, balanceInteractorProvider.get());
        PresenterInjector.injectRoleInteractor(instance, roleInteractorProvider.get());
        PresenterInjector.injectUserProfileService(instance, userProfileServiceProvider.get());
        // From here each TopupPresenter field is set once. requestExecutor comes from
        // requestExecutorProvider2, roleInteractor from roleInteractorProvider2, and helpPreferences from
        // mainScreenPrefsProvider.
        TopupPresenterInjector.setAppAnalytics(instance, appAnalyticsProvider.get());
        TopupPresenterInjector.setRequestExecutor(instance, requestExecutorProvider2.get());
        // balanceInteractor likewise comes from balanceInteractorProvider2.
        TopupPresenterInjector.setBalanceInteractor(instance, balanceInteractorProvider2.get());
        TopupPresenterInjector.setCardInteractor(instance, cardInteractorProvider.get());
        TopupPresenterInjector.setAlertFactory(instance, billValidatorProvider.get());
        TopupPresenterInjector.setResources(instance, stringsProvider.get());
        TopupPresenterInjector.setRoleInteractor(instance, roleInteractorProvider2.get());
        TopupPresenterInjector.setTopupWithdrawalRepository(instance, topupWithdrawalRepositoryProvider.get());
        // userInteractor comes from userProfileServiceProvider2, the one requestOtp reads the
        // phone number from.
        TopupPresenterInjector.setUserInteractor(instance, userProfileServiceProvider2.get());
        TopupPresenterInjector.setHelpPreferences(instance, mainScreenPrefsProvider.get());
        TopupPresenterInjector.setFingerprintProvider(instance, fingerprintProviderProvider.get());
        TopupPresenterInjector.setOtpRequester(instance, phoneVerifyViewProvider.get());
        // All twelve TopupPresenterInjector setters have run by this point.
        return instance;
    }
}
