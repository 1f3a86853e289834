/*
 * Static setters that fill five MyLoansActivity fields from outside the class. Nothing here checks
 * for null or guards against a second call, which would replace the earlier value.
 */
package kz.velreno.ui.module.loans;

import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.systemui.SystemUiController;

/**
 * Static setters that write MyLoansActivity fields directly, each named after the field it sets.
 */
public final class MyLoansActivityInjector {

    public static void setRoleInteractor(MyLoansActivity instance, RoleInteractor roleInteractor) {
        instance.roleInteractor = roleInteractor;
    }

    /**
     * Stores a SystemUiController in the statusBarController field.
     */
    public static void setStatusBarController(MyLoansActivity instance, SystemUiController statusBarController) {
        instance.statusBarController = statusBarController;
    }

    /**
     * Stores a MainScreenPrefs in the loansPrefs field.
     */
    public static void setLoansPrefs(MyLoansActivity instance, MainScreenPrefs loansPrefs) {
        instance.loansPrefs = loansPrefs;
    }

    public static void setPresenter(MyLoansActivity instance, MyLoansPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setResources(MyLoansActivity instance, StringProvider resources) {
        instance.resources = resources;
    }
}
