/*
 * Abstract binding base for a top-up layout; it names no views and only holds the top-up
 * presenter.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.topup.TopupPresenter;

public abstract class TopUpBinding extends ViewDataBinding {

	protected TopupPresenter mViewModel;

	protected TopUpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
