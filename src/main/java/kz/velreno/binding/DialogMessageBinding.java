/*
 * Abstract data-binding base for a dialog layout that exposes a TextInputDialog as the bindable
 * variable textProvider to subclasses.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.dialog.input.TextInputDialog;

public abstract class DialogMessageBinding extends ViewDataBinding {

    @Bindable
    protected TextInputDialog textProvider;

    protected DialogMessageBinding(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }
}
