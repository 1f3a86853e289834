/*
 * Abstract data binding that stores the layout's EditText in a public final field named input and
 * keeps a GasPaymentPresenter field for subclasses to fill.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractGasInputBinding extends ViewDataBinding {
    protected kz.velreno.ui.module.gaspayment.presenter.GasPaymentPresenter presenter;
    public final EditText input;

    protected AbstractGasInputBinding(Object bindingComponent, View root, int localFieldCount, EditText input) {
        super(bindingComponent, root, localFieldCount);
        this.input = input;
    }
}
