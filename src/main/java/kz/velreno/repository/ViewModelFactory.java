package kz.velreno.repository;

import k.a.a;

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
public final class ViewModelFactory implements h.b.c_2<NotificationInteractor> {
  private final a<RequestExecutor> repoProvider;

  private final a<ErrorReporter> eventProvider;

  private final a<NotificationApi> userProvider;

  private final a<BalanceInteractor> tokenProvider;

  private final a<BadgeCounter> dataProvider;

  private final a<ConnectivityChecker> authProvider;

  private final a<NotificationController> settingsProvider;

  private final a<PushTokenPrefs> analyticsProvider;

  private final a<ResponseParser> clientProvider;

  private final a<RoleInteractor> stateProvider;

  private final a<UserProfileService> storeProvider;

  private final a<EventBus> logProvider;

  public ViewModelFactory(a<RequestExecutor> repoProvider, a<ErrorReporter> eventProvider,
      a<NotificationApi> userProvider, a<BalanceInteractor> tokenProvider,
      a<BadgeCounter> dataProvider, a<ConnectivityChecker> authProvider,
      a<NotificationController> settingsProvider, a<PushTokenPrefs> analyticsProvider,
      a<ResponseParser> clientProvider, a<RoleInteractor> stateProvider,
      a<UserProfileService> storeProvider, a<EventBus> logProvider) {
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

  public static ViewModelFactory create(a<RequestExecutor> repoProvider,
      a<ErrorReporter> eventProvider, a<NotificationApi> userProvider,
      a<BalanceInteractor> tokenProvider, a<BadgeCounter> dataProvider,
      a<ConnectivityChecker> authProvider, a<NotificationController> settingsProvider,
      a<PushTokenPrefs> analyticsProvider, a<ResponseParser> clientProvider,
      a<RoleInteractor> stateProvider, a<UserProfileService> storeProvider,
      a<EventBus> logProvider) {
    return new ViewModelFactory(repoProvider, eventProvider, userProvider, tokenProvider, dataProvider, authProvider, settingsProvider, analyticsProvider, clientProvider, stateProvider, storeProvider, logProvider);
  }

  /**
   * Eleven arguments are plain instances. Only store is typed h.a<UserProfileService>, so callers
   * pass that wrapper type rather than the service itself. The argument order must match the
   * NotificationInteractor constructor.
   */
  public static NotificationInteractor newInstance(RequestExecutor repo, ErrorReporter event,
      NotificationApi user, BalanceInteractor token, BadgeCounter data, ConnectivityChecker auth,
      NotificationController settings, PushTokenPrefs analytics, ResponseParser client,
      RoleInteractor state, h.a<UserProfileService> store, EventBus log) {
    return new NotificationInteractor(repo, event, user, token, data, auth, settings, analytics, client, state, store, log);
  }

  /**
   * storeProvider is handed to h.b.b.a instead of having get() called on it, which matches the h.a
   * parameter of newInstance. Every other provider is queried once per call.
   */
  @Override
  public NotificationInteractor get() {
    // The user profile service is handed over lazily
    return newInstance(repoProvider.get(), eventProvider.get(), userProvider.get(), tokenProvider.get(), dataProvider.get(), authProvider.get(), settingsProvider.get(), analyticsProvider.get(), clientProvider.get(), stateProvider.get(), h.b.b.a(storeProvider), logProvider.get());
  }
}
