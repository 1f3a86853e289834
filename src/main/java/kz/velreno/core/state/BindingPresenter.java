/*
 * Presenter base that also holds a data-binding object, set through setBinding.
 */
package kz.velreno.core.state;

import androidx.databinding.ViewDataBinding;

public class BindingPresenter<B extends ViewDataBinding, V> extends PresenterBase<V> {

    protected B binding;

    public void setBinding(B binding) {
        this.binding = binding;
    }
}
