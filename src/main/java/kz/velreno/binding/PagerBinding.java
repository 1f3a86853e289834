/*
 * Abstract binding base for an onboarding pager layout. It holds the onboarding presenter and
 * exposes the bound view pager passed to its constructor.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.profile.di.OnboardingPresenter;
import kz.velreno.ui.widget.viewpager.bound.BoundViewPager;

public abstract class PagerBinding extends ViewDataBinding {

	protected OnboardingPresenter mViewModel;

	public final BoundViewPager pager;

	protected PagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
							   BoundViewPager pager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.pager = pager;
	}
}
