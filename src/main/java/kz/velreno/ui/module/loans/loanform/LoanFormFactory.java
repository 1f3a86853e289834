/*
 * Builds a LoanAttachmentsPresenter for dependency injection. get() constructs it from a
 * LoanFormComponent and then fills five more dependencies through the
 * LoanAttachmentsPresenterSetters static methods. Each get() call asks every provider again and
 * returns a new presenter, while create() and the constructor only store the six providers.
 */
package kz.velreno.ui.module.loans.loanform;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.files.FileRepository;
import kz.velreno.ui.base.error.ErrorHandler;

public final class LoanFormFactory implements Factory<LoanAttachmentsPresenter> {
  private final Provider<LoanFormComponent> modelProvider;

  private final Provider<ErrorHandler> resourceProvider;

  private final Provider<ErrorReporter> paramsProvider;

  private final Provider<FileRepository> apiProvider;

  private final Provider<StringProvider> prefsProvider;

  private final Provider<RoleInteractor> resultsProvider;

  public LoanFormFactory(Provider<LoanFormComponent> modelProvider,
      Provider<ErrorHandler> resourceProvider, Provider<ErrorReporter> paramsProvider,
      Provider<FileRepository> apiProvider, Provider<StringProvider> prefsProvider,
      Provider<RoleInteractor> resultsProvider) {
    this.modelProvider = modelProvider;
    this.resourceProvider = resourceProvider;
    this.paramsProvider = paramsProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.resultsProvider = resultsProvider;
  }

  public static LoanFormFactory create(Provider<LoanFormComponent> modelProvider,
      Provider<ErrorHandler> resourceProvider, Provider<ErrorReporter> paramsProvider,
      Provider<FileRepository> apiProvider, Provider<StringProvider> prefsProvider,
      Provider<RoleInteractor> resultsProvider) {
    // Like the constructor, this only stores the providers and calls none of them, so no
    // dependency is resolved until get() runs.
    return new LoanFormFactory(modelProvider, resourceProvider, paramsProvider, apiProvider, prefsProvider, resultsProvider);
  }

  /**
   * Only the constructor argument is supplied here. Callers must still run the
   * LoanAttachmentsPresenterSetters methods, as get() does.
   */
  public static LoanAttachmentsPresenter newInstance(LoanFormComponent model) {
    return new LoanAttachmentsPresenter(model);
  }

  @Override
  public LoanAttachmentsPresenter get() {
    // The component is the only constructor argument, so it is resolved first. The presenter is
    // not fully set up until the five setter calls below have run.
    LoanAttachmentsPresenter instance = newInstance(modelProvider.get());
    // Each setter takes the provider whose type matches its parameter. resourceProvider gives the
    // ErrorHandler, paramsProvider the ErrorReporter set as logger, apiProvider the
    // FileRepository, prefsProvider the StringProvider set as resources, and resultsProvider the
    // RoleInteractor set as role provider.
    LoanAttachmentsPresenterSetters.setErrorHandler(instance, resourceProvider.get());
    LoanAttachmentsPresenterSetters.setLogger(instance, paramsProvider.get());
    LoanAttachmentsPresenterSetters.setFileRepository(instance, apiProvider.get());
    LoanAttachmentsPresenterSetters.setResources(instance, prefsProvider.get());
    LoanAttachmentsPresenterSetters.setRoleProvider(instance, resultsProvider.get());
    return instance;
  }
}
