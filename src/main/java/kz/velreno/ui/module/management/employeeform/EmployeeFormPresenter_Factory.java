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
    private final Provider<RequestExecutor> requestExecutor;

    private final Provider<AppPermissions> permissionChecker;

    private final Provider<OrganizationRepository> organizationRepository;

    private final Provider<StringProvider> stringProvider;

    private final Provider<RoleInteractor> roleInteractor;

    private final Provider<SearchRepository> searchRepository;

    private final Provider<RequestExecutor> dataSource;

    private final Provider<AppPermissions> cachePermissionChecker;

    private final Provider<BalanceInteractor> balanceInteractor;

    private final Provider<RoleInteractor> roleConfig;

    private final Provider<UserProfileService> userProfileService;

    /**
     * Arguments are positional, and three pairs share a type. Swapping requestExecutor with
     * dataSource, permissionChecker with cachePermissionChecker, or roleInteractor with roleConfig
     * still compiles but wires the wrong slot.
     */
    public EmployeeFormPresenter_Factory(Provider<RequestExecutor> requestExecutor, Provider<AppPermissions> permissionChecker,
            Provider<OrganizationRepository> organizationRepository, Provider<StringProvider> stringProvider,
            Provider<RoleInteractor> roleInteractor,
            Provider<SearchRepository> searchRepository, Provider<RequestExecutor> dataSource,
            Provider<AppPermissions> cachePermissionChecker,
            Provider<BalanceInteractor> balanceInteractor, Provider<RoleInteractor> roleConfig,
            Provider<UserProfileService> userProfileService) {
        this.requestExecutor = requestExecutor;
        this.permissionChecker = permissionChecker;
        this.organizationRepository = organizationRepository;
        this.stringProvider = stringProvider;
        this.roleInteractor = roleInteractor;
        this.searchRepository = searchRepository;
        this.dataSource = dataSource;
        this.cachePermissionChecker = cachePermissionChecker;
        this.balanceInteractor = balanceInteractor;
        this.roleConfig = roleConfig;
        this.userProfileService = userProfileService;
    }

    public static EmployeeFormPresenter_Factory create(Provider<RequestExecutor> requestExecutor,
            Provider<AppPermissions> permissionChecker,
            Provider<OrganizationRepository> organizationRepository, Provider<StringProvider> stringProvider,
            Provider<RoleInteractor> roleInteractor,
            Provider<SearchRepository> searchRepository, Provider<RequestExecutor> dataSource,
            Provider<AppPermissions> cachePermissionChecker,
            Provider<BalanceInteractor> balanceInteractor, Provider<RoleInteractor> roleConfig,
            Provider<UserProfileService> userProfileService) {
        return new EmployeeFormPresenter_Factory(requestExecutor, permissionChecker,
                organizationRepository,
                stringProvider, roleInteractor, searchRepository, dataSource,
                cachePermissionChecker,
                balanceInteractor, roleConfig, userProfileService);
    }

    /**
     * Takes only the constructor dependencies. A view model made here lacks the five base-class
     * fields that get() sets afterwards.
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
        // Every call asks each provider again and always constructs a new view model, so any
        // sharing depends on the providers.
        EmployeeFormViewModel instance = newInstance(requestExecutor.get(), permissionChecker.get(),
                organizationRepository.get(),
                stringProvider.get(), roleInteractor.get(), searchRepository.get());
        // Member injection runs after construction, so the constructor cannot rely on these five
        // fields.
        PresenterInjector.injectRequestExecutor(instance, dataSource.get());
        PresenterInjector.injectAppPermissions(instance, cachePermissionChecker.get());
        PresenterInjector.injectBalanceInteractor(instance, balanceInteractor.get());
        PresenterInjector.injectRoleInteractor(instance, roleConfig.get());
        PresenterInjector.injectUserProfileService(instance, userProfileService.get());
        return instance;
    }
}
