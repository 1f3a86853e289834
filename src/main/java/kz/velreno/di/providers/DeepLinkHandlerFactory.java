/*
 * Produces a DeepLinkHandler in the activity-level graph by resolving eleven providers and passing
 * them in a fixed order to ActivityModule.provideDeepLinkHandler, whose result is null-checked.
 * The constructor and create only store references; all work happens in get(). Some collaborators
 * overlap with other factories: BillActionsFactory builds BillActions from a ServiceNavigator and
 * DialogManager, and UserProfileServiceFactory builds UserProfileService from a RequestExecutor,
 * StringProvider and RoleInteractor. One get() may therefore resolve those types more than once
 * unless their bindings are scoped.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.QrRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.snackbar.Notifier;
import kz.velreno.appupdate.QrResultRouter;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.ui.common.deeplink.DeepLinkHandler;
import kz.velreno.ui.module.services.ServiceNavigator;

/**
 * Supplies DeepLinkHandler through ActivityModule.provideDeepLinkHandler, wiring together eleven
 * collaborators. Each one is taken from its own Provider on every get() call, and nothing is
 * cached here.
 */
public final class DeepLinkHandlerFactory implements Factory<DeepLinkHandler> {
  /**
   * ActivityModule, the same module BillActionsFactory and MessageSharerFactory use; its
   * provideDeepLinkHandler performs the construction.
   */
  private final ActivityModule module;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<BalanceInteractor> balanceInteractorProvider;

  /**
   * If this provider is a BillActionsFactory, every get() here also pulls a ServiceNavigator, the
   * AppInjector, a DialogManager, a BalanceCheckPresenter and MainScreenPrefs.
   */
  private final Provider<BillActions> billActionsProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<Notifier> notifierProvider;

  private final Provider<QrRepository> qrRepositoryProvider;

  private final Provider<QrResultRouter> qrResultRouterProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<RoleInteractor> roleInteractorProvider;

  private final Provider<ServiceNavigator> serviceNavigatorProvider;

  /**
   * Resolved last in get(); building it may in turn run the eleven providers of
   * UserProfileServiceFactory.
   */
  private final Provider<UserProfileService> userProfileServiceProvider;

  /**
   * Takes the module first, then the eleven providers in the same order as
   * provideDeepLinkHandler's parameters; it only assigns fields.
   */
  public DeepLinkHandlerFactory(ActivityModule module, Provider<RequestExecutor> requestExecutorProvider,
      Provider<BalanceInteractor> balanceInteractorProvider,
      Provider<BillActions> billActionsProvider, Provider<DialogManager> dialogManagerProvider,
      Provider<Notifier> notifierProvider, Provider<QrRepository> qrRepositoryProvider,
      Provider<QrResultRouter> qrResultRouterProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<RoleInteractor> roleInteractorProvider,
      Provider<ServiceNavigator> serviceNavigatorProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    this.module = module;
    this.requestExecutorProvider = requestExecutorProvider;
    this.balanceInteractorProvider = balanceInteractorProvider;
    this.billActionsProvider = billActionsProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.notifierProvider = notifierProvider;
    this.qrRepositoryProvider = qrRepositoryProvider;
    this.qrResultRouterProvider = qrResultRouterProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.roleInteractorProvider = roleInteractorProvider;
    this.serviceNavigatorProvider = serviceNavigatorProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  /**
   * Static form of the constructor with an identical parameter list. All eleven provider types
   * differ, so a swapped argument fails to compile instead of miswiring.
   */
  public static DeepLinkHandlerFactory create(ActivityModule module,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<BalanceInteractor> balanceInteractorProvider,
      Provider<BillActions> billActionsProvider, Provider<DialogManager> dialogManagerProvider,
      Provider<Notifier> notifierProvider, Provider<QrRepository> qrRepositoryProvider,
      Provider<QrResultRouter> qrResultRouterProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<RoleInteractor> roleInteractorProvider,
      Provider<ServiceNavigator> serviceNavigatorProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    return new DeepLinkHandlerFactory(module, requestExecutorProvider, balanceInteractorProvider, billActionsProvider, dialogManagerProvider, notifierProvider, qrRepositoryProvider, qrResultRouterProvider, stringProviderProvider, roleInteractorProvider, serviceNavigatorProvider, userProfileServiceProvider);
  }

  public static DeepLinkHandler provideDeepLinkHandler(ActivityModule instance,
      RequestExecutor requestExecutor, BalanceInteractor balanceInteractor,
      BillActions billActions, DialogManager dialogManager, Notifier notifier,
      QrRepository qrRepository, QrResultRouter qrResultRouter,
      StringProvider stringProvider, RoleInteractor roleInteractor,
      ServiceNavigator serviceNavigator, UserProfileService userProfileService) {
    // checkNotNull throws NullPointerException with the given message if the module returns null,
    // so a missing handler surfaces at injection time.
    return Preconditions.checkNotNull(instance.provideDeepLinkHandler(requestExecutor, balanceInteractor, billActions, dialogManager, notifier, qrRepository, qrResultRouter, stringProvider, roleInteractor, serviceNavigator, userProfileService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DeepLinkHandler get() {
    // Providers are called left to right, requestExecutor first and userProfileService last. If
    // qrRepositoryProvider throws, for example, the first five providers have run, the remaining
    // five have not, and the module is never called. No result is cached.
    return provideDeepLinkHandler(module, requestExecutorProvider.get(), balanceInteractorProvider.get(), billActionsProvider.get(), dialogManagerProvider.get(), notifierProvider.get(), qrRepositoryProvider.get(), qrResultRouterProvider.get(), stringProviderProvider.get(), roleInteractorProvider.get(), serviceNavigatorProvider.get(), userProfileServiceProvider.get());
  }
}
