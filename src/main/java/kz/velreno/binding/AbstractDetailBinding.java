/*
 * Abstract data binding whose only addition to ViewDataBinding is a protected Loadable field for
 * subclasses to fill.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDetailBinding extends ViewDataBinding {
    protected kz.velreno.ui.base.contract.Loadable detail;

    protected AbstractDetailBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
