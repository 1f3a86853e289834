/*
 * Declares a base binding for an event detail screen built from a coordinator layout, an app bar
 * with a collapsing toolbar, a header image, a toolbar, scrolling content, left and right panels,
 * a submit button and two view stubs. It stores the views it is given as public finals and leaves
 * a protected EventDetailPresenter slot, which a concrete binding fills when the variable is set.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter;
import kz.velreno.ui.widget.buttons.Button;

public abstract class TicketDetailBinding extends ViewDataBinding {

    // views
    public final AppBarLayout appBarLayout;
    public final Button submitButton;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView headerImage;
    public final NestedScrollView contentScroll;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    /**
     * A ViewStubProxy wraps a ViewStub whose layout is inflated only on demand. The proxies are
     * kept here, not the inflated views, so those views are reached through the proxies after
     * inflation.
     */
    public final ViewStubProxy contentStub;
    public final ViewStubProxy footerStub;
    public final Toolbar toolbar;
    public final View divider;
    // fields
    protected EventDetailPresenter ticketModel;

    protected TicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppBarLayout appBar, Button submitButton,
                                  CollapsingToolbarLayout toolbarLayout, CoordinatorLayout coordinator, ImageView headerImageView,
                                  NestedScrollView scrollView, LinearLayout bottomMain,
                                  ViewStubProxy contentInclude, ViewStubProxy footerInclude,
                                  Toolbar toolbarView, View dividerView,
                                  LinearLayout leftPanel,
                                  LinearLayout rightPanel
    ) {
        // The superclass receives the binding component, the root and the local field count, and
        // the view references are stored afterwards so callers can use them directly.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBar;
        this.submitButton = submitButton;
        this.coordinatorLayout = coordinator;
        this.headerImage = headerImageView;
        this.contentScroll = scrollView;
        this.contentStub = contentInclude;
        this.footerStub = footerInclude;
        this.toolbar = toolbarView;
        this.divider = dividerView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }
}
