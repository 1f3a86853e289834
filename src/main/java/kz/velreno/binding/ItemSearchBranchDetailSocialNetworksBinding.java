/*
 * Abstract data-binding base for the branch social networks item; its one variable is a
 * BranchDetailPresenter that the concrete subclass binds.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter;

public abstract class ItemSearchBranchDetailSocialNetworksBinding extends ViewDataBinding {

    // fields
    protected BranchDetailPresenter searchModel;

    protected ItemSearchBranchDetailSocialNetworksBinding(Object _bindingComponent, View _root, int _localFieldCount
         ) {
        super(_bindingComponent, _root, _localFieldCount  );
    }
}
