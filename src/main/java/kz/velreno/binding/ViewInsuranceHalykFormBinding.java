/*
 * Declares the abstract binding base for the insurance form layout. It holds the presenter
 * variable and the four views that callers can reach directly; the Impl subclass does all the
 * binding work.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.insurance.form.InsuranceFormPresenter;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.repeater.Repeater;

public abstract class ViewInsuranceHalykFormBinding extends ViewDataBinding {

    // fields
    protected InsuranceFormPresenter insuranceModel;

    @NonNull
    public final Repeater firstRepeater;
    @NonNull
    public final Repeater secondRepeater;
    @NonNull
    public final TextField firstField;
    @NonNull
    public final TextField secondField;

    /**
     * Passes the root view and observable count to ViewDataBinding, and stores the views the
     * subclass has already pulled out of its bindings array.
     */
    protected ViewInsuranceHalykFormBinding(Object _bindingComponent, View _root, int _localFieldCount
         , Repeater firstRepeater, Repeater secondRepeater, TextField firstField, TextField secondField) {
        super(_bindingComponent, _root, _localFieldCount  );
        this.firstRepeater = firstRepeater;
        this.secondRepeater = secondRepeater;
        this.firstField = firstField;
        this.secondField = secondField;
    }
}
