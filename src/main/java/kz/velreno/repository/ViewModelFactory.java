package kz.velreno.repository;

import javax.inject.Provider;

import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.api.result.ResponseParser;
import kz.velreno.api.service.NotificationApi;
import kz.velreno.badge.BadgeCounter;
import kz.velreno.connectivity.ConnectivityChecker;
import kz.velreno.events.EventBus;
import kz.velreno.notification.NotificationController;
import kz.velreno.preferences.PushTokenPrefs;

/**
 * Builds a NotificationInteractor from twelve dependencies. A new one is made on every get() call.
 */
public final class ViewModelFactory implements dagger.internal.Factory<NotificationInteractor> {
  private final Provider<RequestExecutor> repoProvider;

  private final Provider<ErrorReporter> eventProvider;

  private final Provider<NotificationApi> userProvider;

  private final Provider<BalanceInteractor> tokenProvider;

  private final Provider<BadgeCounter> dataProvider;

  private final Provider<ConnectivityChecker> authProvider;

  private final Provider<NotificationController> settingsProvider;

  private final Provider<PushTokenPrefs> analyticsProvider;

  private final Provider<ResponseParser> clientProvider;

  private final Provider<RoleInteractor> stateProvider;

  private final Provider<UserProfileService> storeProvider;

  private final Provider<EventBus> logProvider;

  public ViewModelFactory(Provider<RequestExecutor> repoProvider, Provider<ErrorReporter> eventProvider,
      Provider<NotificationApi> userProvider, Provider<BalanceInteractor> tokenProvider,
      Provider<BadgeCounter> dataProvider, Provider<ConnectivityChecker> authProvider,
      Provider<NotificationController> settingsProvider, Provider<PushTokenPrefs> analyticsProvider,
      Provider<ResponseParser> clientProvider, Provider<RoleInteractor> stateProvider,
      Provider<UserProfileService> storeProvider, Provider<EventBus> logProvider) {
    this.repoProvider = repoProvider;
    this.eventProvider = eventProvider;
    this.userProvider = userProvider;
    this.tokenProvider = tokenProvider;
    this.dataProvider = dataProvider;
    this.authProvider = authProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.clientProvider = clientProvider;
    this.stateProvider = stateProvider;
    this.storeProvider = storeProvider;
    this.logProvider = logProvider;
  }

  public static ViewModelFactory create(Provider<RequestExecutor> repoProvider,
      Provider<ErrorReporter> eventProvider, Provider<NotificationApi> userProvider,
      Provider<BalanceInteractor> tokenProvider, Provider<BadgeCounter> dataProvider,
      Provider<ConnectivityChecker> authProvider, Provider<NotificationController> settingsProvider,
      Provider<PushTokenPrefs> analyticsProvider, Provider<ResponseParser> clientProvider,
      Provider<RoleInteractor> stateProvider, Provider<UserProfileService> storeProvider,
      Provider<EventBus> logProvider) {
    return new ViewModelFactory(repoProvider, eventProvider, userProvider, tokenProvider, dataProvider, authProvider, settingsProvider, analyticsProvider, clientProvider, stateProvider, storeProvider, logProvider);
  }

  /**
   * Eleven arguments are plain instances. Only store is typed dagger.Lazy<UserProfileService>, so callers
   * pass that wrapper type rather than the service itself. The argument order must match the
   * NotificationInteractor constructor.
   */
  public static NotificationInteractor newInstance(RequestExecutor repo, ErrorReporter event,
      NotificationApi user, BalanceInteractor token, BadgeCounter data, ConnectivityChecker auth,
      NotificationController settings, PushTokenPrefs analytics, ResponseParser client,
      RoleInteractor state, dagger.Lazy<UserProfileService> store, EventBus log) {
    return new NotificationInteractor(repo, event, user, token, data, auth, settings, analytics, client, state, store, log);
  }

  /**
   * storeProvider is handed to DoubleCheck.lazy instead of having get() called on it, which matches the dagger.Lazy
   * parameter of newInstance. Every other provider is queried once per call.
   */
  @Override
  public NotificationInteractor get() {
    // The user profile service is handed over lazily
    return newInstance(repoProvider.get(), eventProvider.get(), userProvider.get(), tokenProvider.get(), dataProvider.get(), authProvider.get(), settingsProvider.get(), analyticsProvider.get(), clientProvider.get(), stateProvider.get(), dagger.internal.DoubleCheck.lazy(storeProvider), logProvider.get());
  }
}
