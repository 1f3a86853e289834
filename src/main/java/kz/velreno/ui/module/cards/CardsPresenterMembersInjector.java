/*
 * Static setters that fill CardsPresenter's package-private dependency fields, each overwriting
 * the previous value. CardsPresenterFactory calls all nine right after construction.
 */
package kz.velreno.ui.module.cards;

import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.viewmodel.factory.BillValidator;

public final class CardsPresenterMembersInjector {

  public static void injectAnalytics(CardsPresenter instance, AppAnalytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Every request the presenter sends runs through this executor, so it must be set before onStart
   * loads cards.
   */
  public static void injectRequestExecutor(CardsPresenter instance, RequestExecutor requestExecutor) {
    instance.requestExecutor = requestExecutor;
  }

  /**
   * Read only by showMasterPassInfo, which passes it to a new MasterpassViewModel.
   */
  public static void injectEnvironmentManager(CardsPresenter instance, EnvironmentManager environmentManager) {
    instance.environmentManager = environmentManager;
  }

  public static void injectCardInteractor(CardsPresenter instance,
      CardInteractor cardInteractor) {
    instance.cardInteractor = cardInteractor;
  }

  public static void injectBillValidator(CardsPresenter instance, BillValidator billValidator) {
    instance.billValidator = billValidator;
  }

  /**
   * Read on each fetch, delete and add-card request to get the fingerprint sent with it.
   */
  public static void injectFingerprintProvider(CardsPresenter instance,
      FingerprintProvider fingerprintProvider) {
    instance.fingerprintProvider = fingerprintProvider;
  }

  /**
   * This StringProvider is what the presenter uses, through the stringProvider field, for every
   * getString call.
   */
  public static void injectStringProvider(CardsPresenter instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  /**
   * Used only when a card fetch reports that OTP is required.
   */
  public static void injectPhoneVerifyView(CardsPresenter instance, PhoneVerifyView phoneVerifyView) {
    instance.phoneVerifyView = phoneVerifyView;
  }

  /**
   * Supplies the user whose phone number the verification flow is shown for.
   */
  public static void injectUserProfileService(CardsPresenter instance,
      UserProfileService userProfileService) {
    instance.userProfileService = userProfileService;
  }
}
