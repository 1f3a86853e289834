/*
 * Abstract data-binding base for one balance history row. It exposes the logo, loading, title,
 * subtitle, date and price views, with protected slots for the row's UI model and the history view
 * model that subclasses bind.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.balancehistory.BalanceHistoryViewModel;
import kz.velreno.balancehistory.HistoryItemUiModel;
import kz.velreno.ui.widget.loadingview.LoadingView;

public abstract class ItemHistoryBinding extends ViewDataBinding {

	protected HistoryItemUiModel detailModel;

	protected BalanceHistoryViewModel headerModel;

	public final LoadingView loadingView;

	public final ImageView logoView;

	public final TextView subtitleView;

	public final TextView titleView;

	public final TextView dateView;

	public final TextView priceView;

	/**
	 * Parameters arrive in the order icon, logo, loading, title, subtitle, price, date. After the
	 * component, root and slot count go to ViewDataBinding, each view except the icon is stored in
	 * its matching public field.
	 */
	protected ItemHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
								   ImageView icon, ImageView logo, LoadingView loading,
								   TextView title, TextView subtitle, TextView price, TextView date) {
		super(_bindingComponent, _root, _localFieldCount);
		this.logoView = logo;
		this.loadingView = loading;
		this.titleView = title;
		this.subtitleView = subtitle;
		this.priceView = price;
		this.dateView = date;
	}
}
