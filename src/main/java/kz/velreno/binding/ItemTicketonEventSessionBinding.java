/*
 * Abstract data-binding base for a session list item. It exposes the ticket image and title views
 * and holds two protected variables, the session item and the sessions-tab view model, both null
 * until assigned.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.ticketon.base.items.SessionItem;
import kz.velreno.ui.module.premiere.ticketon.sessions.SessionsTabViewModel;

public abstract class ItemTicketonEventSessionBinding extends ViewDataBinding {

    public final ImageView ticketImage;
    public final TextView ticketTitle;
    protected SessionsTabViewModel ticketPresenter;
    protected SessionItem ticketItem;

    /**
     * Passes its first three arguments to ViewDataBinding unchanged, then stores the two views.
     */
    protected ItemTicketonEventSessionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ticketImage, TextView ticketTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketImage = ticketImage;
        this.ticketTitle = ticketTitle;
    }

}
