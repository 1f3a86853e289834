package kz.velreno.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.loans.ProlongViewModel;

/**
 * Base for the loan prolongation dialog: its view model, null until assigned.
 */
public abstract class DialogProlongLoanBinding extends ViewDataBinding {

    @Nullable
    protected ProlongViewModel viewModel;

    protected DialogProlongLoanBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
