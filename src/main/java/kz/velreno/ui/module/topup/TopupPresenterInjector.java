package kz.velreno.ui.module.topup;

import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.TopupWithdrawalRepository;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.fingerprint.FingerprintProvider;

/**
 * Setters for TopupPresenter's package-private fields, called by TopupPresenterFactory after
 * construction. Each overwrites whatever the field held, including values set during construction.
 */
public final class TopupPresenterInjector {

    public static void setTopupStorage(TopupPresenter instance, AppAnalytics topupStorage) {
        // Used by the presenter for cash-in logging.
        instance.topupStorage = topupStorage;
    }

    public static void setTopupApi(TopupPresenter instance, RequestExecutor topupApi) {
        instance.topupApi = topupApi;
    }

    public static void setRouter(TopupPresenter instance, BalanceInteractor router) {
        instance.router = router;
    }

    public static void setCardsApi(TopupPresenter instance, CardInteractor cardsApi) {
        instance.cardsApi = cardsApi;
    }

    public static void setAlertFactory(TopupPresenter instance, BillValidator alertFactory) {
        instance.alertFactory = alertFactory;
    }

    /**
     * Supplies the fingerprint sent with card loading, top-ups and card registration.
     */
    public static void setSessionProvider(TopupPresenter instance, FingerprintProvider sessionProvider) {
        instance.sessionProvider = sessionProvider;
    }

    public static void setResources(TopupPresenter instance, StringProvider resources) {
        instance.resources = resources;
    }

    /**
     * Subscribed to in onStart, so a value set later takes effect only on the next start.
     */
    public static void setRoleSource(TopupPresenter instance, RoleInteractor roleSource) {
        instance.roleSource = roleSource;
    }

    /**
     * Used only when loading cards reports that an OTP is required.
     */
    public static void setOtpRequester(TopupPresenter instance, PhoneVerifyView otpRequester) {
        instance.otpRequester = otpRequester;
    }

    public static void setRequestFactory(TopupPresenter instance, TopupWithdrawalRepository requestFactory) {
        instance.requestFactory = requestFactory;
    }

    public static void setHelpPreferences(TopupPresenter instance, MainScreenPrefs helpPreferences) {
        instance.helpPreferences = helpPreferences;
    }

    public static void setUserSession(TopupPresenter instance, UserProfileService userSession) {
        instance.userSession = userSession;
    }
}
