/*
 * Abstract data binding base for the security settings screen. It holds a SecurityViewModel in
 * paymentPresenter for the generated subclass to bind.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.settings.security.SecurityViewModel;

public abstract class ViewSettingsSecurityBinding extends ViewDataBinding {

    protected SecurityViewModel paymentPresenter;

    protected ViewSettingsSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
