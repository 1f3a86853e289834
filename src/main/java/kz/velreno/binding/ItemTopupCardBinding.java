/*
 * Holds a top-up card list item for data binding. It keeps no view fields, only two bindable
 * values for subclasses: the TopupCardItem shown and the TopupPresenter.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.cards.TopupCardItem;
import kz.velreno.ui.module.topup.TopupPresenter;

public abstract class ItemTopupCardBinding extends ViewDataBinding {

    @Bindable
    protected TopupCardItem cardTransferModel;

    @Bindable
    protected TopupPresenter topUpModel;

    protected ItemTopupCardBinding(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }
}
