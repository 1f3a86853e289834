/*
 * Supplies NotificationInteractor instances to Dagger. The constructor and create store twelve
 * providers. get() reads eleven of them directly and wraps the user profile provider in a Lazy,
 * then passes everything by position to newInstance, which calls the NotificationInteractor
 * constructor. Because the profile service goes in as a Lazy, building an interactor does not yet
 * obtain a UserProfileService. That happens only when the interactor first calls get() on the
 * Lazy.
 */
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
public final class NotificationInteractorFactory implements dagger.internal.Factory<NotificationInteractor> {
  /**
   * Each provider field is read once per get() call, in the order of the NotificationInteractor
   * constructor. The factory keeps no dependency instances between calls.
   */
  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<NotificationApi> notificationApiProvider;

  /**
   * BalanceInteractor and RoleInteractor are taken as plain instances, unlike the profile service,
   * so get() obtains them right away whenever an interactor is made.
   */
  private final Provider<BalanceInteractor> balanceInteractorProvider;

  private final Provider<BadgeCounter> badgeCounterProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final Provider<NotificationController> notificationControllerProvider;

  private final Provider<PushTokenPrefs> pushTokenPrefsProvider;

  private final Provider<ResponseParser> responseParserProvider;

  private final Provider<RoleInteractor> roleInteractorProvider;

  /**
   * This factory never calls get() on it. The Lazy from DoubleCheck.lazy calls it at most once and
   * caches the result, so one interactor sees a single UserProfileService however often it reads
   * the Lazy. Separate interactors get separate Lazy wrappers.
   */
  private final Provider<UserProfileService> userProfileServiceProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Stores all twelve providers without reading any, so constructing the factory does not create
   * the interactor's dependencies. The parameter order here is the order get() uses later.
   */
  public NotificationInteractorFactory(Provider<RequestExecutor> requestExecutorProvider, Provider<ErrorReporter> errorReporterProvider,
      Provider<NotificationApi> notificationApiProvider, Provider<BalanceInteractor> balanceInteractorProvider,
      Provider<BadgeCounter> badgeCounterProvider, Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<NotificationController> notificationControllerProvider, Provider<PushTokenPrefs> pushTokenPrefsProvider,
      Provider<ResponseParser> responseParserProvider, Provider<RoleInteractor> roleInteractorProvider,
      Provider<UserProfileService> userProfileServiceProvider, Provider<EventBus> eventBusProvider) {
    this.requestExecutorProvider = requestExecutorProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.notificationApiProvider = notificationApiProvider;
    this.balanceInteractorProvider = balanceInteractorProvider;
    this.badgeCounterProvider = badgeCounterProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.notificationControllerProvider = notificationControllerProvider;
    this.pushTokenPrefsProvider = pushTokenPrefsProvider;
    this.responseParserProvider = responseParserProvider;
    this.roleInteractorProvider = roleInteractorProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static form of the constructor, taking the twelve providers in the same order.
   */
  public static NotificationInteractorFactory create(Provider<RequestExecutor> requestExecutorProvider,
      Provider<ErrorReporter> errorReporterProvider, Provider<NotificationApi> notificationApiProvider,
      Provider<BalanceInteractor> balanceInteractorProvider, Provider<BadgeCounter> badgeCounterProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider, Provider<NotificationController> notificationControllerProvider,
      Provider<PushTokenPrefs> pushTokenPrefsProvider, Provider<ResponseParser> responseParserProvider,
      Provider<RoleInteractor> roleInteractorProvider, Provider<UserProfileService> userProfileServiceProvider,
      Provider<EventBus> eventBusProvider) {
    // Arguments are forwarded unchanged, so a provider given here is the same one get() later
    // reads.
    return new NotificationInteractorFactory(requestExecutorProvider, errorReporterProvider, notificationApiProvider, balanceInteractorProvider, badgeCounterProvider, connectivityCheckerProvider, notificationControllerProvider, pushTokenPrefsProvider, responseParserProvider, roleInteractorProvider, userProfileServiceProvider, eventBusProvider);
  }

  /**
   * Eleven arguments are plain instances. Only userProfileService is typed dagger.Lazy<UserProfileService>, so callers
   * pass that wrapper type rather than the service itself. The argument order must match the
   * NotificationInteractor constructor.
   */
  public static NotificationInteractor newInstance(RequestExecutor requestExecutor, ErrorReporter errorReporter,
      NotificationApi notificationApi, BalanceInteractor balanceInteractor, BadgeCounter badgeCounter, ConnectivityChecker connectivityChecker,
      NotificationController notificationController, PushTokenPrefs pushTokenPrefs, ResponseParser responseParser,
      RoleInteractor roleInteractor, dagger.Lazy<UserProfileService> userProfileService, EventBus eventBus) {
    // Plain constructor call: a new interactor is returned every time, and this class keeps no
    // reference to it.
    return new NotificationInteractor(requestExecutor, errorReporter, notificationApi, balanceInteractor, badgeCounter, connectivityChecker, notificationController, pushTokenPrefs, responseParser, roleInteractor, userProfileService, eventBus);
  }

  /**
   * userProfileServiceProvider is handed to DoubleCheck.lazy instead of having get() called on it, which matches the dagger.Lazy
   * parameter of newInstance. Every other provider is queried once per call.
   */
  @Override
  public NotificationInteractor get() {
    // The user profile service is handed over lazily
    return newInstance(requestExecutorProvider.get(), errorReporterProvider.get(), notificationApiProvider.get(), balanceInteractorProvider.get(), badgeCounterProvider.get(), connectivityCheckerProvider.get(), notificationControllerProvider.get(), pushTokenPrefsProvider.get(), responseParserProvider.get(), roleInteractorProvider.get(), dagger.internal.DoubleCheck.lazy(userProfileServiceProvider), eventBusProvider.get());
  }
}
