/*
 * Creates BillActions for the activity-level graph. ActivityModule.provideBillActions receives a
 * ServiceNavigator, the AppInjector component, a DialogManager, a BalanceCheckPresenter and
 * MainScreenPrefs. The constructor only stores six references; get() resolves each provider and
 * delegates to the static method, which null-checks the module's result. DialogManager and
 * MainScreenPrefs are also reachable through AppInjector, so BillActions can reach them two ways;
 * whether both ways yield one instance depends on how those bindings are scoped.
 */
package kz.velreno.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kz.velreno.preferences.MainScreenPrefs;
import kz.velreno.di.component.AppInjector;
import kz.velreno.p.b.inject.BalanceCheckPresenter;
import kz.velreno.bills.dialog.BillActions;
import kz.velreno.viewmodel.factory.DialogManager;
import kz.velreno.ui.module.services.ServiceNavigator;

/**
 * Builds BillActions from the activity module, giving it the whole AppInjector as well as four
 * specific dependencies.
 */
public final class BillActionsFactory implements Factory<BillActions> {
    /**
     * The module is kept so that get() can call its provides method.
     */
    private final ActivityModule module;
    private final Provider<ServiceNavigator> serviceNavigatorProvider;
    /**
     * Provider of the whole component; its get() runs once for every BillActions built.
     */
    private final Provider<AppInjector> appInjectorProvider;
    private final Provider<DialogManager> dialogManagerProvider;
    private final Provider<BalanceCheckPresenter> balanceCheckPresenterProvider;
    private final Provider<MainScreenPrefs> mainScreenPrefsProvider;

    public BillActionsFactory(ActivityModule module, Provider<ServiceNavigator> serviceNavigatorProvider, Provider<AppInjector> appInjectorProvider, Provider<DialogManager> dialogManagerProvider, Provider<BalanceCheckPresenter> balanceCheckPresenterProvider, Provider<MainScreenPrefs> mainScreenPrefsProvider) {
        this.module = module;
        this.serviceNavigatorProvider = serviceNavigatorProvider;
        this.appInjectorProvider = appInjectorProvider;
        this.dialogManagerProvider = dialogManagerProvider;
        this.balanceCheckPresenterProvider = balanceCheckPresenterProvider;
        this.mainScreenPrefsProvider = mainScreenPrefsProvider;
    }

    /**
     * The component gives BillActions every accessor of AppInjector, not only the four objects
     * passed beside it. A null result throws NullPointerException.
     */
    public static BillActions provideBillActions(ActivityModule instance, ServiceNavigator serviceNavigator, AppInjector appInjector, DialogManager dialogManager, BalanceCheckPresenter balanceCheckPresenter, MainScreenPrefs mainScreenPrefs) {
        return Preconditions.checkNotNull(instance.provideBillActions(serviceNavigator, appInjector, dialogManager, balanceCheckPresenter, mainScreenPrefs), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Arguments follow the same order as provideBillActions. The five provider types are distinct,
     * so swapping two fails to compile instead of miswiring.
     */
    public static BillActionsFactory create(ActivityModule module, Provider<ServiceNavigator> serviceNavigatorProvider, Provider<AppInjector> appInjectorProvider, Provider<DialogManager> dialogManagerProvider, Provider<BalanceCheckPresenter> balanceCheckPresenterProvider, Provider<MainScreenPrefs> mainScreenPrefsProvider) {
        return new BillActionsFactory(module, serviceNavigatorProvider, appInjectorProvider, dialogManagerProvider, balanceCheckPresenterProvider, mainScreenPrefsProvider);
    }

    /**
     * Providers are called in argument order on every call, including the component provider, and
     * provideBillActions runs again each time.
     */
    @Override
    public BillActions get() {
        return provideBillActions(this.module, this.serviceNavigatorProvider.get(), this.appInjectorProvider.get(), this.dialogManagerProvider.get(), this.balanceCheckPresenterProvider.get(), this.mainScreenPrefsProvider.get());
    }
}
