/*
 * Abstract data-binding base for a seat-spec item layout: it exposes four TextViews that the
 * concrete subclass finds and passes in, and holds a PremierePaymentViewModel and a SeatLabel as
 * variables for that subclass to bind.
 */
package kz.velreno.binding;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kz.velreno.domain.payment.details.SeatLabel;
import kz.velreno.domain.payment.header.PremierePaymentViewModel;

public abstract class ItemPremierePlaceSpecBinding extends ViewDataBinding {
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final TextView fourthTextView;

    protected PremierePaymentViewModel primaryViewModel;
    protected SeatLabel secondaryViewModel;

    /**
     * The four views are stored in argument order, while the first three arguments go to
     * ViewDataBinding unchanged, with _localFieldCount fixing how many observable slots the
     * subclass may register.
     */
    protected ItemPremierePlaceSpecBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , TextView firstTextView
        , TextView secondTextView
        , TextView thirdTextView
        , TextView fourthTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }
}
