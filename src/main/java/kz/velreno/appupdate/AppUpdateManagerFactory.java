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
public final class AppUpdateManagerFactory implements Factory<AppUpdateManager> {
  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ActivityProvider> activityProviderProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<Notifier> notifierProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<StartupDataStore> startupDataStoreProvider;

  private final Provider<UpdateStatus> updateStatusProvider;

  /**
   * Providers are stored in the same positional order as the AppUpdateManager constructor.
   */
  public AppUpdateManagerFactory(
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ActivityProvider> activityProviderProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<Notifier> notifierProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<StartupDataStore> startupDataStoreProvider,
      Provider<UpdateStatus> updateStatusProvider) {
    this.requestExecutorProvider = requestExecutorProvider;
    this.activityProviderProvider = activityProviderProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.notifierProvider = notifierProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.startupDataStoreProvider = startupDataStoreProvider;
    this.updateStatusProvider = updateStatusProvider;
  }

  public static AppUpdateManagerFactory create(
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ActivityProvider> activityProviderProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<Notifier> notifierProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<StartupDataStore> startupDataStoreProvider,
      Provider<UpdateStatus> updateStatusProvider) {
    return new AppUpdateManagerFactory(requestExecutorProvider, activityProviderProvider, dialogManagerProvider, errorReporterProvider, notifierProvider, connectivityCheckerProvider, stringProviderProvider, startupDataStoreProvider, updateStatusProvider);
  }

  /**
   * Arguments are passed straight through by position. If a parameter is added, removed or moved
   * in AppUpdateManager's constructor, this list and get() must change with it.
   */
  public static AppUpdateManager newInstance(RequestExecutor requestExecutor,
      ActivityProvider activityProvider, DialogManager dialogManager, ErrorReporter errorReporter,
      Notifier notifier, ConnectivityChecker connectivityChecker, StringProvider stringProvider,
      StartupDataStore startupDataStore, UpdateStatus updateStatus) {
    return new AppUpdateManager(requestExecutor, activityProvider, dialogManager, errorReporter, notifier, connectivityChecker, stringProvider, startupDataStore, updateStatus);
  }

  @Override
  public AppUpdateManager get() {
    // Each call reads every provider again and builds a new AppUpdateManager. This factory keeps
    // no instance, so any sharing depends on how the providers themselves are bound.
    return newInstance(requestExecutorProvider.get(), activityProviderProvider.get(), dialogManagerProvider.get(), errorReporterProvider.get(), notifierProvider.get(), connectivityCheckerProvider.get(), stringProviderProvider.get(), startupDataStoreProvider.get(), updateStatusProvider.get());
  }
}
