package kz.velreno.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.chat.contacts.presenter.ChatContactsPresenter;

/**
 * Base for the contacts list's top buttons: the contacts presenter, null until assigned.
 */
public abstract class ContactsButtonsBindingBase extends ViewDataBinding {

    @Nullable
    protected ChatContactsPresenter presenter;

    protected ContactsButtonsBindingBase(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
