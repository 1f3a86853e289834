/*
 * Called from the factory's get right after construction. Each static method assigns one
 * dependency to a RoleSwitcherViewModel. The five can run in any order, since none reads a field
 * that another sets.
 */
package kz.velreno.ui.module.profile.roleswitcher;

import kz.velreno.api.result.RequestExecutor;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.repository.UserProfileService;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.events.EventBus;

/**
 * Writes the view model's package-visible fields.
 */
public final class RoleSwitcherViewModelInjector {
    /**
     * Does no null check, so a null executor is stored as it is.
     */
    public static void injectRequestExecutor(RoleSwitcherViewModel instance, RequestExecutor requestExecutor) {
        instance.requestExecutor = requestExecutor;
    }

    public static void injectEventBus(RoleSwitcherViewModel instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectStringProvider(RoleSwitcherViewModel instance, StringProvider stringProvider) {
        instance.stringProvider = stringProvider;
    }

    public static void injectRoleInteractor(RoleSwitcherViewModel instance, RoleInteractor roleInteractor) {
        // Later calls overwrite the role interactor stored by earlier ones.
        instance.roleInteractor = roleInteractor;
    }

    public static void injectUserProfileService(RoleSwitcherViewModel instance, UserProfileService userProfileService) {
        instance.userProfileService = userProfileService;
    }
}
