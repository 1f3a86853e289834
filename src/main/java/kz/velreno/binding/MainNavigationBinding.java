/*
 * Holds the main screen layout for data binding. It keeps a bottom navigation view, a content
 * frame and a screen container as public fields, plus a bindable HomePresenter. The constructor
 * forwards the binding component, root and listener slot count to ViewDataBinding before storing
 * the views.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.home.HomePresenter;
import kz.velreno.router.widget.ScreenContainer;
import kz.velreno.ui.widget.bottomnavigation.BottomNavigationView;

public abstract class MainNavigationBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final ScreenContainer screenContainer;

    @Bindable
    protected HomePresenter mainNavigationModel;

    /**
     * Views are stored in argument order: bottom navigation, content layout, screen container.
     */
    protected MainNavigationBinding(Object _bindingComponent, View root, int localFieldCount, BottomNavigationView bottomNavigationView, FrameLayout contentLayout, ScreenContainer screenContainer) {
        super(_bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigationView;
        this.contentLayout = contentLayout;
        this.screenContainer = screenContainer;
    }

}
