package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.erc.accounts.ErcAccountsViewModel;
import kz.velreno.ui.module.erc.item.ErcAccountItem;

/**
 * Base for a utility account row: its image, the account item and the accounts list's view model.
 * The item and the view model are null until assigned.
 */
public abstract class ErcAccountItemBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @Nullable
    protected ErcAccountItem ercItemViewModel;
    @Nullable
    protected ErcAccountsViewModel ercViewModel;

    protected ErcAccountItemBindingBase(final Object bindingComponent, final View root, final int localFieldCount,
            final ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

}
