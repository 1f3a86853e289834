/*
 * Data-binding base for a layout with one form text field, exposing that view to callers and
 * keeping a view model slot for subclasses.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.auto.home.AutoHomeViewModel;
import kz.velreno.ui.widget.form.field.HalykTextField;

public abstract class AutoFieldBinding extends ViewDataBinding {

    public final HalykTextField halykTextField;
    /**
     * Nothing here assigns this field, so it stays null until a subclass sets it.
     */
    protected AutoHomeViewModel autoModel;

    protected AutoFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView errorText, HalykTextField halykTextField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.halykTextField = halykTextField;
    }
}
