/*
 * Binds one bank card row for top-up: the card type icon, the card number view and the selection
 * indicators come from the card item, and the name text comes from the presenter. Both objects are
 * observed, and their setters and change callbacks set bits in mDirtyFlags: 1 presenter swapped, 2
 * card item changed, 4 presenter property 126 changed, 8 full rebind. executeBindings takes and
 * clears those bits and refreshes only the view groups they cover. A tap on the row asks the
 * presenter to select this card.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding2.ViewBindings;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.data.entity.banking.Card;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.cards.CardType;
import kz.velreno.ui.module.cards.CardsBindingAdapters;
import kz.velreno.ui.module.cards.TopupCardItem;
import kz.velreno.ui.widget.CardNumber;
import kz.velreno.ui.widget.CardNumberBindingsKt;

public class ItemBankCardRowBindingImpl extends CardsBindingBase implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout cardContainer;
    @NonNull
    private final ImageView cardTypeIcon;
    @NonNull
    private final CardNumber cardNumberView;
    @NonNull
    private final TextView cardNameView;
    @NonNull
    private final ImageView cardStatusIcon;
    @NonNull
    private final View.OnClickListener mCallback;
    /**
     * Starts with all bits set, so the row reports pending bindings until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemBankCardRowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0 dirties the card bits; any other card item property is ignored and returns
     * false.
     */
    private boolean onCardStateChanged(TopupCardItem cardItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Field id 0 marks the presenter dirty as a whole (bit 1); id 126 sets bit 4, which re-reads
     * just the name text; other ids are ignored.
     */
    private boolean onCardListenerChanged(TopupPaymentPresenter presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 126) {
            // 126 is the presenter property the card name text depends on
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // 134 and 68 are the layout's variable ids
        if (134 == variableId) {
            this.setCardListener((TopupPaymentPresenter)variable);
        } else {
            if (68 != variableId) {
                return false;
            }

            this.setCardState((TopupCardItem)variable);
        }

        return handled;
    }

    public void setCardState(@Nullable TopupCardItem cardItem) {
        // Moves the slot 1 observer onto the new card item so later changes reach
        // onCardStateChanged.
        updateRegistration(1, cardItem);
        this.cardsModel = cardItem;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setCardListener(@Nullable TopupPaymentPresenter presenter) {
        updateRegistration(0, presenter);
        this.headerModel = presenter;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TopupPaymentPresenter presenter = this.headerModel;
        TopupCardItem cardItem = this.cardsModel;
        boolean selected = false;
        // 13 is bits 1, 4 and 8: the text is re-read when the presenter is swapped, when its
        // property 126 changes, or on a full rebind. Example: a lone 126 change gives flags 4, so
        // textFlags is 4 and cardFlags is 4 & 10 = 0, which leaves the card views untouched.
        long textFlags = dirtyFlags & 13L;
        CardType cardType = null;
        // A null presenter leaves the text null, which clears the name view.
        String text = textFlags != 0L && presenter != null ? presenter.getTopupUuidText() : null;
        // 10 is bits 2 and 8: a card item change or a full rebind.
        long cardFlags = dirtyFlags & 10L;
        if (cardFlags != 0L) {
            Card card;
            // A null item, or an item without a card, leaves cardType null and the row unselected,
            // and these values are still pushed to the views below.
            if (cardItem != null) {
                card = cardItem.getCard();
                selected = cardItem.isSelected();
            } else {
                card = null;
                selected = false;
            }

            if (card != null) {
                cardType = card.cardType;
            }
        }

        // The click callback is fixed for the binding's lifetime, so it is set only on a full
        // rebind.
        if ((dirtyFlags & 8L) != 0L) {
            this.cardContainer.setOnClickListener(this.mCallback);
        }

        if (cardFlags != 0L) {
            CardsBindingAdapters.bindCardTypeIcon(this.cardTypeIcon, cardType);
            CardNumberBindingsKt.setCardUiModel(this.cardNumberView, cardItem);
            // The name view and the status icon share the selected flag; the name view's text is
            // set separately, from the presenter.
            ViewBindings.setVisibleIf(this.cardNameView, selected);
            ViewBindings.setVisibleIf(this.cardStatusIcon, selected);
        }

        if (textFlags != 0L) {
            TextViewBindingAdapter.setText(this.cardNameView, text);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 8 instead of ORing; bit 8 alone makes both the text mask and the card mask
            // non-zero.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public final void onItemClicked(int sourceId, @Nullable View view) {
        TopupPaymentPresenter presenter = this.headerModel;
        TopupCardItem cardItem = this.cardsModel;
        boolean hasPresenter;
        if (presenter != null) {
            hasPresenter = true;
        } else {
            hasPresenter = false;
        }

        if (hasPresenter) {
            presenter.selectCard(cardItem);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        boolean changed;
        // local field 0 is the presenter, 1 the card item
        if (localFieldId == 0) {
            changed = this.onCardListenerChanged((TopupPaymentPresenter)object, fieldId);
        } else if (localFieldId != 1) {
            changed = false;
        } else {
            changed = this.onCardStateChanged((TopupCardItem)object, fieldId);
        }

        return changed;
    }

    private ItemBankCardRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, matching the registrations made in the two setters.
        super(bindingComponent, root, 2);
        this.cardContainer = (LinearLayout)bindings[0];
        this.cardContainer.setTag(null);
        this.cardTypeIcon = (ImageView)bindings[1];
        this.cardTypeIcon.setTag(null);
        this.cardNumberView = (CardNumber)bindings[2];
        this.cardNumberView.setTag(null);
        this.cardNameView = (TextView)bindings[3];
        this.cardNameView.setTag(null);
        this.cardStatusIcon = (ImageView)bindings[4];
        this.cardStatusIcon.setTag(null);
        this.setRootTag(root);
        this.mCallback = new IndexedClickListener(this, 1);
        // Queues the full rebind that attaches the click listener and fills every view.
        this.invalidateAll();
    }
}
