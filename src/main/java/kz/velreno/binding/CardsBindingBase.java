/*
 * Abstract data-binding base holding two nullable protected fields, a TopupPaymentPresenter and a
 * TopupCardItem, both null until assigned; its constructor only forwards its arguments to
 * ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.ui.module.cards.TopupCardItem;

public abstract class CardsBindingBase extends ViewDataBinding {
    @Nullable
    protected TopupPaymentPresenter headerModel;
    @Nullable
    protected TopupCardItem cardsModel;

    protected CardsBindingBase(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
