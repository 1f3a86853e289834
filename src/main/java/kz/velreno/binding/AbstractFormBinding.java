/*
 * Abstract data binding exposing six TextField views of a form as public final fields, plus a
 * BankAccountFormPresenter field for subclasses. The constructor maps its parameters to the fields
 * by position, not by name: the first TextField argument, rowField, becomes firstField, the second
 * becomes secondField, and so on up to assignTextField becoming sixthField. Callers must therefore
 * pass the fields in layout order, since a swapped argument silently lands in the wrong public
 * field.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.widget.form.field.TextField;

public abstract class AbstractFormBinding extends ViewDataBinding {
    protected kz.velreno.bankaccount.form.BankAccountFormPresenter presenter;
    public final TextField firstField;
    public final TextField secondField;
    public final TextField thirdField;
    public final TextField fourthField;
    public final TextField fifthField;
    public final TextField sixthField;

    protected AbstractFormBinding(Object bindingComponent, View root, int localFieldCount, kz.velreno.ui.widget.form.field.TextField rowField, kz.velreno.ui.widget.form.field.TextField groupField, kz.velreno.ui.widget.form.field.TextField codeField, kz.velreno.ui.widget.form.field.TextField inn, kz.velreno.ui.widget.form.field.TextField grnField, kz.velreno.ui.widget.form.field.TextField assignTextField) {
        super(bindingComponent, root, localFieldCount);
        this.firstField = rowField;
        this.secondField = groupField;
        this.thirdField = codeField;
        this.fourthField = inn;
        this.fifthField = grnField;
        this.sixthField = assignTextField;
    }
}
