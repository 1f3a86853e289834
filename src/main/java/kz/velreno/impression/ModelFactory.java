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
public final class ModelFactory implements Factory<ImpressionController> {
  private final Provider<RequestExecutor> apiProvider;

  private final Provider<DialogManager> repositoryProvider;

  private final Provider<ImpressionRepository> schedulerProvider;

  private final Provider<StringProvider> preferencesProvider;

  public ModelFactory(Provider<RequestExecutor> apiProvider, Provider<DialogManager> repositoryProvider,
      Provider<ImpressionRepository> schedulerProvider, Provider<StringProvider> preferencesProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ModelFactory create(Provider<RequestExecutor> apiProvider,
      Provider<DialogManager> repositoryProvider, Provider<ImpressionRepository> schedulerProvider,
      Provider<StringProvider> preferencesProvider) {
    return new ModelFactory(apiProvider, repositoryProvider, schedulerProvider, preferencesProvider);
  }

  /**
   * Argument order must match the ImpressionController constructor, which takes the executor,
   * dialog manager, repository and string provider in that order.
   */
  public static ImpressionController newInstance(RequestExecutor api, DialogManager dialogManager,
      ImpressionRepository scheduler, StringProvider stringProvider) {
    return new ImpressionController(api, dialogManager, scheduler, stringProvider);
  }

  @Override
  public ImpressionController get() {
    // Builds a new controller on every call.
    return newInstance(apiProvider.get(), repositoryProvider.get(), schedulerProvider.get(), preferencesProvider.get());
  }
}
