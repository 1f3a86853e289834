/*
 * Abstract base for the Kairat ticket details binding, holding the TicketDetailsPresenter in
 * kairatModel, which ViewKairatTicketDetailsBindingImpl assigns and reads while binding.
 */
package kz.velreno.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.kairat.tickets.TicketDetailsPresenter;

public abstract class ViewKairatTicketDetailsBinding extends ViewDataBinding {

    protected TicketDetailsPresenter kairatModel;

    protected ViewKairatTicketDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount

    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
