package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.bilim.BilimProvider;
import kz.velreno.ui.module.bilim.providers.ProvidersViewModel;

/**
 * Base for an education provider row: its image, the provider and the providers list's view model.
 * The provider and the view model are null until assigned.
 */
public abstract class BilimProviderItemBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @Nullable
    protected BilimProvider provider;
    @Nullable
    protected ProvidersViewModel bilimViewModel;

    protected BilimProviderItemBindingBase(final Object bindingComponent, final View root, final int localFieldCount,
            final ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

}
