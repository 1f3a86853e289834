/*
 * Binds the insufficient-balance top-up dialog to a TopupPaymentPresenter. setViewModel stores and
 * observes the presenter. Each observable it hands out (three SelectionCounter loaders, the
 * hasCards and noCards booleans and the card-list field) is registered in its own slot, so a
 * change there sets one bit in pendingFlags. Presenter property notifications set further bits,
 * and invalidateAll sets 0x800, which every mask includes. executeBindings takes and clears the
 * bits, re-reads only the values whose masks match and writes them to the views, while clicks on
 * the add row and both buttons return through onItemClicked to the presenter.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kz.velreno.R;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.p.b.inject.TopupPaymentPresenter;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.cards.TopupCardItem;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.loadingview.LoadingIndicator;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

public class DialogInsufficientBalanceBindingImpl extends DialogInsufficientBalanceBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both are passed as null to mapBindings, so only the 14 bound views are collected.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includedViews = null;
    private final LinearLayout rootLayout;
    private final View.OnClickListener positiveClickListener;
    private final View.OnClickListener organizationClickListener;
    private final View.OnClickListener negativeClickListener;
    private final Button positiveButton;
    private final TextView subtitleText;
    private final UiList cardList;
    private final LinearLayout addLayout;
    private final LinearLayout contentLayout;
    private final ImageView arrowImage;
    private final Button negativeButton;
    private final TextView titleText;
    private final FrameLayout frameLayout;
    private final ImageView logoImage;
    private final TextView hintText;
    private final LoadingIndicator loadingIndicator;
    private final LoadingView loadingView;

    public DialogInsufficientBalanceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and returns the tagged views in an array indexed by
        // binding tag; the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, includedViews));
    }

    private DialogInsufficientBalanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots this binding can register, matching localFieldId 0
        // through 6 in onFieldChange.
        super(bindingComponent, root, 7);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to locate the view.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.logoImage = (ImageView) bindings[10];
        this.logoImage.setTag(null);
        this.positiveButton = (Button) bindings[11];
        this.positiveButton.setTag(null);
        this.negativeButton = (Button) bindings[12];
        this.negativeButton.setTag(null);
        this.loadingView = (LoadingView) bindings[13];
        this.loadingView.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.contentLayout = (LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.cardList = (UiList) bindings[4];
        this.cardList.setTag(null);
        this.addLayout = (LinearLayout) bindings[5];
        this.addLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[6];
        this.frameLayout.setTag(null);
        this.loadingIndicator = (LoadingIndicator) bindings[7];
        this.loadingIndicator.setTag(null);
        this.arrowImage = (ImageView) bindings[8];
        this.arrowImage.setTag(null);
        this.hintText = (TextView) bindings[9];
        this.hintText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Each listener carries a fixed source id that onItemClicked switches on: 2 for the
        // positive button, 3 for the negative button and 1 for the add row.
        positiveClickListener = new IndexedClickListener(this, 2);
        negativeClickListener = new IndexedClickListener(this, 3);
        organizationClickListener = new IndexedClickListener(this, 1);
        // Replaces the initial -1 in pendingFlags with 0x800, so the first executeBindings writes
        // every view and attaches the listeners.
        invalidateAll();
    }

    // bit set of bindings that still have to be executed
    private long pendingFlags = -1;

    /**
     * Overwriting instead of OR-ing loses nothing, because every mask tested in executeBindings
     * contains 0x800, so the next pass rewrites all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x800;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it here.
        requestRebind();
    }

    /**
     * Only this binding's own bits count; no included layouts are tracked whose pending state
     * would also need checking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 134 is accepted and is cast to TopupPaymentPresenter; any other id
        // returns false so the caller knows nothing was set.
        if (134 == variableId) {
            setViewModel((TopupPaymentPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(TopupPaymentPresenter viewModel) {
        // Registers the presenter in slot 4 so its property notifications reach onChangeViewModel;
        // a different presenter replaces the listener on the previous one.
        updateRegistration(4, viewModel);
        this.section = viewModel;
        synchronized(this) {
            // 0x10 appears in every presenter-dependent mask, so a new presenter makes the next
            // pass re-read all of its values.
            pendingFlags |= 0x10;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; slot n sets bit 1<<n (slot 4 with
        // fieldId 0 sets 0x10), and returning true makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTopupLoading((SelectionCounter) object, fieldId);
            case 1 :
                return onChangeViewModelCardsLoading((SelectionCounter) object, fieldId);
            case 2 :
                return onChangeViewModelHasCards((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeCards((ObservableField<List<TopupCardItem>>) object, fieldId);
            case 4 :
                return onChangeViewModel((TopupPaymentPresenter) object, fieldId);
            case 5 :
                return onChangeViewModelFingerprintLoading((SelectionCounter) object, fieldId);
            case 6 :
                return onChangeViewModelNoCards((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTopupLoading(SelectionCounter viewModelTopupLoading, int fieldId) {
        // Only fieldId 0 marks the counter dirty; any other id is ignored and returns false, and
        // the handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardsLoading(SelectionCounter viewModelCardsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasCards(ObservableBoolean viewModelHasCards, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCards(ObservableField<List<TopupCardItem>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x8;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TopupPaymentPresenter object, int fieldId) {
        // Id 0 re-reads everything from the presenter (0x10), while 6, 81, 111 and 88 set the
        // single bits read by the title (0x890), subtitle text (0x910), subtitle visibility
        // (0xa10) and negative-button text (0xc10) masks; any other id triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x10;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    pendingFlags |= 0x80;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    pendingFlags |= 0x100;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    pendingFlags |= 0x200;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    pendingFlags |= 0x400;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFingerprintLoading(SelectionCounter viewModelFingerprintLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x20;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoCards(ObservableBoolean viewModelNoCards, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        // section is the presenter stored by setViewModel; when it is null every value below falls
        // back to false or null.
        TopupPaymentPresenter viewModel = section;
        boolean subtitleActive;
        boolean noCards;
        List<TopupCardItem> cards;
        String topupButtonText;
        boolean screenLoading;
        String title;
        CharSequence minTopupAmountText;
        boolean differentAmount;
        boolean loading;
        boolean visible;
        // 0xfff covers all twelve bits; when none is set, every value takes its default in the
        // else branch.
        if ((0xfffL & dirtyFlags) != 0L) {
            // Each value is read only when its own mask matches and otherwise left at a default;
            // the same mask gates the view write below, so a default is never written. Example:
            // property 81 changing sets 0x100, which matches only 0x910, so only the subtitle text
            // is re-read and rewritten.
            differentAmount = (dirtyFlags & 0xa10L) != 0L && viewModel != null ? viewModel.isDifferentAmount() : false;
            if ((dirtyFlags & 0x811L) != 0L) {
                SelectionCounter subtitleField;
                if (viewModel != null) {
                    subtitleField = viewModel.getTopupLoading();
                } else {
                    subtitleField = null;
                }
                // Re-registering slot 0 on each read moves the listener to whatever counter the
                // presenter returns now; passing null drops the registration.
                updateRegistration(0, subtitleField);
                if (subtitleField != null) {
                    subtitleActive = subtitleField.get();
                } else {
                    subtitleActive = false;
                }
            } else {
                subtitleActive = false;
            }
            if ((dirtyFlags & 0x812L) != 0L) {
                SelectionCounter screenLoadingField;
                if (viewModel != null) {
                    screenLoadingField = viewModel.getCardsLoading();
                } else {
                    screenLoadingField = null;
                }
                updateRegistration(1, screenLoadingField);
                if (screenLoadingField != null) {
                    screenLoading = screenLoadingField.get();
                } else {
                    screenLoading = false;
                }
            } else {
                screenLoading = false;
            }
            if ((dirtyFlags & 0x814L) != 0L) {
                ObservableBoolean noCardsField;
                if (viewModel != null) {
                    // noCards holds the result of getHasCards(), not getNoCards(); it feeds the
                    // 0x814 group of views.
                    noCardsField = viewModel.getHasCards();
                } else {
                    noCardsField = null;
                }
                updateRegistration(2, noCardsField);
                if (noCardsField != null) {
                    noCards = noCardsField.get();
                } else {
                    noCards = false;
                }
            } else {
                noCards = false;
            }
            if ((dirtyFlags & 0x818L) != 0L) {
                ObservableField<List<TopupCardItem>> cardsField;
                if (viewModel != null) {
                    cardsField = viewModel.getCardItems();
                } else {
                    cardsField = null;
                }
                updateRegistration(3, cardsField);
                if (cardsField != null) {
                    // cards stays null when the field holds no list and is handed to the list
                    // adapter unchanged.
                    cards = cardsField.get();
                } else {
                    cards = null;
                }
            } else {
                cards = null;
            }
            topupButtonText = (dirtyFlags & 0xc10L) != 0L && viewModel != null ? viewModel.getTopupButtonText() : null;
            if ((dirtyFlags & 0x910L) != 0L && viewModel != null) {
                minTopupAmountText = viewModel.getMinTopupAmountText();
            } else {
                minTopupAmountText = null;
            }
            if ((dirtyFlags & 0x830L) != 0L) {
                SelectionCounter loadingField;
                if (viewModel != null) {
                    loadingField = viewModel.getFingerprintLoading();
                } else {
                    loadingField = null;
                }
                updateRegistration(5, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x850L) != 0L) {
                ObservableBoolean visibleField;
                if (viewModel != null) {
                    visibleField = viewModel.getNoCards();
                } else {
                    visibleField = null;
                }
                updateRegistration(6, visibleField);
                if (visibleField != null) {
                    visible = visibleField.get();
                } else {
                    visible = false;
                }
            } else {
                visible = false;
            }
            if ((dirtyFlags & 0x890L) != 0L && viewModel != null) {
                title = viewModel.getInsufficientBalanceMessage();
            } else {
                title = null;
            }
        } else {
            screenLoading = false;
            subtitleActive = false;
            visible = false;
            noCards = false;
            differentAmount = false;
            title = null;
            loading = false;
            minTopupAmountText = null;
            cards = null;
            topupButtonText = null;
        }
        if ((dirtyFlags & 0x890L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // 0x800 is set only by invalidateAll, so the heading style and the three click listeners
        // are applied once per full rebind, not on each value change.
        if ((0x800L & dirtyFlags) != 0L) {
            TextViewBindings.setHeading(this.titleText, Boolean.TRUE);
            this.positiveButton.setOnClickListener(this.positiveClickListener);
            this.negativeButton.setOnClickListener(this.negativeClickListener);
            this.addLayout.setOnClickListener(this.organizationClickListener);
        }
        if ((dirtyFlags & 0x850L) != 0L) {
            // Without saved cards, one flag drives the logo, positive button, arrow and hint together.
            ViewBindings.setVisible(this.logoImage, visible);
            ViewBindings.setVisible(this.positiveButton, visible);
            ViewBindings.setVisible(this.arrowImage, visible);
            ViewBindings.setVisible(this.hintText, visible);
        }
        // While fingerprint loading is active the positive button shows progress, the negative
        // button and add row are disabled, the frame is marked busy and the indicator is shown;
        // all revert when it clears.
        if ((dirtyFlags & 0x830L) != 0L) {
            ButtonExtensionsKt.setLoading(this.positiveButton, loading);
            ViewBindings.setDisabled(this.negativeButton, loading);
            ViewBindings.setDisabled(this.addLayout, loading);
            ViewBindings.setBusy(this.frameLayout, loading);
            ViewBindings.setVisible(this.loadingIndicator, loading);
        }
        if ((dirtyFlags & 0x811L) != 0L) {
            // The negative button's loading state follows the topup-loading counter, read earlier
            // into subtitleActive.
            ButtonExtensionsKt.setLoading(this.negativeButton, subtitleActive);
        }
        if ((0xc10L & dirtyFlags) != 0L) {
            ButtonExtensionsKt.setText(this.negativeButton, topupButtonText);
        }
        if ((0x814L & dirtyFlags) != 0L) {
            // Saved cards show the negative button, content, list and add row together; without
            // cards all of them are hidden.
            ViewBindings.setVisible(this.negativeButton, noCards);
            ViewBindings.setVisible(this.contentLayout, noCards);
            ViewBindings.setVisible(this.cardList, noCards);
            ViewBindings.setVisible(this.addLayout, noCards);
        }
        if ((dirtyFlags & 0x812L) != 0L) {
            LoadingViewKt.setLoading(this.loadingView, screenLoading);
        }
        if ((0x910L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, minTopupAmountText);
        }
        if ((dirtyFlags & 0xa10L) != 0L) {
            ViewBindings.setVisible(this.subtitleText, differentAmount);
        }
        if ((dirtyFlags & 0x818L) != 0L) {
            // The list gets the bank-card row layout and the presenter, and a null list is passed
            // through unchanged.
            UiListBindingAdapter.setItems(this.cardList, cards, R.layout.item_bank_card_row, viewModel);
        }
    }

    public boolean hasPendingBindingsCompat() {
        return hasPendingBindings();
    }

    @Override
    public final void onItemClicked(int sourceId, View v) {
        // The add row (1) and the positive button (2) both start a top-up with a card, and the
        // negative button (3) submits the top-up; with no presenter set the click does nothing.
        switch(sourceId) {
            case 1: {
                TopupPaymentPresenter viewModel = section;
                if (viewModel != null) {
                    viewModel.startTopupWithCard();
                }
                break;
            }
            case 2: {
                TopupPaymentPresenter viewModel = section;
                if (viewModel != null) {
                    viewModel.startTopupWithCard();
                }
                break;
            }
            case 3: {
                TopupPaymentPresenter viewModel = section;
                if (viewModel != null) {
                    viewModel.submitTopup();
                }
                break;
            }
        }
    }
}
