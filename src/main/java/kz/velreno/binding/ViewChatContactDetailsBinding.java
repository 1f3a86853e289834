/*
 * Declares an abstract data-binding base for a contact details view. It only holds a
 * ContactDetailsPresenter in ercPaymentModel for subclasses, and its constructor passes its
 * arguments straight to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.presentation.chat.contacts.details.ContactDetailsPresenter;

public abstract class ViewChatContactDetailsBinding extends ViewDataBinding {

    protected ContactDetailsPresenter ercPaymentModel;

    protected ViewChatContactDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
