/*
 * Declares the five text fields of the subscription payment layout as public final view
 * references, plus a protected presenter reference that a subclass assigns and reads when binding;
 * the constructor forwards the binding arguments to ViewDataBinding and stores the five fields.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.parking.payment2.SubscriptionPaymentPresenter;
import kz.velreno.ui.widget.form.field.TextField;

public abstract class ViewParkingSubscriptionPaymentBinding extends ViewDataBinding {

    // views
    public final TextField firstField;
    public final TextField secondField;
    public final TextField thirdField;
    public final TextField fourthField;
    public final TextField fifthField;
    // fields
    protected SubscriptionPaymentPresenter parkingModel;

    protected ViewParkingSubscriptionPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextField firstField, TextField secondField, TextField thirdField, TextField fourthField, TextField fifthField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
        this.fifthField = fifthField;
    }
}
