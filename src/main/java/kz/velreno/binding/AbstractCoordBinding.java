/*
 * Abstract data binding that keeps a PremiereHistoryViewModel field for subclasses and exposes the
 * layout's CoordinatorLayout as a public final field, set once in the constructor.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCoordBinding extends ViewDataBinding {
    protected kz.velreno.premiere.history.PremiereHistoryViewModel presenter;
    public final CoordinatorLayout coordinator;

    protected AbstractCoordBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinator) {
        super(bindingComponent, root, localFieldCount);
        this.coordinator = coordinator;
    }
}
