/*
 * Abstract base for a season-ticket item binding. It holds the list view model in mItem and the
 * single ticket item in mViewModel for the concrete binding to set and read.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.ui.module.premiere.kairat.seasontickets.SeasonTicketItem;
import kz.velreno.ui.module.premiere.kairat.seasontickets.SeasonTicketsViewModel;

public abstract class ItemKairatSeasonTicketBinding extends ViewDataBinding {
    @Bindable
    protected SeasonTicketsViewModel mItem;
    @Bindable
    protected SeasonTicketItem mViewModel;

    protected ItemKairatSeasonTicketBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout layout, LinearLayout progressBar) {
        super(bindingComponent, root, localFieldCount);
    }
}
