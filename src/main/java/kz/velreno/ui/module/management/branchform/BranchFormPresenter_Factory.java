/*
 * Builds BranchFormPresenter for Dagger: get constructs it from the component, then passes 15
 * dependencies in through setters. Five go through PresenterInjector to the base presenter and ten
 * go through BranchFormFieldSetters to the presenter's own fields. Every call to get makes a new
 * presenter and calls each provider once.
 */
package kz.velreno.ui.module.management.branchform;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.velreno.analytics.error.ErrorReporter;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.files.FileRepository;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.permission.AppPermissions;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.BranchInteractor;
import kz.velreno.repository.DictionaryRepository;
import kz.velreno.repository.OrganizationRepository;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.ui.base.error.ErrorHandler;
import kz.velreno.core.state.PresenterInjector;

public final class BranchFormPresenter_Factory
    implements Factory<BranchFormPresenter> {
  private final Provider<BranchFormComponent> component;

  /**
   * Used for the base presenter's executor; presenterExecutor supplies the presenter's own
   * requestExecutor field.
   */
  private final Provider<RequestExecutor> dataSourceExecutor;

  private final Provider<AppPermissions> permissionChecker;

  private final Provider<BalanceInteractor> balanceInteractor;

  /**
   * Used for the base presenter; preferences supplies the presenter's own roleInteractor field.
   */
  private final Provider<RoleInteractor> roleInteractor;

  /**
   * Used for the base presenter; options supplies the presenter's own userProfileService field.
   */
  private final Provider<UserProfileService> userProfileService;

  private final Provider<RequestExecutor> presenterExecutor;

  private final Provider<BranchInteractor> branchInteractor;

  private final Provider<DictionaryRepository> dictionaryRepository;

  private final Provider<ErrorHandler> errorHandler;

  private final Provider<ErrorReporter> errorReporter;

  private final Provider<FileRepository> fileRepository;

  private final Provider<OrganizationRepository> organizationRepository;

  private final Provider<StringProvider> stringProvider;

  private final Provider<RoleInteractor> preferences;

  private final Provider<UserProfileService> options;

  public BranchFormPresenter_Factory(
      Provider<BranchFormComponent> component,
      Provider<RequestExecutor> dataSourceExecutor,
      Provider<AppPermissions> permissionChecker,
      Provider<BalanceInteractor> balanceInteractor,
      Provider<RoleInteractor> roleInteractor,
      Provider<UserProfileService> userProfileService,
      Provider<RequestExecutor> presenterExecutor,
      Provider<BranchInteractor> branchInteractor,
      Provider<DictionaryRepository> dictionaryRepository,
      Provider<ErrorHandler> errorHandler,
      Provider<ErrorReporter> errorReporter,
      Provider<FileRepository> fileRepository,
      Provider<OrganizationRepository> organizationRepository,
      Provider<StringProvider> stringProvider,
      Provider<RoleInteractor> preferences,
      Provider<UserProfileService> options) {
    this.component = component;
    this.dataSourceExecutor = dataSourceExecutor;
    this.permissionChecker = permissionChecker;
    this.balanceInteractor = balanceInteractor;
    this.roleInteractor = roleInteractor;
    this.userProfileService = userProfileService;
    this.presenterExecutor = presenterExecutor;
    this.branchInteractor = branchInteractor;
    this.dictionaryRepository = dictionaryRepository;
    this.errorHandler = errorHandler;
    this.errorReporter = errorReporter;
    this.fileRepository = fileRepository;
    this.organizationRepository = organizationRepository;
    this.stringProvider = stringProvider;
    this.preferences = preferences;
    this.options = options;
  }

  /**
   * The setters run after the constructor returns, so the constructor cannot rely on any value
   * passed in here.
   */
  @Override
  public BranchFormPresenter get() {
    BranchFormPresenter instance = newInstance(component.get());
    PresenterInjector.injectRequestExecutor(instance, dataSourceExecutor.get());
    PresenterInjector.injectAppPermissions(instance, permissionChecker.get());
    PresenterInjector.injectBalanceInteractor(instance, balanceInteractor.get());
    PresenterInjector.injectRoleInteractor(instance, roleInteractor.get());
    PresenterInjector.injectUserProfileService(instance, userProfileService.get());
    BranchFormFieldSetters.injectRequestExecutor(instance, presenterExecutor.get());
    BranchFormFieldSetters.injectBranchInteractor(instance, branchInteractor.get());
    BranchFormFieldSetters.injectDictionaryRepository(instance, dictionaryRepository.get());
    BranchFormFieldSetters.injectErrorHandler(instance, errorHandler.get());
    BranchFormFieldSetters.injectLogger(instance, errorReporter.get());
    BranchFormFieldSetters.injectFileRepository(instance, fileRepository.get());
    BranchFormFieldSetters.injectOrganizationRepository(instance, organizationRepository.get());
    BranchFormFieldSetters.injectStringProvider(instance, stringProvider.get());
    BranchFormFieldSetters.injectRoleInteractor(instance, preferences.get());
    BranchFormFieldSetters.injectUserProfileService(instance, options.get());
    return instance;
  }

  /**
   * Takes the providers in the same order as the constructor and passes them on unchanged.
   */
  public static BranchFormPresenter_Factory create(
      Provider<BranchFormComponent> component,
      Provider<RequestExecutor> dataSourceExecutor,
      Provider<AppPermissions> permissionChecker,
      Provider<BalanceInteractor> balanceInteractor,
      Provider<RoleInteractor> roleInteractor,
      Provider<UserProfileService> userProfileService,
      Provider<RequestExecutor> presenterExecutor,
      Provider<BranchInteractor> branchInteractor,
      Provider<DictionaryRepository> dictionaryRepository,
      Provider<ErrorHandler> errorHandler,
      Provider<ErrorReporter> errorReporter,
      Provider<FileRepository> fileRepository,
      Provider<OrganizationRepository> organizationRepository,
      Provider<StringProvider> stringProvider,
      Provider<RoleInteractor> preferences,
      Provider<UserProfileService> options) {
    return new BranchFormPresenter_Factory(
        component,
        dataSourceExecutor,
        permissionChecker,
        balanceInteractor,
        roleInteractor,
        userProfileService,
        presenterExecutor,
        branchInteractor,
        dictionaryRepository,
        errorHandler,
        errorReporter,
        fileRepository,
        organizationRepository,
        stringProvider,
        preferences,
        options);
  }

  /**
   * Only constructs the presenter; none of the setters in get are applied.
   */
  public static BranchFormPresenter newInstance(BranchFormComponent view) {
    return new BranchFormPresenter(view);
  }
}
