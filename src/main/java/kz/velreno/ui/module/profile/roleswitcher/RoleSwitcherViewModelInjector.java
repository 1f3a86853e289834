package kz.velreno.ui.module.profile.roleswitcher;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.events.EventBus;

/**
 * Writes the view model's package-visible fields. Field names differ from their types: EventBus
 * goes into injectedUserSource, StringProvider into navigator, RoleInteractor into roleRouter.
 */
public final class RoleSwitcherViewModelInjector {
    public static void injectDataSource(RoleSwitcherViewModel instance, RequestExecutor injectedDataSource) {
        instance.injectedDataSource = injectedDataSource;
    }

    public static void injectUserSource(RoleSwitcherViewModel instance, EventBus injectedUserSource) {
        instance.injectedUserSource = injectedUserSource;
    }

    public static void injectNavigator(RoleSwitcherViewModel instance, StringProvider navigator) {
        instance.navigator = navigator;
    }

    public static void injectRoleRouter(RoleSwitcherViewModel instance, RoleInteractor roleRouter) {
        instance.roleRouter = roleRouter;
    }

    public static void injectOrgRepo(RoleSwitcherViewModel instance, UserProfileService injectedOrgRepo) {
        instance.injectedOrgRepo = injectedOrgRepo;
    }
}
