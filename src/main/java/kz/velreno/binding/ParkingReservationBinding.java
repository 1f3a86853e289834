/*
 * Binds an active parking reservation card from two variables. One is a reservation timer that
 * supplies the title, colour, vehicle number and which of three reservation views applies. The
 * other is a presenter that each of those views receives as its delegate. The timer's
 * request-state counter is observed as a third source and only drives the loading indicator of the
 * smart and QR views. Setters and change callbacks just set bits in a shared dirty mask and
 * request a rebind; executeBindings takes and clears the mask, then updates only the view groups
 * whose bits are set.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.data.entity.parking.ParkingReservation;
import kz.velreno.ui.module.parking.common.widget.ParkingQrReservationView;
import kz.velreno.ui.module.parking.common.widget.ParkingQrReservationViewBindings;
import kz.velreno.ui.module.parking.common.widget.ParkingSmartReservationView;
import kz.velreno.ui.module.parking.common.widget.ParkingSmartReservationViewBindings;
import kz.velreno.ui.module.parking.common.widget.ParkingUncoveredReservationView;
import kz.velreno.ui.module.parking.common.widget.ParkingUncoveredReservationViewBindings;
import kz.velreno.ui.module.parking.payment.ParkingReservationPresenter;
import kz.velreno.ui.module.parking.timer.ParkingReservationTimer;
import kz.velreno.ui.widget.VehicleRegNumber;
import kz.velreno.ui.widget.VehicleRegNumberKt;
import kz.velreno.ui.widget.customcardview.CustomCardView;

public class ParkingReservationBinding extends ItemParkingActiveReservationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final CustomCardView cardView;

    private final ParkingUncoveredReservationView uncoveredView;

    private final ParkingSmartReservationView smartView;

    private final ParkingQrReservationView qrView;

    /**
     * Bit 1 marks the request-state counter, bit 2 the timer, bit 4 the presenter and bit 8 a full
     * invalidation. The initial -1 is replaced by 8 in the constructor.
     */
    private long dirtyFlags = -1L;

    public ParkingReservationBinding(DataBindingComponent bindingComponent, View view) {
        // The 7 is the number of bound views collected, which fills array slots 0 to 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ParkingReservationBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArr) {
        // Three observable slots are used: 0 for the counter, 1 for the timer and 2 for the
        // presenter. Array entries 1, 3 and 2 become the superclass's vehicle image, registration
        // number and label views.
        super(dataBindingComponent, view, 3, (ImageView) objectArr[1], (VehicleRegNumber) objectArr[3], (TextView) objectArr[2]);
        // Tags are cleared on the views held by the superclass as well as on those held here, so
        // none keeps its binding marker.
        this.vehicleImage.setTag(null);
        this.cardView = (CustomCardView) objectArr[0];
        this.cardView.setTag(null);
        this.uncoveredView = (ParkingUncoveredReservationView) objectArr[4];
        this.uncoveredView.setTag(null);
        this.smartView = (ParkingSmartReservationView) objectArr[5];
        this.smartView.setTag(null);
        this.qrView = (ParkingQrReservationView) objectArr[6];
        this.qrView.setTag(null);
        this.regNumber.setTag(null);
        this.regLabel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * A timer change reported with property id 0 sets bit 2, which reaches every timer-derived
     * view through masks 0xb and 0xa.
     */
    private boolean onParkingChanged(ParkingReservationTimer parkingReservationTimer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * A counter change sets bit 1, which passes only mask 0xb, so it refreshes the loading state
     * and nothing else.
     */
    private boolean onStatusChanged(SelectionCounter selectionCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * A presenter change sets bit 4, which passes only mask 0xc and rebinds the three delegates.
     */
    private boolean onSlotChanged(ParkingReservationPresenter parkingReservationPresenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 68 sets the timer and id 134 sets the presenter. Any other id returns false.
        if (68 == variableId) {
            setParkingInfo((ParkingReservationTimer) variable);
        } else {
            if (134 != variableId) {
                return false;
            }
            setSlotState((ParkingReservationPresenter) variable);
        }
        return true;
    }

    public void setParkingInfo(ParkingReservationTimer parkingReservationTimer) {
        // Registering under slot 1 replaces any previously observed timer, so only the current one
        // can raise onParkingChanged.
        updateRegistration(1, parkingReservationTimer);
        this.parkingPresenter = parkingReservationTimer;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setSlotState(ParkingReservationPresenter parkingReservationPresenter) {
        // Slot 2 is used so presenter notifications arrive in onFieldChange as local id 2.
        updateRegistration(2, parkingReservationPresenter);
        this.parkingItem = parkingReservationPresenter;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // The mask is read and cleared atomically, so bits set by setters during this pass
            // start a new rebind rather than being lost.
            this.dirtyFlags = 0L;
        }
        ParkingReservationTimer parkingReservationTimer = this.parkingPresenter;
        ParkingReservationPresenter parkingReservationPresenter = this.parkingItem;
        // 0xb combines the counter, timer and full-invalidation bits, because the loading flag
        // depends on both the timer and the counter it returns.
        long timerDirty = 0xbL & flags;
        String vehicleRegNumber = null;
        int colorRes;
        boolean isSmart;
        boolean isQr;
        boolean isUncovered;
        boolean hasReservation;
        String title;
        boolean loading;
        if (timerDirty != 0L) {
            SelectionCounter selectionCounter;
            if (parkingReservationTimer != null) {
                selectionCounter = parkingReservationTimer.getRequestState();
            } else {
                selectionCounter = null;
            }
            // The counter is re-registered on every timer-related pass, so a different counter
            // returned by the timer is observed in place of the old one. A null timer registers
            // null, which stops observing.
            updateRegistration(0, selectionCounter);
            if (selectionCounter != null) {
                loading = selectionCounter.isActive();
            } else {
                loading = false;
            }
            // 0xa excludes the counter bit, so the timer's own fields are read only when the timer
            // changed or everything was invalidated.
            if ((flags & 0xaL) != 0L) {
                ParkingReservation reservation;
                if (parkingReservationTimer != null) {
                    isSmart = parkingReservationTimer.isSmart();
                    colorRes = parkingReservationTimer.getColorRes();
                    isQr = parkingReservationTimer.isQr();
                    title = parkingReservationTimer.getTitle();
                    isUncovered = parkingReservationTimer.isUncovered();
                    reservation = parkingReservationTimer.getReservation();
                } else {
                    title = null;
                    reservation = null;
                    isSmart = false;
                    colorRes = 0;
                    isQr = false;
                    isUncovered = false;
                }
                // Without a reservation the registration number stays null and hasReservation is
                // false, which hides the whole card below.
                if (reservation != null) {
                    vehicleRegNumber = reservation.getVehicleRegNumber();
                }
                hasReservation = reservation != null;
            } else {
                title = null;
                hasReservation = false;
                isUncovered = false;
                colorRes = 0;
                isSmart = false;
                isQr = false;
            }
        } else {
            title = null;
            hasReservation = false;
            isUncovered = false;
            colorRes = 0;
            isSmart = false;
            isQr = false;
            loading = false;
        }
        long presenterDirty = flags & 0xcL;
        // With flags 2 (timer set), 0xa & 2 is nonzero, so colour, card visibility, all three
        // views, the number and the title are updated. Flags 1 (counter only) gives 0xa & 1 = 0
        // and skips this block.
        if ((flags & 0xaL) != 0L) {
            ImageViewBindings.setBackgroundRes(this.vehicleImage, colorRes);
            ViewBindings.setVisibleIf(this.cardView, hasReservation);
            // Each view receives the timer itself, even when it is null, and visibility then
            // decides which of the three is shown.
            ParkingUncoveredReservationViewBindings.bindUiModel(this.uncoveredView, parkingReservationTimer);
            ViewBindings.setVisibleIf(this.uncoveredView, isUncovered);
            ParkingSmartReservationViewBindings.bindUiModel(this.smartView, parkingReservationTimer);
            ViewBindings.setVisibleIf(this.smartView, isSmart);
            ParkingQrReservationViewBindings.bindUiModel(this.qrView, parkingReservationTimer);
            ViewBindings.setVisibleIf(this.qrView, isQr);
            VehicleRegNumberKt.applyNumber(this.regNumber, vehicleRegNumber);
            TextViewBindingAdapter.setText(this.regLabel, title);
        }
        // With flags 4 (presenter set), 0xc & 4 is nonzero, so each view receives the new
        // delegate, which may be null.
        if (presenterDirty != 0L) {
            ParkingUncoveredReservationViewBindings.bindDelegate(this.uncoveredView, parkingReservationPresenter);
            ParkingSmartReservationViewBindings.bindDelegate(this.smartView, parkingReservationPresenter);
            ParkingQrReservationViewBindings.bindDelegate(this.qrView, parkingReservationPresenter);
        }
        // Only the smart and QR views show loading. The uncovered view gets no loading state.
        if (timerDirty != 0L) {
            ParkingSmartReservationViewBindings.bindLoading(this.smartView, loading);
            ParkingQrReservationViewBindings.bindLoading(this.qrView, loading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any dirty bit remains set, including those from change
            // callbacks not yet bound.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 passes masks 0xb, 0xa and 0xc, so one invalidation refreshes every view group.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registration slots: 0 for the counter, 1 for the timer and 2 for the
        // presenter. Any other id is reported as unhandled.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onSlotChanged((ParkingReservationPresenter) object, fieldId);
            }
            return onParkingChanged((ParkingReservationTimer) object, fieldId);
        }
        return onStatusChanged((SelectionCounter) object, fieldId);
    }
}
