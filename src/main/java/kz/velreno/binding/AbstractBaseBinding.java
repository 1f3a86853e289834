/*
 * Abstract data binding that adds no fields and passes its constructor arguments straight to
 * ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBaseBinding extends ViewDataBinding {
    protected AbstractBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
