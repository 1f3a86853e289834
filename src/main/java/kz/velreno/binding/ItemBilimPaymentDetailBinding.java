/*
 * Abstract data-binding base for one title and content pair row in the payment details; the pair
 * is held for a concrete binding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bilim.base.item.BilimTextPair;

public abstract class ItemBilimPaymentDetailBinding extends ViewDataBinding {

    protected BilimTextPair model;

    protected ItemBilimPaymentDetailBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
