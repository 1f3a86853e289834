/*
 * Declares a base data-binding class for a layout that holds a custom app bar and a custom view
 * pager. It keeps the app bar as a public field and leaves a protected slot for the bound QR
 * payment presenter.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.gaspayment.stations.QrPaymentPresenter;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.viewpager.custom.CustomViewPager;

public abstract class AppBarPagerBinding extends ViewDataBinding {

    // views
    public final CustomAppBar appBar;
    // fields
    protected QrPaymentPresenter gasPaymentModel;

    protected AppBarPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 CustomAppBar appBar, CustomViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
    }
}
