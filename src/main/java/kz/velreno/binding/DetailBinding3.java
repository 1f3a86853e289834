package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.dialog.DialogConfig;
import kz.velreno.dialog.DialogConfigurer;

/**
 * firstModel holds the DialogConfigurer and secondModel the DialogConfig; neither is set here.
 */
public abstract class DetailBinding3 extends ViewDataBinding {

    protected DialogConfigurer firstModel;
    protected DialogConfig secondModel;

    protected DetailBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
