/*
 * Abstract data-binding base holding a SettingsPresenter in selectedService. Its constructor also
 * takes a TextView but exposes no view field, forwarding only the first three arguments.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.settings.SettingsPresenter;

public abstract class ViewSettingsMainBinding extends ViewDataBinding {

	protected SettingsPresenter selectedService;

	protected ViewSettingsMainBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
