/*
 * Abstract ViewDataBinding base that holds a single ContactItemViewModel as a protected variable,
 * which its subclass stores and reads when binding; it exposes no views.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.contacts.item.ContactItemViewModel;

public abstract class ItemContactsHeaderWhiteBinding extends ViewDataBinding {

    // fields
    protected ContactItemViewModel authModel;

    protected ItemContactsHeaderWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount
         ) {
        super(_bindingComponent, _root, _localFieldCount  );
    }
}
