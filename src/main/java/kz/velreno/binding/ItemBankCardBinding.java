/*
 * Binds one bank card list item to a CardItem and a CardsPresenter. The CardItem drives the type
 * icon, the card number and the checked-state visibility of the divider and action row. The
 * presenter is used only at click time: the details area toggles selection and the action button
 * asks to delete the card. Flag bits are 0x1 for the presenter, 0x2 for the item and 0x4 for a
 * full rebind. Only 0x2 or 0x4 refresh the views, because the presenter is read when a click
 * happens, not stored into any view.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.R;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.data.entity.banking.Card;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.cards.CardItem;
import kz.velreno.ui.module.cards.CardType;
import kz.velreno.ui.module.cards.CardsBindingAdapters;
import kz.velreno.ui.module.cards.CardsPresenter;
import kz.velreno.ui.widget.CardNumber;
import kz.velreno.ui.widget.CardNumberBindingsKt;

public class ItemBankCardBinding extends CardsImageBinding implements IndexedClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIds;
  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.handle, 7);
  }
  // views
  @NonNull
  private final CardView cardView;

  @NonNull
  private final LinearLayout detailsLayout;

  @NonNull
  private final RelativeLayout actionLayout;

  @NonNull
  private final Button actionButton;

  @NonNull
  private final CardNumber cardNumber;

  @NonNull
  private final View divider;

  // listeners
  private final View.OnClickListener itemClickListener;
  /**
   * The listeners use ids 1 and 2, which are the positions onItemClicked switches on.
   */
  private final View.OnClickListener deleteClickListener;
  // dirty flag
  private long dirtyFlags = -1L;
  public ItemBankCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
  }

  private ItemBankCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots: 0 for the presenter and 1 for the card item.
    super(bindingComponent, root, 2
      , (FrameLayout) bindings[7]
      
      , (ImageView) bindings[2]);
    this.cardImageView.setTag(null);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.detailsLayout = (LinearLayout) bindings[1];
    this.detailsLayout.setTag(null);
    this.actionLayout = (RelativeLayout) bindings[5];
    this.actionLayout.setTag(null);
    this.actionButton = (Button) bindings[6];
    this.actionButton.setTag(null);
    this.cardNumber = (CardNumber) bindings[3];
    this.cardNumber.setTag(null);
    this.divider = (View) bindings[4];
    this.divider.setTag(null);
    setRootTag(root);
    // listeners
    this.itemClickListener = new IndexedClickListener(this, 1);
    this.deleteClickListener = new IndexedClickListener(this, 2);
    // rebind after
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 134 sets the presenter and 68 sets the card item; any other id returns false.
    if (134 == variableId) {
      setCardHandler((CardsPresenter) variable);
    }
    else if (68 == variableId) {
      setCardInfo((CardItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCardInfo(@Nullable CardItem CardInfo) {
    // Slot 1 now observes the new item. Bit 0x2 causes the next pass to re-read its card, type and
    // checked state.
    updateRegistration(1, CardInfo);
    this.cardItemModel = CardInfo;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }
  public void setCardHandler(@Nullable CardsPresenter CardHandler) {
    // Bit 0x1 is in no executeBindings mask, so changing the presenter updates no view; clicks
    // read the new presenter directly.
    updateRegistration(0, CardHandler);
    this.cardsViewModel = CardHandler;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 runs both blocks in executeBindings, including the one-time click listener wiring.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return invalidateCardItem((CardsPresenter) object, fieldId);
      case 1 :
        return invalidateCardInfo((CardItem) object, fieldId);
    }
    return false;
  }
  private boolean invalidateCardItem(CardsPresenter CardItem, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
              dirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }
  private boolean invalidateCardInfo(CardItem CardInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
              dirtyFlags |= 0x2L;
          }
          return true;
      }
      return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CardType cardInfoCardCardType = null;
    boolean cardInfoChecked = false;
    Card cardInfoCard = null;
    CardItem cardInfo = this.cardItemModel;

    // Example: a new item sets 0x2, and 0x2 & 0x6 is nonzero, so this block and the view updates
    // run, but the listener block (0x4) does not.
    if ((dirtyFlags & 0x6L) != 0) {




        if (cardInfo != null) {
            // read cardInfo.card
            cardInfoCard = cardInfo.getCard();
            // read cardInfo.checked
            cardInfoChecked = cardInfo.isChecked();
        }


        // The card type stays null when either the item or its card is null; the null is passed
        // straight to the icon adapter.
        if (cardInfoCard != null) {
            // read cardInfo.card.cardType
            cardInfoCardCardType = cardInfoCard.cardType;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        CardsBindingAdapters.bindCardTypeIcon(this.cardImageView, cardInfoCardCardType);
        CardNumberBindingsKt.setCardUiModel(this.cardNumber, cardInfo);
        // The divider and action row appear only when the item is checked, and stay hidden when
        // there is no item.
        ViewBindings.setVisibleIf(this.divider, cardInfoChecked);
        ViewBindings.setVisibleIf(this.actionLayout, cardInfoChecked);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        this.detailsLayout.setOnClickListener(itemClickListener);
        this.actionButton.setOnClickListener(deleteClickListener);
    }
  }
  @Override
  public final void onItemClicked(int position, View view){
    // 1 comes from the details layout and 2 from the action button. Each case reads the fields
    // once into locals, and does nothing without a presenter; the item passed on may be null.
    switch(position) {
      case 1: {
        // localize variables for thread safety
        // cardsViewModel != null
        boolean cardsViewModelJavaLangObjectNull = false;
        // cardsViewModel
        CardsPresenter cardsViewModel = this.cardsViewModel;
        // cardInfo
        CardItem cardInfo = this.cardItemModel;



        cardsViewModelJavaLangObjectNull = (cardsViewModel) != (null);
        if (cardsViewModelJavaLangObjectNull) {



            cardsViewModel.toggleCardSelection(cardInfo);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // cardsViewModel != null
        boolean cardsViewModelJavaLangObjectNull = false;
        // cardInfo
        CardItem cardInfo = this.cardItemModel;
        // cardsViewModel
        CardsPresenter cardsViewModel = this.cardsViewModel;



        cardsViewModelJavaLangObjectNull = (cardsViewModel) != (null);
        if (cardsViewModelJavaLangObjectNull) {



            cardsViewModel.confirmDeleteCard(cardInfo);
        }
        break;
      }
    }
  }
}
