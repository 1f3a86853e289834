/*
 * Declares the role-switcher component's two injection entry points, one for the view model and
 * one for the activity.
 */
package kz.velreno.ui.module.profile.roleswitcher;

import kz.velreno.di.component.ActivityComponent;

/**
 * Компонент экрана выбора роли
 */
public interface RoleSwitcherInjector extends ActivityComponent {

    void inject(RoleSwitcherViewModel viewModel);
    void attach(RoleSwitcherActivity roleSwitcherActivity);
}
