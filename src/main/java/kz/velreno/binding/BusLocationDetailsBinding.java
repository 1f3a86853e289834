/*
 * Abstract data-binding base for a bus location details layout. The constructor stores five view
 * references once, and a subclass implements setViewModel to keep busModel and rebind the layout.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.buspayment.common.widget.busstopslistview.BusStopsListView;
import kz.velreno.ui.module.buspayment.location.details.BusLocationDetailsViewModel;

/**
 * Base binding of view_bus_payment_location_details: the views BusLocationDetailsFragment reaches (the details
 * container, the stops list, the back button, the footer and the header's right group) and the view model variable.
 */
public abstract class BusLocationDetailsBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final BusStopsListView stopsList;
    public final ImageButton backButton;
    public final LinearLayout footerLayout;
    public final FrameLayout headerRightGroup;

    /**
     * Nothing in this class assigns it, so it stays null until a subclass's setViewModel sets it.
     */
    protected BusLocationDetailsViewModel busModel;

    protected BusLocationDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout container, BusStopsListView stopsList, ImageButton backButton,
                                        LinearLayout footerLayout, FrameLayout headerRightGroup) {
        // The base constructor runs first with the root and the number of observable slots the
        // subclass registers, and only then are the views stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.stopsList = stopsList;
        this.backButton = backButton;
        this.footerLayout = footerLayout;
        this.headerRightGroup = headerRightGroup;
    }

    public abstract void setViewModel(@Nullable BusLocationDetailsViewModel viewModel);
}
