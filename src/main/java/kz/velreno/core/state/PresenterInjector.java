/*
 * Static setters that write dependencies into a ServicePresenter's package-private fields, one
 * method per field. Being in the same package is what lets them reach those fields. Each call only
 * assigns its argument, so a null passes straight through, and a field stays null until its setter
 * runs. The calls can run in any order, since each one touches a separate field.
 */
package kz.velreno.core.state;

import kz.velreno.navigation.BaseView;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.permission.AppPermissions;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;

public final class PresenterInjector {

    public static <V extends BaseView> void injectRequestExecutor(ServicePresenter<V> instance, RequestExecutor requestExecutor) {
        instance.requestExecutor = requestExecutor;
    }

    public static <V extends BaseView> void injectBalanceInteractor(ServicePresenter<V> instance, BalanceInteractor balanceInteractor) {
        instance.balanceInteractor = balanceInteractor;
    }

    public static <V extends BaseView> void injectAppPermissions(ServicePresenter<V> instance, AppPermissions appPermissions) {
        instance.appPermissions = appPermissions;
    }

    public static <V extends BaseView> void injectRoleInteractor(ServicePresenter<V> instance, RoleInteractor roleInteractor) {
        instance.roleInteractor = roleInteractor;
    }

    public static <V extends BaseView> void injectUserProfileService(ServicePresenter<V> instance, UserProfileService userProfileService) {
        instance.userProfileService = userProfileService;
    }

}
