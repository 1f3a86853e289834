/*
 * Abstract data-binding base for an announcement banner screen. It holds the app bar, coordinator,
 * banner image, scroll view, toolbar and divider views from the inflated layout, plus the banner
 * view model the layout binds to. A concrete subclass must supply the views and evaluate the
 * bindings.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import kz.velreno.ui.module.services.announcementbanner.AnnouncementBannerViewModel;

public abstract class AnnouncementBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView bannerImage;
    public final NestedScrollView scrollView;
    public final Toolbar toolbar;
    public final View divider;
    protected AnnouncementBannerViewModel announcementModel;

    /**
     * Receives views in layout order from the concrete subclass and stores them in public final
     * fields, so callers reach them directly without looking them up by id.
     */
    protected AnnouncementBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBarLayout,
            CollapsingToolbarLayout collapsingToolbarLayout,
            CoordinatorLayout coordinatorLayout,
            ImageView bannerImage,
            NestedScrollView scrollView,
            Toolbar toolbar,
            View divider) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.bannerImage = bannerImage;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.divider = divider;
    }
}
