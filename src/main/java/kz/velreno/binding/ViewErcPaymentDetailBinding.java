/*
 * Abstract binding base for the payment detail screen, holding the coordinator root as a public
 * field and the PaymentDetailPresenter that the subclass sets and reads when it rebinds.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.erc.payment.PaymentDetailPresenter;

public abstract class ViewErcPaymentDetailBinding extends ViewDataBinding {
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    /**
     * Set by the subclass's setViewModel and read at the start of each executeBindings pass.
     */
    protected PaymentDetailPresenter ercModel;

    protected ViewErcPaymentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , android.widget.ImageView iconView
        , android.widget.TextView subtitleView
        , androidx.coordinatorlayout.widget.CoordinatorLayout root
        , View resultDrawerSuccess
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.coordinatorLayout = root;
    }
}
