/*
 * Abstract binding base for a payment confirmation screen backed by a payment header view model.
 * It keeps the app bar, title and subtitle texts, two text fields, a caption and a footer as final
 * fields.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.domain.payment.header.PremierePaymentViewModel;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.form.field.TextField;

public abstract class ConfirmationBinding extends ViewDataBinding {

	public final CustomAppBar appBar;

	public final TextField firstField;

	public final TextField secondField;

	public final TextView captionView;

	public final TextView footerView;

	public final TextView subtitleView;

	public final TextView titleView;

	protected PremierePaymentViewModel mViewModel;

	protected ConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
							   CustomAppBar appBar, TextView heading, TextView subheading, TextField card1, TextView card,
							   TextView caption, TextView point, TextView total, TextView footer, TextField card2,
							   TextView summary, TextView agreement) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appBar = appBar;
		// Parameters map to fields by position: heading and subheading become title and subtitle,
		// card1 and card2 the two fields, summary the caption and agreement the footer.
		this.titleView = heading;
		this.subtitleView = subheading;
		this.firstField = card1;
		this.secondField = card2;
		this.captionView = summary;
		this.footerView = agreement;
	}
}
