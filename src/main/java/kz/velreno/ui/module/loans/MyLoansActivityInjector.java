package kz.velreno.ui.module.loans;

import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.repository.RoleInteractor;
import kz.velreno.core.settings.StringProvider;
import kz.velreno.systemui.SystemUiController;

/**
 * Static setters that write MyLoansActivity fields directly. Names do not follow the parameter
 * types; for example, setLogger stores a SystemUiController in statusBarController.
 */
public final class MyLoansActivityInjector {

    public static void setLimit(MyLoansActivity instance, RoleInteractor userSession) {
        instance.userSession = userSession;
    }

    public static void setLogger(MyLoansActivity instance, SystemUiController statusBarController) {
        instance.statusBarController = statusBarController;
    }

    public static void setLoanSource(MyLoansActivity instance, MainScreenPrefs loansPrefs) {
        instance.loansPrefs = loansPrefs;
    }

    public static void setPresenter(MyLoansActivity instance, MyLoansPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setResources(MyLoansActivity instance, StringProvider resources) {
        instance.resources = resources;
    }
}
