/*
 * Holds the bus payment map screen's views for data binding, together with a bindable
 * BusMapPresenter. The constructor hands the binding component, root and listener slot count to
 * ViewDataBinding first, then stores each view argument in a public final field that callers reach
 * directly.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.slidinguppanellayout.SlidingUpPanelLayout;
import kz.velreno.ui.module.buspayment.buslocation.BusMapPresenter;
import kz.velreno.ui.module.map.widget.MapView;
import kz.velreno.ui.widget.PillTabLayout;
import kz.velreno.ui.widget.RoundedBottomPanelLayout;
import kz.velreno.ui.widget.viewpager.custom.CustomViewPager;

public abstract class BusPaymentMapBinding extends ViewDataBinding {

    @NonNull
    public final RoundedBottomPanelLayout bottomPanelLayout;

    @NonNull
    public final FrameLayout leftFrameLayout;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final SlidingUpPanelLayout secondSlidingPanel;

    @NonNull
    public final SlidingUpPanelLayout slidingPanel;

    @NonNull
    public final FrameLayout rightFrameLayout;

    @NonNull
    public final PillTabLayout pillTabLayout;

    @NonNull
    public final CustomViewPager viewPager;

    /**
     * Presenter kept for subclasses to bind; this abstract base only declares it.
     */
    @Bindable
    protected BusMapPresenter busPaymentModel;

    /**
     * Fields are filled by argument position, so callers must keep this order. bottomPanelLayout
     * comes from the inaccessibilityMessageTextView parameter, leftFrameLayout from rootLayout and
     * rightFrameLayout from elevationLayout. secondSlidingPanel comes from slidingUpPanelLayout,
     * slidingPanel from editText and viewPager from busListRecyclerView, while mapView and
     * pillTabLayout take the arguments of the same kind.
     */
    protected BusPaymentMapBinding(Object _bindingComponent, View root, int localFieldCount,
                                   RoundedBottomPanelLayout navigationTabBarLayout,
                                   FrameLayout rootLayout,
                                   FrameLayout elevationLayout,
                                   MapView mapView,
                                   RoundedBottomPanelLayout inaccessibilityMessageTextView,
                                   SlidingUpPanelLayout slidingUpPanelLayout,
                                   SlidingUpPanelLayout editText,
                                   PillTabLayout tabLayout,
                                   CustomViewPager busListRecyclerView) {
        super(_bindingComponent, root, localFieldCount);
        this.bottomPanelLayout = inaccessibilityMessageTextView;
        this.leftFrameLayout = rootLayout;
        this.mapView = mapView;
        this.secondSlidingPanel = slidingUpPanelLayout;
        this.slidingPanel = editText;
        this.rightFrameLayout = elevationLayout;
        this.pillTabLayout = tabLayout;
        this.viewPager = busListRecyclerView;
    }
}
