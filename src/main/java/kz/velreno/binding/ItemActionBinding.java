/*
 * Abstract data-binding base for an action item layout, holding a details listener and a dialog
 * state that a concrete binding reads when binding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.dialog.DetailsListener;
import kz.velreno.dialog.DialogState;

public abstract class ItemActionBinding extends ViewDataBinding {

 protected DetailsListener paymentPrimary;
 protected DialogState paymentSecondary;

 protected ItemActionBinding(Object bindingComponent, View root, int localFieldCount
	) {
		super(bindingComponent, root, localFieldCount);
	}

}
