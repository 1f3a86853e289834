/*
 * Abstract data binding base for the branch search categories view; it holds the
 * CategoriesPresenter that the generated subclass reads when binding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.searchbranch.categories.CategoriesPresenter;

@SuppressWarnings("ALL")
public abstract class ViewSearchCategoriesBinding extends ViewDataBinding {
    protected CategoriesPresenter searchBranchModel;

  protected ViewSearchCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
