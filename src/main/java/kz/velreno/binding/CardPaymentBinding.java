/*
 * Abstract data-binding base holding the coordinator root and web view of a card payment layout,
 * with the payment view model supplied through an abstract setter that concrete bindings
 * implement.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.topup.cardpayment.CardPaymentViewModel;

public abstract class CardPaymentBinding extends ViewDataBinding {
    public final androidx.coordinatorlayout.widget.CoordinatorLayout root;
    public final android.webkit.WebView webView;

    protected CardPaymentViewModel paymentModel;

    protected CardPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout root
        , android.webkit.WebView webView
    ) {
        // The views come in already resolved, and this constructor only stores them after the base
        // setup.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.webView = webView;
    }
    public abstract void setPaymentModel(CardPaymentViewModel paymentModel);
}
