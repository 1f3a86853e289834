/*
 * Abstract data binding keeping a TicketDetailsPresenter field for subclasses and two TextViews as
 * public final fields. The constructor takes four TextViews and keeps the first as firstText and
 * the fourth as secondText.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPremiereBinding extends ViewDataBinding {
    protected kz.velreno.ui.module.premiere.kairat.tickets.TicketDetailsPresenter presenter;
    public final TextView firstText;
    public final TextView secondText;

    protected AbstractPremiereBinding(Object bindingComponent, View root, int localFieldCount, TextView firstText, TextView divider, TextView passNumber, TextView secondText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
