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
public final class SessionComponentFactory implements Factory<RequestExecutor> {
  private final Provider<DialogManager> sessionProvider;

  private final Provider<ErrorReporter> accountProvider;

  private final Provider<EventBus> prefsProvider;

  private final Provider<StringProvider> configProvider;

  private final Provider<Notifier> dbProvider;

  private final Provider<ConnectivityChecker> clientProvider;

  public SessionComponentFactory(Provider<DialogManager> sessionProvider,
      Provider<ErrorReporter> accountProvider, Provider<EventBus> prefsProvider,
      Provider<StringProvider> configProvider, Provider<Notifier> dbProvider,
      Provider<ConnectivityChecker> clientProvider) {
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
    this.prefsProvider = prefsProvider;
    this.configProvider = configProvider;
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public RequestExecutor get() {
    // Arguments go to the RequestExecutor constructor by position. Keep this order in step with
    // newInstance and with that constructor.
    return newInstance(sessionProvider.get(), accountProvider.get(), prefsProvider.get(), configProvider.get(), dbProvider.get(), clientProvider.get());
  }

  public static SessionComponentFactory create(Provider<DialogManager> sessionProvider,
      Provider<ErrorReporter> accountProvider, Provider<EventBus> prefsProvider,
      Provider<StringProvider> configProvider, Provider<Notifier> dbProvider,
      Provider<ConnectivityChecker> clientProvider) {
    return new SessionComponentFactory(sessionProvider, accountProvider, prefsProvider, configProvider, dbProvider, clientProvider);
  }

  /**
   * Used for the same construction outside the Provider path, so both routes wire RequestExecutor
   * identically.
   */
  public static RequestExecutor newInstance(DialogManager sessionManager,
      ErrorReporter errorReporter, EventBus eventBus, StringProvider stringProvider,
      Notifier notifier, ConnectivityChecker connectivityChecker) {
    return new RequestExecutor(sessionManager, errorReporter, eventBus, stringProvider, notifier, connectivityChecker);
  }
}
