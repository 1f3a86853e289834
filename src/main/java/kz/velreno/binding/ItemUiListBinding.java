/*
 * Declares the base binding for a list row that holds a DialogConfigurer and a DialogConfig. The
 * subclass fills both fields and reads them when binding and on click.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.dialog.DialogConfig;
import kz.velreno.dialog.DialogConfigurer;

public abstract class ItemUiListBinding extends ViewDataBinding {

    // fields
    protected DialogConfigurer firstModel;
    protected DialogConfig secondModel;

    protected ItemUiListBinding(Object _bindingComponent, View _root, int _localFieldCount
         ) {
        super(_bindingComponent, _root, _localFieldCount  );
    }
}
