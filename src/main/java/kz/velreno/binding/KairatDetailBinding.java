/*
 * Data-binding base exposing the title, price and description text views from its layout, plus a
 * view model slot for subclasses.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.kairat.hall.KairatHallViewModel;

public abstract class KairatDetailBinding extends ViewDataBinding {

    /**
     * Set once from views that the subclass constructor passes in, and final, so they can't be
     * rebound after construction.
     */
    public final TextView titleText;
    public final TextView priceText;
    public final TextView descriptionText;
    protected KairatHallViewModel kairatModel;

    protected KairatDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ScrollView scrollView, TextView priceText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
    }
}
