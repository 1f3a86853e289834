/*
 * Abstract data-binding base with a single nullable BillDetailPresenter field, null until
 * assigned, and a constructor that only calls ViewDataBinding's.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.bill.detail.BillDetailPresenter;

public abstract class ItemBindingBase extends ViewDataBinding {
    @Nullable
    protected BillDetailPresenter model;

    protected ItemBindingBase(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
