/*
 * Abstract data-binding base for a layout bound to an AutoCheckViewModel. It keeps only the
 * FrameLayout as a public view reference and leaves the binding work to a concrete subclass.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.auto.check.AutoCheckViewModel;

public abstract class AutoBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout layout;

    @Bindable
    protected AutoCheckViewModel mViewModel;


    protected AutoBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout layout, TextView bonusBalance, ImageView imageView, TextView labelView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
    }
}
