package kz.velreno.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.searchbranch.model.BranchCategoryListener;
import kz.velreno.ui.module.searchbranch.model.SearchCategoryUiModel;

/**
 * Base for bindings that take a BranchCategoryListener and a SearchCategoryUiModel. Both are null
 * until assigned.
 */
public abstract class ItemBranchCategoryBinding extends ViewDataBinding {
    @Nullable
    protected BranchCategoryListener searchItemModel;
    @Nullable
    protected SearchCategoryUiModel branchListModel;

    protected ItemBranchCategoryBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
