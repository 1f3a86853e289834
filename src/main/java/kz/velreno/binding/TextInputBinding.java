/*
 * Data-binding base for a layout with a single text input, exposing that edit field to callers and
 * keeping a presenter slot for subclasses to fill.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import kz.velreno.premiere.ticket.MoneyTransferPresenter;

public abstract class TextInputBinding extends ViewDataBinding {

    public final EditText editText;
    protected MoneyTransferPresenter textModel;

    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }
}
