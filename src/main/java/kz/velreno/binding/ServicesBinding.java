/*
 * Abstract binding base with two bound variables: a ServiceItemUiModel in mInfo and a
 * ServicesPresenter in mActions. A concrete subclass sets both and performs the binding.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.services.ServiceItemUiModel;
import kz.velreno.ui.module.services.ServicesPresenter;

public abstract class ServicesBinding extends ViewDataBinding {

    @Bindable
    protected ServicesPresenter mActions;
    @Bindable
    protected ServiceItemUiModel mInfo;

    protected ServicesBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout layout) {
        super(bindingComponent, root, localFieldCount);
    }
}
