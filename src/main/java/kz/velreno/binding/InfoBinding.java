/*
 * Abstract data-binding base whose sole binding variable is a transfer form presenter, kept in a
 * protected field; it declares no views.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.gascoupon.transfer.TransferFormPresenter;

public abstract class InfoBinding extends ViewDataBinding {

    // fields
    protected TransferFormPresenter infoModel;

    protected InfoBinding(Object _bindingComponent, View _root, int _localFieldCount
         ) {
        super(_bindingComponent, _root, _localFieldCount  );
    }
}
