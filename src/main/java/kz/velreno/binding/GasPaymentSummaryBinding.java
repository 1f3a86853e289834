/*
 * Abstract data binding base whose bound variable is a GasPaymentPresenter, kept in
 * gasSummaryViewModel. Of the five views the constructor receives, only the ScrollView is stored,
 * as the public scrollContent. The root container, tab layout, navigation tabs and
 * WrappingViewPager are accepted but not kept.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import kz.velreno.ui.module.gaspayment.presenter.GasPaymentPresenter;
import kz.velreno.ui.widget.viewpager.WrappingViewPager;

public abstract class GasPaymentSummaryBinding extends ViewDataBinding {

	public final ScrollView scrollContent;
 protected GasPaymentPresenter gasSummaryViewModel;

 protected GasPaymentSummaryBinding(Object bindingComponent, View root, int localFieldCount
	, RelativeLayout rootContainer, ScrollView scrollContent, TabLayout ercTabs
	, LinearLayout rootNavigationTabs, WrappingViewPager ercTabContainer) {
		super(bindingComponent, root, localFieldCount);
		this.scrollContent = scrollContent;
	}

}
