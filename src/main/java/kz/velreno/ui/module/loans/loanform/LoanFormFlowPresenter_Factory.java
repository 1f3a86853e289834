/*
 * Builds LoanFormFlowPresenter objects for Dagger. The nine providers are stored at construction
 * and read only when get is called. get constructs the presenter with a component, which runs the
 * presenter's own component injection, then sets the base presenter fields through
 * PresenterInjector and the three page presenters through LoanFormFlowPresenter_MembersInjector.
 * Every get call asks each provider again, so whether page presenters are shared depends on how
 * those providers are bound.
 */
package kz.velreno.ui.module.loans.loanform;

import dagger.internal.Factory;

import javax.inject.Provider;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.permission.AppPermissions;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.state.PresenterInjector;

public final class LoanFormFlowPresenter_Factory implements Factory<LoanFormFlowPresenter> {
    /**
     * Supplies the component passed to the constructor; the other providers feed field setters
     * after construction.
     */
    private final Provider<LoanFormComponent> componentProvider;

    private final Provider<RequestExecutor> requestExecutorProvider;

    private final Provider<AppPermissions> permissionCheckerProvider;

    private final Provider<BalanceInteractor> balanceInteractorProvider;

    private final Provider<RoleInteractor> roleInteractorProvider;

    private final Provider<UserProfileService> userProfileServiceProvider;

    private final Provider<LoanFormPresenter> formPresenterProvider;

    private final Provider<LoanAttachmentsPresenter> attachmentsPresenterProvider;

    private final Provider<LoanSignPresenter> signPresenterProvider;

    /**
     * Stores the providers only; nothing is created until get.
     */
    public LoanFormFlowPresenter_Factory(Provider<LoanFormComponent> componentProvider,
                                         Provider<RequestExecutor> requestExecutorProvider,
                                         Provider<AppPermissions> permissionCheckerProvider,
                                         Provider<BalanceInteractor> balanceInteractorProvider,
                                         Provider<RoleInteractor> roleInteractorProvider,
                                         Provider<UserProfileService> userProfileServiceProvider,
                                         Provider<LoanFormPresenter> formPresenterProvider,
                                         Provider<LoanAttachmentsPresenter> attachmentsPresenterProvider,
                                         Provider<LoanSignPresenter> signPresenterProvider) {
        this.componentProvider = componentProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.balanceInteractorProvider = balanceInteractorProvider;
        this.roleInteractorProvider = roleInteractorProvider;
        this.userProfileServiceProvider = userProfileServiceProvider;
        this.formPresenterProvider = formPresenterProvider;
        this.attachmentsPresenterProvider = attachmentsPresenterProvider;
        this.signPresenterProvider = signPresenterProvider;
    }

    /**
     * Static entry point that only forwards to the constructor; no provider is read here.
     */
    public static LoanFormFlowPresenter_Factory create(
            Provider<LoanFormComponent> componentProvider,
            Provider<RequestExecutor> requestExecutorProvider,
            Provider<AppPermissions> permissionCheckerProvider,
            Provider<BalanceInteractor> balanceInteractorProvider,
            Provider<RoleInteractor> roleInteractorProvider,
            Provider<UserProfileService> userProfileServiceProvider,
            Provider<LoanFormPresenter> formPresenterProvider,
            Provider<LoanAttachmentsPresenter> attachmentsPresenterProvider,
            Provider<LoanSignPresenter> signPresenterProvider) {
        return new LoanFormFlowPresenter_Factory(componentProvider, requestExecutorProvider,
                permissionCheckerProvider, balanceInteractorProvider, roleInteractorProvider,
                userProfileServiceProvider, formPresenterProvider, attachmentsPresenterProvider, signPresenterProvider);
    }

    /**
     * Runs only the constructor, so the fields stay as the component call in the constructor left
     * them.
     */
    public static LoanFormFlowPresenter newInstance(LoanFormComponent component) {
        return new LoanFormFlowPresenter(component);
    }

    @Override
    public LoanFormFlowPresenter get() {
        // The setters below run after the constructor, so they overwrite anything the
        // constructor's component call put in the same fields.
        LoanFormFlowPresenter instance = newInstance(componentProvider.get());
        PresenterInjector.injectRequestExecutor(instance, requestExecutorProvider.get());
        PresenterInjector.injectAppPermissions(instance, permissionCheckerProvider.get());
        PresenterInjector.injectBalanceInteractor(instance, balanceInteractorProvider.get());
        PresenterInjector.injectRoleInteractor(instance, roleInteractorProvider.get());
        PresenterInjector.injectUserProfileService(instance, userProfileServiceProvider.get());
        // The page presenters are set last. attach reads all three when it builds the slider, so
        // attach must come after get has returned.
        LoanFormFlowPresenter_MembersInjector.injectFormPresenter(instance, formPresenterProvider.get());
        LoanFormFlowPresenter_MembersInjector.injectAttachmentsPresenter(instance, attachmentsPresenterProvider.get());
        LoanFormFlowPresenter_MembersInjector.injectSignPresenter(instance, signPresenterProvider.get());
        return instance;
    }
}
