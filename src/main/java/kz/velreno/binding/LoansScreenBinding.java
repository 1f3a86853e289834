/*
 * Data-binding base for a loans screen layout, giving callers direct final references to its
 * containers, its two app bars and toolbars, its title and subtitle texts, a repeater and a
 * content column. A concrete subclass supplies these views through the constructor and implements
 * the abstract setter, which is the public way to attach the presenter.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import kz.velreno.router.widget.ScreenContainer;
import kz.velreno.ui.module.loans.MyLoansPresenter;
import kz.velreno.ui.widget.repeater.Repeater;

public abstract class LoansScreenBinding extends ViewDataBinding {

    public final ScreenContainer screenContainer;
    public final FrameLayout frameLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final AppBarLayout secondAppBarLayout;
    public final Toolbar secondToolbar;
    public final Repeater repeater;
    public final TextView subtitleText;
    public final LinearLayout contentLayout;
    /**
     * Stays null until a subclass's setLoansViewModel stores a presenter here.
     */
    protected MyLoansPresenter loansViewModel;

    /**
     * The view arguments map one to one, in order, onto the final view fields. The root view and
     * field count go to ViewDataBinding first, because the super call must run before any field is
     * assigned.
     */
    protected LoansScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ScreenContainer screenContainer, FrameLayout frameLayout, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, Toolbar toolbar, TextView titleText, AppBarLayout secondAppBarLayout, Toolbar secondToolbar, Repeater repeater, TextView subtitleText, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.screenContainer = screenContainer;
        this.frameLayout = frameLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.secondAppBarLayout = secondAppBarLayout;
        this.secondToolbar = secondToolbar;
        this.repeater = repeater;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
    }

    public abstract void setLoansViewModel(MyLoansPresenter loansViewModel);
}
