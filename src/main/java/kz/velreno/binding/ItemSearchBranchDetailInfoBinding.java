/*
 * Abstract data-binding base for a branch detail info item; it only holds a BranchDetailPresenter
 * and a SearchBranchDetailItem as variables for a concrete subclass to bind.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter;
import kz.velreno.ui.module.searchbranch.detail.SearchBranchDetailItem;

public abstract class ItemSearchBranchDetailInfoBinding extends ViewDataBinding {
    protected BranchDetailPresenter filterModel;
    protected SearchBranchDetailItem branchModel;

    protected ItemSearchBranchDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
