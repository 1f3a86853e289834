package kz.velreno.appupdate;

import dagger.internal.Factory;
import javax.inject.Provider;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.preferences.SessionManager;
import kz.velreno.repository.LogoutObserver;
import kz.velreno.repository.UserProfileService;
import kz.velreno.events.EventBus;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.snackbar.Notifier;
import kz.velreno.connectivity.ConnectivityChecker;

/**
 * Supplies SessionEventHandler to Dagger. Nine providers are kept unresolved until get() is
 * called. Their field names don't describe the types they hold, so keep them aligned by type and
 * position.
 */
public final class PaymentPresenterFactory implements Factory<SessionEventHandler> {
  private final Provider<ErrorReporter> sessionProvider;

  private final Provider<EventBus> settingsProvider;

  private final Provider<DialogManager> repositoryProvider;

  private final Provider<LogoutObserver> apiProvider;

  private final Provider<Notifier> analyticsProvider;

  private final Provider<ConnectivityChecker> resourceProvider;

  private final Provider<StringProvider> preferencesProvider;

  private final Provider<SessionManager> routerProvider;

  private final Provider<UserProfileService> schedulerProvider;

  /**
   * The order of the stored providers must mirror the SessionEventHandler constructor. get()
   * forwards them in exactly this order.
   */
  public PaymentPresenterFactory(
      Provider<ErrorReporter> sessionProvider,
      Provider<EventBus> settingsProvider,
      Provider<DialogManager> repositoryProvider,
      Provider<LogoutObserver> apiProvider,
      Provider<Notifier> analyticsProvider,
      Provider<ConnectivityChecker> resourceProvider,
      Provider<StringProvider> preferencesProvider,
      Provider<SessionManager> routerProvider,
      Provider<UserProfileService> schedulerProvider) {
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourceProvider = resourceProvider;
    this.preferencesProvider = preferencesProvider;
    this.routerProvider = routerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static PaymentPresenterFactory create(
      Provider<ErrorReporter> sessionProvider,
      Provider<EventBus> settingsProvider,
      Provider<DialogManager> repositoryProvider,
      Provider<LogoutObserver> apiProvider,
      Provider<Notifier> analyticsProvider,
      Provider<ConnectivityChecker> resourceProvider,
      Provider<StringProvider> preferencesProvider,
      Provider<SessionManager> routerProvider,
      Provider<UserProfileService> schedulerProvider) {
    return new PaymentPresenterFactory(sessionProvider, settingsProvider, repositoryProvider, apiProvider, analyticsProvider, resourceProvider, preferencesProvider, routerProvider, schedulerProvider);
  }

  /**
   * Passes the arguments to SessionEventHandler by position. Changing that constructor's signature
   * means updating this list, create() and get() together.
   */
  public static SessionEventHandler newInstance(ErrorReporter session, EventBus settingsProvider,
      DialogManager repository, LogoutObserver api, Notifier analytics,
      ConnectivityChecker resource, StringProvider preferences, SessionManager router,
      UserProfileService scheduler) {
    return new SessionEventHandler(session, settingsProvider, repository, api, analytics, resource, preferences, router, scheduler);
  }

  @Override
  public SessionEventHandler get() {
    // Every call builds a fresh SessionEventHandler from freshly read providers. Two calls share
    // an instance only if a provider itself returns the same object.
    return newInstance(sessionProvider.get(), settingsProvider.get(), repositoryProvider.get(), apiProvider.get(), analyticsProvider.get(), resourceProvider.get(), preferencesProvider.get(), routerProvider.get(), schedulerProvider.get());
  }
}
