/*
 * The role switcher's view contract: it adds a single showRoles call to BaseView.
 */
package kz.velreno.ui.module.profile.roleswitcher;

import kz.velreno.navigation.BaseView;

public interface RoleSwitcherView extends BaseView {
    void showRoles();
}
