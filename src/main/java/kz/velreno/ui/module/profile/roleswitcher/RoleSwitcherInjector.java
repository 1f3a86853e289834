package kz.velreno.ui.module.profile.roleswitcher;

import kz.velreno.di.component.AppComponent;

/**
 * Компонент экрана выбора роли
 */
public interface RoleSwitcherInjector extends AppComponent {

    /**
     * The view model's constructor calls inject; the activity calls attach from initMapKit.
     */
    void inject(RoleSwitcherViewModel viewModel);
    void attach(RoleSwitcherActivity roleSwitcherActivity);
}
