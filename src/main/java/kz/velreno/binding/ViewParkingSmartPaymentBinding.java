package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import kz.velreno.ui.module.parking.payment2.SmartPaymentPresenter;

/**
 * Base binding for the parking detail screen that exposes the app bar, header image, scroll view,
 * toolbar, divider, container and layout, with a SmartPaymentPresenter as its variable. The
 * collapsing toolbar passed to the constructor is not exposed as a field.
 */
public abstract class ViewParkingSmartPaymentBinding extends ViewDataBinding {

    public final AppBarLayout detailAppBar;
    public final ImageView detailImage;
    public final NestedScrollView detailScroll;
    public final Toolbar detailToolbar;
    public final View detailDivider;
    public final FrameLayout detailContainer;
    public final LinearLayout detailLayout;
    protected SmartPaymentPresenter parkingPresenter;

    protected ViewParkingSmartPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout detailAppBar, CollapsingToolbarLayout detailCollapsing, ImageView detailImage, NestedScrollView detailScroll, Toolbar detailToolbar, View detailDivider, FrameLayout detailContainer, LinearLayout detailLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailAppBar = detailAppBar;
        this.detailImage = detailImage;
        this.detailScroll = detailScroll;
        this.detailToolbar = detailToolbar;
        this.detailDivider = detailDivider;
        this.detailContainer = detailContainer;
        this.detailLayout = detailLayout;
    }

}
