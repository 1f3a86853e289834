/*
 * Creates LoanFormPresenter instances for the dependency graph. get() runs the constructor with
 * the component, then assigns the ten remaining dependencies through LoanFormPresenterSetters,
 * taking each from its provider on every call. No base-class injector is involved here.
 */
package kz.velreno.ui.module.loans.loanform;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.LoanRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.files.FileRepository;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.fileopen.FileOpener;
import kz.velreno.app.ui.smscode.PhoneVerifyView;

public final class LoanFormPresenterFactory implements Factory<LoanFormPresenter> {
  /**
   * The only provider read before construction. The component's injectFormPresenter runs inside
   * the constructor, ahead of every setter.
   */
  private final Provider<LoanFormComponent> componentProvider;

  private final Provider<RequestExecutor> repositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ErrorReporter> loggerProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<FileOpener> fileOpenerProvider;

  private final Provider<LoanRepository> loanServiceProvider;

  private final Provider<StringProvider> resourcesProvider;

  /**
   * Yields the RoleInteractor whose observeSelectedRole subscription the presenter opens in
   * onStart.
   */
  private final Provider<RoleInteractor> roleProvider;

  private final Provider<PhoneVerifyView> smsCodeSenderProvider;

  private final Provider<UserProfileService> userSessionProvider;

  public LoanFormPresenterFactory(
      Provider<LoanFormComponent> componentProvider,
      Provider<RequestExecutor> repositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ErrorReporter> loggerProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileOpener> fileOpenerProvider,
      Provider<LoanRepository> loanServiceProvider,
      Provider<StringProvider> resourcesProvider,
      Provider<RoleInteractor> roleProvider,
      Provider<PhoneVerifyView> smsCodeSenderProvider,
      Provider<UserProfileService> userSessionProvider) {
    this.componentProvider = componentProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.loggerProvider = loggerProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileOpenerProvider = fileOpenerProvider;
    this.loanServiceProvider = loanServiceProvider;
    this.resourcesProvider = resourcesProvider;
    this.roleProvider = roleProvider;
    this.smsCodeSenderProvider = smsCodeSenderProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public LoanFormPresenter get() {
    // The constructor builds FormState from resources immediately. setResources runs afterwards,
    // so FormState keeps whatever StringProvider the component supplied.
    LoanFormPresenter instance = newInstance(componentProvider.get());
    // The order among these setters does not matter, since each writes a distinct field and none
    // reads another.
    LoanFormPresenterSetters.setRequestExecutor(
        instance, repositoryProvider.get());
    LoanFormPresenterSetters.setErrorHandler(
        instance, errorHandlerProvider.get());
    LoanFormPresenterSetters.setLogger(instance, loggerProvider.get());
    LoanFormPresenterSetters.setFileRepository(instance, fileRepositoryProvider.get());
    LoanFormPresenterSetters.setFileOpener(
        instance, fileOpenerProvider.get());
    LoanFormPresenterSetters.setLoanService(
        instance, loanServiceProvider.get());
    LoanFormPresenterSetters.setResources(
        instance, resourcesProvider.get());
    LoanFormPresenterSetters.setRoleProvider(
        instance, roleProvider.get());
    // smsCodeSender is the phone verification view that submitWithSms opens and onDestroy closes.
    LoanFormPresenterSetters.setSmsCodeSender(
        instance, smsCodeSenderProvider.get());
    LoanFormPresenterSetters.setUserSession(
        instance, userSessionProvider.get());
    return instance;
  }

  /**
   * Static entry point. The arguments must match the constructor order, which is also the order
   * get() uses.
   */
  public static LoanFormPresenterFactory create(
      Provider<LoanFormComponent> componentProvider,
      Provider<RequestExecutor> repositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ErrorReporter> loggerProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileOpener> fileOpenerProvider,
      Provider<LoanRepository> loanServiceProvider,
      Provider<StringProvider> resourcesProvider,
      Provider<RoleInteractor> roleProvider,
      Provider<PhoneVerifyView> smsCodeSenderProvider,
      Provider<UserProfileService> userSessionProvider) {
    return new LoanFormPresenterFactory(
        componentProvider,
        repositoryProvider,
        errorHandlerProvider,
        loggerProvider,
        fileRepositoryProvider,
        fileOpenerProvider,
        loanServiceProvider,
        resourcesProvider,
        roleProvider,
        smsCodeSenderProvider,
        userSessionProvider);
  }

  /** Proxies {@link LoanFormPresenter#LoanFormPresenter}. */
  public static LoanFormPresenter newInstance(LoanFormComponent component) {
    // Runs only the constructor, leaving every setter-assigned field to the caller.
    return new LoanFormPresenter(component);
  }
}
