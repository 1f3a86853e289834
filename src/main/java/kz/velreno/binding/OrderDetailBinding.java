/*
 * Abstract data-binding base with no view fields. It holds a NotificationsViewModel in addressRef2
 * and a NotificationItem in address for subclasses, and its constructor only forwards to
 * ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.profile.factory.NotificationItem;
import kz.velreno.profile.factory.NotificationsViewModel;

public abstract class OrderDetailBinding extends ViewDataBinding {

	protected NotificationsViewModel addressRef2;

	protected NotificationItem address;

	protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
