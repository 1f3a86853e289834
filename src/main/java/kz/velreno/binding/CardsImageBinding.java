/*
 * Holds a card image layout for data binding. It keeps the ImageView as a public field, alongside
 * two bindable values for subclasses: the card item shown and the CardsPresenter.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.cards.CardItem;
import kz.velreno.ui.module.cards.CardsPresenter;

public abstract class CardsImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView cardImageView;

    @Bindable
    protected CardItem cardItemModel;

    @Bindable
    protected CardsPresenter cardsViewModel;

    protected CardsImageBinding(Object _bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, ImageView imageView) {
        super(_bindingComponent, root, localFieldCount);
        this.cardImageView = imageView;
    }
}
