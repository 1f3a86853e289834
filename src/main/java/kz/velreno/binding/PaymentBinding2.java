package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.settings.security.SecurityViewModel;

/**
 * Base binding whose only variable is a SecurityViewModel; it exposes no views.
 */
public abstract class PaymentBinding2 extends ViewDataBinding {

    protected SecurityViewModel paymentPresenter;

    protected PaymentBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
