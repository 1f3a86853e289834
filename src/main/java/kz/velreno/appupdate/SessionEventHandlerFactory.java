/*
 * Dagger factory that builds SessionEventHandler from nine dependencies: error reporting, an event
 * bus, dialogs, logout observation, notifications, connectivity checks, strings, a session manager
 * and the user profile service. Data flows one way. The constructor or create() stores nine
 * providers, get() calls each provider once in constructor order, and newInstance hands the values
 * to the SessionEventHandler constructor. Every field is final and set only in the constructor, so
 * one factory can serve any number of get() calls without changing.
 */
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
 * called.
 */
public final class SessionEventHandlerFactory implements Factory<SessionEventHandler> {
  /**
   * This provider is read first in get(). Java evaluates arguments left to right, so if any
   * provider's get() throws, the providers after it are not called and no handler is built.
   */
  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  /**
   * LogoutObserver is also a dependency of AuthPresenter through AuthPresenterFactory. Whether
   * both receive the same object depends on how its provider is bound.
   */
  private final Provider<LogoutObserver> logoutObserverProvider;

  private final Provider<Notifier> notifierProvider;

  /**
   * Notifier, ConnectivityChecker and StringProvider appear in this same relative order in
   * AppUpdateManagerFactory, but in a different order in RequestExecutorFactory.
   */
  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  /**
   * The order of the stored providers must mirror the SessionEventHandler constructor. get()
   * forwards them in exactly this order.
   */
  public SessionEventHandlerFactory(
      Provider<ErrorReporter> errorReporterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<LogoutObserver> logoutObserverProvider,
      Provider<Notifier> notifierProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    // These are plain assignments with no null check, so a null provider shows up only as a
    // NullPointerException when get() calls it.
    this.errorReporterProvider = errorReporterProvider;
    this.eventBusProvider = eventBusProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.logoutObserverProvider = logoutObserverProvider;
    this.notifierProvider = notifierProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  public static SessionEventHandlerFactory create(
      Provider<ErrorReporter> errorReporterProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<LogoutObserver> logoutObserverProvider,
      Provider<Notifier> notifierProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    // Forwards its nine providers to the constructor in the same order and adds nothing, so the
    // two ways of building the factory are interchangeable.
    return new SessionEventHandlerFactory(errorReporterProvider, eventBusProvider, dialogManagerProvider, logoutObserverProvider, notifierProvider, connectivityCheckerProvider, stringProviderProvider, sessionManagerProvider, userProfileServiceProvider);
  }

  /**
   * Passes the arguments to SessionEventHandler by position. Changing that constructor's signature
   * means updating this list, create() and get() together.
   */
  public static SessionEventHandler newInstance(ErrorReporter errorReporter, EventBus eventBus,
      DialogManager dialogManager, LogoutObserver logoutObserver, Notifier notifier,
      ConnectivityChecker connectivityChecker, StringProvider stringProvider, SessionManager sessionManager,
      UserProfileService userProfileService) {
    // No argument is checked or adapted here, so the handler receives exactly the objects passed
    // in, nulls included.
    return new SessionEventHandler(errorReporter, eventBus, dialogManager, logoutObserver, notifier, connectivityChecker, stringProvider, sessionManager, userProfileService);
  }

  /**
   * Any exception from a provider or from the SessionEventHandler constructor passes straight out
   * to the caller of get().
   */
  @Override
  public SessionEventHandler get() {
    // Every call builds a fresh SessionEventHandler from freshly read providers. Two calls share
    // an instance only if a provider itself returns the same object.
    return newInstance(errorReporterProvider.get(), eventBusProvider.get(), dialogManagerProvider.get(), logoutObserverProvider.get(), notifierProvider.get(), connectivityCheckerProvider.get(), stringProviderProvider.get(), sessionManagerProvider.get(), userProfileServiceProvider.get());
  }
}
