/*
 * Abstract binding base that exposes a Repeater and binds an EventDetailPresenter. A concrete
 * subclass supplies the view and does the binding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.ticketon.detail.EventDetailPresenter;
import kz.velreno.ui.widget.repeater.Repeater;

public abstract class TicketonRepeaterBinding extends ViewDataBinding {

    @NonNull
    public final Repeater repeater;
    @Bindable
    protected EventDetailPresenter mViewModel;

    protected TicketonRepeaterBinding(Object bindingComponent, View root, int localFieldCount, Repeater repeater) {
        super(bindingComponent, root, localFieldCount);
        this.repeater = repeater;
    }

}
