/*
 * Supplies an EmployeeFormViewModel through Dagger's Factory interface, keeping eleven providers.
 * On each get call it constructs a view model from six of them, then writes five more values
 * through PresenterInjector. newInstance is the shared construction step, and create is a static
 * alias for the constructor. Three dependency types appear twice: one provider goes to the
 * constructor and its twin goes to a PresenterInjector setter. Those twin providers may or may not
 * return the same object, depending on how they are bound.
 */
package kz.velreno.ui.module.management.employeeform;

import dagger.internal.Factory;
import javax.inject.Provider;

import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.OrganizationRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.SearchRepository;
import kz.velreno.repository.UserProfileService;
import kz.velreno.permission.AppPermissions;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.core.state.PresenterInjector;

/**
 * Builds an EmployeeFormViewModel in two phases. The first six providers supply constructor
 * arguments, and the last five fill base-class fields through PresenterInjector.
 */
public final class EmployeeFormPresenter_Factory implements Factory<EmployeeFormViewModel> {
    /**
     * Used only for the constructor argument; requestExecutorProvider2 feeds the separate
     * PresenterInjector write.
     */
    private final Provider<RequestExecutor> requestExecutorProvider;

    /**
     * Constructor argument; its counterpart appPermissionsProvider2 is used in the second phase.
     */
    private final Provider<AppPermissions> appPermissionsProvider;

    private final Provider<OrganizationRepository> organizationRepositoryProvider;

    private final Provider<StringProvider> stringProviderProvider;

    /**
     * Constructor argument; roleInteractorProvider2 is the one passed to
     * PresenterInjector.injectRoleInteractor.
     */
    private final Provider<RoleInteractor> roleInteractorProvider;

    private final Provider<SearchRepository> searchRepositoryProvider;

    /**
     * Second-phase only: its value goes to PresenterInjector.injectRequestExecutor after
     * construction.
     */
    private final Provider<RequestExecutor> requestExecutorProvider2;

    private final Provider<AppPermissions> appPermissionsProvider2;

    /**
     * BalanceInteractor and UserProfileService are never constructor arguments; they reach the
     * instance only through PresenterInjector.
     */
    private final Provider<BalanceInteractor> balanceInteractorProvider;

    private final Provider<RoleInteractor> roleInteractorProvider2;

    private final Provider<UserProfileService> userProfileServiceProvider;

    /**
     * Arguments are positional, and three pairs share a type. Swapping requestExecutorProvider with
     * requestExecutorProvider2, appPermissionsProvider with appPermissionsProvider2, or
     * roleInteractorProvider with roleInteractorProvider2 still compiles but wires the wrong slot.
     */
    public EmployeeFormPresenter_Factory(Provider<RequestExecutor> requestExecutorProvider, Provider<AppPermissions> appPermissionsProvider,
            Provider<OrganizationRepository> organizationRepositoryProvider, Provider<StringProvider> stringProviderProvider,
            Provider<RoleInteractor> roleInteractorProvider,
            Provider<SearchRepository> searchRepositoryProvider, Provider<RequestExecutor> requestExecutorProvider2,
            Provider<AppPermissions> appPermissionsProvider2,
            Provider<BalanceInteractor> balanceInteractorProvider, Provider<RoleInteractor> roleInteractorProvider2,
            Provider<UserProfileService> userProfileServiceProvider) {
        this.requestExecutorProvider = requestExecutorProvider;
        this.appPermissionsProvider = appPermissionsProvider;
        this.organizationRepositoryProvider = organizationRepositoryProvider;
        this.stringProviderProvider = stringProviderProvider;
        this.roleInteractorProvider = roleInteractorProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.requestExecutorProvider2 = requestExecutorProvider2;
        this.appPermissionsProvider2 = appPermissionsProvider2;
        this.balanceInteractorProvider = balanceInteractorProvider;
        this.roleInteractorProvider2 = roleInteractorProvider2;
        this.userProfileServiceProvider = userProfileServiceProvider;
    }

    /**
     * Passes its arguments to the constructor in the same order, so the same slot-ordering rule
     * applies here.
     */
    public static EmployeeFormPresenter_Factory create(Provider<RequestExecutor> requestExecutorProvider,
            Provider<AppPermissions> appPermissionsProvider,
            Provider<OrganizationRepository> organizationRepositoryProvider, Provider<StringProvider> stringProviderProvider,
            Provider<RoleInteractor> roleInteractorProvider,
            Provider<SearchRepository> searchRepositoryProvider, Provider<RequestExecutor> requestExecutorProvider2,
            Provider<AppPermissions> appPermissionsProvider2,
            Provider<BalanceInteractor> balanceInteractorProvider, Provider<RoleInteractor> roleInteractorProvider2,
            Provider<UserProfileService> userProfileServiceProvider) {
        return new EmployeeFormPresenter_Factory(requestExecutorProvider, appPermissionsProvider,
                organizationRepositoryProvider,
                stringProviderProvider, roleInteractorProvider, searchRepositoryProvider, requestExecutorProvider2,
                appPermissionsProvider2,
                balanceInteractorProvider, roleInteractorProvider2, userProfileServiceProvider);
    }

    /**
     * Runs only the constructor phase. A view model built here directly has none of the five
     * PresenterInjector values, which only get writes. The permissionChecker parameter receives
     * the AppPermissions value.
     */
    public static EmployeeFormViewModel newInstance(RequestExecutor requestExecutor,
            AppPermissions permissionChecker, OrganizationRepository organizationRepository,
            StringProvider stringProvider, RoleInteractor roleInteractor,
            SearchRepository searchRepository) {
        return new EmployeeFormViewModel(requestExecutor, permissionChecker, organizationRepository,
                stringProvider, roleInteractor, searchRepository);
    }

    @Override
    public EmployeeFormViewModel get() {
        // Java evaluates arguments left to right, so the six providers are queried in parameter
        // order. Every call builds a new view model.
        EmployeeFormViewModel instance = newInstance(requestExecutorProvider.get(), appPermissionsProvider.get(),
                organizationRepositoryProvider.get(),
                stringProviderProvider.get(), roleInteractorProvider.get(), searchRepositoryProvider.get());
        // These writes happen only after the constructor has returned, so the constructor cannot
        // see these values.
        PresenterInjector.injectRequestExecutor(instance, requestExecutorProvider2.get());
        PresenterInjector.injectAppPermissions(instance, appPermissionsProvider2.get());
        PresenterInjector.injectBalanceInteractor(instance, balanceInteractorProvider.get());
        PresenterInjector.injectRoleInteractor(instance, roleInteractorProvider2.get());
        PresenterInjector.injectUserProfileService(instance, userProfileServiceProvider.get());
        return instance;
    }
}
