/*
 * Binds an incoming bill dialog to the IncomingBillPresenter held in paymentModel. The presenter
 * and four of its observables (bonusSwitch, balance, loadingState, summaryText) are watched as
 * five local fields. A change in any of them ORs a bit into dirtyFlags, and requestRebind leads
 * the base class to call executeBindings. That method reads and clears the bits and refreshes only
 * the view groups whose mask matches. Bit 0x20, set by invalidateAll, forces every group and also
 * attaches the listeners. Clicks reach onItemClicked through IndexedClickListener, and toggling
 * the bonus switch writes back into the presenter through bonusListener.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.entity.core.Balance;
import kz.velreno.data.entity.payment.Bill;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.bill.detail.IncomingBillPresenter;
import kz.velreno.ui.widget.AutoSizeTextView;
import kz.velreno.ui.widget.bonusswitch.BonusSwitch;
import kz.velreno.ui.widget.bonusswitch.BonusSwitchBindingKt;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

/**
 * paymentModel is inherited from PaymentBinding. ClickHandler lets the three IndexedClickListener
 * instances report their index back to onItemClicked.
 */
public class DialogBillIncomingBindingImpl extends PaymentBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final AutoSizeTextView amountView;

    private final TextView branchView;

    private final BonusSwitch bonusSwitch;

    /**
     * Attached to the switch only during a full rebind, so the switch reports user toggles back to
     * the presenter.
     */
    private InverseBindingListener bonusListener;

    private final TextView dateView;

    private final TextView detailsView;

    private final LinearLayout detailsLayout;

    private final LinearLayout footerLayout;

    private final LoadingView loadingView;

    private final FrameLayout rootLayout;

    private final View.OnClickListener firstClickListener;

    private final View.OnClickListener secondClickListener;

    private final TextView numberNameView;

    private final TextView titleView;

    private final View.OnClickListener thirdClickListener;

    private final TextView updatedAtView;

    private final TextView senderCommentView;

    private final LinearLayout qualifierLayout;

    private final AutoSizeTextView qualifierView;

    /**
     * Bit layout: 1 bonusSwitch, 2 presenter, 4 balance, 8 loadingState, 0x10 summaryText, 0x20
     * full rebind. It is always read and written under the instance lock.
     */
    private long dirtyFlags;

    public DialogBillIncomingBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 15 is the size of the view array, indices 0 to 14, each of which the private constructor
        // casts to its view type.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private DialogBillIncomingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 5 is the number of observed local fields, ids 0 to 4, which onFieldChange dispatches on.
        super(bindingComponent, view, 5);
        // Writes the switch state back into the presenter.
        bonusListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean value = BonusSwitchBindingKt.isBonusSwitchChecked(bonusSwitch);
                // If no presenter or no bonusSwitch field is present yet, a toggle is dropped and
                // nothing is written back.
                IncomingBillPresenter receiver = paymentModel;
                if (receiver != null) {
                    ObservableBoolean receiverBonusSwitch = receiver.bonusSwitch;
                    if (receiverBonusSwitch != null) {
                        receiverBonusSwitch.set(value);
                    }
                }
            }
        };
        // Overwritten by invalidateAll() at the end of the constructor, which leaves only the full-rebind bit
        // 0x20 set.
        this.dirtyFlags = -1L;
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        amountView = (AutoSizeTextView) bindings[1];
        amountView.setTag(null);
        titleView = (TextView) bindings[10];
        titleView.setTag(null);
        bonusSwitch = (BonusSwitch) bindings[11];
        bonusSwitch.setTag(null);
        detailsLayout = (LinearLayout) bindings[12];
        detailsLayout.setTag(null);
        footerLayout = (LinearLayout) bindings[13];
        footerLayout.setTag(null);
        loadingView = (LoadingView) bindings[14];
        loadingView.setTag(null);
        updatedAtView = (TextView) bindings[2];
        updatedAtView.setTag(null);
        dateView = (TextView) bindings[3];
        dateView.setTag(null);
        branchView = (TextView) bindings[4];
        branchView.setTag(null);
        detailsView = (TextView) bindings[5];
        detailsView.setTag(null);
        qualifierView = (AutoSizeTextView) bindings[6];
        qualifierView.setTag(null);
        qualifierLayout = (LinearLayout) bindings[7];
        qualifierLayout.setTag(null);
        senderCommentView = (TextView) bindings[8];
        senderCommentView.setTag(null);
        numberNameView = (TextView) bindings[9];
        numberNameView.setTag(null);
        setRootTag(view);
        // The index given to each listener is the id that onItemClicked receives. detailsLayout
        // gets 2, footerLayout gets 3 and branchView gets 1, and executeBindings attaches them to
        // those views.
        this.firstClickListener = new IndexedClickListener(this, 2);
        this.secondClickListener = new IndexedClickListener(this, 3);
        this.thirdClickListener = new IndexedClickListener(this, 1);
        // Sets bit 0x20 and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Only property id 0 marks the presenter dirty (bit 2). Any other id returns false, so no
     * rebind is requested.
     */
    private boolean onChangeViewModel(IncomingBillPresenter view, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 0 on the balance field sets bit 4, which refreshes the switch's balance.
     */
    private boolean onChangeBalance(ObservableField<Balance> modelBalance, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 0 on summaryText sets bit 0x10, which refreshes titleView.
     */
    private boolean onChangeModelSummaryText(ObservableField<CharSequence> modelSummaryText, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 0 on loadingState sets bit 8, which refreshes loadingView.
     */
    private boolean onChangeModelLoadingState(SelectionCounter modelLoadingState, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 0 on bonusSwitch sets bit 1, which refreshes only the switch's checked state.
     */
    private boolean onChangeModelBonusSwitch(ObservableBoolean modelBonusSwitch, int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int id, Object vm) {
        // Only variable id 134 is accepted. Any other id returns false, telling the caller the
        // value was not taken.
        if (134 == id) {
            setViewModel((IncomingBillPresenter) vm);
            return true;
        }
        return false;
    }

    public void setViewModel(IncomingBillPresenter vm) {
        // Moves the field-1 listener from the old presenter to vm. Bit 2 then refreshes every
        // group, since each group mask includes 2.
        updateRegistration(1, vm);
        this.paymentModel = vm;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localVarDirty;
        // The flags are snapshotted and cleared under the lock. A change that arrives during this
        // pass sets its bit again and gets its own later pass instead of being lost.
        synchronized (this) {
            localVarDirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        IncomingBillPresenter model = paymentModel;
        String billNumber = null;
        String senderComment = null;
        String branchName = null;
        Bill bill = null;
        org.threeten.bp.Instant updatedAt = null;
        String details = null;
        CharSequence bonusText = null;
        boolean sendCommentNotNull = false;
        boolean detailsNotNull = false;
        boolean bonusTextNotNull = false;
        CharSequence summaryText = null;
        String qualifierText = null;
        Balance balance = null;
        boolean bonusSwitchChecked = false;
        boolean bonusApplicable = false;
        boolean loading = false;

        // 0x3F covers all six bits, so the value reads are skipped when nothing is dirty.
        if ((localVarDirty & 0x3F) != 0) {
            // Bits 0x22 mean the presenter was replaced or a full rebind is due. The presenter's
            // plain fields and the bill's getters are not observed, so a change to them shows only
            // after bit 2 or 0x20 is set.
            if ((localVarDirty & 0x22) != 0) {
                if (model != null) {
                    bill = model.bill;
                    bonusApplicable = model.bonusApplicable;
                    qualifierText = model.amountText;
                    senderComment = model.senderComment;
                    bonusText = model.bonusText;
                }
                if (bill != null) {
                    branchName = bill.getBranchName();
                    details = bill.getDetails();
                    updatedAt = bill.getUpdatedAt();
                    billNumber = bill.getBillNumber();
                }
                // A null sender comment, details or bonus text later hides the matching view.
                sendCommentNotNull = senderComment != null;
                bonusTextNotNull = bonusText != null;
                detailsNotNull = details != null;
            }
            // For example, flipping the switch sets bit 1. 1 & 0x23 is nonzero but 1 & 0x22 is
            // zero, so only the checked state is reread and rebound.
            if ((localVarDirty & 0x23) != 0) {
                ObservableBoolean bindable = null;
                if (model != null) {
                    bindable = model.bonusSwitch;
                }
                // Re-registers slot 0 on the current observable. With no presenter, null is passed
                // and the previous listener is dropped.
                updateRegistration(0, bindable);
                if (bindable != null) {
                    bonusSwitchChecked = bindable.get();
                }
            }
            if ((localVarDirty & 0x26) != 0) {
                ObservableField<Balance> observableField = null;
                if (model != null) {
                    observableField = model.balance;
                }
                // The same re-registration pattern as above, repeated for slot 2 (balance).
                updateRegistration(2, observableField);
                if (observableField != null) {
                    balance = observableField.get();
                }
            }
            if ((localVarDirty & 0x2A) != 0) {
                SelectionCounter viewModel = null;
                if (model != null) {
                    viewModel = model.loadingState;
                }
                // Slot 3: loadingState's boolean decides whether loadingView shows as loading.
                updateRegistration(3, viewModel);
                if (viewModel != null) {
                    loading = viewModel.get();
                }
            }
            if ((localVarDirty & 0x32) != 0) {
                ObservableField<CharSequence> observableField = null;
                if (model != null) {
                    observableField = model.summaryText;
                }
                // Slot 4: the summary text goes to titleView.
                updateRegistration(4, observableField);
                if (observableField != null) {
                    summaryText = observableField.get();
                }
            }
        }

        // All views fed by the presenter's plain fields are rewritten together, because those
        // fields are only read under this mask.
        if ((localVarDirty & 0x22) != 0) {
            TextViewBindingAdapter.setText(amountView, billNumber);
            // The switch stays disabled unless the presenter reports the bonus as applicable.
            this.bonusSwitch.setEnabled(bonusApplicable);
            // updatedAt feeds two views: one formatted as date and time, the other as a date only.
            TemporalTextBindings.setDateTimeText(updatedAtView, updatedAt);
            TemporalTextBindings.setDateText(dateView, updatedAt);
            TextViewBindingAdapter.setText(branchView, branchName);
            TextViewBindingAdapter.setText(detailsView, details);
            ViewBindings.setVisibleIf(detailsView, detailsNotNull);
            TextViewBindingAdapter.setText(qualifierView, qualifierText);
            // qualifierLayout's visibility follows senderComment, while its text view shows
            // amountText.
            ViewBindings.setVisibleIf(qualifierLayout, sendCommentNotNull);
            TextViewBindingAdapter.setText(senderCommentView, senderComment);
            TextViewBindingAdapter.setText(numberNameView, bonusText);
            ViewBindings.setVisibleIf(numberNameView, bonusTextNotNull);
        }
        if ((localVarDirty & 0x32) != 0) {
            TextViewBindingAdapter.setText(titleView, summaryText);
        }
        if ((localVarDirty & 0x26) != 0) {
            BonusSwitchBindingKt.bindBalance(bonusSwitch, balance);
        }
        if ((localVarDirty & 0x23) != 0) {
            BonusSwitchBindingKt.bindChecked(bonusSwitch, bonusSwitchChecked);
        }
        // Listeners and the strike-through do not depend on any data, so they are set only on a
        // full rebind.
        if ((0x20 & localVarDirty) != 0) {
            BonusSwitchBindingKt.bindOnCheckedChangedListener(bonusSwitch, bonusListener);
            detailsLayout.setOnClickListener(firstClickListener);
            footerLayout.setOnClickListener(secondClickListener);
            branchView.setOnClickListener(thirdClickListener);
            TextViewBindings.setStrikeThrough(branchView, true);
        }
        // Loading changes touch only loadingView, so bit 8 never causes the text views to be
        // rewritten.
        if ((localVarDirty & 0x2A) != 0) {
            LoadingViewKt.setLoading(loadingView, loading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including a lone 0x20, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing discards any pending bits, because 0x20 alone already
            // triggers every group.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int id, View view) {
        // Ids are set in the constructor: 1 (branchView) opens branch details, 2 (detailsLayout)
        // confirms rejection, and 3 (footerLayout) pays the bill. Without a presenter a click does
        // nothing, and any other id is ignored.
        if (id != 1) {
            if (id != 2) {
                if (id == 3) {
                    IncomingBillPresenter model = paymentModel;
                    if (model != null) {
                        model.payBill();
                    }
                }
            } else {
                IncomingBillPresenter model = paymentModel;
                if (model != null) {
                    model.confirmRejectBill();
                }
            }
        } else {
            IncomingBillPresenter model = paymentModel;
            if (model != null) {
                model.openBranchDetails();
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int id) {
        // localFieldId is the slot passed to updateRegistration: 0 bonusSwitch, 1 presenter, 2
        // balance, 3 loadingState, 4 summaryText. Returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeModelBonusSwitch((ObservableBoolean) object, id);
            }
            case 1: {
                return onChangeViewModel((IncomingBillPresenter) object, id);
            }
            case 2: {
                return onChangeBalance((ObservableField) object, id);
            }
            case 3: {
                return onChangeModelLoadingState((SelectionCounter) object, id);
            }
            case 4: {
                return onChangeModelSummaryText((ObservableField) object, id);
            }
        }
        return false;
    }
}
