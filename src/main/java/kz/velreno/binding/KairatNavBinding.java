/*
 * Abstract data binding base whose bound variable is a HomeViewModel, kept in kairatNavViewModel.
 * It exposes the bottom navigation view and the screen frame. The constructor stores the
 * ScreenContainer argument in screenFrame under its FrameLayout type and does not keep the
 * container layout.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import kz.velreno.router.widget.ScreenContainer;
import kz.velreno.ui.module.premiere.kairat.home.HomeViewModel;
import kz.velreno.ui.widget.bottomnavigation.BottomNavigationView;

public abstract class KairatNavBinding extends ViewDataBinding {

	public final BottomNavigationView bottomNavigation;
	public final FrameLayout screenFrame;
 protected HomeViewModel kairatNavViewModel;

 protected KairatNavBinding(Object bindingComponent, View root, int localFieldCount
	, BottomNavigationView bottomNavigation, ScreenContainer screenFrame
	, FrameLayout container) {
		super(bindingComponent, root, localFieldCount);
		this.bottomNavigation = bottomNavigation;
		this.screenFrame = screenFrame;
	}

}
