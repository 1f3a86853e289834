/*
 * Abstract data-binding base for a screen with a bottom navigation view and a bottom sheet frame.
 * Subclasses pass in the inflated views and may keep an InsuranceHomeViewModel in insuranceRef.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kz.velreno.router.widget.ScreenContainer;
import kz.velreno.ui.module.insurance.navigation.InsuranceHomeViewModel;
import kz.velreno.ui.widget.bottomnavigation.BottomNavigationView;

public abstract class BottomNavigationBinding extends ViewDataBinding {

	protected InsuranceHomeViewModel insuranceRef;

	@NonNull
	public final BottomNavigationView bottomNavigation;

	@NonNull
	public final FrameLayout bottomSheetLayout;

	/**
	 * _localFieldCount is the number of observable slots the concrete binding registers. The two
	 * view fields are final, so they are set once here after the super call.
	 */
	protected BottomNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationView bottomNavigation, FrameLayout bottomSheetLayout, ScreenContainer fragmentContainerView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bottomNavigation = bottomNavigation;
		this.bottomSheetLayout = bottomSheetLayout;
	}
}
