/*
 * Abstract data-binding base for a provider image list item, holding the SubscriptionsViewModel
 * that the concrete binding reads to load the item's image.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bilim.subscriptions.SubscriptionsViewModel;

public abstract class ItemBilimProviderImgBinding extends ViewDataBinding {

    protected SubscriptionsViewModel item;

    protected ItemBilimProviderImgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
