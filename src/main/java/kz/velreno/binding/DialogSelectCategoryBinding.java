/*
 * Abstract data-binding base for the category selection dialog, declaring the
 * BranchCategoryPresenter field that DialogSelectCategoryBindingImpl assigns in setViewModel and
 * reads.
 */
package kz.velreno.binding;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.management.branchform.BranchCategoryPresenter;

public abstract class DialogSelectCategoryBinding extends ViewDataBinding {

    protected BranchCategoryPresenter branchFormViewModel;

    protected DialogSelectCategoryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
