/*
 * Abstract data-binding base: its constructor passes the component, root and observed-slot count
 * to ViewDataBinding and keeps the given image view, while both model fields stay null until a
 * subclass assigns them.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bilim.base.item.BilimSubscriptionItem;
import kz.velreno.ui.module.bilim.subscriptions.SubscriptionsViewModel;

/**
 * Base binding holding a SubscriptionsViewModel and a BilimSubscriptionItem as variables, exposing
 * only bilimImage.
 */
public abstract class ItemBilimSubscriptionBinding extends ViewDataBinding {

	public final ImageView bilimImage;
 protected SubscriptionsViewModel bilimViewModel;
 protected BilimSubscriptionItem bilimItemViewModel;

 protected ItemBilimSubscriptionBinding(Object bindingComponent, View root, int localFieldCount
	, ImageView bilimImage) {
		super(bindingComponent, root, localFieldCount);
		// The image view is final, so it is fixed at construction and cannot be swapped later.
		this.bilimImage = bilimImage;
	}

}
