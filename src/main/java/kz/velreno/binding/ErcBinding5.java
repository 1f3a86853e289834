/*
 * Abstract data-binding base that holds one image view from its layout and two bindable variables:
 * an account item and the accounts view model. Both variables are null until assigned.
 */
package kz.velreno.binding;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.erc.accounts.ErcAccountsViewModel;
import kz.velreno.ui.module.erc.item.ErcAccountItem;

public abstract class ErcBinding5 extends ViewDataBinding {
    public final android.widget.ImageView imageView;

    protected ErcAccountItem ercItemViewModel;
    protected ErcAccountsViewModel ercViewModel;

    protected ErcBinding5(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
