/*
 * Abstract data-binding base for one gas coupon row with no exposed views. The constructor only
 * forwards to ViewDataBinding, leaving protected slots for the coupon UI model and the coupons
 * presenter.
 */
package kz.velreno.binding;

import androidx.databinding.ViewDataBinding;

import kz.velreno.gascoupon.item.GasCouponUiModel;
import kz.velreno.gascoupon.list.GasCouponsPresenter;

public abstract class ItemGasCouponBinding extends ViewDataBinding {

    protected GasCouponUiModel summaryViewModel;
    protected GasCouponsPresenter detailViewModel;

    protected ItemGasCouponBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
