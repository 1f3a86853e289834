/*
 * Abstract data-binding base that keeps a button and two gradient animation views from its layout,
 * plus a ticket-info presenter variable that starts null.
 */
package kz.velreno.binding;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.buspayment.ticketinfo.TicketInfoPresenter;
import kz.velreno.ui.widget.gradientanimview.GradientAnimView;

public abstract class BusPaymentBinding10 extends ViewDataBinding {
    public final android.widget.ImageButton button;
    public final GradientAnimView firstAnimView;
    public final GradientAnimView secondAnimView;

    protected TicketInfoPresenter paymentViewModel;

    protected BusPaymentBinding10(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageButton button
        , android.widget.ImageView imageView8
        , GradientAnimView firstAnimView
        , GradientAnimView secondAnimView
    ) {
        // The root view and local field count are passed to ViewDataBinding, which manages the
        // root. The final view fields below are set only once, here.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.firstAnimView = firstAnimView;
        this.secondAnimView = secondAnimView;
    }
}
