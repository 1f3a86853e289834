/*
 * Abstract data-binding base for a settings list item. It holds a DialogConfigurer and a
 * DialogConfig as protected fields for a subclass to bind.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.dialog.DialogConfig;
import kz.velreno.dialog.DialogConfigurer;

public abstract class ItemSettingsUiListBinding extends ViewDataBinding {

    protected DialogConfigurer firstModel;
    protected DialogConfig secondModel;

    protected ItemSettingsUiListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
