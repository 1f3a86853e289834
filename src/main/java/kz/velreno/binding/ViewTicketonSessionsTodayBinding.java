/*
 * Abstract data-binding base for the today-sessions layout; it holds the SessionsTabViewModel that
 * the generated subclass reads when it binds views.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel;

public abstract class ViewTicketonSessionsTodayBinding extends ViewDataBinding {

	protected SessionsTabViewModel selectedService;

	protected ViewTicketonSessionsTodayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
