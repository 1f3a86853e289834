/*
 * Binds one card in a list of selected premiere seats: it fills the texts from a SeatUiModel and,
 * when the image is tapped, asks the SeatSelectionPresenter to remove that seat. The presenter is
 * kept in mItem and registered in the only observable slot. The seat model is kept in mViewModel
 * and is not observed. The setters and onFieldChange set dirty bits, and executeBindings reads and
 * clears them, writing seat data only when a seat change or a full rebind is pending.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.R;
import kz.velreno.domain.payment.details.SeatUiModel;
import kz.velreno.premiere.seats.selection.SeatSelectionPresenter;
import kz.velreno.binding.callback.IndexedClickListener;

/**
 * Bits in dirtyFlags: 0x1 is the presenter, 0x2 the seat model, and 0x4 a full rebind.
 */
public class PremiereSeatBinding extends ItemPremiereSelectedSeatBinding implements IndexedClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final View.OnClickListener clickListener;
  private long dirtyFlags;
  private final CardView cardView;
  private final TextView rowValueText;
  private final TextView rowLabelText;
  private final TextView placeValueText;
  private final TextView placeLabelText;
  private final TextView numberText;

  public PremiereSeatBinding(DataBindingComponent bindingComponent, View root) {
    // Seven views: 0 is the card, 1 to 5 are the text views, and 6 is the image passed to the base
    // class as imageView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PremiereSeatBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot, used for the presenter by setCardViewModel and onFieldChange.
    super(bindingComponent, root, 1
        , (ImageView) bindings[6]
        );
    this.dirtyFlags = -1L;
    this.imageView.setTag(null);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.rowValueText = (TextView) bindings[1];
    this.rowValueText.setTag(null);
    this.rowLabelText = (TextView) bindings[2];
    this.rowLabelText.setTag(null);
    this.placeValueText = (TextView) bindings[3];
    this.placeValueText.setTag(null);
    this.placeLabelText = (TextView) bindings[4];
    this.placeLabelText.setTag(null);
    this.numberText = (TextView) bindings[5];
    this.numberText.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new IndexedClickListener(this, 1);
    // This sets dirtyFlags to 0x4, so the first pass sets the labels, the listener and the seat
    // texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
        case 134 :
            setCardViewModel((SeatSelectionPresenter) variable);
            return true;
        case 68 :
            setSeatViewModel((SeatUiModel) variable);
            return true;
    }
    return false;
  }

  @Override
  public final void onItemClicked(int index, View source) {
    // Both fields are read at tap time. executeBindings never reads the presenter, so a newly set
    // presenter takes effect on the next tap without any rebind. A null seat model is still passed
    // on when a presenter is present.
    SeatSelectionPresenter cardViewModel = mItem;
    SeatUiModel seatViewModel = mViewModel;
    boolean cardViewModelMNonNull = false;
    boolean cardViewModelMNonNull1 = false;



      cardViewModelMNonNull = ((cardViewModel) != (null));
      cardViewModelMNonNull1 = cardViewModelMNonNull;
    if (cardViewModelMNonNull1) {
        cardViewModel.removeSeatModel(seatViewModel);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCardViewModel((SeatSelectionPresenter) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCardViewModel(SeatSelectionPresenter CardViewModel, int fieldId) {
    // A fieldId of 0 means the whole presenter changed; other property ids return false and
    // schedule no rebind.
    if (fieldId == 0) {
      synchronized(this) {
            dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public void setSeatViewModel(kz.velreno.domain.payment.details.SeatUiModel SeatViewModel) {
    // The seat model is not registered as an observable, so changes inside it show only after it
    // is set again or a full rebind runs.
    this.mViewModel = SeatViewModel;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }
  public void setCardViewModel(kz.velreno.premiere.seats.selection.SeatSelectionPresenter CardViewModel) {
    // Registering first removes the listener from any previous presenter; a null argument only
    // unregisters.
    updateRegistration(0, CardViewModel);
    this.mItem = CardViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking a snapshot and clearing under the lock means updates made during this pass set
        // new bits and schedule another pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    int viewModelSeatNum = 0;
    java.lang.String viewModelPriceInfo = null;
    kz.velreno.domain.payment.details.SeatUiModel seatViewModel = mViewModel;
    java.lang.String viewModelSeatRow = null;
    kz.velreno.data.entity.premiere.PremiereSeat viewModelSeat = null;

    // 0x6 covers the seat model and a full rebind, so a presenter change alone changes no view.
    // Example: setCardViewModel gives 0x1, and 0x1 & 0x6 = 0, so this block and the text updates
    // below are skipped.
    if ((dirtyFlags & 0x6L) != 0) {





            if (seatViewModel != null) {
                // read SeatViewModel.seat
                viewModelSeat = seatViewModel.getSeat();
                // read SeatViewModel.priceInfo
                viewModelPriceInfo = seatViewModel.getPriceInfo();
            }


            // Without a seat, the row string stays null and the number stays 0, which is the value
            // setTextValue then receives.
            if (viewModelSeat != null) {
                // read SeatViewModel.seat.row
                viewModelSeatRow = viewModelSeat.getRow();
                // read SeatViewModel.seat.num
                viewModelSeatNum = viewModelSeat.getNum();
            }
    }
    // The listener and the two labels do not depend on any variable, so they are set only on a
    // full rebind, including the first pass after construction.
    if ((dirtyFlags & 0x4L) != 0) {

        this.imageView.setOnClickListener(clickListener);
        // The label strings come from resources and go through setLabelColon instead of being set
        // directly.
        kz.velreno.binding2.TextViewBindings.setLabelColon(this.rowLabelText, this.rowLabelText.getResources().getString(R.string.label_row));
        kz.velreno.binding2.TextViewBindings.setLabelColon(this.placeLabelText, this.placeLabelText.getResources().getString(R.string.label_place));
    }
    if ((dirtyFlags & 0x6L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowValueText, viewModelPriceInfo);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeValueText, viewModelSeatRow);
        kz.velreno.binding2.TextViewBindings.setTextValue(this.numberText, viewModelSeatNum);
    }
  }
}
