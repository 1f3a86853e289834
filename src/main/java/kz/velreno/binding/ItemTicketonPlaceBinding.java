/*
 * Abstract data-binding base for a venue card. It exposes the logo ImageView and holds the
 * TicketonPlace and PlacesPresenter that a subclass binds and uses on click.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.premiere.ticketon.TicketonPlace;
import kz.velreno.ui.module.premiere.ticketon.places.PlacesPresenter;

public abstract class ItemTicketonPlaceBinding extends ViewDataBinding {

    public final ImageView imageView;
    protected TicketonPlace ticketonPlace;
    protected PlacesPresenter ticketonModel;

    protected ItemTicketonPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored once here so the subclass can load the place logo into it.
        this.imageView = imageView;
    }
}
