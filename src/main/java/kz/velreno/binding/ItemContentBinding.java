/*
 * Data-binding base holding no views and only a presenter slot, which stays null until a concrete
 * subclass assigns it.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.auth.login.AccountStatusPresenter;

public abstract class ItemContentBinding extends ViewDataBinding {

    protected AccountStatusPresenter item;

    protected ItemContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
