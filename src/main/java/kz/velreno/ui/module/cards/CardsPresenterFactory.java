/*
 * Builds a CardsPresenter and fills its dependencies. get() first constructs the presenter with
 * the CardsComponent, and the constructor hands the presenter to component.injectPresenter. get()
 * then assigns each of nine fields directly from its own provider through
 * CardsPresenterMembersInjector. Each get() therefore yields a new presenter with every field set,
 * whatever injectPresenter already did.
 */
package kz.velreno.ui.module.cards;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.velreno.buildinfo.EnvironmentManager;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.app.ui.smscode.PhoneVerifyView;
import kz.velreno.viewmodel.factory.BillValidator;

public final class CardsPresenterFactory implements Factory<CardsPresenter> {
  /**
   * Match providers by type, not by name: config supplies AppAnalytics, analytics supplies
   * StringProvider, localization supplies FingerprintProvider and paginator supplies
   * PhoneVerifyView.
   */
  private final Provider<CardsComponent> component;

  private final Provider<AppAnalytics> config;

  private final Provider<RequestExecutor> repository;

  private final Provider<CardInteractor> cardsService;

  private final Provider<BillValidator> dialogFactory;

  private final Provider<StringProvider> analytics;

  private final Provider<EnvironmentManager> deviceInfo;

  private final Provider<FingerprintProvider> localization;

  private final Provider<PhoneVerifyView> paginator;

  private final Provider<UserProfileService> userStore;

  public CardsPresenterFactory(Provider<CardsComponent> component,
      Provider<AppAnalytics> config, Provider<RequestExecutor> repository,
      Provider<CardInteractor> cardsService, Provider<BillValidator> dialogFactory,
      Provider<StringProvider> analytics, Provider<EnvironmentManager> deviceInfo,
      Provider<FingerprintProvider> localization, Provider<PhoneVerifyView> paginator,
      Provider<UserProfileService> userStore) {
    this.component = component;
    this.config = config;
    this.repository = repository;
    this.cardsService = cardsService;
    this.dialogFactory = dialogFactory;
    this.analytics = analytics;
    this.deviceInfo = deviceInfo;
    this.localization = localization;
    this.paginator = paginator;
    this.userStore = userStore;
  }

  public static CardsPresenterFactory create(Provider<CardsComponent> component,
      Provider<AppAnalytics> config, Provider<RequestExecutor> repository,
      Provider<CardInteractor> cardsService, Provider<BillValidator> dialogFactory,
      Provider<StringProvider> analytics, Provider<EnvironmentManager> deviceInfo,
      Provider<FingerprintProvider> localization, Provider<PhoneVerifyView> paginator,
      Provider<UserProfileService> userStore) {
    return new CardsPresenterFactory(component, config, repository, cardsService, dialogFactory, analytics, deviceInfo, localization, paginator, userStore);
  }

  /**
   * Only runs the constructor, so callers using this directly get no direct field assignments
   * beyond what injectPresenter performs.
   */
  public static CardsPresenter newInstance(CardsComponent injector) {
    return new CardsPresenter(injector);
  }

  @Override
  public CardsPresenter get() {
    // The presenter is constructed first and its fields are assigned afterwards. Apart from
    // injectPresenter, nothing the constructor runs may read the injected fields.
    CardsPresenter instance = newInstance(component.get());
    CardsPresenterMembersInjector.injectAnalytics(instance, config.get());
    CardsPresenterMembersInjector.injectRequestExecutor(instance, repository.get());
    CardsPresenterMembersInjector.injectCardInteractor(instance, cardsService.get());
    CardsPresenterMembersInjector.injectBillValidator(instance, dialogFactory.get());
    CardsPresenterMembersInjector.injectStringProvider(instance, analytics.get());
    CardsPresenterMembersInjector.injectEnvironmentManager(instance, deviceInfo.get());
    CardsPresenterMembersInjector.injectFingerprintProvider(instance, localization.get());
    CardsPresenterMembersInjector.injectPhoneVerifyView(instance, paginator.get());
    // These assignments can run in any order, since none of the setters reads another field.
    CardsPresenterMembersInjector.injectUserProfileService(instance, userStore.get());
    return instance;
  }
}
