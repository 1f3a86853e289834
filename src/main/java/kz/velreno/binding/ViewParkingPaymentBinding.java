/*
 * Declares the base binding for the parking payment view. It keeps the title TextView as a public
 * field and holds the ParkingPaymentPresenter the subclass binds from; the second view passed to
 * the constructor is not stored.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.parking.payment2.ParkingPaymentPresenter;

public abstract class ViewParkingPaymentBinding extends ViewDataBinding {

    public final TextView titleView;

    protected ParkingPaymentPresenter parkingModel;

    protected ViewParkingPaymentBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextView title,
                                 ImageView backspace) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = title;
    }
}
