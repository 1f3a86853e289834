/*
 * Binds a bus QR-scan presenter to a ticket-result layout whose views are mapped into 22 slots.
 * The presenter's observable fields and two of its color properties are watched. Each change
 * notification sets a bit in a shared dirty mask, and a later rebind pass drains that mask, reads
 * fresh values and pushes them into text views, visibility helpers and bus widgets. setViewModel
 * registers the presenter, executeBindings registers its fields as local observables, and
 * onFieldChange turns their notifications into bits. All reads and writes of the mask happen under
 * the binding's own monitor.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.R;
import kz.velreno.ui.module.buspayment.common.widget.BusTicketInfoView;
import kz.velreno.ui.module.buspayment.common.widget.BusTicketTypesView;
import kz.velreno.ui.module.buspayment.common.widget.BusZonesView;
import kz.velreno.ui.widget.VehicleRegNumber;

/**
 * Extends ViewControllerQrResultBinding, which supplies contentLayout, the result_header frame and
 * the qrModel field used here; this class adds the bus-specific views and the logic that binds
 * them.
 */
public class BusTicketResultBinding extends ViewControllerQrResultBinding  {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has no child bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to a slot in the bindings array for views that are needed by reference but
     * carry no binding expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts result_header in slot 21, which the private constructor passes to the superclass as
        // its FrameLayout.
        sViewsWithIds.put(R.id.result_header, 21);
    }
    // views
    @NonNull
    private final FrameLayout frameContainer;
    @NonNull
    private final BusTicketTypesView ticketTypesView;
    @NonNull
    private final View topDivider;
    @NonNull
    private final AppCompatTextView zonesTitle;
    @NonNull
    private final BusZonesView zonesView;
    @NonNull
    private final View bottomDivider;
    @NonNull
    private final BusTicketInfoView ticketInfoView;
    @NonNull
    private final LinearLayout typesSection;
    @NonNull
    private final TextView typesTitle;
    @NonNull
    private final LinearLayout routeSection;
    @NonNull
    private final TextView routeLabel;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final VehicleRegNumber regNumberView;
    @NonNull
    private final LinearLayout leftPanel;
    @NonNull
    private final TextView amountText;
    @NonNull
    private final LinearLayout rightSection;
    @NonNull
    private final TextView rightLabel;
    @NonNull
    private final LinearLayout bottomPanel;
    @NonNull
    private final TextView footerText;
    @NonNull
    private final LinearLayout footerPanel;

    /**
     * Builds the binding from an inflated root: mapBindings walks the view tree and fills an array
     * of 22 slots (0–21), which the private constructor then unpacks.
     */
    public BusTicketResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private BusTicketResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the number of local observable slots, matching the ids 0–12 that
        // updateRegistration uses and onFieldChange dispatches on; slot 0 is the root
        // LinearLayout, which becomes contentLayout.
        super(bindingComponent, root, 13
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[21]
            );
        // Each located view has its tag cleared once it is stored, and this is done for every
        // mapped view below.
        this.contentLayout.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        this.ticketTypesView = (kz.velreno.ui.module.buspayment.common.widget.BusTicketTypesView) bindings[10];
        this.ticketTypesView.setTag(null);
        this.topDivider = (android.view.View) bindings[11];
        this.topDivider.setTag(null);
        this.zonesTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.zonesTitle.setTag(null);
        this.zonesView = (kz.velreno.ui.module.buspayment.common.widget.BusZonesView) bindings[13];
        this.zonesView.setTag(null);
        this.bottomDivider = (android.view.View) bindings[14];
        this.bottomDivider.setTag(null);
        this.ticketInfoView = (kz.velreno.ui.module.buspayment.common.widget.BusTicketInfoView) bindings[15];
        this.ticketInfoView.setTag(null);
        this.typesSection = (android.widget.LinearLayout) bindings[16];
        this.typesSection.setTag(null);
        this.typesTitle = (android.widget.TextView) bindings[17];
        this.typesTitle.setTag(null);
        this.routeSection = (android.widget.LinearLayout) bindings[18];
        this.routeSection.setTag(null);
        this.routeLabel = (android.widget.TextView) bindings[19];
        this.routeLabel.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        this.regNumberView = (kz.velreno.ui.widget.VehicleRegNumber) bindings[20];
        this.regNumberView.setTag(null);
        this.leftPanel = (android.widget.LinearLayout) bindings[3];
        this.leftPanel.setTag(null);
        this.amountText = (android.widget.TextView) bindings[4];
        this.amountText.setTag(null);
        this.rightSection = (android.widget.LinearLayout) bindings[5];
        this.rightSection.setTag(null);
        this.rightLabel = (android.widget.TextView) bindings[6];
        this.rightLabel.setTag(null);
        this.bottomPanel = (android.widget.LinearLayout) bindings[7];
        this.bottomPanel.setTag(null);
        this.footerText = (android.widget.TextView) bindings[8];
        this.footerText.setTag(null);
        this.footerPanel = (android.widget.LinearLayout) bindings[9];
        this.footerPanel.setTag(null);
        // Links the root view back to this binding, then invalidateAll marks everything dirty and
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns exactly 0x8000 instead of OR-ing, so any pending bits are replaced. That is enough
     * because every block mask in executeBindings includes 0x8000, and the bold-text block depends
     * on this bit alone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; only this binding's own mask is checked since it has no included
     * child bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 134 is accepted, and the value is cast to BusQrScanPresenter, so an object
     * of another type causes a ClassCastException. Any other id leaves the binding unchanged and
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (134 == variableId) {
                setViewModel((kz.velreno.buspayment.qrscan.BusQrScanPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(4, ...) moves the change listener from any previous presenter to this
     * one, and null is accepted. Flag 0x10 appears in every per-field mask, so the next pass
     * re-reads all fields from the new presenter and re-registers them.
     */
    public void setViewModel(@Nullable kz.velreno.buspayment.qrscan.BusQrScanPresenter ViewModel) {
        updateRegistration(4, ViewModel);
        this.qrModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that variable 134 changed, then schedules the rebind.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration, so each case must match what
     * executeBindings registers in that slot; for example, slot 0 holds getBusCode() and slot 2
     * holds getInvalidVisible(). Returning true means a rebind is needed, and unknown slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBusCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInvalidVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFareLabel((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 4 :
                return onChangeViewModel((kz.velreno.buspayment.qrscan.BusQrScanPresenter) object, fieldId);
            case 5 :
                return onChangeTicket((androidx.databinding.ObservableField<kz.velreno.data.entity.bus.BusTicket>) object, fieldId);
            case 6 :
                return onChangeToZone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeFromZone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeRegNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeBusVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeAmountText((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 11 :
                return onChangeErrorTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeSuburbanVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole presenter reported a change and sets 0x10, which refreshes every
     * field. Property ids 11 and 40 set only 0x2000 or 0x4000, so just that zone color is re-read
     * and repainted. Other property changes are ignored.
     */
    private boolean onChangeViewModel(kz.velreno.buspayment.qrscan.BusQrScanPresenter viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Every per-field handler follows this pattern: fieldId 0 means the observable's value was
     * replaced, which sets that field's single bit from the flag mapping. Any other fieldId
     * returns false and schedules nothing.
     */
    private boolean onChangeBusCode(androidx.databinding.ObservableField<java.lang.String> busCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorText(androidx.databinding.ObservableField<java.lang.String> errorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which alone is enough to re-run the combined panel visibility logic, because that
     * block's mask 0x8214 contains this bit.
     */
    private boolean onChangeInvalidVisible(androidx.databinding.ObservableBoolean invalidVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFareLabel(androidx.databinding.ObservableField<java.lang.CharSequence> fareLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTicket(androidx.databinding.ObservableField<kz.velreno.data.entity.bus.BusTicket> ticket, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToZone(androidx.databinding.ObservableField<java.lang.String> toZone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFromZone(androidx.databinding.ObservableField<java.lang.String> fromZone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegNumber(androidx.databinding.ObservableField<java.lang.String> regNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x200, which re-runs both the right-side visibility block (0x8210) and the combined
     * panel block (0x8214).
     */
    private boolean onChangeBusVisible(androidx.databinding.ObservableBoolean busVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmountText(androidx.databinding.ObservableField<java.lang.CharSequence> amountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorTitle(androidx.databinding.ObservableField<java.lang.String> errorTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSuburbanVisible(androidx.databinding.ObservableBoolean suburbanVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads from the presenter only the values whose bits are dirty, then applies only the
     * affected view updates. Each block's mask is the field's own bit plus 0x10 (presenter
     * replaced) plus 0x8000 (full invalidate).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask atomically. A notification arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when the presenter or a field is null. For
        // example, with no presenter, routeLabel gets null text, routeSection gets false and both
        // zone colors get 0.
        int viewModelArrivalZoneColor = 0;
        int viewModelDepartureZoneColor = 0;
        java.lang.String viewModelRegNumberGet = null;
        java.lang.String viewModelStatusTextGet = null;
        java.lang.String viewModelRouteLabelGet = null;
        boolean viewModelRouteLabelNotNull = false;
        boolean viewModelLeftVisibleGet = false;
        java.lang.CharSequence viewModelHeaderTextGet = null;
        java.lang.String viewModelFooterTextGet = null;
        kz.velreno.data.entity.bus.BusTicket viewModelTicketGet = null;
        boolean viewModelRightVisibleGet = false;
        boolean viewModelDetailsVisibleGet = false;
        java.lang.String viewModelZonesTitleGet = null;
        java.lang.String viewModelZonesSubtitleGet = null;
        java.lang.CharSequence viewModelAmountTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRouteLabel = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFooterText = null;
        androidx.databinding.ObservableBoolean viewModelLeftVisible = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelHeaderText = null;
        androidx.databinding.ObservableField<kz.velreno.data.entity.bus.BusTicket> viewModelTicket = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelZonesTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelZonesSubtitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRegNumber = null;
        androidx.databinding.ObservableBoolean viewModelRightVisible = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelAmountText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
        androidx.databinding.ObservableBoolean viewModelDetailsVisible = null;
        kz.velreno.buspayment.qrscan.BusQrScanPresenter viewModel = qrModel;

        // 0xffff covers bits 0–15, the bits that can be stored in mDirtyFlags; bits 16–19 are
        // added only to this local copy further down.
        if ((dirtyFlags & 0xffffL) != 0) {


            // 0x8011 = 0x8000 | 0x10 | 0x1: full invalidate, presenter swap or a busCode value
            // change.
            if ((dirtyFlags & 0x8011L) != 0) {
                    if (viewModel != null) {
                        viewModelRouteLabel = viewModel.getBusCode();
                    }
                    // Registered on every run so that if the presenter returns a different
                    // ObservableField object, the listener follows it; passing null clears slot 0.
                    updateRegistration(0, viewModelRouteLabel);


                    if (viewModelRouteLabel != null) {
                        viewModelRouteLabelGet = viewModelRouteLabel.get();
                    }


                    // Only a null value counts as absent, so an empty string still makes the route
                    // section visible with empty text.
                    viewModelRouteLabelNotNull = (viewModelRouteLabelGet) != (null);
            }
            // The zone colors are plain ints with no registration. They refresh only on bit 0x2000
            // or 0x4000 from onChangeViewModel, on a presenter swap or on a full invalidate.
            if ((dirtyFlags & 0xa010L) != 0) {

                    if (viewModel != null) {
                        viewModelArrivalZoneColor = viewModel.getToZoneColor();
                    }
            }
            if ((dirtyFlags & 0x8012L) != 0) {


                    if (viewModel != null) {
                        viewModelFooterText = viewModel.getErrorText();
                    }
                    updateRegistration(1, viewModelFooterText);


                    if (viewModelFooterText != null) {
                        viewModelFooterTextGet = viewModelFooterText.get();
                    }
            }
            // The mask includes busVisible's 0x200 because the combined panel visibilities below
            // depend on both booleans.
            if ((dirtyFlags & 0x8214L) != 0) {


                    if (viewModel != null) {
                        viewModelLeftVisible = viewModel.getInvalidVisible();
                    }
                    updateRegistration(2, viewModelLeftVisible);


                    if (viewModelLeftVisible != null) {
                        viewModelLeftVisibleGet = viewModelLeftVisible.get();
                    }
                // Records which branch the invalidVisible value took in the local copy: 0x20000
                // and 0x80000 when true, 0x10000 and 0x40000 when false. The combination block
                // below tests these bits.
                if((dirtyFlags & 0x8214L) != 0) {
                    if(viewModelLeftVisibleGet) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            if ((dirtyFlags & 0x8018L) != 0) {


                    if (viewModel != null) {
                        viewModelHeaderText = viewModel.getFareLabel();
                    }
                    updateRegistration(3, viewModelHeaderText);


                    if (viewModelHeaderText != null) {
                        viewModelHeaderTextGet = viewModelHeaderText.get();
                    }
            }
            if ((dirtyFlags & 0x8030L) != 0) {


                    if (viewModel != null) {
                        viewModelTicket = viewModel.getTicket();
                    }
                    updateRegistration(5, viewModelTicket);


                    if (viewModelTicket != null) {
                        viewModelTicketGet = viewModelTicket.get();
                    }
            }
            if ((dirtyFlags & 0x8050L) != 0) {


                    if (viewModel != null) {
                        viewModelZonesTitle = viewModel.getToZone();
                    }
                    updateRegistration(6, viewModelZonesTitle);


                    if (viewModelZonesTitle != null) {
                        viewModelZonesTitleGet = viewModelZonesTitle.get();
                    }
            }
            if ((dirtyFlags & 0x8090L) != 0) {


                    if (viewModel != null) {
                        viewModelZonesSubtitle = viewModel.getFromZone();
                    }
                    updateRegistration(7, viewModelZonesSubtitle);


                    if (viewModelZonesSubtitle != null) {
                        viewModelZonesSubtitleGet = viewModelZonesSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x8110L) != 0) {


                    if (viewModel != null) {
                        viewModelRegNumber = viewModel.getRegNumber();
                    }
                    updateRegistration(8, viewModelRegNumber);


                    if (viewModelRegNumber != null) {
                        viewModelRegNumberGet = viewModelRegNumber.get();
                    }
            }
            if ((dirtyFlags & 0xc010L) != 0) {

                    if (viewModel != null) {
                        viewModelDepartureZoneColor = viewModel.getFromZoneColor();
                    }
            }
            if ((dirtyFlags & 0x8210L) != 0) {


                    if (viewModel != null) {
                        viewModelRightVisible = viewModel.getBusVisible();
                    }
                    updateRegistration(9, viewModelRightVisible);


                    if (viewModelRightVisible != null) {
                        viewModelRightVisibleGet = viewModelRightVisible.get();
                    }
            }
            if ((dirtyFlags & 0x8410L) != 0) {


                    if (viewModel != null) {
                        viewModelAmountText = viewModel.getAmount();
                    }
                    updateRegistration(10, viewModelAmountText);


                    if (viewModelAmountText != null) {
                        viewModelAmountTextGet = viewModelAmountText.get();
                    }
            }
            if ((dirtyFlags & 0x8810L) != 0) {


                    if (viewModel != null) {
                        viewModelStatusText = viewModel.getErrorTitle();
                    }
                    updateRegistration(11, viewModelStatusText);


                    if (viewModelStatusText != null) {
                        viewModelStatusTextGet = viewModelStatusText.get();
                    }
            }
            if ((dirtyFlags & 0x9010L) != 0) {


                    if (viewModel != null) {
                        viewModelDetailsVisible = viewModel.getSuburbanVisible();
                    }
                    updateRegistration(12, viewModelDetailsVisible);


                    if (viewModelDetailsVisible != null) {
                        viewModelDetailsVisibleGet = viewModelDetailsVisible.get();
                    }
            }
        }

        // left visible and right hidden
        boolean leftVisibleAndRightHidden = false;
        // 0x90000 is 0x10000 | 0x80000, and one of them is always set when the block above ran.
        // busVisible is fetched again here because a change of invalidVisible alone (0x4) skips
        // the 0x8210 block, which would leave viewModelRightVisibleGet at false.
        if ((dirtyFlags & 0x90000L) != 0) {

                if (viewModel != null) {
                    viewModelRightVisible = viewModel.getBusVisible();
                }
                updateRegistration(9, viewModelRightVisible);


                if (viewModelRightVisible != null) {
                    viewModelRightVisibleGet = viewModelRightVisible.get();
                }
            // Reached only when invalidVisible is true; the result then becomes the negation of
            // busVisible.
            if ((dirtyFlags & 0x80000L) != 0) {
                leftVisibleAndRightHidden = !viewModelRightVisibleGet;
            }
        }
        boolean leftOrRightVisible = false;
        if ((dirtyFlags & 0x8214L) != 0) {
            // Logical OR of invalidVisible and busVisible. For example, invalid=false and bus=true
            // gives true.
            leftOrRightVisible = ((viewModelLeftVisibleGet) ? (true) : (viewModelRightVisibleGet));
            // When invalidVisible is false, the combined flag must be false regardless of
            // busVisible, so any earlier value is overwritten.
            if (!viewModelLeftVisibleGet) {
                leftVisibleAndRightHidden = false;
            }
        }
        else {
            leftVisibleAndRightHidden = false;
        }

        // Truth table: invalid=true and bus=false pass true to all four helpers. invalid=false and
        // bus=true pass false to the two setVisibleIf calls and true to the two setGoneIf calls.
        // When both are false, all four calls receive false.
        if ((dirtyFlags & 0x8214L) != 0) {

            kz.velreno.binding2.ViewBindings.setVisibleIf(this.frameContainer, leftVisibleAndRightHidden);
            kz.velreno.binding2.ViewBindings.setGoneIf(this.leftPanel, leftOrRightVisible);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.bottomPanel, leftVisibleAndRightHidden);
            kz.velreno.binding2.ViewBindings.setGoneIf(this.footerPanel, leftOrRightVisible);
        }
        if ((dirtyFlags & 0x8030L) != 0) {

            // Both ticket widgets get the same ticket value, which may be null when the presenter,
            // the field or its content is null.
            kz.velreno.ui.module.buspayment.common.widget.BusTicketTypesViewKt.bindBusTicket(this.ticketTypesView, viewModelTicketGet);
            kz.velreno.ui.module.buspayment.common.widget.BusTicketInfoViewKt.bindBusTicket(this.ticketInfoView, viewModelTicketGet);
        }
        if ((dirtyFlags & 0x9010L) != 0) {

            // The suburban flag alone drives these four views; the zone widgets still receive
            // their numbers and colors whether or not they are shown.
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.topDivider, viewModelDetailsVisibleGet);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.zonesTitle, viewModelDetailsVisibleGet);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.zonesView, viewModelDetailsVisibleGet);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.bottomDivider, viewModelDetailsVisibleGet);
        }
        if ((dirtyFlags & 0x8018L) != 0) {

            // The fare label text goes to both zonesTitle and typesTitle, so zonesTitle takes its
            // text from this field and its visibility from the suburban flag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zonesTitle, viewModelHeaderTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typesTitle, viewModelHeaderTextGet);
        }
        // Each of the four zone setters runs only on its own bit plus 0x10 or 0x8000, so a color
        // notification leaves the zone numbers untouched. The "to" values feed the arrival
        // setters, and the "from" values feed the departure setters.
        if ((dirtyFlags & 0xa010L) != 0) {

            kz.velreno.ui.module.buspayment.common.widget.BusZonesViewKt.bindArrivalZoneColor(this.zonesView, viewModelArrivalZoneColor);
        }
        if ((dirtyFlags & 0x8050L) != 0) {

            kz.velreno.ui.module.buspayment.common.widget.BusZonesViewKt.bindArrivalZoneNumber(this.zonesView, viewModelZonesTitleGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            kz.velreno.ui.module.buspayment.common.widget.BusZonesViewKt.bindDepartureZoneColor(this.zonesView, viewModelDepartureZoneColor);
        }
        if ((dirtyFlags & 0x8090L) != 0) {

            kz.velreno.ui.module.buspayment.common.widget.BusZonesViewKt.bindDepartureZoneNumber(this.zonesView, viewModelZonesSubtitleGet);
        }
        // Uses busVisible on its own mask, separate from the combined block, so these two sections
        // follow busVisible directly.
        if ((dirtyFlags & 0x8210L) != 0) {

            kz.velreno.binding2.ViewBindings.setVisibleIf(this.typesSection, viewModelRightVisibleGet);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.rightSection, viewModelRightVisibleGet);
        }
        if ((dirtyFlags & 0x8011L) != 0) {

            // Visibility depends on the value being non-null, while the text view receives the raw
            // value.
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.routeSection, viewModelRouteLabelNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeLabel, viewModelRouteLabelGet);
        }
        if ((dirtyFlags & 0x8810L) != 0) {

            // The error title goes to statusText, whose bold style is set only on a full
            // invalidate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusTextGet);
        }
        // Runs only on 0x8000, which is set by invalidateAll, including the call made in the
        // constructor. A presenter swap (0x10) does not reapply the bold style.
        if ((dirtyFlags & 0x8000L) != 0) {

            kz.velreno.binding2.TextViewBindings.setBoldText(this.statusText, Boolean.TRUE);
            kz.velreno.binding2.TextViewBindings.setBoldText(this.rightLabel, Boolean.TRUE);
            kz.velreno.binding2.TextViewBindings.setBoldText(this.footerText, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x8110L) != 0) {

            // The registration number string, possibly null, is handed to the plate widget.
            kz.velreno.ui.widget.VehicleRegNumberKt.applyNumber(this.regNumberView, viewModelRegNumberGet);
        }
        if ((dirtyFlags & 0x8410L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, viewModelAmountTextGet);
        }
        if ((dirtyFlags & 0x8012L) != 0) {

            // The error text goes to footerText, which sits inside footerPanel, whose visibility
            // comes from the combined block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelFooterTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getBusCode()
        flag 1 (0x2L): viewModel.getErrorText()
        flag 2 (0x4L): viewModel.getInvalidVisible()
        flag 3 (0x8L): viewModel.getFareLabel()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.getTicket()
        flag 6 (0x40L): viewModel.getToZone()
        flag 7 (0x80L): viewModel.getFromZone()
        flag 8 (0x100L): viewModel.getRegNumber()
        flag 9 (0x200L): viewModel.getBusVisible()
        flag 10 (0x400L): viewModel.getAmount()
        flag 11 (0x800L): viewModel.getErrorTitle()
        flag 12 (0x1000L): viewModel.getSuburbanVisible()
        flag 13 (0x2000L): viewModel.getToZoneColor()
        flag 14 (0x4000L): viewModel.getFromZoneColor()
        flag 15 (0x8000L): null
        flag 16 (0x10000L): !viewModel.getInvalidVisible().get()
        flag 17 (0x20000L): viewModel.getInvalidVisible().get()
        flag 18 (0x40000L): !viewModel.getInvalidVisible().get()
        flag 19 (0x80000L): viewModel.getInvalidVisible().get()
    flag mapping end*/

}
