/*
 * Keeps the bus ticket screen's views in step with a TicketInfoPresenter and passes user actions
 * back to it. Each observable field the presenter exposes is registered in a numbered slot from 0
 * to 19. A change in a slot sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * then takes the flags, clears them, recomputes only the values whose bits are set and pushes them
 * into views cached in the constructor. Clicks come in through IndexedClickListener ids that
 * onItemClicked maps to presenter calls, and two inverse listeners copy rating and comment edits
 * from the review view into presenter fields.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kz.velreno.R;
import kz.velreno.data.entity.bus.BusConfiguration;
import kz.velreno.data.entity.bus.BusTicket;
import kz.velreno.data.entity.core.Money;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding2.ViewGroupBindings;
import kz.velreno.ui.module.buspayment.common.widget.BusInfoView;
import kz.velreno.ui.module.buspayment.common.widget.BusInfoViewKt;
import kz.velreno.ui.module.buspayment.common.widget.BusTicketTypesView;
import kz.velreno.ui.module.buspayment.common.widget.BusTicketTypesViewKt;
import kz.velreno.ui.module.buspayment.common.widget.BusZonesView;
import kz.velreno.ui.module.buspayment.common.widget.BusZonesViewKt;
import kz.velreno.ui.module.buspayment.ticketinfo.TicketInfoPresenter;
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption;
import kz.velreno.ui.widget.AutoSizeTextView;
import kz.velreno.ui.widget.NoDataView;
import kz.velreno.ui.widget.VehicleRegNumber;
import kz.velreno.ui.widget.VehicleRegNumberKt;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customcardview.CustomCardView;
import kz.velreno.ui.widget.gradientanimview.GradientAnimView;
import kz.velreno.ui.widget.gradientanimview.GradientAnimViewBindings;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.qrview.QrView;
import kz.velreno.ui.widget.qrview.QrViewTextKt;
import kz.velreno.ui.widget.submitreviewview.SubmitReviewView;
import kz.velreno.ui.widget.submitreviewview.SubmitReviewViewKt;

/**
 * Holds one presenter in the inherited viewModel field and acts as the ClickHandler for its own
 * IndexedClickListener instances, so every click on the bound views ends in onItemClicked.
 */
public class BusTicketBinding extends BusTicketBindingBase implements IndexedClickListener.ClickHandler {
    /**
     * No included layouts are declared, so mapBindings gets null here and collects only views of
     * this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding array indexes for views found by id rather than by a binding tag;
     * filled by the static block below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Writes the rating picked in the review view back to the presenter
    private InverseBindingListener ratingAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            int rating = SubmitReviewViewKt.getRatingInt(submitReviewView);
            // The field is read into a local once so the null check and the write both see the
            // same presenter, even if setViewModel swaps it meanwhile.
            TicketInfoPresenter presenter = viewModel;
            if (presenter != null) {
                ObservableInt ratingField = presenter.getRatingStars();
                if (ratingField != null) {
                    // Setting the field notifies registration slot 12, which sets bit 0x1000. The
                    // next pass then writes the same value back into the view through setRating2.
                    ratingField.set(rating);
                }
            }
        }
    };
    // Writes the comment typed in the review view back to the presenter
    private InverseBindingListener commentAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getText2 is the read side of the pair whose write side, setText2, is called in
            // executeBindings when bit 0x800 is set.
            String comment = SubmitReviewViewKt.getText2(submitReviewView);
            TicketInfoPresenter presenter = viewModel;
            if (presenter != null) {
                ObservableField<String> commentField = presenter.getReviewComment();
                if (commentField != null) {
                    // Setting the field notifies slot 11, which sets bit 0x800, so the comment
                    // comes back to the view on the next binding pass.
                    commentField.set(comment);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x80000 belong to slots 0–19 in onFieldChange order. 0x100000, 0x200000 and
     * 0x400000 come from presenter property ids 11, 40 and 32. 0x800000 is the full refresh set by
     * invalidateAll. The constructor's invalidateAll replaces the starting -1 before any pass, and
     * every access takes the lock on this.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views taken from the mapBindings array in the private constructor, each at a fixed index.
     * Their names are used as they stand when they are bound in executeBindings.
     */
    private final CoordinatorLayout mboundView0;
    private final ScrollView scrollView;
    private final RelativeLayout infoLayout;
    private final QrView mboundView12;
    private final TextView mboundView13;
    private final ImageButton closeButton;
    private final LinearLayout mboundView15;
    private final BusTicketTypesView mboundView16;
    private final BusZonesView mboundView17;
    private final View mboundView18;
    private final LinearLayout backLayout;
    private final QrView mboundView20;
    private final BusInfoView mboundView21;
    private final CustomCardView mboundView22;
    private final SubmitReviewView submitReviewView;
    private final GradientAnimView gradientAnimView;
    private final TextView mboundView25;
    private final VehicleRegNumber vehicleRegNumberView;
    private final QrView qrView;
    private final AutoSizeTextView mboundView28;
    private final AutoSizeTextView mboundView29;
    private final RelativeLayout mboundView3;
    private final NoDataView noDataView;
    private final LoadingView loadingView;
    private final Button actionButton;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final LinearLayout mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    /**
     * Click listeners built once in the constructor; the number in each name is the id it passes
     * to onItemClicked.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;

    static {
        // The view with id check_icon is stored at index 33, one past the highest tagged index 32,
        // which is why mapBindings is asked for 34 slots.
        sViewsWithIds.put(R.id.check_icon, 33);
    }

    /**
     * mapBindings walks the root and fills a 34-slot array indexed by binding position, and the
     * private constructor reads the views out of that array.
     */
    public BusTicketBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    /**
     * Change handler for the presenter itself (slot 1). Field id 0 reports a change of the whole
     * presenter and sets 0x2, a bit found in every value mask, so all views refresh. Ids 11, 40
     * and 32 set 0x100000, 0x200000 and 0x400000, which refresh only the arrival zone colour, the
     * departure zone colour and the action button text. Any other id returns false, so no rebind
     * is requested.
     */
    private boolean onChangeViewModel(TicketInfoPresenter viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
                return true;
            }
        }
        if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
                return true;
            }
        }
        if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
                return true;
            }
        }
        return false;
    }

    /**
     * An ObservableField reports a new value with field id 0. Here that sets 0x2000, which
     * refreshes the arrival zone number on mboundView17.
     */
    private boolean onChangeViewModelToZone(ObservableField<String> toZone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x800 for the review comment field, so setText2 on submitReviewView runs on the next
     * pass.
     */
    private boolean onChangeViewModelReviewComment(ObservableField<String> reviewComment, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x20 for the departure zone number shown by mboundView17.
     */
    private boolean onChangeViewModelFromZone(ObservableField<String> fromZone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x400, so the review options list is handed to submitReviewView again.
     */
    private boolean onChangeViewModelFeedbackOptions(ObservableField<List<ReviewOption>> feedbackOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x80000. That bit drives both gradientAnimView visibility and actionButton, through the
     * inverted expired flag.
     */
    private boolean onChangeViewModelExpired(ObservableBoolean expired, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x20000, which controls the visibility of backLayout.
     */
    private boolean onChangeViewModelContentVisible(ObservableBoolean contentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9 watches getDetailsExpanded() for the visibility of mboundView7 (bit 0x200).
     */
    private boolean onChangeViewModelDetailsExpanded(ObservableBoolean detailsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 15 registers the same getDetailsExpanded() observable a second time and sets 0x8000 for
     * the rotation of button. One toggle therefore fires both slots, and both the details panel
     * and the arrow update.
     */
    private boolean onChangeViewModelDetailsExpandedForRotation(ObservableBoolean detailsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x80, which shows or hides mboundView17 and mboundView18 together.
     */
    private boolean onChangeViewModelSuburbanVisible(ObservableBoolean suburbanVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 sets the lowest bit, 0x1, for the closeButton rotation and the visibility of
     * mboundView15.
     */
    private boolean onChangeViewModelOptionsVisible(ObservableBoolean optionsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * SelectionCounter is handled like the observable fields: field id 0 sets 0x40, and its value
     * drives loadingView.
     */
    private boolean onChangeViewModelLoadingState(SelectionCounter loadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x10000, which switches between scrollView and noDataView.
     */
    private boolean onChangeViewModelNoTicketVisible(ObservableBoolean noTicketVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x1000, so the star rating is pushed into submitReviewView through setRating2.
     */
    private boolean onChangeViewModelRatingStars(ObservableInt ratingStars, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x8, which shows or hides both infoLayout and mboundView22.
     */
    private boolean onChangeViewModelReviewVisible(ObservableBoolean reviewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x10 for the loading state of actionButton while a review is being sent.
     */
    private boolean onChangeViewModelReviewState(SelectionCounter reviewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x4. Every view derived from the ticket (QR codes, ticket types, bus info, bus code,
     * registration number, pay date and time, invoice id) then refreshes together.
     */
    private boolean onChangeViewModelTicket(ObservableField<BusTicket> ticket, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x4000, so setActive is called again on all three gradient animation views.
     */
    private boolean onChangeViewModelTicketHidden(ObservableBoolean ticketHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x100 for the label text in mboundView13.
     */
    private boolean onChangeViewModelTicketButtonLabel(ObservableField<String> ticketButtonLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x40000 for the money text in mboundView5.
     */
    private boolean onChangeViewModelTotalAmount(ObservableField<Money> totalAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (134 == variableId) {
            setViewModel((TicketInfoPresenter) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock before any work. A change that arrives
        // during the pass sets a fresh bit and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so the whole pass works against a single presenter, even if setViewModel runs
        // concurrently.
        TicketInfoPresenter presenter = viewModel;
        boolean cardVisible;
        Money amount;
        String buttonText;
        boolean buttonLoading;
        String departureZoneNumber;
        boolean loading;
        int ticketTypesRotation;
        org.threeten.bp.Instant payDate;
        String regNumber;
        String headerText;
        boolean detailsExpanded;
        List<ReviewOption> reviewOptions;
        String comment;
        int rating;
        String arrivalZoneNumber;
        boolean noData;
        boolean contentVisible;
        BusTicket ticket;
        int detailsRotation;
        String qrString;
        int departureZoneColor;
        Integer invoiceId;
        String busCode;
        int arrivalZoneColor;
        boolean ticketTypesExpanded;
        String ticketTypeText;
        boolean zonesVisible;
        boolean animationActive;
        boolean ticketActive;
        boolean showTicketInfo;
        // All relevant bits lie in the low 24 bits, so when none is set every value keeps its
        // default from the else branch below.
        if ((0xffffffL & dirtyFlags) != 0L) {
            // getSendButtonText() is a plain getter. It is read again only for bit 0x400000
            // (presenter property 32), 0x2 or 0x800000 (mask 0xc00002).
            if ((dirtyFlags & 0xc00002L) != 0L && presenter != null) {
                buttonText = presenter.getSendButtonText();
            } else {
                buttonText = null;
            }
            long ticketTypesFlags = dirtyFlags & 0x800003L;
            if (ticketTypesFlags != 0L) {
                ObservableBoolean ticketTypesExpandedField;
                if (presenter != null) {
                    ticketTypesExpandedField = presenter.getOptionsVisible();
                } else {
                    ticketTypesExpandedField = null;
                }
                // updateRegistration ties this observable to slot 0 so its changes reach
                // onFieldChange case 0. Passing null when there is no presenter drops any earlier
                // listener held in that slot.
                updateRegistration(0, ticketTypesExpandedField);
                if (ticketTypesExpandedField != null) {
                    ticketTypesExpanded = ticketTypesExpandedField.get();
                } else {
                    ticketTypesExpanded = false;
                }
                if (ticketTypesFlags != 0L) {
                    dirtyFlags |= ticketTypesExpanded ? 33554432L : 16777216L;
                }
                // the arrow is turned over while the ticket types are expanded
                if (ticketTypesExpanded) {
                    ticketTypesRotation = 180;
                } else {
                    ticketTypesRotation = 0;
                }
            } else {
                ticketTypesExpanded = false;
                ticketTypesRotation = 0;
            }
            // Mask 0x800006 is the ticket slot plus the whole-presenter and full-refresh bits.
            // When none is set, ticket stays null, and so do all values taken from it.
            if ((dirtyFlags & 0x800006L) != 0L) {
                ObservableField<BusTicket> ticketField;
                if (presenter != null) {
                    ticketField = presenter.getTicket();
                } else {
                    ticketField = null;
                }
                updateRegistration(2, ticketField);
                if (ticketField != null) {
                    ticket = ticketField.get();
                } else {
                    ticket = null;
                }
            } else {
                ticket = null;
            }
            // A missing ticket leaves invoice id, pay date, QR string, bus code and registration
            // number null. The views then receive null through their setters rather than keeping
            // old values.
            if (ticket != null) {
                invoiceId = ticket.getInvoiceId();
                payDate = ticket.getPayDate();
                qrString = ticket.getQrString();
                busCode = ticket.getBusCode();
                regNumber = ticket.getRegNumber();
            } else {
                invoiceId = null;
                payDate = null;
                qrString = null;
                busCode = null;
                regNumber = null;
            }
            // The review visibility flag feeds two views: infoLayout and the card mboundView22.
            if ((dirtyFlags & 0x80000aL) != 0L) {
                ObservableBoolean cardVisibleField;
                if (presenter != null) {
                    cardVisibleField = presenter.getReviewVisible();
                } else {
                    cardVisibleField = null;
                }
                updateRegistration(3, cardVisibleField);
                if (cardVisibleField != null) {
                    cardVisible = cardVisibleField.get();
                } else {
                    cardVisible = false;
                }
            } else {
                cardVisible = false;
            }
            // getBusConfiguration() and getTicketNumber() are not observed, so they refresh only
            // when the presenter reports a whole change, setViewModel runs or invalidateAll is
            // called.
            if ((dirtyFlags & 0x800002L) != 0L) {
                BusConfiguration configuration;
                if (presenter != null) {
                    configuration = presenter.getBusConfiguration();
                    headerText = presenter.getTicketNumber();
                } else {
                    configuration = null;
                    headerText = null;
                }
                // With no configuration the flag is false, so mboundView25 and
                // vehicleRegNumberView get false through their helpers.
                showTicketInfo = configuration != null ? configuration.getShowTicketInfoAstana() : false;
            } else {
                showTicketInfo = false;
                headerText = null;
            }
            // The review state counter sets the loading indicator of actionButton, not of
            // loadingView.
            if ((dirtyFlags & 0x800012L) != 0L) {
                SelectionCounter buttonLoadingField;
                if (presenter != null) {
                    buttonLoadingField = presenter.getReviewState();
                } else {
                    buttonLoadingField = null;
                }
                updateRegistration(4, buttonLoadingField);
                if (buttonLoadingField != null) {
                    buttonLoading = buttonLoadingField.get();
                } else {
                    buttonLoading = false;
                }
            } else {
                buttonLoading = false;
            }
            if ((dirtyFlags & 0x800022L) != 0L) {
                ObservableField<String> departureZoneNumberField;
                if (presenter != null) {
                    departureZoneNumberField = presenter.getFromZone();
                } else {
                    departureZoneNumberField = null;
                }
                updateRegistration(5, departureZoneNumberField);
                if (departureZoneNumberField != null) {
                    departureZoneNumber = departureZoneNumberField.get();
                } else {
                    departureZoneNumber = null;
                }
            } else {
                departureZoneNumber = null;
            }
            // The loading state counter from slot 6 drives loadingView; with no counter the view
            // gets false.
            if ((dirtyFlags & 0x800042L) != 0L) {
                SelectionCounter loadingField;
                if (presenter != null) {
                    loadingField = presenter.getLoadingState();
                } else {
                    loadingField = null;
                }
                updateRegistration(6, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            // getFromZoneResId() is not observable and is refreshed through presenter property 40
            // (0x200000). With no presenter the colour passed to mboundView17 is 0.
            departureZoneColor = (dirtyFlags & 0xa00002L) != 0L && presenter != null
                    ? presenter.getFromZoneResId() : 0;
            if ((dirtyFlags & 0x800082L) != 0L) {
                ObservableBoolean zonesVisibleField;
                if (presenter != null) {
                    zonesVisibleField = presenter.getSuburbanVisible();
                } else {
                    zonesVisibleField = null;
                }
                updateRegistration(7, zonesVisibleField);
                if (zonesVisibleField != null) {
                    zonesVisible = zonesVisibleField.get();
                } else {
                    zonesVisible = false;
                }
            } else {
                zonesVisible = false;
            }
            // The label comes from getTicketButtonLabel() and is written as plain text into
            // mboundView13.
            if ((dirtyFlags & 0x800102L) != 0L) {
                ObservableField<String> ticketTypeTextField;
                if (presenter != null) {
                    ticketTypeTextField = presenter.getTicketButtonLabel();
                } else {
                    ticketTypeTextField = null;
                }
                updateRegistration(8, ticketTypeTextField);
                if (ticketTypeTextField != null) {
                    ticketTypeText = ticketTypeTextField.get();
                } else {
                    ticketTypeText = null;
                }
            } else {
                ticketTypeText = null;
            }
            // The details flag read here only sets the visibility of mboundView7. The rotation of
            // button reads the same observable again in slot 15 below.
            if ((dirtyFlags & 0x800202L) != 0L) {
                ObservableBoolean detailsExpandedField;
                if (presenter != null) {
                    detailsExpandedField = presenter.getDetailsExpanded();
                } else {
                    detailsExpandedField = null;
                }
                updateRegistration(9, detailsExpandedField);
                if (detailsExpandedField != null) {
                    detailsExpanded = detailsExpandedField.get();
                } else {
                    detailsExpanded = false;
                }
            } else {
                detailsExpanded = false;
            }
            // Like the departure colour, this plain getter refreshes through presenter property 11
            // (0x100000) and falls back to 0.
            if ((dirtyFlags & 0x900002L) != 0L && presenter != null) {
                arrivalZoneColor = presenter.getToZoneResId();
            } else {
                arrivalZoneColor = 0;
            }
            // The list is passed as is to submitReviewView, and null when the presenter or field
            // is missing.
            if ((dirtyFlags & 0x800402L) != 0L) {
                ObservableField<List<ReviewOption>> reviewOptionsField;
                if (presenter != null) {
                    reviewOptionsField = presenter.getFeedbackOptions();
                } else {
                    reviewOptionsField = null;
                }
                updateRegistration(10, reviewOptionsField);
                if (reviewOptionsField != null) {
                    reviewOptions = reviewOptionsField.get();
                } else {
                    reviewOptions = null;
                }
            } else {
                reviewOptions = null;
            }
            // The comment read here goes out through setText2, the same channel commentAttrChanged
            // reads from, so the view and the presenter field hold one value.
            if ((dirtyFlags & 0x800802L) != 0L) {
                ObservableField<String> commentField;
                if (presenter != null) {
                    commentField = presenter.getReviewComment();
                } else {
                    commentField = null;
                }
                updateRegistration(11, commentField);
                if (commentField != null) {
                    comment = commentField.get();
                } else {
                    comment = null;
                }
            } else {
                comment = null;
            }
            // The rating defaults to 0 when there is no presenter or field.
            if ((dirtyFlags & 0x801002L) != 0L) {
                ObservableInt ratingField;
                if (presenter != null) {
                    ratingField = presenter.getRatingStars();
                } else {
                    ratingField = null;
                }
                updateRegistration(12, ratingField);
                if (ratingField != null) {
                    rating = ratingField.get();
                } else {
                    rating = 0;
                }
            } else {
                rating = 0;
            }
            if ((dirtyFlags & 0x802002L) != 0L) {
                ObservableField<String> arrivalZoneNumberField;
                if (presenter != null) {
                    arrivalZoneNumberField = presenter.getToZone();
                } else {
                    arrivalZoneNumberField = null;
                }
                updateRegistration(13, arrivalZoneNumberField);
                if (arrivalZoneNumberField != null) {
                    arrivalZoneNumber = arrivalZoneNumberField.get();
                } else {
                    arrivalZoneNumber = null;
                }
            } else {
                arrivalZoneNumber = null;
            }
            // The variable name keeps the sense of the field read: getTicketHidden() is true when
            // animation should stop.
            if ((dirtyFlags & 0x804002L) != 0L) {
                ObservableBoolean animationDisabledField;
                if (presenter != null) {
                    animationDisabledField = presenter.getTicketHidden();
                } else {
                    animationDisabledField = null;
                }
                updateRegistration(14, animationDisabledField);
                // The value is inverted: hidden true gives false. A missing field counts as not
                // hidden, so with a presenter but no field the animations are set active.
                animationActive = !(animationDisabledField != null ? animationDisabledField.get() : false);
            } else {
                animationActive = false;
            }
            long detailsFlags = dirtyFlags & 0x808002L;
            if (detailsFlags != 0L) {
                ObservableBoolean detailsExpandedField;
                if (presenter != null) {
                    detailsExpandedField = presenter.getDetailsExpanded();
                } else {
                    detailsExpandedField = null;
                }
                // Registered in slot 15 so a details change also sets 0x8000, and the mask
                // 0x808002 below recomputes the rotation.
                updateRegistration(15, detailsExpandedField);
                boolean detailsExpandedForRotation;
                if (detailsExpandedField != null) {
                    detailsExpandedForRotation = detailsExpandedField.get();
                } else {
                    detailsExpandedForRotation = false;
                }
                if (detailsFlags != 0L) {
                    dirtyFlags |= detailsExpandedForRotation ? 134217728L : 67108864L;
                }
                // the arrow is turned over while the details are expanded
                if (detailsExpandedForRotation) {
                    detailsRotation = 180;
                } else {
                    detailsRotation = 0;
                }
            } else {
                detailsRotation = 0;
            }
            // When no ticket is shown, scrollView and noDataView get the same flag, one through
            // setGoneIf and one through setVisibleIf.
            if ((dirtyFlags & 0x810002L) != 0L) {
                ObservableBoolean noDataField;
                if (presenter != null) {
                    noDataField = presenter.getNoTicketVisible();
                } else {
                    noDataField = null;
                }
                updateRegistration(16, noDataField);
                if (noDataField != null) {
                    noData = noDataField.get();
                } else {
                    noData = false;
                }
            } else {
                noData = false;
            }
            if ((dirtyFlags & 0x820002L) != 0L) {
                ObservableBoolean contentVisibleField;
                if (presenter != null) {
                    contentVisibleField = presenter.getContentVisible();
                } else {
                    contentVisibleField = null;
                }
                updateRegistration(17, contentVisibleField);
                if (contentVisibleField != null) {
                    contentVisible = contentVisibleField.get();
                } else {
                    contentVisible = false;
                }
            } else {
                contentVisible = false;
            }
            // The amount is passed to MoneyTextBindings as is, and null when missing.
            if ((dirtyFlags & 0x840002L) != 0L) {
                ObservableField<Money> amountField;
                if (presenter != null) {
                    amountField = presenter.getTotalAmount();
                } else {
                    amountField = null;
                }
                updateRegistration(18, amountField);
                if (amountField != null) {
                    amount = amountField.get();
                } else {
                    amount = null;
                }
            } else {
                amount = null;
            }
            // The field read is getExpired(), which sets ticketActive below.
            if ((dirtyFlags & 0x880002L) != 0L) {
                ObservableBoolean ticketActiveField;
                if (presenter != null) {
                    ticketActiveField = presenter.getExpired();
                } else {
                    ticketActiveField = null;
                }
                updateRegistration(19, ticketActiveField);
                if (ticketActiveField != null) {
                    // The ticket is active while it has not expired.
                    ticketActive = !ticketActiveField.get();
                } else {
                    ticketActive = false;
                }
            } else {
                ticketActive = false;
            }
        } else {
            // No relevant bit is set, so every value is reset. The masks below cannot match
            // either, so none of these defaults reaches a view.
            noData = false;
            ticketTypesRotation = 0;
            zonesVisible = false;
            ticketTypeText = null;
            ticketTypesExpanded = false;
            payDate = null;
            regNumber = null;
            detailsRotation = 0;
            busCode = null;
            ticket = null;
            invoiceId = null;
            cardVisible = false;
            qrString = null;
            showTicketInfo = false;
            ticketActive = false;
            animationActive = false;
            rating = 0;
            contentVisible = false;
            departureZoneColor = 0;
            arrivalZoneColor = 0;
            loading = false;
            buttonLoading = false;
            detailsExpanded = false;
            arrivalZoneNumber = null;
            departureZoneNumber = null;
            reviewOptions = null;
            comment = null;
            headerText = null;
            buttonText = null;
            amount = null;
        }
        // one-time setup after invalidateAll()
        if ((dirtyFlags & 0x800000L) != 0L) {
            // Clicks on button and on mboundView3 both map to toggleDetailsExpanded (ids 2 and 1).
            this.button.setOnClickListener(mCallback2);
            // infoLayout and closeButton share toggleOptionsVisibility (ids 3 and 4).
            this.infoLayout.setOnClickListener(mCallback3);
            this.closeButton.setOnClickListener(mCallback4);
            // Called once, only on a full refresh, with backLayout and 150L.
            ViewGroupBindings.beginTransition(this.backLayout, 150L);
            // The two inverse listeners are attached only here, so rating and comment edits reach
            // the presenter only after the first full refresh has run.
            SubmitReviewViewKt.setRatingChangeListener(this.submitReviewView, ratingAttrChanged);
            SubmitReviewViewKt.setTextChangeListener(this.submitReviewView, commentAttrChanged);
            // gradientAnimView and firstAnimView both map to toggleTicketVisibility (ids 6 and 5);
            // actionButton maps to submitReviewOrClose (id 7).
            this.gradientAnimView.setOnClickListener(mCallback6);
            this.mboundView3.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback7);
            this.firstAnimView.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x808002L) != 0L) {
            // button turns with the details flag (0 or 180), while closeButton below turns with
            // the ticket-types flag.
            ViewBindings.setRotationValue(this.button, detailsRotation);
        }
        if ((dirtyFlags & 0x810002L) != 0L) {
            ViewBindings.setGoneIf(this.scrollView, noData);
            ViewBindings.setVisibleIf(this.noDataView, noData);
        }
        if ((dirtyFlags & 0x80000aL) != 0L) {
            // infoLayout and mboundView22 share the review visibility value.
            ViewBindings.setVisibleIf(this.infoLayout, cardVisible);
            ViewBindings.setVisibleIf(this.mboundView22, cardVisible);
        }
        if ((dirtyFlags & 0x800006L) != 0L) {
            // The same QR string goes to three QR views (mboundView12, mboundView20, qrView), so
            // all of them show the same code.
            QrViewTextKt.setQrText(this.mboundView12, qrString);
            BusTicketTypesViewKt.bindBusTicket(this.mboundView16, ticket);
            QrViewTextKt.setQrText(this.mboundView20, qrString);
            BusInfoViewKt.bindBusInfo(this.mboundView21, ticket);
            TextViewBindingAdapter.setText(this.mboundView25, busCode);
            VehicleRegNumberKt.applyNumber(this.vehicleRegNumberView, regNumber);
            QrViewTextKt.setQrText(this.qrView, qrString);
            // The one pay instant is shown three ways: date in mboundView28, time in mboundView29
            // and date-time in mboundView8.
            TemporalTextBindings.setDateText(this.mboundView28, payDate);
            TemporalTextBindings.setTimeText(this.mboundView29, payDate);
            TemporalTextBindings.setDateTimeText(this.mboundView8, payDate);
            // The invoice id is boxed and may be null when the ticket has none.
            TextViewBindings.setTextValue(this.mboundView9, invoiceId);
        }
        if ((dirtyFlags & 0x800102L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView13, ticketTypeText);
        }
        if ((dirtyFlags & 0x800003L) != 0L) {
            // Expanding ticket types both turns closeButton by 180 and shows mboundView15.
            ViewBindings.setRotationValue(this.closeButton, ticketTypesRotation);
            ViewBindings.setVisibleIf(this.mboundView15, ticketTypesExpanded);
        }
        if ((dirtyFlags & 0x800082L) != 0L) {
            // The suburban flag gives mboundView17 and its companion mboundView18 the same
            // visibility.
            ViewBindings.setVisibleIf(this.mboundView17, zonesVisible);
            ViewBindings.setVisibleIf(this.mboundView18, zonesVisible);
        }
        if ((dirtyFlags & 0x900002L) != 0L) {
            // Zone colour and number for each end are bound separately, each under its own bit, so
            // a change in one does not reset the others on mboundView17.
            BusZonesViewKt.bindArrivalZoneColor(this.mboundView17, arrivalZoneColor);
        }
        if ((0x802002L & dirtyFlags) != 0L) {
            BusZonesViewKt.bindArrivalZoneNumber(this.mboundView17, arrivalZoneNumber);
        }
        if ((dirtyFlags & 0xa00002L) != 0L) {
            BusZonesViewKt.bindDepartureZoneColor(this.mboundView17, departureZoneColor);
        }
        if ((dirtyFlags & 0x800022L) != 0L) {
            BusZonesViewKt.bindDepartureZoneNumber(this.mboundView17, departureZoneNumber);
        }
        if ((0x820002L & dirtyFlags) != 0L) {
            // Only backLayout depends on contentVisible.
            ViewBindings.setVisibleIf(this.backLayout, contentVisible);
        }
        if ((0x800402L & dirtyFlags) != 0L) {
            // Options, rating and comment of submitReviewView each have their own bit, so typing a
            // comment does not re-apply the options list.
            SubmitReviewViewKt.setReviewOptions(this.submitReviewView, reviewOptions);
        }
        if ((0x801002L & dirtyFlags) != 0L) {
            SubmitReviewViewKt.setRating2(this.submitReviewView, rating);
        }
        if ((0x800802L & dirtyFlags) != 0L) {
            SubmitReviewViewKt.setText2(this.submitReviewView, comment);
        }
        if ((0x804002L & dirtyFlags) != 0L) {
            // All three animation views get the same active flag, so they start and stop together.
            GradientAnimViewBindings.setActive(this.gradientAnimView, animationActive);
            GradientAnimViewBindings.setActive(this.firstAnimView, animationActive);
            GradientAnimViewBindings.setActive(this.secondAnimView, animationActive);
        }
        if ((0x880002L & dirtyFlags) != 0L) {
            // The active flag goes to setVisibleIf on gradientAnimView and to setGoneIf on
            // actionButton.
            ViewBindings.setVisibleIf(this.gradientAnimView, ticketActive);
            ViewBindings.setGoneIf(this.actionButton, ticketActive);
        }
        if ((dirtyFlags & 0x800002L) != 0L) {
            // showTicketInfo goes to setVisibleIf on the bus code text and to setGoneIf on the
            // registration number. The header with the ticket number is refreshed in the same
            // block.
            ViewBindings.setVisibleIf(this.mboundView25, showTicketInfo);
            ViewBindings.setGoneIf(this.vehicleRegNumberView, showTicketInfo);
            TextViewBindingAdapter.setText(this.mboundView4, headerText);
        }
        if ((dirtyFlags & 0x800042L) != 0L) {
            // loadingView follows getLoadingState(), while actionButton's own loading flag below
            // follows getReviewState().
            LoadingViewKt.setLoading(this.loadingView, loading);
        }
        if ((dirtyFlags & 0x800012L) != 0L) {
            ButtonExtensionsKt.setLoading(this.actionButton, buttonLoading);
        }
        if ((dirtyFlags & 0xc00002L) != 0L) {
            // The button text refreshes on presenter property 32 as well as on a full refresh or a
            // new presenter.
            ButtonExtensionsKt.setText(this.actionButton, buttonText);
        }
        if ((0x840002L & dirtyFlags) != 0L) {
            MoneyTextBindings.setMoneyText(this.mboundView5, amount);
        }
        if ((dirtyFlags & 0x800202L) != 0L) {
            ViewBindings.setVisibleIf(this.mboundView7, detailsExpanded);
        }
    }

    /**
     * Registers the presenter in slot 1, stores it, marks 0x2 so every value refreshes on the next
     * pass, then tells observers of variable 134 and schedules a rebind. The registration must
     * come before the rebind so that property changes during the pass are not missed.
     */
    public void setViewModel(TicketInfoPresenter viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8388608L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                TicketInfoPresenter presenter = viewModel;
                if (presenter != null) {
                    presenter.toggleDetailsExpanded();
                }
                break;
            }
            case 2: {
                TicketInfoPresenter presenter = viewModel;
                if (presenter != null) {
                    presenter.toggleDetailsExpanded();
                }
                break;
            }
            case 3: {
                TicketInfoPresenter presenter = viewModel;
                if (presenter != null) {
                    presenter.toggleOptionsVisibility();
                }
                break;
            }
            case 4: {
                TicketInfoPresenter presenter = viewModel;
                if (presenter != null) {
                    presenter.toggleOptionsVisibility();
                }
                break;
            }
            case 5: {
                TicketInfoPresenter presenter = viewModel;
                if (presenter != null) {
                    presenter.toggleTicketVisibility();
                }
                break;
            }
            case 6: {
                TicketInfoPresenter presenter = viewModel;
                if (presenter != null) {
                    presenter.toggleTicketVisibility();
                }
                break;
            }
            case 7: {
                TicketInfoPresenter presenter = viewModel;
                if (presenter != null) {
                    presenter.submitReviewOrClose();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOptionsVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((TicketInfoPresenter) object, fieldId);
            case 2:
                return onChangeViewModelTicket((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelReviewVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelReviewState((SelectionCounter) object, fieldId);
            case 5:
                return onChangeViewModelFromZone((ObservableField) object, fieldId);
            case 6:
                return onChangeViewModelLoadingState((SelectionCounter) object, fieldId);
            case 7:
                return onChangeViewModelSuburbanVisible((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeViewModelTicketButtonLabel((ObservableField) object, fieldId);
            case 9:
                return onChangeViewModelDetailsExpanded((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeViewModelFeedbackOptions((ObservableField) object, fieldId);
            case 11:
                return onChangeViewModelReviewComment((ObservableField) object, fieldId);
            case 12:
                return onChangeViewModelRatingStars((ObservableInt) object, fieldId);
            case 13:
                return onChangeViewModelToZone((ObservableField) object, fieldId);
            case 14:
                return onChangeViewModelTicketHidden((ObservableBoolean) object, fieldId);
            case 15:
                return onChangeViewModelDetailsExpandedForRotation((ObservableBoolean) object, fieldId);
            case 16:
                return onChangeViewModelNoTicketVisible((ObservableBoolean) object, fieldId);
            case 17:
                return onChangeViewModelContentVisible((ObservableBoolean) object, fieldId);
            case 18:
                return onChangeViewModelTotalAmount((ObservableField) object, fieldId);
            case 19:
                return onChangeViewModelExpired((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Takes the views out of the array filled by mapBindings. The indexes here must match those
     * the layout assigns, and the index of check_icon is set in the static block.
     */
    private BusTicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 20 is the number of observable slots, matching onFieldChange cases 0–19. The views at
        // indexes 6, 33, 19 and 11 go to the base class, which holds the fields button,
        // firstAnimView and secondAnimView used here.
        super(bindingComponent, root, 20, (ImageButton) bindings[6], (ImageView) bindings[33],
                (GradientAnimView) bindings[19], (GradientAnimView) bindings[11]);
        // Each bound view's tag is cleared after lookup, so the tag mapBindings used to find the
        // view is not left on it.
        this.button.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.infoLayout = (RelativeLayout) bindings[10];
        this.infoLayout.setTag(null);
        this.mboundView12 = (QrView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.closeButton = (ImageButton) bindings[14];
        this.closeButton.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (BusTicketTypesView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (BusZonesView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (View) bindings[18];
        this.mboundView18.setTag(null);
        this.backLayout = (LinearLayout) bindings[2];
        this.backLayout.setTag(null);
        this.mboundView20 = (QrView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (BusInfoView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (CustomCardView) bindings[22];
        this.mboundView22.setTag(null);
        this.submitReviewView = (SubmitReviewView) bindings[23];
        this.submitReviewView.setTag(null);
        this.gradientAnimView = (GradientAnimView) bindings[24];
        this.gradientAnimView.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.vehicleRegNumberView = (VehicleRegNumber) bindings[26];
        this.vehicleRegNumberView.setTag(null);
        this.qrView = (QrView) bindings[27];
        this.qrView.setTag(null);
        this.mboundView28 = (AutoSizeTextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (AutoSizeTextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.noDataView = (NoDataView) bindings[30];
        this.noDataView.setTag(null);
        this.loadingView = (LoadingView) bindings[31];
        this.loadingView.setTag(null);
        this.actionButton = (Button) bindings[32];
        this.actionButton.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.firstAnimView.setTag(null);
        this.secondAnimView.setTag(null);
        // Marks the root so the binding can later be found again from its root view.
        setRootTag(root);
        // Each listener carries the id that onItemClicked switches on. The ids must stay in step
        // with that switch and with the views they are set on.
        mCallback5 = new IndexedClickListener(this, 5);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback6 = new IndexedClickListener(this, 6);
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback7 = new IndexedClickListener(this, 7);
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback4 = new IndexedClickListener(this, 4);
        // Sets 0x800000 and schedules the first pass, which attaches the listeners and sets the
        // views even before a presenter is assigned.
        invalidateAll();
    }
}
