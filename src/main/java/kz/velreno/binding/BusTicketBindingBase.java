/*
 * Abstract data-binding base for a bus ticket layout. It keeps four views, passed in once by a
 * subclass constructor and final after that, and a presenter field that a subclass fills and reads
 * while binding.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.buspayment.ticketinfo.TicketInfoPresenter;
import kz.velreno.ui.widget.gradientanimview.GradientAnimView;

/**
 * Base for the bus ticket screen: its button, check icon and the two animated gradient views, and
 * the ticket presenter (null until assigned).
 */
public abstract class BusTicketBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageButton button;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final GradientAnimView firstAnimView;
    @NonNull
    public final GradientAnimView secondAnimView;
    @Nullable
    protected TicketInfoPresenter viewModel;

    protected BusTicketBindingBase(final Object bindingComponent, final View root, final int localFieldCount,
            final ImageButton button, final ImageView checkIcon, final GradientAnimView firstAnimView,
            final GradientAnimView secondAnimView) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.checkIcon = checkIcon;
        this.firstAnimView = firstAnimView;
        this.secondAnimView = secondAnimView;
    }

}
