/*
 * Binds one selectable card row in the top-up list: the card type icon, the masked number, and a
 * toggle shown while the item is selected. Two variables are observed, the presenter in slot 0 and
 * the TopupCardItem in slot 1. Their setters and change callbacks set dirty bits 0x1 and 0x2.
 * executeBindings redraws the row only for the item bit or the full-rebind bit, because the
 * presenter is read only when the row is tapped. A tap on the card container goes through the
 * indexed listener into onItemClicked, which forwards the current item to the presenter.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.data.entity.banking.Card;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.cards.CardType;
import kz.velreno.ui.module.cards.CardsBindingAdapters;
import kz.velreno.ui.module.cards.TopupCardItem;
import kz.velreno.ui.module.topup.TopupPresenter;
import kz.velreno.ui.widget.customcardview.CustomCardView;

public class ItemTopupCardBindingImpl extends ItemTopupCardBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor and attached on full rebinds; it routes clicks to
     * onItemClicked with index 1.
     */
    private final View.OnClickListener clickListener;
    private final TextView maskedNumberView;
    // views
    private final CustomCardView cardView;
    private final ImageView cardTypeIcon;
    private final FrameLayout toggleContainer;
    private final FrameLayout cardContainer;
    // bit 0: view model, bit 1: card item, bit 2: full rebind
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemTopupCardBindingImpl(DataBindingComponent component, View root) {
        // Five slots: 0 card view root, 1 card container, 2 type icon, 3 masked number, 4 toggle
        // container.
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemTopupCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Two observed fields: the presenter and the card item.
        super(component, root, 2);

        cardView = (CustomCardView) bindings[0];
        cardView.setTag(null);

        cardContainer = (FrameLayout) bindings[1];
        cardContainer.setTag(null);
        cardTypeIcon = (ImageView) bindings[2];
        cardTypeIcon.setTag(null);
        maskedNumberView = (TextView) bindings[3];
        maskedNumberView.setTag(null);
        toggleContainer = (FrameLayout) bindings[4];
        toggleContainer.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so the listener exists by the time the first rebind
        // attaches it.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeCardItem(TopupCardItem cardItem, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopUpViewModel(TopupPresenter viewModel, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Id 134 sets the presenter and id 68 sets the card item; any other id returns false.
        switch (variableId) {
            case 134: {
                setViewModel((TopupPresenter) value);
                break;
            }
            case 68: {
                setCardItem((TopupCardItem) value);
                break;
            }
            default:
                return false;
        }
        return true;
    }

    public void setCardItem(TopupCardItem cardItem) {
        // Observing the item lets its own property changes mark 0x2 through onChangeCardItem,
        // without another call to setCardItem.
        updateRegistration(1, cardItem);
        this.cardTransferModel = cardItem;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setViewModel(TopupPresenter viewModel) {
        updateRegistration(0, viewModel);
        this.topUpModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String maskedCardNumber = null;
        TopupCardItem cardItem = null;
        CardType cardType = null;
        boolean checked = false;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cardItem = cardTransferModel;
        // Runs on 0x2 or 0x4. An item whose card is null leaves cardType and the number null,
        // while checked still comes from the item.
        if (((dirtyFlags & 0x6) != 0)) {
            if (cardItem != null) {
                checked = cardItem.isSelected();
                Card card = cardItem.getCard();
                if (card != null) {
                    cardType = card.cardType;
                    maskedCardNumber = card.maskedCardNumber;
                }
            }
        }
        // The listener never changes, so it is attached only on a full rebind (0x4), such as the
        // first pass, and not on item updates (0x2).
        if ((dirtyFlags & 0x4) != 0) {
            this.cardContainer.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6) != 0) {

            CardsBindingAdapters.bindCardTypeIcon(cardTypeIcon, cardType);
            MoneyTextBindings.setTextTransformed(this.maskedNumberView, maskedCardNumber);
            // The toggle container is visible only while the item reports selected; a null item
            // hides it.
            ViewBindings.setVisibleIf(this.toggleContainer, checked);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int index, View view) {
        // The fields are read at tap time, so the presenter and item used are the ones current
        // then. With no presenter the tap is ignored, while a null item is still forwarded.
        TopupPresenter topUpModelObj = topUpModel;
        TopupCardItem cardTransferModelObj = cardTransferModel;
        boolean topUpModelObjNotNull = (topUpModelObj != null);
        if (topUpModelObjNotNull) {
            topUpModelObj.onCardClicked(cardTransferModelObj);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopUpViewModel((TopupPresenter) object, fieldId);
            case 1:
                return onChangeCardItem((TopupCardItem) object, fieldId);
        }
        return false;
    }
}
