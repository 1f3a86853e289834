/*
 * Shows the user's roles. In initMapKit it builds a RoleSwitcherComponent, lets that component
 * fill this activity's fields, and then binds the layout to the injected view model. After the
 * base class handles destroy, start and stop, each is passed on to the view model. The component
 * built here is also returned as this activity's ActivityComponent.
 */
package kz.velreno.ui.module.profile.roleswitcher;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import kz.velreno.R;
import kz.velreno.binding.RoleSwitcherBaseBinding;
import kz.velreno.analytics.AppAnalytics;
import kz.velreno.systemui.SystemUiController;
import kz.velreno.di.component.ActivityComponent;
import kz.velreno.di.providers.ActivityModule;
import kz.velreno.base.BaseActivity;

/**
 * Экран с ролями пользователя
 */
public class RoleSwitcherActivity extends BaseActivity implements RoleSwitcherView {

    private RoleSwitcherInjector roleSwitcherComponent;

    SystemUiController systemUiController;

    RoleSwitcherViewModel roleSwitcherViewModel;

    AppAnalytics appAnalytics;

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    protected boolean initMapKit(Bundle savedInstanceState) {
        RoleSwitcherComponent.Builder builder = RoleSwitcherComponent.builder();
        builder.dependency(getAppInjector());
        builder.appModule(new ActivityModule(this));
        this.roleSwitcherComponent = builder.build();
        // attach must run before the binding below, because roleSwitcherViewModel and
        // systemUiController are used right after it.
        roleSwitcherComponent.attach(this);

        RoleSwitcherBaseBinding titleBinding = DataBindingUtil.setContentView(this, R.layout.activity_role_switcher);
        titleBinding.setRoleSwitcherModel(roleSwitcherViewModel);
        // The view model gets this activity as its view only after it has been bound to the
        // layout.
        roleSwitcherViewModel.attach(this);

        setAnalyticsScreen("role_switcher");
        systemUiController.hideBars();
        return true;
    }

    @Override
    public void showRoles() {
        super.showRoles();
    }

    @Override
    public ActivityComponent createActivityComponent() {
        // Returns null if called before initMapKit has built the component.
        return roleSwitcherComponent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The base class is torn down first, and then the view model releases its own work.
        roleSwitcherViewModel.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        roleSwitcherViewModel.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        roleSwitcherViewModel.onStop();
    }

}
