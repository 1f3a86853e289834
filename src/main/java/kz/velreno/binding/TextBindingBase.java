/*
 * Abstract data-binding base that exposes the TextView passed to its constructor as a final public
 * field and keeps a nullable ContactItemViewModel, null until assigned.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.contacts.item.ContactItemViewModel;

public abstract class TextBindingBase extends ViewDataBinding {

    public final TextView textView;
    @Nullable
    protected ContactItemViewModel textModel;

    protected TextBindingBase(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
