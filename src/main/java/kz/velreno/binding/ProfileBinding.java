/*
 * Abstract data-binding base that holds a group-name presenter as its view model and exposes no
 * view fields.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.chat.group.name.GroupNamePresenter;

public abstract class ProfileBinding extends ViewDataBinding {
    protected GroupNamePresenter viewModel;

    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
