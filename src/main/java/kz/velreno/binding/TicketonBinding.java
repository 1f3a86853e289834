/*
 * Abstract binding base for an events detail screen. It holds the events presenter and exposes the
 * coordinator root layout given to its constructor.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.ticketon.detail.EventsPresenter;

public abstract class TicketonBinding extends ViewDataBinding {

    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    protected EventsPresenter viewModel;

    protected TicketonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      CoordinatorLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
