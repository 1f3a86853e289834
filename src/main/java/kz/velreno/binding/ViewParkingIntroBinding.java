/*
 * Abstract ViewDataBinding base that exposes seven of the layout's views, from the app bar down to
 * the content containers, as public final fields. It keeps an IntroViewModel in a protected field
 * for binding.
 */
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

import kz.velreno.ui.module.parking.intro.IntroViewModel;

public abstract class ViewParkingIntroBinding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final ImageView logoView;

    public final NestedScrollView scrollView;

    public final Toolbar toolbar;

    protected IntroViewModel viewModel;

    public final View divider;

    public final FrameLayout contentContainer;

    public final LinearLayout contentLayout;

    /**
     * The views arrive already resolved from the layout. Only the binding component, root and
     * local field count go on to ViewDataBinding.
     */
    protected ViewParkingIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar,
            CollapsingToolbarLayout collapsingToolbar, ImageView logoView, NestedScrollView scrollView,
            Toolbar toolbar, View divider, FrameLayout contentContainer, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.logoView = logoView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.divider = divider;
        this.contentContainer = contentContainer;
        this.contentLayout = contentLayout;
    }
}
