/*
 * Keeps a ticket history detail screen in step with a TicketonHistoryDetailViewModel. The
 * constructor takes views out of the mapped layout array and requests a full bind. After that,
 * listeners in slots 0 to 4 and setViewModel turn changes into bits of mDirtyFlags.
 * executeBindings takes and clears those bits, reads only the properties the set bits need and
 * re-registers the observables it read. It then writes views in blocks, each guarded by a mask. A
 * tap on the review button returns through IndexedClickListener to onItemClicked, which asks the
 * view model to submit a review.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kz.velreno.R;
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.premiere.PremiereHistoryItem;
import kz.velreno.data.entity.premiere.PremiereTicket;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.premiere.ticketon.history.TicketonHistoryDetailViewModel;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.qrview.QrView;
import kz.velreno.ui.widget.qrview.QrViewTextKt;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

/**
 * Binds a premiere ticket history screen to TicketonHistoryDetailViewModel. Bits in mDirtyFlags
 * are: 1 historyItem, 2 view model, 4 reviewVisible, 8 loadingState, 16 selectedTicket and 32 full
 * rebind. Bits 64 and 128 are set only on the local copy during a pass, to record canReview.
 */
public class PremiereTicketHistoryDetailBinding extends CoordinatorScreenBinding implements IndexedClickListener.ClickHandler {

    /**
     * Null in the static block, so mapBindings expects no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps three layout ids to array slots 23 to 25; these views are found by id and not by
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final Button reviewButton;
    @NonNull
    private final kz.velreno.ui.widget.customappbar.CustomAppBar appBar;
    @NonNull
    private final TextView reservationIdText;
    @NonNull
    private final kz.velreno.ui.widget.qrview.QrView reservationQrView;
    @NonNull
    private final TextView eventNameText;
    @NonNull
    private final TextView placeNameText;
    @NonNull
    private final TextView priceTypeText;
    @NonNull
    private final TextView costText;
    @NonNull
    private final kz.velreno.ui.widget.qrview.QrView ticketQrView;
    @NonNull
    private final ScrollView scrollView2;
    @NonNull
    private final TextView ticketCodeText;
    @NonNull
    private final kz.velreno.ui.widget.loadingview.LoadingView loadingView;
    @NonNull
    private final TextView eventNameSecondText;
    @NonNull
    private final TextView genreText;
    @NonNull
    private final TextView placeNameSecondText;
    @NonNull
    private final TextView showTimeText;
    @NonNull
    private final kz.velreno.ui.widget.uilist.UiList ticketList;
    @NonNull
    private final LinearLayout ticketsContainer;
    /**
     * Created once in the constructor with index 1, and attached to reviewButton only in a pass
     * that has bit 32 set.
     */
    @Nullable
    private final android.view.View.OnClickListener reviewClickListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 32, which
     * still enters every guarded block because each mask includes 32.
     */
    private long mDirtyFlags = -1L;

    public PremiereTicketHistoryDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 26-slot array (indices 0 to 25) from the root's tagged views plus
        // the ids in sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private PremiereTicketHistoryDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 (the coordinator layout), the label slots 23 to 25 and slots 12, 17, 18 and 7 go
        // to the superclass, which exposes them as the inherited fields written below. The 5 is
        // the number of listener slots this class uses with updateRegistration.
        super(bindingComponent, root, 5, ((CoordinatorLayout) (bindings[0])), ((TextView) (bindings[23])), ((TextView) (bindings[24])), ((TextView) (bindings[25])), ((ScrollView) (bindings[12])), ((TextView) (bindings[17])), ((TextView) (bindings[18])), ((TextView) (bindings[7])));
        // Each view taken from the array has its tag cleared once it is held in a field.
        this.coordinatorLayout.setTag(null);
        this.appBar = ((CustomAppBar) (bindings[1]));
        this.appBar.setTag(null);
        this.reservationIdText = ((TextView) (bindings[10]));
        this.reservationIdText.setTag(null);
        this.reservationQrView = ((QrView) (bindings[11]));
        this.reservationQrView.setTag(null);
        this.eventNameText = ((TextView) (bindings[13]));
        this.eventNameText.setTag(null);
        this.placeNameText = ((TextView) (bindings[14]));
        this.placeNameText.setTag(null);
        this.priceTypeText = ((TextView) (bindings[15]));
        this.priceTypeText.setTag(null);
        this.costText = ((TextView) (bindings[16]));
        this.costText.setTag(null);
        this.ticketQrView = ((QrView) (bindings[19]));
        this.ticketQrView.setTag(null);
        this.scrollView2 = ((ScrollView) (bindings[2]));
        this.scrollView2.setTag(null);
        this.ticketCodeText = ((TextView) (bindings[20]));
        this.ticketCodeText.setTag(null);
        this.reviewButton = ((Button) (bindings[21]));
        this.reviewButton.setTag(null);
        this.loadingView = ((LoadingView) (bindings[22]));
        this.loadingView.setTag(null);
        this.eventNameSecondText = ((TextView) (bindings[3]));
        this.eventNameSecondText.setTag(null);
        this.genreText = ((TextView) (bindings[4]));
        this.genreText.setTag(null);
        this.placeNameSecondText = ((TextView) (bindings[5]));
        this.placeNameSecondText.setTag(null);
        this.showTimeText = ((TextView) (bindings[6]));
        this.showTimeText.setTag(null);
        this.ticketList = ((UiList) (bindings[8]));
        this.ticketList.setTag(null);
        this.ticketsContainer = ((LinearLayout) (bindings[9]));
        this.ticketsContainer.setTag(null);
        // Views stored by the superclass get their tags cleared here too.
        this.scrollView.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Index 1 is handed back to onItemClicked, which does not use it.
        this.reviewClickListener = new IndexedClickListener(this, 1);
        // Sets bit 32 and schedules the first pass; without it, no view is filled until some
        // observable changes.
        this.invalidateAll();
    }

    /**
     * Reached through onFieldChange for slot 1. Only field id 0 marks bit 2, which is in every
     * mask, so all view-model-dependent blocks rerun. Returning true tells the base class a rebind
     * is needed; false leaves it alone.
     */
    private boolean onChangeViewModelFlags(TicketonHistoryDetailViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 change. Bit 1 reaches masks 39 and 35, so the item texts, ticket list, visibility
     * flags and review button are refreshed, but the selected-ticket and loading blocks are not.
     */
    private boolean onChangeHistoryItem(ObservableField<PremiereHistoryItem> historyItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 reaches only mask 42, so a loadingState change updates the loading view alone.
     */
    private boolean onChangeTicketStatus(SelectionCounter counter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 change. Bit 16 is only in mask 50, so only the selected ticket's price, cost, QR
     * code, code, seat and row are rewritten.
     */
    private boolean onChangeTicket(ObservableField<PremiereTicket> ticket, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 change. Bit 4 is in masks 39 and 38: the review button and the inherited scrollView
     * are updated, and canReview is re-read, but mask 35 skips the item's text fields.
     */
    private boolean onChangeReviewState(ObservableBoolean state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, @Nullable Object argument) {
        boolean setVariable = true;
        // Only field id 134, the id setViewModel also announces, is accepted. Any other id returns
        // false so the caller learns this layout has no such variable.
        if (134 == fieldId) {
            setViewModel(((TicketonHistoryDetailViewModel) argument));
        } else {
            setVariable = false;
        }
        return setVariable;
    }

    /**
     * Moves the slot 1 listener to the new view model, stores it, marks bit 2 and schedules a
     * pass. A null model is accepted: every read is skipped and views receive null or false, which
     * hides scrollView2 and ticketsContainer.
     */
    public void setViewModel(@Nullable TicketonHistoryDetailViewModel viewModel) {
        super.updateRegistration(1, viewModel);
        this.ticketonViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        super.notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock, so a change arriving mid-pass sets bits for the next pass
        // instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Defaults for values whose block is skipped or whose source is null. Each value is read
        // under the same mask that later writes it to a view.
        boolean isPriceEnabled = false;
        String reservationId = null;
        String groupedReservationId = null;
        kotlin.jvm.functions.Function0 closeAction = null;
        List<PremiereTicket> tickets = null;
        String eventName = null;
        org.threeten.bp.OffsetDateTime showTime = null;
        String placeName = null;
        String genre = null;
        boolean cardVisible = false;
        boolean reviewVisible = false;
        boolean itemEmpty = false;
        boolean reservationEmpty = false;
        boolean genreDefined = false;
        Money el = null;
        String code = null;
        String groupedCode = null;
        String num = null;
        String row = null;
        String priceType = null;
        TicketonHistoryDetailViewModel viewModel = ticketonViewModel;
        boolean viewVisible = false;
        boolean progressVisible = false;
        ObservableBoolean reviewState = null;
        // Mask 63 is the union of all stored bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 63L) != 0L) {

            // Mask 39 (bits 1, 2, 4, 32) reads the history item. Bit 4 is included because the
            // review button needs canReview even when only reviewVisible changed.
            if ((dirtyFlags & 39L) != 0L) {
                ObservableField<PremiereHistoryItem> historyItem = null;
                if(viewModel != null) {
                    // read viewModel.historyItem
                    historyItem = viewModel.getHistoryItem();
                }
                // Re-registers slot 0 on the field the view model returns now, so a later set() on
                // that field raises bit 1.
                updateRegistration(0, historyItem);

                PremiereHistoryItem ticket;
                if(historyItem != null) {
                    // read viewModel.historyItem.get()
                    ticket = historyItem.get();
                }
                else {
                    ticket = null;
                }

                // Mask 35 leaves out bit 4, so a reviewVisible change alone does not re-read the
                // item's text fields.
                if ((dirtyFlags & 35L) != 0) {
                    if (ticket != null) {
                        // read viewModel.historyItem.get().showTime
                        showTime = ticket.getShowTime();
                        // read viewModel.historyItem.get().tickets
                        tickets = ticket.getTickets();
                        // read viewModel.historyItem.get().eventName
                        eventName = ticket.getEventName();
                        // read viewModel.historyItem.get().reservationId
                        reservationId = ticket.getReservationId();
                        // read viewModel.historyItem.get().placeName
                        placeName = ticket.getPlaceName();
                        // read viewModel.historyItem.get().genre
                        genre = ticket.getGenre();
                    }

                    // read viewModel.historyItem.get() == null
                    itemEmpty = ticket == null;
                    // read viewModel.historyItem.get().reservationId == null
                    reservationEmpty = reservationId == null;
                    // read viewModel.historyItem.get().genre != null
                    genreDefined = genre != null;

                    // The grouped form goes to reservationIdText, while the raw reservationId
                    // feeds the QR view.
                    if(viewModel != null) {
                        // read viewModel.groupDigits(viewModel.historyItem.get().reservationId)
                        groupedReservationId = viewModel.groupDigits(reservationId);
                    }
                }

                if(ticket != null) {
                    // read viewModel.historyItem.get().canReview
                    cardVisible = ticket.getCanReview();
                }

                // Records canReview as local bit 128 when true or 64 when false. Only 128 is
                // tested below, and neither bit is written back to mDirtyFlags.
                if ((dirtyFlags & 39L) != 0L) {
                    if(cardVisible) {
                        dirtyFlags |= 128L;
                    }
                    else {
                        dirtyFlags |= 64L;
                    }
                }
            }


            // closeAction depends only on the view model, so bits 2 and 32 are enough.
            if ((dirtyFlags & 34L) != 0L) {

                if(viewModel != null) {
                    // read viewModel.closeAction
                    closeAction = viewModel.getCloseAction();
                }
            }

            // Mask 38 reads reviewVisible and re-registers slot 2 on it, so a later set() raises
            // bit 4.
            if ((dirtyFlags & 38L) != 0L) {
                if(viewModel != null) {
                    // read viewModel.reviewVisible
                    reviewState = viewModel.getReviewVisible();
                }
                updateRegistration(2, reviewState);

                if(reviewState != null) {
                    // read viewModel.reviewVisible.get()
                    reviewVisible = reviewState.get();
                }
            }

            if ((dirtyFlags & 42L) != 0) {
                SelectionCounter counter = null;
                if(viewModel != null) {
                    counter = viewModel.getLoadingState();
                }
                // Slot 3 listens to the loadingState counter, whose active state drives the loading
                // view.
                updateRegistration(3, counter);


                if(counter != null) {
                    // read viewModel.loadingState.active
                    progressVisible = counter.isActive();
                }
            }

            // Mask 50 (bits 2, 16, 32) re-reads the selected ticket and re-registers slot 4. A
            // history item change does not reach it.
            if ((dirtyFlags & 50L) != 0L) {
                ObservableField<PremiereTicket> premiereTicket = null;
                if(viewModel != null) {
                    // read viewModel.selectedTicket
                    premiereTicket = viewModel.getSelectedTicket();
                }
                updateRegistration(4, premiereTicket);


                PremiereTicket ticket = null;
                if(premiereTicket != null) {
                    // read viewModel.selectedTicket.get()
                    ticket = premiereTicket.get();
                }
                if(ticket != null) {
                    // read viewModel.selectedTicket.get().code
                    code = ticket.getCode();
                    // read viewModel.selectedTicket.get().num
                    num = ticket.getNum();
                    // read viewModel.selectedTicket.get().priceType
                    priceType = ticket.getPriceType();
                    // read viewModel.selectedTicket.get().row
                    row = ticket.getRow();
                    // read viewModel.selectedTicket.get().cost
                    el = ticket.getCost();
                }
                // Grouped code for the text view; the raw code is kept for the ticket QR view.
                if(viewModel != null) {
                    // read viewModel.groupDigits(viewModel.selectedTicket.get().code)
                    groupedCode = viewModel.groupDigits(code);
                }
                // read viewModel.selectedTicket.get().priceType != null
                isPriceEnabled = priceType == null ? false : true;
            }
        }


        // Runs only when canReview is true. It reads reviewVisible itself because a historyItem
        // change alone (bit 1) skips the mask-38 read. It also re-registers slot 2 so the listener
        // follows the current field.
        if ((dirtyFlags & 128L) != 0) {
            // read viewModel.reviewVisible
            ObservableBoolean reviewStateForButton = viewModel != null ? viewModel.getReviewVisible() : reviewState;
            updateRegistration(2, reviewStateForButton);
            if (reviewStateForButton != null) {
                reviewVisible = reviewStateForButton.get();
            }
            // read !viewModel.reviewVisible.get()
            viewVisible = !reviewVisible;
        }
        // read viewModel.historyItem.get().canReview ? !viewModel.reviewVisible.get() : false
        boolean cardVisibleJava = (dirtyFlags & 39L) != 0L && cardVisible ? viewVisible : false;
        // The app bar's back press runs the view model's closeAction, which is null when no model
        // is set.
        if ((dirtyFlags & 34L) != 0L) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, closeAction);
        }
        // Full rebind only: the title string and the click listener depend on no observable, so
        // they are set once.
        if ((dirtyFlags & 32L) != 0) {

            // read appBar.getResources()
            android.content.res.Resources resourcesAppBar = this.appBar.getResources();
            // read appBar.getResources().getString(R.string.label_velreno_cinema)
            java.lang.String resourcesAppBarGetStringLabelVelrenoCinema = resourcesAppBar.getString(R.string.label_velreno_cinema);

            CustomAppBarBinder.bindTitle(this.appBar, resourcesAppBarGetStringLabelVelrenoCinema);
            this.reviewButton.setOnClickListener(this.reviewClickListener);
        }
        // Writes the history item fields. Example: with an empty historyItem, itemEmpty hides
        // scrollView2 and reservationEmpty hides ticketsContainer. genreDefined is false, which
        // hides genreText, and the texts and the reservation QR code receive null.
        if ((dirtyFlags & 35L) != 0L) {

            TextViewBindingAdapter.setText(this.reservationIdText, groupedReservationId);

            QrViewTextKt.setQrText(this.reservationQrView, reservationId);

            TextViewBindingAdapter.setText(this.eventNameText, eventName);

            TextViewBindingAdapter.setText(this.placeNameText, placeName);

            ViewBindings.setGoneIf(this.scrollView2, itemEmpty);

            TextViewBindingAdapter.setText(this.eventNameSecondText, eventName);

            TextViewBindingAdapter.setText(this.genreText, genre);

            ViewBindings.setVisibleIf(this.genreText, genreDefined);

            TextViewBindingAdapter.setText(this.placeNameSecondText, placeName);

            TemporalTextBindings.setDateText(this.showTimeText, showTime);

            // Hands the tickets, the per-ticket row layout and the view model to the list binder.
            UiListBindingAdapter.bindItems(this.ticketList, tickets, R.layout.item_ticketon_history_detail_ticket, viewModel);

            ViewBindings.setGoneIf(this.ticketsContainer, reservationEmpty);

            // The same showTime feeds two views: showTimeText gets the date form and the inherited
            // thirdText the time form.
            TemporalTextBindings.setTimeText(this.thirdText, showTime);
        }
        // Writes the selected ticket. priceTypeText hides when priceType is null. The cost goes
        // through the money formatter, the raw code to the QR view and its grouped form to
        // ticketCodeText. num and row go to the inherited firstText and secondText.
        if ((dirtyFlags & 50L) != 0L) {

            TextViewBindingAdapter.setText(this.priceTypeText, priceType);

            ViewBindings.setVisibleIf(this.priceTypeText, isPriceEnabled);

            MoneyTextBindings.setMoneyText(this.costText, el);

            QrViewTextKt.setQrText(this.ticketQrView, code);

            TextViewBindingAdapter.setText(this.ticketCodeText, groupedCode);

            TextViewBindingAdapter.setText(this.firstText, num);

            TextViewBindingAdapter.setText(this.secondText, row);
        }
        // Example: canReview true and reviewVisible false set bit 128, viewVisible becomes true
        // and the button shows. Once reviewVisible turns true (bit 4), the button hides. With
        // canReview false, the button stays hidden.
        if ((dirtyFlags & 39L) != 0L) {

            ViewBindings.setVisibleIf(this.reviewButton, cardVisibleJava);
        }
        if ((dirtyFlags & 42L) != 0L) {

            LoadingViewKt.setLoading(this.loadingView, progressVisible);
        }
        // The inherited scrollView shows while reviewVisible is true, the reverse of the review
        // button's condition.
        if ((dirtyFlags & 38L) != 0L) {

            ViewBindings.setVisibleIf(this.scrollView, reviewVisible);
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
            mDirtyFlags = 32L;
        }
        requestRebind();
    }


    @Override
    public final void onItemClicked(int index, View view) {
        TicketonHistoryDetailViewModel viewModel = ticketonViewModel;
        if (viewModel != null) {

            viewModel.submitReview();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 historyItem, 1 view model, 2
        // reviewVisible, 3 loadingState, 4 selectedTicket. Unknown slots return false.
        switch (localFieldId) {
            case 0: {
                return onChangeHistoryItem(((ObservableField<PremiereHistoryItem>) object), fieldId);
            }
            case 1: {
                return onChangeViewModelFlags(((TicketonHistoryDetailViewModel) object), fieldId);
            }
            case 2: {
                return onChangeReviewState(((ObservableBoolean) object), fieldId);
            }
            case 3: {
                return onChangeTicketStatus(((SelectionCounter) object), fieldId);
            }
            case 4: {
                return onChangeTicket(((ObservableField<PremiereTicket>) object), fieldId);
            }
        }
        return false;
    }

    static {
        // No included layouts. The three label views are located by id and placed at slots 23 to
        // 25, the slots the constructor passes to the superclass.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_row, 23);
        sViewsWithIds.put(R.id.label_ticket_place, 24);
        sViewsWithIds.put(R.id.label_ticket_row, 25);
    }
}
