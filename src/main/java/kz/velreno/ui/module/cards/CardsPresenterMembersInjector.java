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

/**
 * Static setters for CardsPresenter's package-visible fields, called from
 * CardsPresenterFactory.get after construction. Each replaces the value set earlier, including one
 * set by the constructor.
 */
public final class CardsPresenterMembersInjector {

  public static void injectConfig(CardsPresenter instance, AppAnalytics config) {
    instance.config = config;
  }

  public static void injectRepository(CardsPresenter instance, RequestExecutor repository) {
    instance.repository = repository;
  }

  public static void injectDeviceInfo(CardsPresenter instance, EnvironmentManager deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectCardsService(CardsPresenter instance,
      CardInteractor cardsService) {
    instance.cardsService = cardsService;
  }

  public static void injectDialogFactory(CardsPresenter instance, BillValidator dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  public static void injectLocalization(CardsPresenter instance,
      FingerprintProvider localization) {
    instance.localization = localization;
  }

  /**
   * This StringProvider is what the presenter uses, through the analytics field, for every
   * getString call.
   */
  public static void injectAnalytics(CardsPresenter instance, StringProvider analytics) {
    instance.analytics = analytics;
  }

  public static void injectPaginator(CardsPresenter instance, PhoneVerifyView paginator) {
    instance.paginator = paginator;
  }

  public static void injectUserStore(CardsPresenter instance,
      UserProfileService userStore) {
    instance.userStore = userStore;
  }
}
