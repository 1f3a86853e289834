/*
 * Declares the loan form screen's binding: its three public views and a protected presenter slot
 * that a subclass fills through setLoanForm.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.loans.loanform.LoanFormFlowPresenter;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.treeviewslider.TreeViewSlider;

public abstract class ActivityLoanFormBinding extends ViewDataBinding {

    public final CustomAppBar appBar;
    public final CoordinatorLayout coordinator;
    public final TreeViewSlider treeSlider;
    protected LoanFormFlowPresenter loanForm;

    /**
     * Keeps the views the subclass found; loanForm stays null until setLoanForm runs.
     */
    protected ActivityLoanFormBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomAppBar appBar, CoordinatorLayout coordinator, TreeViewSlider treeSlider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.treeSlider = treeSlider;
    }

    public abstract void setLoanForm(LoanFormFlowPresenter loanForm);

}
