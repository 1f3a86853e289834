/*
 * Abstract data-binding base for a layout that holds a BranchCategoryItem and a
 * BranchFormPresenter as protected fields, which a subclass reads when it binds views.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.management.branchform.BranchCategoryItem;
import kz.velreno.ui.module.management.branchform.BranchFormPresenter;

public abstract class ItemSearchCategoryFormBinding extends ViewDataBinding {

    protected BranchCategoryItem branchFormItem;
    protected BranchFormPresenter branchFormPresenter;

    protected ItemSearchCategoryFormBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
