/*
 * Abstract data-binding base holding a nullable LoanHistoryPresenter and a nullable
 * LoanHistoryItem, both protected and null until assigned; the constructor forwards its arguments
 * to ViewDataBinding unchanged.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.loans.LoanHistoryItem;
import kz.velreno.ui.module.loans.history.LoanHistoryPresenter;

public abstract class LoanHistoryBindingBase extends ViewDataBinding {

    @Nullable
    protected LoanHistoryPresenter historyModel;
    @Nullable
    protected LoanHistoryItem loanHistoryItem;

    protected LoanHistoryBindingBase(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
