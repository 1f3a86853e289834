/*
 * Abstract data-binding base with one nullable protected CreateOrganizationPresenter field, null
 * until assigned; the constructor passes its three arguments straight to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.registration.createorganization.setpassword.CreateOrganizationPresenter;

public abstract class DialogOrganizationCreatedBinding extends ViewDataBinding {

    @Nullable
    protected CreateOrganizationPresenter model;

    protected DialogOrganizationCreatedBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
