/*
 * Abstract binding base that exposes an ExpandableRepeater and binds a StationListPresenter. The
 * presenter is held in a field named mViewModel, and a concrete subclass does the binding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.gaspayment.stationlist.StationListPresenter;
import kz.velreno.ui.widget.repeater.ExpandableRepeater;

public abstract class ExpandableRepeaterBinding extends ViewDataBinding {

    /**
     * Set once from the constructor argument, so callers always reach the same repeater instance.
     */
    @NonNull
    public final ExpandableRepeater repeater;
    @Bindable
    protected StationListPresenter mViewModel;

    protected ExpandableRepeaterBinding(Object bindingComponent, View root, int localFieldCount, ExpandableRepeater repeater) {
        super(bindingComponent, root, localFieldCount);
        this.repeater = repeater;
    }

}
