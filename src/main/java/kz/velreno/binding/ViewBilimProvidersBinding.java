/*
 * Abstract base binding that forwards the component, root view and observable-slot count to
 * ViewDataBinding and keeps a ProvidersViewModel for subclasses.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bilim.providers.ProvidersViewModel;

public abstract class ViewBilimProvidersBinding extends ViewDataBinding {

    protected ProvidersViewModel bilimListItem;

    protected ViewBilimProvidersBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
