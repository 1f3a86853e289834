package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.branch.Branch;
import kz.velreno.ui.module.searchbranch.detail.BranchDetailPresenter;

/**
 * Layout binding base holding a BranchDetailPresenter and a Branch. Of the views passed to the
 * constructor, only workingHoursText is kept as a field.
 */
public abstract class ItemSearchBranchDetailWorkingHoursBinding extends ViewDataBinding {

	protected BranchDetailPresenter mViewModel;

	protected Branch mBranch;

	@NonNull
	public final TextView workingHoursText;

	protected ItemSearchBranchDetailWorkingHoursBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ratingIconView, TextView itemRef, TextView workingHoursText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.workingHoursText = workingHoursText;
	}
}
