/*
 * Abstract data-binding base for one ticket row in a ticket history detail list. It exposes a
 * TextView and holds the bindable ticket and view model that a subclass reads when binding and on
 * click.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.data.entity.premiere.PremiereTicket;
import kz.velreno.ui.module.premiere.ticketon.history.TicketonHistoryDetailViewModel;

public abstract class ItemTicketonHistoryDetailTicketBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    @Bindable
    protected PremiereTicket mTicket;
    @Bindable
    protected TicketonHistoryDetailViewModel mPresenter;

    protected ItemTicketonHistoryDetailTicketBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        // The TextView is stored once here for the subclass, which writes the ticket row into it.
        this.textView = textView;
    }

}
