/*
 * Binds the ticket check screen to a TicketCheckPresenter through AndroidX data binding.
 * setViewModel stores the presenter and observes it plus eight of its observable fields; each
 * change sets a bit in dirtyFlags and requests a rebind. executeBindings re-reads only the
 * affected values and writes them into the app bar, texts, fare background, price, ticket widgets
 * and zones view. The two zone colors are plain getters, refreshed only when the presenter reports
 * property id 11 or 40, or is replaced. The pay button reads the current presenter on each click,
 * while the back action uses the presenter it was last bound to.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.data.entity.bus.BusTicket;
import kz.velreno.data.entity.core.Money;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.ui.module.buspayment.common.widget.BusInfoView;
import kz.velreno.ui.module.buspayment.common.widget.BusInfoViewKt;
import kz.velreno.ui.module.buspayment.common.widget.BusTicketTypesView;
import kz.velreno.ui.module.buspayment.common.widget.BusTicketTypesViewKt;
import kz.velreno.ui.module.buspayment.common.widget.BusZonesView;
import kz.velreno.ui.module.buspayment.common.widget.BusZonesViewKt;
import kz.velreno.ui.module.buspayment.ticketcheck.TicketCheckPresenter;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;

/**
 * Handles a single click source, the pay button, through an IndexedClickListener with id 1.
 */
public class ViewBusPaymentTicketCheckBindingImpl extends ViewBusPaymentTicketCheckBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewsWithIds;

    // views
    private final CoordinatorLayout coordinatorLayout;
    private final CustomAppBar appBar;
    private final TextView titleText;
    private final Button payButton;
    private final LinearLayout fareContainer;
    private final TextView priceText;
    private final BusTicketTypesView ticketTypesView;
    private final BusZonesView zonesView;
    private final BusInfoView infoView;
    private final TextView invoiceText;
    private final TextView payDateText;
    private final LinearLayout offersContainer;
    // variables
    private ViewBusPaymentTicketCheckBindingImpl.ActionCallback actionCallback;
    // listeners
    private final View.OnClickListener clickListener;

    /**
     * Bits 0x1-0x100 follow observable slots 0-8, 0x200 and 0x400 follow presenter properties 11
     * and 40, and 0x800 is a full rebind. The field starts at -1 so bindings read as pending until
     * invalidateAll narrows it.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    public ViewBusPaymentTicketCheckBindingImpl(DataBindingComponent bindings, View root) {
        // Twelve views are collected. Their positions are fixed by the layout and do not follow
        // declaration order: the title text sits at 10 and the pay button at 11.
        this(bindings, root, mapBindings(bindings, root, 12, includedLayouts, viewsWithIds));
    }

    private ViewBusPaymentTicketCheckBindingImpl(DataBindingComponent bindings, View root, Object[] map) {
        // 9 observable slots, matching localFieldId 0-8 in onFieldChange.
        super(bindings, root, 9
        );
        // map[0] is the root CoordinatorLayout. Each view's tag only served to locate it, so the
        // tag is cleared once the view is captured.
        coordinatorLayout = (CoordinatorLayout) map[0];
        coordinatorLayout.setTag(null);
        appBar = (CustomAppBar) map[1];
        appBar.setTag(null);
        titleText = (TextView) map[10];
        titleText.setTag(null);
        payButton = (Button) map[11];
        payButton.setTag(null);
        fareContainer = (LinearLayout) map[2];
        fareContainer.setTag(null);
        priceText = (TextView) map[3];
        priceText.setTag(null);
        ticketTypesView = (BusTicketTypesView) map[4];
        ticketTypesView.setTag(null);
        zonesView = (BusZonesView) map[5];
        zonesView.setTag(null);
        infoView = (BusInfoView) map[6];
        infoView.setTag(null);
        invoiceText = (TextView) map[7];
        invoiceText.setTag(null);
        payDateText = (TextView) map[8];
        payDateText.setTag(null);
        offersContainer = (LinearLayout) map[9];
        offersContainer.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // The first pass runs with only 0x800. That bit is in every mask, so the pass binds every
        // view and attaches the pay button listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x800 marks every binding as dirty
        synchronized (this) {
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the full-rebind bit left by invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings and setViewModel, and
        // each cast relies on that pairing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFromZone((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelToZone((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelContentVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((TicketCheckPresenter) object, fieldId);
            case 4 :
                return onChangeViewModelBackgroundColor((ObservableInt) object, fieldId);
            case 5 :
                return onChangeTicket((ObservableField<BusTicket>) object, fieldId);
            case 6 :
                return onChangeViewModelExpiredText((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelTotalAmount((ObservableField<Money>) object, fieldId);
            case 8 :
                return onChangeViewModelSuburbanVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(TicketCheckPresenter ViewModel, int fieldId) {
        // fieldId 0 means the presenter as a whole changed; bit 0x8 then re-reads every value.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        // property ids 11 and 40 only refresh the arrival and departure zone colors
        else if (fieldId == 11) {
            // Example: property 11 sets 0x200. executeBindings matches 0xa08 and rebinds the
            // arrival zone color only, because 0xc08 & 0x200 is 0.
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized (this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFromZone(ObservableField<String> viewModelFromZone, int fieldId) {
        // Like every field handler here, only fieldId 0 counts; other ids return false and leave
        // dirtyFlags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelToZone(ObservableField<String> viewModelToZone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSuburbanVisible(ObservableBoolean viewModelSuburbanVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTicket(ObservableField<BusTicket> Ticket, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBackgroundColor(ObservableInt viewModelBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelContentVisible(ObservableBoolean viewModelContentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelExpiredText(ObservableField<String> viewModelExpiredText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTotalAmount(ObservableField<Money> viewModelTotalAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 134 is accepted; any other id returns false and the binding is left as
        // it was.
        if (134 == variableId) {
            setViewModel((TicketCheckPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(TicketCheckPresenter ViewModel) {
        // Watching the presenter in slot 3 is what lets onChangeViewModel react to property ids 11
        // and 40.
        updateRegistration(3, ViewModel);
        this.busPaymentItem = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask, so the next pass re-reads all values from the new presenter
            // and re-registers each slot.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a change made during this pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TicketCheckPresenter viewModel = busPaymentItem;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        ObservableField<String> viewModelSubtitle = null;
        String viewModelSubtitleGet = null;
        ObservableBoolean viewModelOffersLoading = null;
        boolean viewModelOffersLoadingGet = false;
        int viewModelArrivalZoneColor = 0;
        ViewBusPaymentTicketCheckBindingImpl.ActionCallback viewModelNavigationAction = null;
        int viewModelDepartureZoneColor = 0;
        ObservableInt viewModelFare = null;
        int viewModelFareGet = 0;
        ObservableField<BusTicket> viewModelTicket = null;
        BusTicket viewModelTicketGet = null;
        Integer ticketValueInvoiceId = null;
        org.threeten.bp.Instant ticketValuePayDate = null;
        ObservableField<String> viewModelInvoice = null;
        String viewModelInvoiceGet = null;
        ObservableField<Money> viewModelPriceWithCurrency = null;
        Money viewModelPriceWithCurrencyGet = null;
        ObservableBoolean viewModelZonesVisibility = null;
        boolean viewModelZonesVisibilityGet = false;

        // 0xfff spans all twelve bits, and every write mask below lies inside it.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0x809 is full rebind, presenter or fromZone. The value read here becomes the
            // departure zone number on zonesView.
            if ((dirtyFlags & 0x809L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getFromZone();
                    }
                    // The registration is updated before get() is read, so a later change to the
                    // new observable triggers onChangeViewModelFromZone. A null here detaches the listener
                    // from the old observable.
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // 0x80a: the toZone value becomes the arrival zone number.
            if ((dirtyFlags & 0x80aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getToZone();
                    }
                    updateRegistration(1, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
            // getContentVisible drives whether offersContainer is shown; a missing presenter or
            // field leaves it false.
            if ((dirtyFlags & 0x80cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.offersLoading
                        viewModelOffersLoading = viewModel.getContentVisible();
                    }
                    updateRegistration(2, viewModelOffersLoading);


                    if (viewModelOffersLoading != null) {
                        // read viewModel.offersLoading.get()
                        viewModelOffersLoadingGet = viewModelOffersLoading.get();
                    }
            }


            // Zone colors are plain int reads with no registration. Only bits 0x800, 0x8 and 0x200
            // refresh this one, and without a presenter it binds 0.
            if ((dirtyFlags & 0xa08L) != 0) {

                if (viewModel != null) {
                    // read viewModel::getToZoneResId
                    viewModelArrivalZoneColor = viewModel.getToZoneResId();
                }
            }


            // The back action is rebuilt only when a presenter exists. Otherwise it stays null and
            // the app bar receives a null back callback.
            if ((dirtyFlags & 0x808L) != 0) {

                if (viewModel != null) {
                    viewModelNavigationAction = actionCallback;
                    if (viewModelNavigationAction == null) {
                        viewModelNavigationAction = new ViewBusPaymentTicketCheckBindingImpl.ActionCallback();
                        actionCallback = viewModelNavigationAction;
                    }
                    // The presenter is non-null here, so setValue returns the cached instance
                    // itself.
                    viewModelNavigationAction = viewModelNavigationAction.setValue(viewModel);
                }
            }


            // Same as the arrival color, but keyed to bit 0x400, which presenter property 40 sets.
            if ((dirtyFlags & 0xc08L) != 0) {

                if (viewModel != null) {
                    // read viewModel::getFromZoneResId
                    viewModelDepartureZoneColor = viewModel.getFromZoneResId();
                }
            }
            // getBackgroundColor (slot 4) becomes the fare container's background through
            // Converters.convertColorToDrawable, and is 0 when unset.
            if ((dirtyFlags & 0x818L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fare
                        viewModelFare = viewModel.getBackgroundColor();
                    }
                    updateRegistration(4, viewModelFare);


                    if (viewModelFare != null) {
                        // read viewModel.fare.get()
                        viewModelFareGet = viewModelFare.get();
                    }
            }
            // invoiceId and payDate come from the same ticket snapshot. A null ticket leaves both
            // null, and null then reaches all four ticket views.
            if ((dirtyFlags & 0x828L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ticket
                        viewModelTicket = viewModel.getTicket();
                    }
                    updateRegistration(5, viewModelTicket);


                    if (viewModelTicket != null) {
                        // read viewModel.ticket.get()
                        viewModelTicketGet = viewModelTicket.get();
                    }


                    if (viewModelTicketGet != null) {
                        // read viewModel.ticket.get().invoiceId
                        ticketValueInvoiceId = viewModelTicketGet.getInvoiceId();
                    }

                    if (viewModelTicketGet != null) {
                        // read viewModel.ticket.get().payDate
                        ticketValuePayDate = viewModelTicketGet.getPayDate();
                    }
            }
            // getExpiredText feeds titleText, not invoiceText; invoiceText shows the ticket's
            // invoiceId instead.
            if ((dirtyFlags & 0x848L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.invoice
                        viewModelInvoice = viewModel.getExpiredText();
                    }
                    updateRegistration(6, viewModelInvoice);


                    if (viewModelInvoice != null) {
                        // read viewModel.invoice.get()
                        viewModelInvoiceGet = viewModelInvoice.get();
                    }
            }
            // getTotalAmount is formatted into priceText by MoneyTextBindings; null is passed when
            // it is unset.
            if ((dirtyFlags & 0x888L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priceWithCurrency
                        viewModelPriceWithCurrency = viewModel.getTotalAmount();
                    }
                    updateRegistration(7, viewModelPriceWithCurrency);


                    if (viewModelPriceWithCurrency != null) {
                        // read viewModel.priceWithCurrency.get()
                        viewModelPriceWithCurrencyGet = viewModelPriceWithCurrency.get();
                    }
            }
            // getSuburbanVisible controls whether zonesView is shown.
            if ((dirtyFlags & 0x908L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.zonesVisibility
                        viewModelZonesVisibility = viewModel.getSuburbanVisible();
                    }
                    updateRegistration(8, viewModelZonesVisibility);


                    if (viewModelZonesVisibility != null) {
                        // read viewModel.zonesVisibility.get()
                        viewModelZonesVisibilityGet = viewModelZonesVisibility.get();
                    }
            }
        }
        // Runs only on a full rebind or a presenter change, so the app bar's back callback follows
        // presenter swaps.
        if ((dirtyFlags & 0x808L) != 0) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelNavigationAction);
        }
        if ((dirtyFlags & 0x848L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelInvoiceGet);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // The click listener never changes, so it is attached only on a full rebind; it looks
            // up the presenter when clicked.
            this.payButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x818L) != 0) {
            ViewBindingAdapter.setBackground(this.fareContainer, Converters.convertColorToDrawable(viewModelFareGet));
        }
        if ((dirtyFlags & 0x888L) != 0) {
            MoneyTextBindings.setMoneyText(this.priceText, viewModelPriceWithCurrencyGet);
        }
        if ((dirtyFlags & 0x828L) != 0) {
            BusTicketTypesViewKt.bindBusTicket(this.ticketTypesView, viewModelTicketGet);
            BusInfoViewKt.bindBusInfo(this.infoView, viewModelTicketGet);
            TextViewBindings.setTextValue(this.invoiceText, ticketValueInvoiceId);
            TemporalTextBindings.setDateTimeText(this.payDateText, ticketValuePayDate);
        }
        if ((dirtyFlags & 0x908L) != 0) {
            ViewBindings.setVisibleIf(this.zonesView, viewModelZonesVisibilityGet);
        }
        // Zone numbers and colors are written under separate masks, so a change to one zone value
        // does not rebind the others.
        if ((dirtyFlags & 0xa08L) != 0) {
            BusZonesViewKt.bindArrivalZoneColor(this.zonesView, viewModelArrivalZoneColor);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            BusZonesViewKt.bindDepartureZoneNumber(this.zonesView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            BusZonesViewKt.bindDepartureZoneColor(this.zonesView, viewModelDepartureZoneColor);
        }
        if ((dirtyFlags & 0x80aL) != 0) {
            BusZonesViewKt.bindArrivalZoneNumber(this.zonesView, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x80cL) != 0) {
            ViewBindings.setVisibleIf(this.offersContainer, viewModelOffersLoadingGet);
        }
    }

    // pay button click
    @Override
    public final void onItemClicked(int sourceId , View callbackArg_0) {
        // Reads the presenter at click time and does nothing while none is set. sourceId is not
        // checked because only the pay button uses this handler.
        TicketCheckPresenter viewModel = busPaymentItem;
        if (viewModel != null) {
            viewModel.scanQrCode();
        }
    }

    /**
     * Lets the app bar call the presenter's goHome as a Kotlin no-argument function.
     */
    public static class ActionCallback implements Function0<Unit> {

        /**
         * The presenter captured by the last setValue; invoke calls goHome on it.
         */
        private TicketCheckPresenter viewModel;

        public ActionCallback setValue(TicketCheckPresenter presenter) {
            viewModel = presenter;
            // Returns null for a null presenter, so the caller passes no callback at all.
            return presenter == null ? null : ViewBusPaymentTicketCheckBindingImpl.ActionCallback.this;
        }

        @Override
        public Unit invoke() {
            viewModel.goHome();
            return null;
        }
    }
}
