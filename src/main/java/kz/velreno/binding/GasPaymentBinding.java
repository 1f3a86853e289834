/*
 * Abstract binding base for a gas payment layout. It holds the gas payment presenter and exposes
 * the single edit text passed to its constructor as textField.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.gaspayment.presenter.GasPaymentPresenter;

public abstract class GasPaymentBinding extends ViewDataBinding {

    protected GasPaymentPresenter mViewModel;

    public final EditText textField;

    protected GasPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           EditText textField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textField = textField;
    }
}
