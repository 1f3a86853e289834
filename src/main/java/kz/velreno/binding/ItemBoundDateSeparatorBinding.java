/*
 * Abstract data-binding base holding one Instant variable; its constructor only passes the
 * component, root and observed-slot count to ViewDataBinding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBoundDateSeparatorBinding extends ViewDataBinding {
    /**
     * Starts null. This class never assigns it.
     */
    protected org.threeten.bp.Instant date;

    protected ItemBoundDateSeparatorBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
