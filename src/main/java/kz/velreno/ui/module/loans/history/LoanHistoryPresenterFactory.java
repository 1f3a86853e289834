/*
 * Builds LoanHistoryPresenter instances for the dependency graph. get() constructs the presenter
 * from the component, then assigns base-class dependencies through PresenterInjector and the
 * presenter's own fields through LoanHistoryPresenterSetters. Each call yields a new presenter,
 * with every dependency taken from its provider at that moment.
 */
package kz.velreno.ui.module.loans.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.permission.AppPermissions;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.LoanRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.core.state.PresenterInjector;

public final class LoanHistoryPresenterFactory implements Factory<LoanHistoryPresenter> {
  /**
   * Supplies the component passed to the presenter constructor, which calls injectPresenter before
   * any setter below runs.
   */
  private final Provider<LoanHistoryComponent> componentProvider;

  private final Provider<RequestExecutor> repositoryProvider;

  private final Provider<AppPermissions> permissionCheckerProvider;

  private final Provider<BalanceInteractor> balanceInteractorProvider;

  /**
   * Three provider types appear twice. The first of each pair feeds the base-class injector and
   * the second feeds the presenter's own field of the same type, so the two can receive different
   * instances when a provider is unscoped.
   */
  private final Provider<RoleInteractor> roleProviderSource;

  private final Provider<UserProfileService> userSessionProvider;

  private final Provider<RequestExecutor> repositoryProviderSecond;

  private final Provider<LoanRepository> loanServiceProvider;

  private final Provider<StringProvider> resourcesProvider;

  private final Provider<RoleInteractor> roleProviderSecond;

  private final Provider<UserProfileService> userSessionSecond;

  public LoanHistoryPresenterFactory(
      Provider<LoanHistoryComponent> componentProvider,
      Provider<RequestExecutor> repositoryProvider,
      Provider<AppPermissions> permissionCheckerProvider,
      Provider<BalanceInteractor> balanceInteractorProvider,
      Provider<RoleInteractor> roleProviderSource,
      Provider<UserProfileService> userSessionProvider,
      Provider<RequestExecutor> repositoryProviderSecond,
      Provider<LoanRepository> loanServiceProvider,
      Provider<StringProvider> resourcesProvider,
      Provider<RoleInteractor> roleProviderSecond,
      Provider<UserProfileService> userSessionSecond) {
    this.componentProvider = componentProvider;
    this.repositoryProvider = repositoryProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.balanceInteractorProvider = balanceInteractorProvider;
    this.roleProviderSource = roleProviderSource;
    this.userSessionProvider = userSessionProvider;
    this.repositoryProviderSecond = repositoryProviderSecond;
    this.loanServiceProvider = loanServiceProvider;
    this.resourcesProvider = resourcesProvider;
    this.roleProviderSecond = roleProviderSecond;
    this.userSessionSecond = userSessionSecond;
  }

  @Override
  public LoanHistoryPresenter get() {
    // The constructor runs component.injectPresenter first, so the assignments after it overwrite
    // anything that injection put in the same fields.
    LoanHistoryPresenter instance =
        newInstance(componentProvider.get());
    // Base-class members are filled first, then the history presenter's own fields; both groups
    // are complete before the instance is returned.
    PresenterInjector.injectRequestExecutor(instance, repositoryProvider.get());
    PresenterInjector.injectAppPermissions(instance, permissionCheckerProvider.get());
    PresenterInjector.injectBalanceInteractor(instance, balanceInteractorProvider.get());
    PresenterInjector.injectRoleInteractor(instance, roleProviderSource.get());
    PresenterInjector.injectUserProfileService(instance, userSessionProvider.get());
    // The second RequestExecutor provider fills the presenter's own requestExecutor field, which
    // loadHistory calls.
    LoanHistoryPresenterSetters.setRequestExecutor(
        instance, repositoryProviderSecond.get());
    LoanHistoryPresenterSetters.setLoanService(
        instance, loanServiceProvider.get());
    LoanHistoryPresenterSetters.setResources(
        instance, resourcesProvider.get());
    LoanHistoryPresenterSetters.setRoleProvider(
        instance, roleProviderSecond.get());
    LoanHistoryPresenterSetters.setUserSession(instance, userSessionSecond.get());
    return instance;
  }

  /**
   * Static entry point. The arguments must keep the constructor's order, since several share a
   * type and a swap would still compile.
   */
  public static LoanHistoryPresenterFactory create(
      Provider<LoanHistoryComponent> componentProvider,
      Provider<RequestExecutor> repositoryProvider,
      Provider<AppPermissions> permissionCheckerProvider,
      Provider<BalanceInteractor> balanceInteractorProvider,
      Provider<RoleInteractor> roleProviderSource,
      Provider<UserProfileService> userSessionProvider,
      Provider<RequestExecutor> repositoryProviderSecond,
      Provider<LoanRepository> loanServiceProvider,
      Provider<StringProvider> resourcesProvider,
      Provider<RoleInteractor> roleProviderSecond,
      Provider<UserProfileService> userSessionSecond) {
    return new LoanHistoryPresenterFactory(
        componentProvider,
        repositoryProvider,
        permissionCheckerProvider,
        balanceInteractorProvider,
        roleProviderSource,
        userSessionProvider,
        repositoryProviderSecond,
        loanServiceProvider,
        resourcesProvider,
        roleProviderSecond,
        userSessionSecond);
  }

  /** Proxies {@link LoanHistoryPresenter#LoanHistoryPresenter}. */
  public static LoanHistoryPresenter newInstance(
      LoanHistoryComponent component) {
    // Runs only the constructor, so apart from what injectPresenter sets, callers using this
    // directly must assign the dependencies themselves.
    return new LoanHistoryPresenter(component);
  }
}
