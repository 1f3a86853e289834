/*
 * Holds the card registration layout, a coordinator layout and a WebView, for data binding with a
 * bindable CardRegistrationViewModel. The constructor forwards the binding component, root and
 * listener slot count to ViewDataBinding and then stores the two views.
 */
package kz.velreno.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.cards.registration.CardRegistrationViewModel;

public abstract class CardRegistrationBinding extends ViewDataBinding {

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout registrationLayout;

    @NonNull
    public final WebView registrationWebView;

    @Bindable
    protected CardRegistrationViewModel registrationModel;

    /**
     * Abstract, so callers holding this base type can hand over the view model while a concrete
     * subclass does the binding.
     */
    public abstract void setRegistrationViewModel(@Nullable CardRegistrationViewModel model);

    /**
     * The coordinator layout comes before the WebView in the argument list.
     */
    protected CardRegistrationBinding(Object _bindingComponent, View root, int localFieldCount, CoordinatorLayout coordinatorLayout, WebView webView) {
        super(_bindingComponent, root, localFieldCount);
        this.registrationLayout = coordinatorLayout;
        this.registrationWebView = webView;
    }
}
