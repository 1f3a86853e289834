/*
 * Abstract data-binding base whose single binding variable, a prolong view model, sits in a
 * protected field; the constructor only forwards to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.loans.ProlongViewModel;

public abstract class LoansBinding3 extends ViewDataBinding {

    // fields
    protected ProlongViewModel loansModel;

    protected LoansBinding3(Object _bindingComponent, View _root, int _localFieldCount
         ) {
        super(_bindingComponent, _root, _localFieldCount  );
    }
}
