/*
 * Abstract data-binding base for a dialog layout that declares no view fields and only holds a
 * view model for concrete bindings.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.cards.MasterpassViewModel;

public abstract class DialogMasterpassInfoBinding extends ViewDataBinding {
    protected MasterpassViewModel viewModel;

    protected DialogMasterpassInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
