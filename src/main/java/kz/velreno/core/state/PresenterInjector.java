package kz.velreno.core.state;

import kz.velreno.navigation.BaseView;
import kz.velreno.api.result.RequestExecutor;
import kz.velreno.permission.AppPermissions;
import kz.velreno.repository.BalanceInteractor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;

/**
 * Setters for ServicePresenter's package-private fields, so this must stay in the same package.
 * Each call only overwrites one field, so order does not matter.
 */
public final class PresenterInjector {

    public static <V extends BaseView> void injectDataSource(ServicePresenter<V> instance, RequestExecutor dataSource) {
        instance.dataSource = dataSource;
    }

    public static <V extends BaseView> void injectNetwork(ServicePresenter<V> instance, BalanceInteractor network) {
        instance.network = network;
    }

    public static <V extends BaseView> void injectCache(ServicePresenter<V> instance, AppPermissions cache) {
        instance.cache = cache;
    }

    public static <V extends BaseView> void injectConfig(ServicePresenter<V> instance, RoleInteractor config) {
        instance.config = config;
    }

    public static <V extends BaseView> void injectSettings(ServicePresenter<V> instance, UserProfileService settings) {
        instance.settings = settings;
    }

}
