/*
 * Abstract data-binding base for an insurance web payment screen, exposing the coordinator layout
 * and the WebView, and holding the view model the layout binds to.
 */
package kz.velreno.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.insurance.insurancepayment.webpayment.InsurancePaymentViewModel;

public abstract class WebPaymentBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final WebView webView;

    protected InsurancePaymentViewModel webPaymentModel;

    protected WebPaymentBinding(Object bindingComponent, View root, int localFieldCount,
            CoordinatorLayout coordinatorLayout,
            WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.webView = webView;
    }

    /**
     * Declared abstract so code holding this base type can set the view model without knowing the
     * concrete subclass.
     */
    public abstract void setWebPaymentModel(InsurancePaymentViewModel model);
}
