/*
 * Abstract data binding base with two bound variables and no exposed views: a ManagementViewModel
 * in mPresenter and an ObservableValue in mItem.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.management.ManagementViewModel;
import kz.velreno.management.ObservableValue;

public abstract class SelectionBinding extends ViewDataBinding {

 protected ManagementViewModel mPresenter;
 protected ObservableValue mItem;

 protected SelectionBinding(Object bindingComponent, View root, int localFieldCount
	) {
		super(bindingComponent, root, localFieldCount);
	}

}
