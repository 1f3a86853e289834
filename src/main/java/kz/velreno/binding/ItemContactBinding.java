package kz.velreno.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.contacts.contract.ContactsCallbacks;
import kz.velreno.contacts.item.ContactItemViewModel;

/**
 * Its bindable variables are a ContactItemViewModel in mChatItemModel and a ContactsCallbacks in
 * mPsiItemController. No views are exposed.
 */
public abstract class ItemContactBinding extends ViewDataBinding {

    @Bindable
    protected ContactItemViewModel mChatItemModel;

    @Bindable
    protected ContactsCallbacks mPsiItemController;

    protected ItemContactBinding(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }
}
