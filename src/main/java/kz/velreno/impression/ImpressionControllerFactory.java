/*
 * Dagger factory that builds ImpressionController by calling its constructor directly, with no
 * module involved. The constructor and create only store four providers. get() resolves them in
 * constructor order and hands the values to the static newInstance, which calls new, so each get()
 * yields a separate controller.
 */
package kz.velreno.impression;

import dagger.internal.Factory;
import javax.inject.Provider;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.repository.ImpressionRepository;
import kz.velreno.viewmodel.factory.DialogManager;

/**
 * Dagger factory for ImpressionController. The four providers are only resolved in get().
 */
public final class ImpressionControllerFactory implements Factory<ImpressionController> {
  /**
   * Providers are held rather than values, so a dependency is fetched again on every get() and its
   * lifetime follows that provider's own scope.
   */
  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<ImpressionRepository> impressionRepositoryProvider;

  private final Provider<StringProvider> stringProviderProvider;

  public ImpressionControllerFactory(Provider<RequestExecutor> requestExecutorProvider, Provider<DialogManager> dialogManagerProvider,
      Provider<ImpressionRepository> impressionRepositoryProvider, Provider<StringProvider> stringProviderProvider) {
    this.requestExecutorProvider = requestExecutorProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.impressionRepositoryProvider = impressionRepositoryProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  public static ImpressionControllerFactory create(Provider<RequestExecutor> requestExecutorProvider,
      Provider<DialogManager> dialogManagerProvider, Provider<ImpressionRepository> impressionRepositoryProvider,
      Provider<StringProvider> stringProviderProvider) {
    // Forwards the four providers to the constructor in the same order and does nothing else.
    return new ImpressionControllerFactory(requestExecutorProvider, dialogManagerProvider, impressionRepositoryProvider, stringProviderProvider);
  }

  /**
   * Argument order must match the ImpressionController constructor, which takes the executor,
   * dialog manager, repository and string provider in that order.
   */
  public static ImpressionController newInstance(RequestExecutor requestExecutor, DialogManager dialogManager,
      ImpressionRepository impressionRepository, StringProvider stringProvider) {
    // A constructor call cannot yield null, so no checkNotNull wraps this result.
    return new ImpressionController(requestExecutor, dialogManager, impressionRepository, stringProvider);
  }

  /**
   * If any provider throws, the exception leaves get() before a controller is built.
   */
  @Override
  public ImpressionController get() {
    // Builds a new controller on every call.
    return newInstance(requestExecutorProvider.get(), dialogManagerProvider.get(), impressionRepositoryProvider.get(), stringProviderProvider.get());
  }
}
