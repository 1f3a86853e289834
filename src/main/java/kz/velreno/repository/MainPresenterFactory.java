package kz.velreno.repository;

import kz.velreno.locale.LocaleManager;

/**
 * Builds StartupPresenter from eight dependencies. Field names such as screen, gateway, rates and
 * wallet do not name the types they hold. When adding or reordering a dependency, keep the
 * newInstance parameters, the constructor arguments and the get() call in the same order.
 */
public final class MainPresenterFactory implements h.b.c_2<StartupPresenter> {
  private final k.a.a<AuthRepository> screenProvider;

  private final k.a.a<BalanceInteractor> gatewayProvider;

  private final k.a.a<BannerRepository> feedProvider;

  private final k.a.a<LogoutInteractor> settingsProvider;

  private final k.a.a<LocaleManager> ratesProvider;

  private final k.a.a<NotificationInteractor> walletProvider;

  private final k.a.a<UpdateStatus> sessionProvider;

  private final k.a.a<UserProfileService> notifierProvider;

  /**
   * All eight providers are stored as given, with no null check.
   */
  public MainPresenterFactory(k.a.a<AuthRepository> screenProvider,
      k.a.a<BalanceInteractor> gatewayProvider, k.a.a<BannerRepository> feedProvider,
      k.a.a<LogoutInteractor> settingsProvider, k.a.a<LocaleManager> ratesProvider,
      k.a.a<NotificationInteractor> walletProvider, k.a.a<UpdateStatus> sessionProvider,
      k.a.a<UserProfileService> notifierProvider) {
    this.screenProvider = screenProvider;
    this.gatewayProvider = gatewayProvider;
    this.feedProvider = feedProvider;
    this.settingsProvider = settingsProvider;
    this.ratesProvider = ratesProvider;
    this.walletProvider = walletProvider;
    this.sessionProvider = sessionProvider;
    this.notifierProvider = notifierProvider;
  }

  public static MainPresenterFactory create(k.a.a<AuthRepository> screenProvider,
      k.a.a<BalanceInteractor> gatewayProvider, k.a.a<BannerRepository> feedProvider,
      k.a.a<LogoutInteractor> settingsProvider, k.a.a<LocaleManager> ratesProvider,
      k.a.a<NotificationInteractor> walletProvider, k.a.a<UpdateStatus> sessionProvider,
      k.a.a<UserProfileService> notifierProvider) {
    return new MainPresenterFactory(screenProvider, gatewayProvider, feedProvider, settingsProvider, ratesProvider, walletProvider, sessionProvider, notifierProvider);
  }

  public static StartupPresenter newInstance(AuthRepository screen, BalanceInteractor gateway,
      BannerRepository feed, LogoutInteractor settings, LocaleManager rates,
      NotificationInteractor wallet, UpdateStatus session, UserProfileService notifier) {
    return new StartupPresenter(screen, gateway, feed, settings, rates, wallet, session, notifier);
  }

  @Override
  public StartupPresenter get() {
    // Each call asks all eight providers and builds a new presenter.
    return newInstance(screenProvider.get(), gatewayProvider.get(), feedProvider.get(), settingsProvider.get(), ratesProvider.get(), walletProvider.get(), sessionProvider.get(), notifierProvider.get());
  }
}
