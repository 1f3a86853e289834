/*
 * Abstract data-binding base with two binding variables, a session format entity and the sessions
 * tab view model, each in a protected field; no views are declared.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bilim.paymentdetail.PaymentDetailViewModel;
import kz.velreno.ui.widget.uilist.UiList;

/**
 * Abstract data-binding base for a payment detail layout with two UiList views and a protected
 * payment detail view model for a subclass to bind.
 */
public abstract class ViewBilimPaymentDetailBinding extends ViewDataBinding {

    // fields
    protected PaymentDetailViewModel bilimModel;

    @NonNull
    public final UiList firstList;
    @NonNull
    public final UiList secondList;

    /**
     * Stores both lists as passed; the constructor binds nothing itself.
     */
    protected ViewBilimPaymentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
         , UiList firstList, UiList secondList) {
        super(_bindingComponent, _root, _localFieldCount  );
        this.firstList = firstList;
        this.secondList = secondList;
    }
}
