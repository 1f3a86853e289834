/*
 * Abstract data-binding base that exposes the LinearLayout given to its constructor as the final
 * public eventRoot. It also holds two nullable protected fields, an EventsPresenter and a
 * TicketonEvent, both null until assigned.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.premiere.ticketon.TicketonEvent;
import kz.velreno.ui.module.premiere.ticketon.detail.EventsPresenter;

public abstract class TicketonEventBindingBase extends ViewDataBinding {

    public final LinearLayout eventRoot;

    @Nullable
    protected EventsPresenter presenter;

    @Nullable
    protected TicketonEvent event;

    protected TicketonEventBindingBase(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LinearLayout eventRoot
    ) {
        super(bindingComponent, root, localFieldCount);
        this.eventRoot = eventRoot;
    }
}
