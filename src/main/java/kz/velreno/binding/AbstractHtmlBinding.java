/*
 * Abstract data binding that exposes four views of its layout as public final fields: an
 * HtmlTextView, a CoordinatorLayout, a FrameLayout and a Repeater. The constructor assigns each
 * once, storing htmlMessage as htmlView and container as frame. The SeasonTicketsViewModel field
 * is left for subclasses to set.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.widget.htmltextview.HtmlTextView;
import kz.velreno.ui.widget.repeater.Repeater;

public abstract class AbstractHtmlBinding extends ViewDataBinding {
    protected kz.velreno.ui.module.premiere.kairat.seasontickets.SeasonTicketsViewModel presenter;
    public final HtmlTextView htmlView;
    public final CoordinatorLayout coordinator;
    public final FrameLayout frame;
    public final Repeater repeater;

    protected AbstractHtmlBinding(Object bindingComponent, View root, int localFieldCount, HtmlTextView htmlMessage, CoordinatorLayout coordinator, FrameLayout container, Repeater repeater) {
        super(bindingComponent, root, localFieldCount);
        this.htmlView = htmlMessage;
        this.coordinator = coordinator;
        this.frame = container;
        this.repeater = repeater;
    }
}
