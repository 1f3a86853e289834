/*
 * Abstract data-binding base that keeps one image view, taken at construction, and two bindable
 * variables: a provider and a providers view model. Both variables start null.
 */
package kz.velreno.binding;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.bilim.BilimProvider;
import kz.velreno.ui.module.bilim.providers.ProvidersViewModel;

public abstract class BilimBinding6 extends ViewDataBinding {
    public final android.widget.ImageView imageView;

    protected BilimProvider provider;
    protected ProvidersViewModel bilimViewModel;

    protected BilimBinding6(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
