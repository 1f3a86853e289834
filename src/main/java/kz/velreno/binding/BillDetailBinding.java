/*
 * Binds a bill detail screen to a BillDetailPresenter set as its view model. executeBindings
 * copies the presenter's observable fields and the Bill it returns onto 25 views mapped from the
 * layout. Each of the eight observables read from the presenter, and the presenter itself, sits in
 * a numbered registration slot. A change in a slot reaches onFieldChange, whose handler sets one
 * dirty bit; executeBindings then takes and clears the bits and refreshes only the views whose
 * mask matches. Bit 0x4 (presenter replaced) is in every mask, and bit 0x100 from invalidateAll
 * also attaches the four click listeners that lead back to presenter actions through
 * onItemClicked.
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
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.bill.detail.BillDetailPresenter;
import kz.velreno.data.entity.payment.Bill;
import kz.velreno.ui.widget.AutoSizeTextView;
import kz.velreno.ui.widget.billstatus.BillStatus;
import kz.velreno.ui.widget.billstatus.BillStatusBindingKt;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

/**
 * Passes itself as the handler to each IndexedClickListener built in the constructor, and handles
 * their ids 1 to 4 in onItemClicked.
 */
public class BillDetailBinding extends ItemBindingBase implements IndexedClickListener.ClickHandler {
    /**
     * Both are null, so mapBindings is given no included layouts and no extra view ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout actionFrame;
    private final TextView actionLabel;
    private final ImageView actionIcon;
    private final AutoSizeTextView amountView;
    private final TextView authorText;
    private final LinearLayout authorContainer;
    private final FrameLayout branchClickFrame;
    private final TextView branchText;
    private final LinearLayout branchContainer;
    private final LinearLayout cancelContainer;
    private final AutoSizeTextView billNumberText;
    /**
     * The four listeners are built once in the constructor and attached only on a full rebind (bit
     * 0x100): mCallback2 has id 1 for the action frame, mCallback3 id 2 for the branch frame,
     * mCallback4 id 3 for the service frame and mCallback5 id 4 for the cancel container.
     */
    private final View.OnClickListener mCallback2;
    private final LinearLayout commentContainer;
    private final TextView commentText;
    private final TextView dateText;
    private final LinearLayout rootLayout;
    private final View.OnClickListener mCallback4;
    private final FrameLayout serviceClickFrame;
    private final TextView serviceText;
    private final LinearLayout serviceContainer;
    private final BillStatus billStatusView;
    private final LoadingView loadingView;
    private final FrameLayout refundFrame;
    private final TextView titleView;
    private final View titleDivider;
    private final TextView subtitleView;
    private final TextView updatedAtText;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback5;
    // one bit per observed field, 0x100 requests a full rebind
    private long dirtyFlags;
    
    /**
     * Maps 25 views into an array, and the private constructor reads indices 0 to 24 of it, so
     * this count must cover every index used there.
     */
    public BillDetailBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 25, BillDetailBinding.sIncludes, BillDetailBinding.sViewsWithIds));
    }
    
    private BillDetailBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // localFieldCount 8 reserves registration slots 0 to 7, the ids passed to
        // updateRegistration in executeBindings and setViewModel and switched on in onFieldChange.
        super(dataBindingComponent, view, 8);
        // This value does not survive construction: invalidateAll at the end replaces it with
        // 0x100 alone.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) array[0];
        // Each array index must match the widget type cast here; a mismatched index fails with
        // ClassCastException as soon as the binding is built.
        this.rootLayout.setTag(null);
        this.refundFrame = (FrameLayout) array[1];
        this.refundFrame.setTag(null);
        this.titleView = (TextView) array[10];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) array[11];
        this.subtitleView.setTag(null);
        this.billStatusView = (BillStatus) array[12];
        this.billStatusView.setTag(null);
        this.branchContainer = (LinearLayout) array[13];
        this.branchContainer.setTag(null);
        this.branchClickFrame = (FrameLayout) array[14];
        this.branchClickFrame.setTag(null);
        this.branchText = (TextView) array[15];
        this.branchText.setTag(null);
        this.serviceContainer = (LinearLayout) array[16];
        this.serviceContainer.setTag(null);
        this.serviceClickFrame = (FrameLayout) array[17];
        this.serviceClickFrame.setTag(null);
        this.serviceText = (TextView) array[18];
        this.serviceText.setTag(null);
        this.authorContainer = (LinearLayout) array[19];
        this.authorContainer.setTag(null);
        this.actionFrame = (FrameLayout) array[2];
        this.actionFrame.setTag(null);
        this.authorText = (TextView) array[20];
        this.authorText.setTag(null);
        this.commentContainer = (LinearLayout) array[21];
        this.commentContainer.setTag(null);
        this.commentText = (TextView) array[22];
        this.commentText.setTag(null);
        this.cancelContainer = (LinearLayout) array[23];
        this.cancelContainer.setTag(null);
        this.loadingView = (LoadingView) array[24];
        this.loadingView.setTag(null);
        this.actionLabel = (TextView) array[3];
        this.actionLabel.setTag(null);
        this.actionIcon = (ImageView) array[4];
        this.actionIcon.setTag(null);
        this.billNumberText = (AutoSizeTextView) array[5];
        this.billNumberText.setTag(null);
        this.updatedAtText = (TextView) array[6];
        this.updatedAtText.setTag(null);
        this.dateText = (TextView) array[7];
        this.dateText.setTag(null);
        this.amountView = (AutoSizeTextView) array[8];
        this.amountView.setTag(null);
        this.titleDivider = (View) array[9];
        this.titleDivider.setTag(null);
        this.setRootTag(view);
        // Each id matches a case in onItemClicked: 3 for the service frame, 1 for the action
        // frame, 4 for cancel and 2 for the branch frame.
        this.mCallback4 = new IndexedClickListener(this, 3);
        this.mCallback2 = new IndexedClickListener(this, 1);
        this.mCallback5 = new IndexedClickListener(this, 4);
        this.mCallback3 = new IndexedClickListener(this, 2);
        // Schedules the first pass with only bit 0x100 set; every mask in executeBindings contains
        // that bit, so all views and all listeners are set once.
        this.invalidateAll();
    }
    
    /**
     * Handles slot 6, which executeBindings registers with the presenter's buyer text field; field
     * id 0 sets bit 0x40, which only the 0x144 block tests, so just subtitleView is refreshed. Any
     * other field id marks nothing and returns false.
     */
    private boolean onAuthorChanged(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles slot 4, the presenter's details text; bit 0x10 is tested only by mask 0x114, which
     * sets titleView's text and the visibility of titleView and titleDivider.
     */
    private boolean onHintChanged(final ObservableField<CharSequence> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles slot 5, the presenter's action icon ObservableInt; bit 0x20 is tested only by mask
     * 0x124, which reloads actionIcon.
     */
    private boolean onIconChanged(final ObservableInt observableInt, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles slot 3, the presenter's progress state; bit 0x8 is tested only by mask 0x10C, which
     * updates loadingView.
     */
    private boolean onLoadingChanged(final SelectionCounter selectionCounter, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles slot 0, the presenter's action text; bit 0x1 is tested only by mask 0x105, which
     * sets actionLabel.
     */
    private boolean onSubtitleChanged(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles slot 1, the presenter's amount text; bit 0x2 is tested only by mask 0x106, which
     * sets amountView.
     */
    private boolean onTitleChanged(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles slot 2, the presenter itself; bit 0x4 is in every mask, so a whole-object change
     * re-reads every observable and the Bill.
     */
    private boolean onViewModelChanged(final BillDetailPresenter billDetailPresenter, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Handles slot 7, the presenter's refund visibility flag; bit 0x80 is tested only by mask
     * 0x184, which shows or hides refundFrame.
     */
    private boolean onVisibleChanged(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a bit set by a handler during this
        // pass stays for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The presenter is read once so the whole pass sees the same one; with a null presenter
        // every text becomes null, every flag false and the icon 0.
        final BillDetailPresenter model = this.model;
        Bill bill;
        boolean isNew;
        CharSequence detailsText;
        boolean hasDetails;
        String buyerText;
        boolean refundVisible;
        String actionText;
        int actionIconRes;
        String amountText;
        boolean hasService;
        String serviceName;
        String branchName;
        String authorName;
        boolean hasReceiverComment;
        String receiverComment;
        boolean hasBranch;
        String billNumber;
        boolean loading;
        boolean authorMissing;
        org.threeten.bp.Instant updatedAt;
        // 0x1FF covers bits 0x1 through 0x100; if none is set all values take defaults and no
        // apply block below matches either.
        if ((0x1FFL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x105L) != 0L) {
                ObservableField<String> actionTextField;
                if (model != null) {
                    actionTextField = model.getActionText();
                } else {
                    actionTextField = null;
                }
                // Registering the current field, or null, replaces whatever slot 0 held, so after
                // a presenter swap the old field no longer marks this binding dirty.
                this.updateRegistration(0, actionTextField);
                if (actionTextField != null) {
                    actionText = actionTextField.get();
                } else {
                    actionText = null;
                }
            } else {
                actionText = null;
            }
            // The Bill is not registered in any slot, so changes inside a Bill reach the views
            // only when the presenter is set again (0x4) or everything is invalidated (0x100).
            final long billFlags = dirtyFlags & 0x104L;
            if (billFlags != 0L) {
                if (model != null) {
                    bill = model.getBill();
                } else {
                    bill = null;
                }
                Integer serviceId;
                Integer branchId;
                if (bill != null) {
                    serviceName = bill.getServiceName();
                    branchName = bill.getBranchName();
                    isNew = bill.isNew();
                    authorName = bill.getAuthorName();
                    hasReceiverComment = bill.getHasReceiverComment();
                    receiverComment = bill.getReceiverComment();
                    serviceId = bill.getServiceId();
                    updatedAt = bill.getUpdatedAt();
                    branchId = bill.getBranchId();
                    billNumber = bill.getBillNumber();
                } else {
                    serviceName = null;
                    branchName = null;
                    authorName = null;
                    receiverComment = null;
                    serviceId = null;
                    updatedAt = null;
                    branchId = null;
                    billNumber = null;
                    isNew = false;
                    hasReceiverComment = false;
                }
                // Records isNew in the local copy of the flags only, 0x400 for a new bill and
                // 0x200 otherwise; 0x400 then gates reading getCancelEnabled below.
                if (billFlags != 0L) {
                    if (isNew) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // A null author hides the author row through setGoneIf, and a null service or
                // branch id hides that row through setVisibleIf.
                authorMissing = authorName == null;
                hasService = serviceId != null;
                hasBranch = branchId != null;
            } else {
                bill = null;
                serviceName = null;
                branchName = null;
                authorName = null;
                receiverComment = null;
                updatedAt = null;
                billNumber = null;
                authorMissing = false;
                hasService = false;
                isNew = false;
                hasReceiverComment = false;
                hasBranch = false;
            }
            if ((dirtyFlags & 0x106L) != 0L) {
                ObservableField<String> amountTextField;
                if (model != null) {
                    amountTextField = model.getAmountText();
                } else {
                    amountTextField = null;
                }
                this.updateRegistration(1, amountTextField);
                if (amountTextField != null) {
                    amountText = amountTextField.get();
                } else {
                    amountText = null;
                }
            } else {
                amountText = null;
            }
            // Mask 0x10C matches bit 0x8 from slot 3, a new presenter or a full rebind; a null
            // progress state counts as not loading.
            if ((dirtyFlags & 0x10CL) != 0L) {
                SelectionCounter progressState;
                if (model != null) {
                    progressState = model.getProgressState();
                } else {
                    progressState = null;
                }
                this.updateRegistration(3, progressState);
                if (progressState != null) {
                    loading = progressState.isActive();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x114L) != 0L) {
                ObservableField<CharSequence> detailsTextField;
                if (model != null) {
                    detailsTextField = model.getDetailsText();
                } else {
                    detailsTextField = null;
                }
                this.updateRegistration(4, detailsTextField);
                if (detailsTextField != null) {
                    detailsText = detailsTextField.get();
                } else {
                    detailsText = null;
                }
                // Any non-null CharSequence counts as present, so titleView and titleDivider are
                // shown together and hidden together.
                hasDetails = detailsText != null;
            } else {
                detailsText = null;
                hasDetails = false;
            }
            if ((dirtyFlags & 0x124L) != 0L) {
                ObservableInt actionIconField;
                if (model != null) {
                    actionIconField = model.getActionIcon();
                } else {
                    actionIconField = null;
                }
                this.updateRegistration(5, actionIconField);
                if (actionIconField != null) {
                    actionIconRes = actionIconField.get();
                } else {
                    // An absent icon field gives 0, which is passed to setImageResourceOrClear.
                    actionIconRes = 0;
                }
            } else {
                actionIconRes = 0;
            }
            if ((dirtyFlags & 0x144L) != 0L) {
                ObservableField<String> buyerTextField;
                if (model != null) {
                    buyerTextField = model.getBuyerText();
                } else {
                    buyerTextField = null;
                }
                this.updateRegistration(6, buyerTextField);
                if (buyerTextField != null) {
                    buyerText = buyerTextField.get();
                } else {
                    buyerText = null;
                }
            } else {
                buyerText = null;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                // A null presenter both clears slot 7 and hides refundFrame, since refundVisible
                // falls back to false.
                final ObservableBoolean refundVisibleField = model != null ? model.getRefundVisible() : null;
                this.updateRegistration(7, refundVisibleField);
                if (refundVisibleField != null) {
                    refundVisible = refundVisibleField.get();
                } else {
                    refundVisible = false;
                }
            } else {
                refundVisible = false;
            }
        } else {
            branchName = null;
            bill = null;
            buyerText = null;
            detailsText = null;
            serviceName = null;
            authorName = null;
            updatedAt = null;
            billNumber = null;
            receiverComment = null;
            actionText = null;
            amountText = null;
            refundVisible = false;
            hasService = false;
            authorMissing = false;
            hasDetails = false;
            hasBranch = false;
            actionIconRes = 0;
            loading = false;
            isNew = false;
            hasReceiverComment = false;
        }
        // Example: a new bill (bit 0x400) whose getCancelEnabled is true gives cancelVisible true;
        // a bill that is not new sets 0x200 instead, so cancelEnabled stays false and the cancel
        // container is hidden.
        final boolean cancelEnabled = (dirtyFlags & 0x400L) != 0L && bill != null ? bill.getCancelEnabled() : false;
        final long billChanged = dirtyFlags & 0x104L;
        // The result matters only when bit 0x104 matched, since only that block applies it.
        final boolean cancelVisible = billChanged != 0L ? isNew ? cancelEnabled : false : false;
        if ((dirtyFlags & 0x184L) != 0L) {
            ViewBindings.setVisibleIf(this.refundFrame, refundVisible);
        }
        if ((dirtyFlags & 0x114L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, detailsText);
            ViewBindings.setVisibleIf(this.titleView, hasDetails);
            ViewBindings.setVisibleIf(this.titleDivider, hasDetails);
        }
        if ((dirtyFlags & 0x144L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, buyerText);
        }
        // All Bill-derived views are set together here, including the status widget, which
        // receives the Bill itself, null included.
        if (billChanged != 0L) {
            BillStatusBindingKt.bindBill(this.billStatusView, bill);
            ViewBindings.setVisibleIf(this.branchContainer, hasBranch);
            TextViewBindingAdapter.setText(this.branchText, branchName);
            ViewBindings.setVisibleIf(this.serviceContainer, hasService);
            TextViewBindingAdapter.setText(this.serviceText, serviceName);
            ViewBindings.setGoneIf(this.authorContainer, authorMissing);
            TextViewBindingAdapter.setText(this.authorText, authorName);
            ViewBindings.setVisibleIf(this.commentContainer, hasReceiverComment);
            TextViewBindingAdapter.setText(this.commentText, receiverComment);
            ViewBindings.setVisibleIf(this.cancelContainer, cancelVisible);
            TextViewBindingAdapter.setText(this.billNumberText, billNumber);
            // The same updatedAt instant feeds both the time text and the date text.
            TemporalTextBindings.setTimeText(this.updatedAtText, updatedAt);
            TemporalTextBindings.setDateText(this.dateText, updatedAt);
        }
        // Runs only on a full rebind; the listeners and strike-through on the branch and service
        // text then stay in place, since later passes leave them alone.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.branchClickFrame.setOnClickListener(this.mCallback3);
            TextViewBindings.setStrikeThrough(this.branchText, true);
            this.serviceClickFrame.setOnClickListener(this.mCallback4);
            TextViewBindings.setStrikeThrough(this.serviceText, true);
            this.actionFrame.setOnClickListener(this.mCallback2);
            this.cancelContainer.setOnClickListener(this.mCallback5);
        }
        if ((dirtyFlags & 0x10CL) != 0L) {
            LoadingViewKt.setLoading(this.loadingView, loading);
        }
        if ((dirtyFlags & 0x105L) != 0L) {
            TextViewBindingAdapter.setText(this.actionLabel, actionText);
        }
        if ((dirtyFlags & 0x124L) != 0L) {
            ImageViewBindings.setImageResourceOrClear(this.actionIcon, actionIconRes);
        }
        if ((dirtyFlags & 0x106L) != 0L) {
            TextViewBindingAdapter.setText(this.amountView, amountText);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onSubtitleChanged((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return this.onTitleChanged((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return this.onViewModelChanged((BillDetailPresenter) object, fieldId);
            }
            case 3: {
                return this.onLoadingChanged((SelectionCounter) object, fieldId);
            }
            case 4: {
                return this.onHintChanged((ObservableField<CharSequence>) object, fieldId);
            }
            case 5: {
                return this.onIconChanged((ObservableInt) object, fieldId);
            }
            case 6: {
                return this.onAuthorChanged((ObservableField<String>) object, fieldId);
            }
            case 7: {
                return this.onVisibleChanged((ObservableBoolean) object, fieldId);
            }
        }
    }
    
    @Override
    public final void onItemClicked(final int adapterPosition, final View view) {
        switch (adapterPosition) {
            case 1: {
                final BillDetailPresenter model = this.model;
                if (model != null) {
                    model.onActionClicked();
                }
                break;
            }
            case 2: {
                final BillDetailPresenter model2 = this.model;
                if (model2 != null) {
                    model2.onBranchClicked();
                }
                break;
            }
            case 3: {
                final BillDetailPresenter model3 = this.model;
                if (model3 != null) {
                    model3.onServiceClicked();
                }
                break;
            }
            case 4: {
                final BillDetailPresenter model4 = this.model;
                if (model4 != null) {
                    model4.showCancelConfirmation();
                }
                break;
            }
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (134 != variableId) {
            variableSet = false;
        }
        else {
            this.setViewModel((BillDetailPresenter) variable);
        }
        return variableSet;
    }
    
    public void setViewModel(final BillDetailPresenter model) {
        // Registering before storing makes a whole-object change notification on the new presenter
        // set bit 0x4 again, while the old presenter's registration in slot 2 is replaced.
        this.updateRegistration(2, model);
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that variable 134 changed, then schedules a pass in
        // which bit 0x4 refreshes every view.
        this.notifyPropertyChanged(134);
        super.requestRebind();
    }
}
