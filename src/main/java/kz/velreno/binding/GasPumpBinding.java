/*
 * Data-binding base with no view references and two protected slots, a data entity and a
 * presenter, both null until a concrete subclass assigns them.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.gas.GasPump;
import kz.velreno.ui.module.gaspayment.pumps.GasPumpsPresenter;

public abstract class GasPumpBinding extends ViewDataBinding {

    protected GasPump gasPump;
    protected GasPumpsPresenter gasPaymentModel;

    protected GasPumpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
