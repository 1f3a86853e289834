/*
 * Abstract binding base for one role entry in the role switcher. It holds the role item and the
 * role switcher view model for subclasses to bind.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.profile.roleswitcher.RoleItem;
import kz.velreno.ui.module.profile.roleswitcher.RoleSwitcherViewModel;

public abstract class RoleSwitcherDetailBinding extends ViewDataBinding {

    protected RoleItem mItem;

    protected RoleSwitcherViewModel mViewModel;

    protected RoleSwitcherDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
