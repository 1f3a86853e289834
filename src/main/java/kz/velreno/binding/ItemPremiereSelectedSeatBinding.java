/*
 * Abstract data-binding base for a selected-seat item: it exposes the ImageView handed in by the
 * concrete subclass and holds a SeatUiModel and a SeatSelectionPresenter as @Bindable variables.
 */
package kz.velreno.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kz.velreno.domain.payment.details.SeatUiModel;
import kz.velreno.premiere.seats.selection.SeatSelectionPresenter;

public abstract class ItemPremiereSelectedSeatBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @Bindable
    protected SeatUiModel mViewModel;
    @Bindable
    protected SeatSelectionPresenter mItem;

    /**
     * The image view is kept exactly as passed; no view lookup or null check happens here.
     */
    protected ItemPremiereSelectedSeatBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
