/*
 * Abstract data-binding base pairing one search category UI model with the categories presenter
 * for a filter item layout; it holds no view references.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.searchbranch.categories.CategoriesPresenter;
import kz.velreno.ui.module.searchbranch.model.SearchCategoryUiModel;

public abstract class SearchFilterBinding extends ViewDataBinding {

    protected SearchCategoryUiModel searchFilterModel;
    protected CategoriesPresenter searchModel;

    protected SearchFilterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
