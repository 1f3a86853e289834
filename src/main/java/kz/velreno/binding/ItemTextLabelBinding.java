/*
 * Abstract data-binding base for a text label item. It holds a bindable Tab that a subclass reads
 * when binding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.base.contract.Tab;

public abstract class ItemTextLabelBinding extends ViewDataBinding {

    @Bindable
    protected Tab cardBonusModel;

    protected ItemTextLabelBinding(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }
}
