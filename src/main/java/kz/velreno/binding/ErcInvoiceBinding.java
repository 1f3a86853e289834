/*
 * Abstract data binding base with two bound variables, an ErcInvoice and an ErcInvoicesViewModel,
 * exposing one view. Of the two views the constructor receives, only the ercAmount TextView is
 * stored.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.erc.ErcInvoice;
import kz.velreno.ui.module.erc.invoices.ErcInvoicesViewModel;

public abstract class ErcInvoiceBinding extends ViewDataBinding {

	public final TextView ercAmount;
 protected ErcInvoicesViewModel ercViewModel;
 protected ErcInvoice ercInvoice;

 protected ErcInvoiceBinding(Object bindingComponent, View root, int localFieldCount
	, ImageView ercIcon, TextView ercAmount) {
		super(bindingComponent, root, localFieldCount);
		this.ercAmount = ercAmount;
	}

}
