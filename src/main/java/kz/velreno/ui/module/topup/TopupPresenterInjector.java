/*
 * Writes TopupPresenter's twelve package-private dependency fields from outside the class, one
 * static call per field. TopupPresenterFactory.get calls every setter after construction,
 * overwriting whatever component.injectPresenter had already put in those fields.
 */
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

public final class TopupPresenterInjector {

    public static void setAppAnalytics(TopupPresenter instance, AppAnalytics appAnalytics) {
        instance.appAnalytics = appAnalytics;
    }

    /**
     * The constructor's loadTopupMethods request has already used the executor from
     * injectPresenter before this setter replaces it.
     */
    public static void setRequestExecutor(TopupPresenter instance, RequestExecutor requestExecutor) {
        instance.requestExecutor = requestExecutor;
    }

    public static void setBalanceInteractor(TopupPresenter instance, BalanceInteractor balanceInteractor) {
        instance.balanceInteractor = balanceInteractor;
    }

    public static void setCardInteractor(TopupPresenter instance, CardInteractor cardInteractor) {
        instance.cardInteractor = cardInteractor;
    }

    public static void setAlertFactory(TopupPresenter instance, BillValidator alertFactory) {
        instance.alertFactory = alertFactory;
    }

    /**
     * The fingerprint is read for each card fetch, top-up request and registration request.
     */
    public static void setFingerprintProvider(TopupPresenter instance, FingerprintProvider fingerprintProvider) {
        instance.fingerprintProvider = fingerprintProvider;
    }

    public static void setResources(TopupPresenter instance, StringProvider resources) {
        instance.resources = resources;
    }

    public static void setRoleInteractor(TopupPresenter instance, RoleInteractor roleInteractor) {
        instance.roleInteractor = roleInteractor;
    }

    /**
     * Used only by requestOtp, when a card fetch reports that an SMS code is required.
     */
    public static void setOtpRequester(TopupPresenter instance, PhoneVerifyView otpRequester) {
        instance.otpRequester = otpRequester;
    }

    public static void setTopupWithdrawalRepository(TopupPresenter instance, TopupWithdrawalRepository topupWithdrawalRepository) {
        instance.topupWithdrawalRepository = topupWithdrawalRepository;
    }

    /**
     * onTopupClick reads this flag to decide on the help alert and clears it when the user picks
     * the do-not-show button.
     */
    public static void setHelpPreferences(TopupPresenter instance, MainScreenPrefs helpPreferences) {
        instance.helpPreferences = helpPreferences;
    }

    public static void setUserInteractor(TopupPresenter instance, UserProfileService userInteractor) {
        instance.userInteractor = userInteractor;
    }
}
