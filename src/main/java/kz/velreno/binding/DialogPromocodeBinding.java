/*
 * Abstract data-binding base for the promo code dialog. It exposes the text field and result label
 * passed to its constructor as public final fields, and declares a protected
 * PromocodeRedeemPresenter field that starts null.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.profile.inject.PromocodeRedeemPresenter;
import kz.velreno.ui.widget.form.field.TextField;

public abstract class DialogPromocodeBinding extends ViewDataBinding {

    public final TextField textField;
    public final TextView resultView;
    protected PromocodeRedeemPresenter model;

    protected DialogPromocodeBinding(Object bindingComponent, View root, int localFieldCount,
                               TextField field, TextView clarify) {
        super(bindingComponent, root, localFieldCount);
        this.textField = field;
        this.resultView = clarify;
    }
}
