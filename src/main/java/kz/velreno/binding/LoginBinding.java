/*
 * Abstract data-binding base for a login layout with a phone section and a password section. Each
 * section has a label, a LoginInputWidget and a layout view, and the class also keeps a protected
 * AuthPresenter variable.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.auth.login.AuthPresenter;
import kz.velreno.ui.module.auth.widget.LoginInputWidget;

public abstract class LoginBinding extends ViewDataBinding {

    public final LinearLayout phoneLayout;
    public final TextView phoneLabel;
    public final LoginInputWidget phoneInput;
    public final TextView passwordLabel;
    public final LoginInputWidget passwordInput;
    public final FrameLayout passwordLayout;
    protected AuthPresenter loginPresenter;

    /**
     * Forwards the first three arguments to ViewDataBinding and assigns the label, input and
     * layout views to their fields; loginPresenter starts null and this constructor does not set
     * it.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView phoneIcon, LinearLayout phoneLayout, TextView phoneLabel, LoginInputWidget phoneInput, ImageView passwordIcon, TextView passwordLabel, LoginInputWidget passwordInput, FrameLayout passwordLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneLayout = phoneLayout;
        this.phoneLabel = phoneLabel;
        this.phoneInput = phoneInput;
        this.passwordLabel = passwordLabel;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
    }

}
