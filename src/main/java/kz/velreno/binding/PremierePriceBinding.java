/*
 * Abstract data-binding base that holds a PremierePriceType in mPriceType for subclasses.
 * Otherwise its constructor only forwards to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.premiere.PremierePriceType;

public abstract class PremierePriceBinding extends ViewDataBinding {

	protected PremierePriceType mPriceType;

	protected PremierePriceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
