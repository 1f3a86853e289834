/*
 * Static setters that assign each dependency of a TopupPaymentPresenter straight into one of its
 * fields, one method per field. The presenter sits in this package, which lets these methods reach
 * fields that need not be public. Each call only assigns, so a null argument leaves the field null
 * and a second call replaces the first value.
 */
package kz.velreno.p.b.inject;

import kz.velreno.viewmodel.factory.BillValidator;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.ServerConfigRepository;
import kz.velreno.repository.TopupWithdrawalRepository;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.platform.menu.MenuModel;
import kz.velreno.text.format.PriceFormatter;

public final class FieldInjector {

    public static void injectAnalytics(TopupPaymentPresenter instance, AppAnalytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectApi(TopupPaymentPresenter instance, RequestExecutor api) {
        instance.api = api;
    }

    /**
     * The method is named for a balance manager but writes the balanceInteractor field.
     */
    public static void injectBalanceManager(TopupPaymentPresenter instance, BalanceInteractor balanceInteractor) {
        instance.balanceInteractor = balanceInteractor;
    }

    public static void injectCardInteractor(TopupPaymentPresenter instance, CardInteractor cardInteractor) {
        instance.cardInteractor = cardInteractor;
    }

    public static void injectConfigInteractor(TopupPaymentPresenter instance, ServerConfigRepository configInteractor) {
        instance.configInteractor = configInteractor;
    }

    /**
     * Despite the method and field names, the value stored is a BillValidator.
     */
    public static void injectDialogFactory(TopupPaymentPresenter instance, BillValidator dialogFactory) {
        instance.dialogFactory = dialogFactory;
    }

    /**
     * Stores a MenuModel into the field named environment.
     */
    public static void injectEnvironment(TopupPaymentPresenter instance, MenuModel environment) {
        instance.environment = environment;
    }

    /**
     * The FingerprintProvider goes into a field whose name differs from the method's.
     */
    public static void injectFingerprintProvider(TopupPaymentPresenter instance, FingerprintProvider masterpassFingerprint) {
        instance.masterpassFingerprint = masterpassFingerprint;
    }

    /**
     * Stores the StringProvider into the field named res.
     */
    public static void injectResources(TopupPaymentPresenter instance, StringProvider res) {
        instance.res = res;
    }

    public static void injectRoleInteractor(TopupPaymentPresenter instance, RoleInteractor roleInteractor) {
        instance.roleInteractor = roleInteractor;
    }

    public static void injectSmsInput(TopupPaymentPresenter instance, PhoneVerifyView smsInput) {
        instance.smsInput = smsInput;
    }

    /**
     * The PriceFormatter is kept in the field named stringMaker.
     */
    public static void injectStringMaker(TopupPaymentPresenter instance, PriceFormatter stringMaker) {
        instance.stringMaker = stringMaker;
    }

    public static void injectTopupWithdrawalInteractor(TopupPaymentPresenter instance, TopupWithdrawalRepository topupWithdrawalInteractor) {
        instance.topupWithdrawalInteractor = topupWithdrawalInteractor;
    }

    /**
     * Writes the UserProfileService into the field named userInteractor.
     */
    public static void injectUserInteractor(TopupPaymentPresenter instance, UserProfileService userInteractor) {
        instance.userInteractor = userInteractor;
    }

}
