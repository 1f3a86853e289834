/*
 * An abstract binding for the gas payment success view that exposes its image button and holds a
 * SuccessViewModel for subclasses.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.gaspayment.success.SuccessViewModel;

public abstract class ViewGasPaymentSuccessBinding extends ViewDataBinding {
    public final android.widget.ImageButton button;

    /**
     * Only declared here; subclasses set and read it.
     */
    protected SuccessViewModel gasModel;

    protected ViewGasPaymentSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton button
        , android.widget.ImageView iconImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
