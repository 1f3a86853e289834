package kz.velreno.repository;

import kz.velreno.locale.LocaleManager;

/**
 * Builds StartupPresenter from eight dependencies. Field names such as screen, gateway, rates and
 * wallet do not name the types they hold. When adding or reordering a dependency, keep the
 * newInstance parameters, the constructor arguments and the get() call in the same order.
 */
public final class MainPresenterFactory implements dagger.internal.Factory<StartupPresenter> {
  private final javax.inject.Provider<AuthRepository> screenProvider;

  private final javax.inject.Provider<BalanceInteractor> gatewayProvider;

  private final javax.inject.Provider<BannerRepository> feedProvider;

  private final javax.inject.Provider<LogoutObserver> settingsProvider;

  private final javax.inject.Provider<LocaleManager> ratesProvider;

  private final javax.inject.Provider<NotificationInteractor> walletProvider;

  private final javax.inject.Provider<UpdateStatus> sessionProvider;

  private final javax.inject.Provider<UserProfileService> notifierProvider;

  /**
   * All eight providers are stored as given, with no null check.
   */
  public MainPresenterFactory(javax.inject.Provider<AuthRepository> screenProvider,
      javax.inject.Provider<BalanceInteractor> gatewayProvider, javax.inject.Provider<BannerRepository> feedProvider,
      javax.inject.Provider<LogoutObserver> settingsProvider, javax.inject.Provider<LocaleManager> ratesProvider,
      javax.inject.Provider<NotificationInteractor> walletProvider, javax.inject.Provider<UpdateStatus> sessionProvider,
      javax.inject.Provider<UserProfileService> notifierProvider) {
    this.screenProvider = screenProvider;
    this.gatewayProvider = gatewayProvider;
    this.feedProvider = feedProvider;
    this.settingsProvider = settingsProvider;
    this.ratesProvider = ratesProvider;
    this.walletProvider = walletProvider;
    this.sessionProvider = sessionProvider;
    this.notifierProvider = notifierProvider;
  }

  public static MainPresenterFactory create(javax.inject.Provider<AuthRepository> screenProvider,
      javax.inject.Provider<BalanceInteractor> gatewayProvider, javax.inject.Provider<BannerRepository> feedProvider,
      javax.inject.Provider<LogoutObserver> settingsProvider, javax.inject.Provider<LocaleManager> ratesProvider,
      javax.inject.Provider<NotificationInteractor> walletProvider, javax.inject.Provider<UpdateStatus> sessionProvider,
      javax.inject.Provider<UserProfileService> notifierProvider) {
    return new MainPresenterFactory(screenProvider, gatewayProvider, feedProvider, settingsProvider, ratesProvider, walletProvider, sessionProvider, notifierProvider);
  }

  public static StartupPresenter newInstance(AuthRepository screen, BalanceInteractor gateway,
      BannerRepository feed, LogoutObserver settings, LocaleManager rates,
      NotificationInteractor wallet, UpdateStatus session, UserProfileService notifier) {
    return new StartupPresenter(screen, gateway, feed, settings, rates, wallet, session, notifier);
  }

  @Override
  public StartupPresenter get() {
    // Each call asks all eight providers and builds a new presenter.
    return newInstance(screenProvider.get(), gatewayProvider.get(), feedProvider.get(), settingsProvider.get(), ratesProvider.get(), walletProvider.get(), sessionProvider.get(), notifierProvider.get());
  }
}
