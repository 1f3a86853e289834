/*
 * Abstract data-binding base for a layout with no bound variables or views. It only forwards
 * construction to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSpaceBinding extends ViewDataBinding {
    protected ItemSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
