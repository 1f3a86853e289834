/*
 * Abstract data-binding base for a branch search result item: it exposes the title text view and
 * keeps a BranchItemPresenter and a BranchUiModel in protected fields for a concrete binding to
 * bind.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.searchbranch.branches.BranchItemPresenter;
import kz.velreno.ui.module.searchbranch.model.BranchUiModel;

public abstract class ItemBranchSearchResultBinding extends ViewDataBinding {

    public final TextView titleView;
    protected BranchItemPresenter presenter;
    protected BranchUiModel item;

    protected ItemBranchSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

}
