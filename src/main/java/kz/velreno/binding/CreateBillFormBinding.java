/*
 * Abstract data-binding base for a bill-creation form, exposing two text fields, three radio
 * buttons and the enclosing coordinator layout, and holding the presenter the layout binds to.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.bills.createbill.presenter.CreateBillPresenter;
import kz.velreno.ui.widget.form.field.TextField;

public abstract class CreateBillFormBinding extends ViewDataBinding {

    public final TextField firstField;
    public final RadioButton firstRadio;
    public final CoordinatorLayout formLayout;
    public final TextField secondField;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;

    protected CreateBillPresenter createBillFormModel;

    /**
     * Parameters map by position: accountField becomes firstField, kindRadio firstRadio, parent
     * formLayout, purposeField secondField, serviceProviderRadio secondRadio and utilityRadio
     * thirdRadio. Arguments of the same type would still compile if swapped, so callers must keep
     * this order.
     */
    protected CreateBillFormBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextField accountField, RadioButton kindRadio,
            CoordinatorLayout parent,
                                 TextField purposeField, RadioButton serviceProviderRadio,
            RadioButton utilityRadio) {
        super(bindingComponent, root, localFieldCount);
        this.firstField = accountField;
        this.firstRadio = kindRadio;
        this.formLayout = parent;
        this.secondField = purposeField;
        this.secondRadio = serviceProviderRadio;
        this.thirdRadio = utilityRadio;
    }
}
