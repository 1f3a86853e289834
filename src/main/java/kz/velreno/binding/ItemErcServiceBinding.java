/*
 * Abstract data-binding base for one service row. It holds title, icon and value views plus two
 * @Bindable slots, one for the invoice-detail view model and one for the service item, which
 * subclasses set and bind.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.erc.invoicedetail.InvoiceDetailViewModel;
import kz.velreno.ui.module.erc.item.ErcServiceItem;

public abstract class ItemErcServiceBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final TextView valueText;

    @Bindable
    protected InvoiceDetailViewModel ercModelA;
    @Bindable
    protected ErcServiceItem ercModelB;

    /**
     * Passes the component, root and observed-slot count up to ViewDataBinding. It then stores the
     * first text view as the title, the first image view as the icon, and the view passed as
     * errorText as the value.
     */
    protected ItemErcServiceBinding(Object _bindingComponent, View root, int localFieldCount, TextView textView, ImageView imageView, ImageView imageView2, TextView errorText) {
        super(_bindingComponent, root, localFieldCount);
        this.titleText = textView;
        this.iconImageView = imageView;
        this.valueText = errorText;
    }
}
