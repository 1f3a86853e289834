package kz.velreno.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.dialog.TextFieldHolder;
import kz.velreno.ui.module.management.branchform.BranchFormPresenter;

/**
 * Base for the removable text field of the branch form: the field's holder and the presenter that
 * removes it. Both are null until assigned.
 */
public abstract class BranchFieldBindingBase extends ViewDataBinding {

    @Nullable
    protected TextFieldHolder formField;
    @Nullable
    protected BranchFormPresenter presenter;

    protected BranchFieldBindingBase(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
