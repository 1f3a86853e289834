/*
 * Abstract ViewDataBinding base that holds a ContactsCallbacks and a ContactItemViewModel as
 * protected variables for a subclass to set and bind; it exposes no views.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.contacts.item.ContactItemViewModel;
import kz.velreno.contacts.contract.ContactsCallbacks;

public abstract class ItemChatGroupMemberBinding extends ViewDataBinding {
    protected ContactsCallbacks firstModel;
    protected ContactItemViewModel secondaryModel;

    protected ItemChatGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
