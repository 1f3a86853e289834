/*
 * Abstract data-binding base for a bus location details layout: it holds five views as non-null
 * final fields and a protected view model that a subclass binds to them.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.buspayment.common.widget.busstopslistview.BusStopsListView;
import kz.velreno.ui.module.buspayment.location.details.BusLocationDetailsViewModel;

public abstract class BusPaymentBinding5 extends ViewDataBinding {

    // fields
    protected BusLocationDetailsViewModel busModel;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final BusStopsListView stopsList;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Stores each view reference exactly as passed; the superclass receives the local field count,
     * which caps how many observables a subclass can register.
     */
    protected BusPaymentBinding5(Object _bindingComponent, View _root, int _localFieldCount
         , LinearLayout container, BusStopsListView stopsList, ImageButton backButton, LinearLayout footerLayout, FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount  );
        this.container = container;
        this.stopsList = stopsList;
        this.backButton = backButton;
        this.footerLayout = footerLayout;
        this.frameLayout = frameLayout;
    }
}
