/*
 * Abstract base for an image item binding whose subclasses read the CardsPresenter held in
 * cardsModel; the constructor only forwards its arguments to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.cards.CardsPresenter;

public abstract class ItemMasterpassImageBinding extends ViewDataBinding {

    // fields
    protected CardsPresenter cardsModel;

    protected ItemMasterpassImageBinding(Object _bindingComponent, View _root, int _localFieldCount
         ) {
        super(_bindingComponent, _root, _localFieldCount  );
    }
}
