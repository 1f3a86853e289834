/*
 * Abstract binding base for the role switcher screen. It exposes the root coordinator layout and
 * holds the role switcher view model.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.profile.roleswitcher.RoleSwitcherViewModel;

public abstract class RoleSwitcherBaseBinding extends ViewDataBinding {

	public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

	protected RoleSwitcherViewModel mRoleSwitcherModel;

	protected RoleSwitcherBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
							  CoordinatorLayout rootLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
	}

	/**
	 * RoleSwitcherBinding implements this by observing the model in slot 0 and scheduling a
	 * rebind.
	 */
	public abstract void setRoleSwitcherModel(RoleSwitcherViewModel roleSwitcherModel);
}
