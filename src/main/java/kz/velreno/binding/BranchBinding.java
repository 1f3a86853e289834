package kz.velreno.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.searchbranch.model.Suggestion;
import kz.velreno.ui.module.searchbranch.presenter.SearchPresenter;

/**
 * Base for a search suggestion row: the suggestion and the search presenter. Both are null until
 * assigned.
 */
public abstract class BranchBinding extends ViewDataBinding {

    @Nullable
    protected Suggestion branch;
    @Nullable
    protected SearchPresenter presenter;

    protected BranchBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
