/*
 * Abstract data-binding base with no view references, holding only two bindable variables: a
 * search suggestion and a search presenter. Both start null.
 */
package kz.velreno.binding;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.searchbranch.model.Suggestion;
import kz.velreno.ui.module.searchbranch.presenter.SearchPresenter;

public abstract class BranchSearchBinding2 extends ViewDataBinding {

    protected Suggestion filterViewModel;
    protected SearchPresenter searchBranchViewModel;

    protected BranchSearchBinding2(Object _bindingComponent, android.view.View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
