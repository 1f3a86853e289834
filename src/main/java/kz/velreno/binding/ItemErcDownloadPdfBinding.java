/*
 * Abstract binding base that exposes a LinearLayout and binds an InvoiceDetailViewModel. A
 * concrete subclass finds the views and carries out the binding.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.erc.invoicedetail.InvoiceDetailViewModel;

public abstract class ItemErcDownloadPdfBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layout;
    @Bindable
    protected InvoiceDetailViewModel mViewModel;

    protected ItemErcDownloadPdfBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, LinearLayout layout) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
    }

}
