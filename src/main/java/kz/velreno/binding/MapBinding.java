/*
 * Abstract data-binding base exposing the title text, map view and toolbar of its layout, with the
 * presenter supplied through an abstract setter that concrete bindings implement.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.map.ShowOnMapViewModel;

public abstract class MapBinding extends ViewDataBinding {
    public final android.widget.TextView titleView;
    public final kz.velreno.ui.module.map.widget.MapView mapView;
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected ShowOnMapViewModel mPresenter;

    protected MapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , kz.velreno.ui.module.map.widget.MapView mapView
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        // The three views are kept as public finals, so screens reach them directly without
        // lookups.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.mapView = mapView;
        this.toolbar = toolbar;
    }
    public abstract void setPresenter(ShowOnMapViewModel presenter);
}
