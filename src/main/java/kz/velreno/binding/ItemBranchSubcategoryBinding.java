/*
 * Abstract data-binding base that keeps no view references. It holds only a branch category
 * variable and a branch category presenter variable, both null at construction.
 */
package kz.velreno.binding;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.branch.BranchCategory;
import kz.velreno.ui.module.management.branchform.BranchCategoryPresenter;

public abstract class ItemBranchSubcategoryBinding extends ViewDataBinding {

    protected BranchCategory category;
    protected BranchCategoryPresenter branchCategoryViewModel;

    protected ItemBranchSubcategoryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
