/*
 * Abstract binding base that exposes a MapView and a Toolbar and holds a MapViewModel.
 * MapPointsBinding extends it and fills in the binding logic.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.map.MapViewModel;
import kz.velreno.ui.module.map.widget.MapView;

public abstract class MapToolbarBinding extends ViewDataBinding {

    @NonNull
    public final MapView mapView;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected MapViewModel mViewModel;

    protected MapToolbarBinding(Object bindingComponent, View root, int localFieldCount, MapView mapView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.mapView = mapView;
        this.toolbar = toolbar;
    }

    /**
     * Abstract so code holding this base type can still set the model. MapPointsBinding implements
     * it by registering the model, marking it dirty and requesting a rebind.
     */
    public abstract void setViewModel(@Nullable MapViewModel viewModel);

}
