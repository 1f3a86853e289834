/*
 * Shows a CardType's image resource in an ImageView.
 */
package kz.velreno.ui.module.cards;

import android.widget.ImageView;

public class CardsBindingAdapters {

    public static void bindCardTypeIcon(ImageView view, CardType cardType) {
        view.setImageResource(cardType.getDrawableRes());
    }
}
