package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bilim.base.item.BilimTextPair;

/**
 * Base binding that holds one text pair for subclasses to bind.
 */
public abstract class BilimBinding3 extends ViewDataBinding {

    protected BilimTextPair model;

    protected BilimBinding3(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
