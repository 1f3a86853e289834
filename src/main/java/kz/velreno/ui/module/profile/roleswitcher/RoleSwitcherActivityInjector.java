/*
 * Writes the analytics, the system UI controller and the view model into a RoleSwitcherActivity's
 * fields. The activity reads the last two inside initMapKit, so they must be set before that code
 * runs.
 */
package kz.velreno.ui.module.profile.roleswitcher;

import kz.velreno.analytics.AppAnalytics;
import kz.velreno.systemui.SystemUiController;

public final class RoleSwitcherActivityInjector {
    public static void injectAppAnalytics(RoleSwitcherActivity instance, AppAnalytics appAnalytics) {
        instance.appAnalytics = appAnalytics;
    }

    public static void injectSystemUiController(RoleSwitcherActivity instance, SystemUiController systemUiController) {
        instance.systemUiController = systemUiController;
    }

    public static void injectRoleSwitcherViewModel(RoleSwitcherActivity instance, RoleSwitcherViewModel roleSwitcherViewModel) {
        instance.roleSwitcherViewModel = roleSwitcherViewModel;
    }
}
