/*
 * Abstract base binding that forwards the component, root view and observable-slot count to
 * ViewDataBinding and keeps a SubscriptionsViewModel for subclasses.
 */
package kz.velreno.binding;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bilim.subscriptions.SubscriptionsViewModel;

public abstract class ViewBilimSubscriptionsBinding extends ViewDataBinding {

    protected SubscriptionsViewModel mModel;

    protected ViewBilimSubscriptionsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
