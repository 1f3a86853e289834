package kz.velreno.api.result;

import dagger.internal.Factory;
import javax.inject.Provider;
import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.events.EventBus;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.snackbar.Notifier;
import kz.velreno.connectivity.ConnectivityChecker;

/**
 * Dagger factory for RequestExecutor. Every get() resolves all six providers and builds a new
 * instance, so any sharing of the dependencies comes from how the providers are scoped.
 */
public final class RequestExecutorFactory implements Factory<RequestExecutor> {
  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<Notifier> notifierProvider;

  private final Provider<ConnectivityChecker> connectivityCheckerProvider;

  public RequestExecutorFactory(Provider<DialogManager> dialogManagerProvider,
      Provider<ErrorReporter> errorReporterProvider, Provider<EventBus> eventBusProvider,
      Provider<StringProvider> stringProviderProvider, Provider<Notifier> notifierProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider) {
    this.dialogManagerProvider = dialogManagerProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.eventBusProvider = eventBusProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.notifierProvider = notifierProvider;
    this.connectivityCheckerProvider = connectivityCheckerProvider;
  }

  @Override
  public RequestExecutor get() {
    // Arguments go to the RequestExecutor constructor by position. Keep this order in step with
    // newInstance and with that constructor.
    return newInstance(dialogManagerProvider.get(), errorReporterProvider.get(), eventBusProvider.get(), stringProviderProvider.get(), notifierProvider.get(), connectivityCheckerProvider.get());
  }

  public static RequestExecutorFactory create(Provider<DialogManager> dialogManagerProvider,
      Provider<ErrorReporter> errorReporterProvider, Provider<EventBus> eventBusProvider,
      Provider<StringProvider> stringProviderProvider, Provider<Notifier> notifierProvider,
      Provider<ConnectivityChecker> connectivityCheckerProvider) {
    return new RequestExecutorFactory(dialogManagerProvider, errorReporterProvider, eventBusProvider, stringProviderProvider, notifierProvider, connectivityCheckerProvider);
  }

  /**
   * Used for the same construction outside the Provider path, so both routes wire RequestExecutor
   * identically.
   */
  public static RequestExecutor newInstance(DialogManager dialogManager,
      ErrorReporter errorReporter, EventBus eventBus, StringProvider stringProvider,
      Notifier notifier, ConnectivityChecker connectivityChecker) {
    return new RequestExecutor(dialogManager, errorReporter, eventBus, stringProvider, notifier, connectivityChecker);
  }
}
