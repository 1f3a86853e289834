/*
 * Declares the base binding for a top-up amount row. It exposes the amount text view and keeps two
 * protected model fields that a subclass fills in and reads when binding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.topup.TopUpAmount;
import kz.velreno.ui.module.topup.TopupPresenter;

public abstract class ItemTopupAmountBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view passed in by the subclass.
     */
    public final android.widget.TextView amountView;

    protected TopupPresenter mTopupModel;
    protected TopUpAmount mCardModel;

    protected ItemTopupAmountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView amountView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountView = amountView;
    }
}
