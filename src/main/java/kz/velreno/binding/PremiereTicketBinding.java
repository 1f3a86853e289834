/*
 * Abstract binding base for a shows screen. It holds the shows presenter and exposes the root
 * coordinator layout and a frame layout as final fields.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.kairat.shows.ShowsPresenter;

public abstract class PremiereTicketBinding extends ViewDataBinding {
    protected ShowsPresenter mViewModel;


    public final FrameLayout frameLayout;

    public final CoordinatorLayout rootLayout;

    protected PremiereTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    CoordinatorLayout coordinatorLayout, FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // The coordinator layout parameter comes first and is stored as rootLayout.
        this.rootLayout = coordinatorLayout;
        this.frameLayout = frameLayout;
    }
}
