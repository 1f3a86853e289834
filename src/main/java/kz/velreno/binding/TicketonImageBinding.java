/*
 * Abstract data-binding base that gives subclasses an EventDetailPresenter slot and a
 * TicketonImage slot. Its constructor only forwards its three arguments to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.premiere.ticketon.TicketonImage;
import kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter;

public abstract class TicketonImageBinding extends ViewDataBinding {

	protected EventDetailPresenter presenter;

	protected TicketonImage image;

	protected TicketonImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
