/*
 * Assembles a BalanceCheckPresenter by pulling twelve dependencies from their providers and
 * handing them, with the stored ActivityModule, to the module's provider method. The constructor
 * and create only capture the module and providers, and nothing is resolved until get runs. get
 * then delegates to the static provide. Callers that already hold the dependency objects can also
 * use provide directly. It turns a null module result into a NullPointerException carrying the
 * fixed message.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.preferences.AnalyticsPrefs;
import kz.velreno.preferences.PinPrefs;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.CardInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.fingerprint.FingerprintProvider;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.pincode.input.PinCodeInput;
import kz.velreno.app.ui.smscode.PhoneVerifyView;

/**
 * Supplies BalanceCheckPresenter from ActivityModule.provideBalanceCheckPresenter, which takes twelve
 * dependencies, each read from its own Provider on every get call.
 */
public final class BalanceCheckPresenterFactory implements Factory<BalanceCheckPresenter> {
  /**
   * The module whose provideBalanceCheckPresenter does the actual construction; it is held for the
   * factory's lifetime and reused by every get call.
   */
  private final ActivityModule module;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<AppAnalytics> appAnalyticsProvider;

  private final Provider<AnalyticsPrefs> analyticsPrefsProvider;

  private final Provider<BalanceInteractor> balanceInteractorProvider;

  private final Provider<CardInteractor> cardInteractorProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<RoleInteractor> roleInteractorProvider;

  private final Provider<PinPrefs> pinPrefsProvider;

  private final Provider<PinCodeInput> pinCodeInputProvider;

  /**
   * Holds a Provider of FingerprintProvider, which is a separate object from the
   * FingerprintProvider instance that get resolves from it and passes on.
   */
  private final Provider<FingerprintProvider> fingerprintProviderProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  private final Provider<PhoneVerifyView> phoneVerifyViewProvider;

  /**
   * Stores the module and all twelve providers without calling any of them, so building the
   * factory creates no dependencies and does not depend on any of them being available yet.
   */
  public BalanceCheckPresenterFactory(
      ActivityModule module,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<AnalyticsPrefs> analyticsPrefsProvider,
      Provider<BalanceInteractor> balanceInteractorProvider,
      Provider<CardInteractor> cardInteractorProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<RoleInteractor> roleInteractorProvider,
      Provider<PinPrefs> pinPrefsProvider,
      Provider<PinCodeInput> pinCodeInputProvider,
      Provider<FingerprintProvider> fingerprintProviderProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<PhoneVerifyView> phoneVerifyViewProvider) {
    this.module = module;
    this.requestExecutorProvider = requestExecutorProvider;
    this.appAnalyticsProvider = appAnalyticsProvider;
    this.analyticsPrefsProvider = analyticsPrefsProvider;
    this.balanceInteractorProvider = balanceInteractorProvider;
    this.cardInteractorProvider = cardInteractorProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.roleInteractorProvider = roleInteractorProvider;
    this.pinPrefsProvider = pinPrefsProvider;
    this.pinCodeInputProvider = pinCodeInputProvider;
    this.fingerprintProviderProvider = fingerprintProviderProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.phoneVerifyViewProvider = phoneVerifyViewProvider;
  }

  /**
   * Static entry point equivalent to the constructor, taking the module and providers in the same
   * order.
   */
  public static BalanceCheckPresenterFactory create(ActivityModule module,
      Provider<RequestExecutor> requestExecutorProvider, Provider<AppAnalytics> appAnalyticsProvider,
      Provider<AnalyticsPrefs> analyticsPrefsProvider, Provider<BalanceInteractor> balanceInteractorProvider,
      Provider<CardInteractor> cardInteractorProvider, Provider<DialogManager> dialogManagerProvider,
      Provider<RoleInteractor> roleInteractorProvider, Provider<PinPrefs> pinPrefsProvider,
      Provider<PinCodeInput> pinCodeInputProvider, Provider<FingerprintProvider> fingerprintProviderProvider,
      Provider<UserProfileService> userProfileServiceProvider, Provider<PhoneVerifyView> phoneVerifyViewProvider) {
    return new BalanceCheckPresenterFactory(module, requestExecutorProvider, appAnalyticsProvider, analyticsPrefsProvider, balanceInteractorProvider, cardInteractorProvider, dialogManagerProvider, roleInteractorProvider, pinPrefsProvider, pinCodeInputProvider, fingerprintProviderProvider, userProfileServiceProvider, phoneVerifyViewProvider);
  }

  /**
   * Invokes the module with already-resolved dependencies. Preconditions.checkNotNull returns the
   * presenter unchanged when it is non-null and throws NullPointerException with the given message
   * when the module returns null, so callers never receive null.
   */
  public static BalanceCheckPresenter provide(ActivityModule instance, RequestExecutor requestExecutor,
      AppAnalytics appAnalytics, AnalyticsPrefs analyticsPrefs, BalanceInteractor balanceInteractor,
      CardInteractor cardInteractor, DialogManager dialogManager, RoleInteractor roleInteractor,
      PinPrefs pinPrefs, PinCodeInput pinCodeInput,
      FingerprintProvider fingerprintProvider, UserProfileService userProfileService,
      PhoneVerifyView phoneVerifyView) {
    return Preconditions.checkNotNull(instance.provideBalanceCheckPresenter(requestExecutor, appAnalytics, analyticsPrefs, balanceInteractor, cardInteractor, dialogManager, roleInteractor, pinPrefs, pinCodeInput, fingerprintProvider, userProfileService, phoneVerifyView), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BalanceCheckPresenter get() {
    // Java evaluates these arguments left to right, so requestExecutor is resolved first and
    // phoneVerifyView last, and a provider that throws stops the remaining lookups and the module
    // call. Every call asks all twelve providers again, so the presenter gets whatever instances
    // they hand out at that moment.
    return provide(module, requestExecutorProvider.get(), appAnalyticsProvider.get(), analyticsPrefsProvider.get(), balanceInteractorProvider.get(), cardInteractorProvider.get(), dialogManagerProvider.get(), roleInteractorProvider.get(), pinPrefsProvider.get(), pinCodeInputProvider.get(), fingerprintProviderProvider.get(), userProfileServiceProvider.get(), phoneVerifyViewProvider.get());
  }
}
