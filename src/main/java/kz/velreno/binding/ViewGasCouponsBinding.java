/*
 * Abstract data-binding base holding a GasCouponsPresenter in linearRef. Its constructor also
 * takes a LinearLayout but exposes no view field, forwarding only the first three arguments.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import kz.velreno.gascoupon.list.GasCouponsPresenter;

public abstract class ViewGasCouponsBinding extends ViewDataBinding {

	protected GasCouponsPresenter linearRef;

	protected ViewGasCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
