package kz.velreno.appupdate;

import dagger.internal.Factory;
import javax.inject.Provider;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.resources.activity.ActivityProvider;
import kz.velreno.preferences.StartupDataStore;
import kz.velreno.repository.UpdateStatus;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.snackbar.Notifier;
import kz.velreno.connectivity.ConnectivityChecker;

/**
 * Supplies AppUpdateManager to Dagger. Every dependency is held as a Provider and read only in
 * get(), so nothing is resolved when the factory is built.
 */
public final class SessionPresenterFactory implements Factory<AppUpdateManager> {
  private final Provider<RequestExecutor> sessionProvider;

  private final Provider<ActivityProvider> settingsProvider;

  private final Provider<DialogManager> repositoryProvider;

  private final Provider<ErrorReporter> apiProvider;

  private final Provider<Notifier> analyticsProvider;

  private final Provider<ConnectivityChecker> resourceProvider;

  private final Provider<StringProvider> preferencesProvider;

  private final Provider<StartupDataStore> routerProvider;

  private final Provider<UpdateStatus> schedulerProvider;

  /**
   * Providers are stored in the same positional order as the AppUpdateManager constructor. The
   * field names don't match the types they hold, so always match by type and position, not by
   * name.
   */
  public SessionPresenterFactory(
      Provider<RequestExecutor> sessionProvider,
      Provider<ActivityProvider> settingsProvider,
      Provider<DialogManager> repositoryProvider,
      Provider<ErrorReporter> apiProvider,
      Provider<Notifier> analyticsProvider,
      Provider<ConnectivityChecker> resourceProvider,
      Provider<StringProvider> preferencesProvider,
      Provider<StartupDataStore> routerProvider,
      Provider<UpdateStatus> schedulerProvider) {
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

  public static SessionPresenterFactory create(
      Provider<RequestExecutor> sessionProvider,
      Provider<ActivityProvider> settingsProvider,
      Provider<DialogManager> repositoryProvider,
      Provider<ErrorReporter> apiProvider,
      Provider<Notifier> analyticsProvider,
      Provider<ConnectivityChecker> resourceProvider,
      Provider<StringProvider> preferencesProvider,
      Provider<StartupDataStore> routerProvider,
      Provider<UpdateStatus> schedulerProvider) {
    return new SessionPresenterFactory(sessionProvider, settingsProvider, repositoryProvider, apiProvider, analyticsProvider, resourceProvider, preferencesProvider, routerProvider, schedulerProvider);
  }

  /**
   * Arguments are passed straight through by position. If a parameter is added, removed or moved
   * in AppUpdateManager's constructor, this list and get() must change with it.
   */
  public static AppUpdateManager newInstance(RequestExecutor session,
      ActivityProvider settingsProvider, DialogManager repository, ErrorReporter api,
      Notifier analytics, ConnectivityChecker resource, StringProvider preferences,
      StartupDataStore router, UpdateStatus scheduler) {
    return new AppUpdateManager(session, settingsProvider, repository, api, analytics, resource, preferences, router, scheduler);
  }

  @Override
  public AppUpdateManager get() {
    // Each call reads every provider again and builds a new AppUpdateManager. This factory keeps
    // no instance, so any sharing depends on how the providers themselves are bound.
    return newInstance(sessionProvider.get(), settingsProvider.get(), repositoryProvider.get(), apiProvider.get(), analyticsProvider.get(), resourceProvider.get(), preferencesProvider.get(), routerProvider.get(), schedulerProvider.get());
  }
}
