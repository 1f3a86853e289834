/*
 * Abstract data binding that keeps an EventDetailPresenter and a TicketonVideo in protected fields
 * for subclasses, adding no views or logic of its own.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.premiere.ticketon.TicketonVideo;

public abstract class AbstractTicketonBinding extends ViewDataBinding {
    protected kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter presenter;
    protected TicketonVideo video;

    protected AbstractTicketonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
