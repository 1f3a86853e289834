/*
 * Abstract data binding holding a BranchDetailBranchesPresenter field for subclasses and exposing
 * the layout's CoordinatorLayout through a public final field assigned once in the constructor.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSearchBranchBinding extends ViewDataBinding {
    protected kz.velreno.ui.module.searchbranch.branches.BranchDetailBranchesPresenter presenter;
    public final CoordinatorLayout coordinator;

    protected AbstractSearchBranchBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinator) {
        super(bindingComponent, root, localFieldCount);
        this.coordinator = coordinator;
    }
}
