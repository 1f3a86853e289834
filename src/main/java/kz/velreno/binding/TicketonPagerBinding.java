/*
 * Abstract ViewDataBinding base whose constructor takes a CustomAppBar and a CustomViewPager. It
 * exposes the app bar as a public final field and keeps a ShowDetailViewModel in a protected field
 * for binding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.ticketon.sessions.ShowDetailViewModel;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.viewpager.custom.CustomViewPager;

public abstract class TicketonPagerBinding extends ViewDataBinding {
    public final CustomAppBar appBar;

    protected ShowDetailViewModel viewModel;

    protected TicketonPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomAppBar appBar,
            CustomViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
    }
}
