/*
 * Abstract data binding base whose bound variable is a TicketItem, held in kairatViewModel. The
 * profileContainer layout handed to the constructor is not stored.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.kairat.tickets.TicketItem;

public abstract class KairatBinding extends ViewDataBinding {

 protected TicketItem kairatViewModel;

 protected KairatBinding(Object bindingComponent, View root, int localFieldCount
	, LinearLayout profileContainer) {
		super(bindingComponent, root, localFieldCount);
	}

}
