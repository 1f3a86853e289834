/*
 * Abstract data-binding base that keeps a nullable CardsPresenter and exposes the coordinator root
 * it is given as a final public field. Subclasses must implement setCardsModel to accept the
 * presenter.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.cards.CardsPresenter;

public abstract class CardsCoordinatorBindingBase extends ViewDataBinding {

    @Nullable
    protected CardsPresenter cardsModel;

    public final CoordinatorLayout coordinatorRoot;

    protected CardsCoordinatorBindingBase(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CoordinatorLayout coordinatorRoot
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorRoot = coordinatorRoot;
    }

    public abstract void setCardsModel(@Nullable CardsPresenter cardsModel);
}
