/*
 * Binds a MyLoansPresenter and its LoanScreenState to the loans screen. Observable fields on the
 * state fill text views, three state methods drive block visibility, the presenter's viewState
 * drives a loading indicator and its faqItems fill a Repeater. Each observed object is registered
 * under a local slot number. A notification reaches onFieldChange with that slot, the matching
 * handler ORs one bit into mDirtyFlags, and a rebind is requested. executeBindings then takes and
 * clears the bits, rereads only the values whose masks meet them, and pushes those values to the
 * views. Setting the presenter marks 0x4 and invalidateAll marks 0x10000; both bits sit in every
 * mask, so either one refreshes the whole screen.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import kz.velreno.BR;
import kz.velreno.R;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.data.entity.core.Money;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.router.widget.ScreenContainer;
import kz.velreno.ui.module.loans.MyLoansPresenter;
import kz.velreno.ui.module.loans.faq.LoansFaqItemViewModel;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

/**
 * The superclass constructor receives screenContainer, titleText, repeater and the toolbar and app
 * bar views. Views that only this class touches are kept below as final fields.
 */
public class ActivityMyLoansBindingImpl extends LoansScreenBinding {

    /**
     * Which value each view shows is set in executeBindings, not by these names: subtitleView
     * shows balanceLabel, rateView statusText, dateView blockedMessage, amountView
     * initialAmountText, captionView creditBalanceText, balanceView debtDueText, and totalView the
     * balance Money.
     */
    private final TextView subtitleView;
    private final LinearLayout limitBlock;
    private final TextView totalView;
    private final LinearLayout footerBlock;
    private final LinearLayout infoBlock;
    /**
     * loadingView follows viewState.isActive(). loadingBlock, spacer and footerBlock are shown or
     * hidden together from state.hasDebt.
     */
    private final LoadingView loadingView;
    /**
     * scrollView and progressBlock both follow canBorrow(), infoBlock follows
     * canSubmitApplication(), and limitBlock follows isBlockedFromLoans().
     */
    private final NestedScrollView scrollView;
    private final LinearLayout progressBlock;
    private final TextView rateView;
    private final TextView balanceView;
    private final LinearLayout loadingBlock;
    private final TextView dateView;
    private final Space spacer;
    private final TextView amountView;
    private final TextView captionView;
    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 18 to 25 of the views array, for views that are located by id rather
     * than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    /*
     * Dirty flags:
     * 0x1 state.title, 0x2 state.loading, 0x4 view model, 0x8 state.subtitle,
     * 0x10 state.caption, 0x20 state.balance, 0x40 state, 0x80 state.amount,
     * 0x100 progress, 0x200 state.total, 0x400 state.rate, 0x800 state.date,
     * 0x1000 items, 0x2000 content visibility, 0x4000 info visibility,
     * 0x8000 limit visibility, 0x10000 full rebind
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        {
            sViewsWithIds.put(R.id.coordinator_layout, 18);
        }
        {
            sViewsWithIds.put(R.id.toolbar_content, 21);
        }
        {
            sViewsWithIds.put(R.id.title, 23);
        }
        {
            sViewsWithIds.put(R.id.dark_action_bar, 20);
        }
        {
            sViewsWithIds.put(R.id.light_action_bar, 24);
        }
        {
            sViewsWithIds.put(R.id.container, 19);
        }
        {
            sViewsWithIds.put(R.id.dark_toolbar, 22);
        }
        {
            sViewsWithIds.put(R.id.light_toolbar, 25);
        }
    }


    /**
     * mapBindings walks the root and fills a 26-slot array with views, found by tag or through
     * sViewsWithIds. The private constructor then casts the views out of their fixed positions.
     */
    public ActivityMyLoansBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,root, mapBindings(bindingComponent,root,26, includes, sViewsWithIds));

    }

    private ActivityMyLoansBindingImpl(DataBindingComponent bindingComponent,View root, Object[] views) {
    // 13 is the number of observation slots (0 to 12) used by updateRegistration. Each view is
    // cast from a fixed array index, so a layout with a different view type at one of these
    // positions fails here with ClassCastException.
    super (bindingComponent,root,13, (ScreenContainer)views[0], (FrameLayout)views[19], (CoordinatorLayout)views[18], (AppBarLayout)views[20], (Toolbar)views[22], (TextView)views[17], (AppBarLayout)views[24], (Toolbar)views[25], (Repeater)views[2], (TextView)views[23], (LinearLayout)views[21]);
        // Clearing the tag drops the marker that was used to locate the view.
        this.screenContainer.setTag(null);
        this.titleText.setTag(null);
        this.repeater.setTag(null);
        this.scrollView = (NestedScrollView)views[1];
        this.scrollView.setTag(null);
        this.subtitleView = (TextView)views[10];
        this.subtitleView.setTag(null);
        this.loadingBlock = (LinearLayout)views[11];
        this.loadingBlock.setTag(null);
        this.footerBlock = (LinearLayout)views[15];
        this.footerBlock.setTag(null);
        this.infoBlock = (LinearLayout)views[3];
        this.infoBlock.setTag(null);
        this.loadingView = (LoadingView)views[7];
        this.loadingView.setTag(null);
        this.progressBlock = (LinearLayout)views[8];
        this.progressBlock.setTag(null);
        this.totalView = (TextView)views[9];
        this.totalView.setTag(null);
        this.rateView = (TextView)views[4];
        this.rateView.setTag(null);
        this.balanceView = (TextView)views[16];
        this.balanceView.setTag(null);
        this.limitBlock = (LinearLayout)views[5];
        this.limitBlock.setTag(null);
        this.dateView = (TextView)views[6];
        this.dateView.setTag(null);
        this.spacer = (Space)views[14];
        this.spacer.setTag(null);
        this.amountView = (TextView)views[12];
        this.amountView.setTag(null);
        this.captionView = (TextView)views[13];
        this.captionView.setTag(null);
        
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        
        // Replaces the initial -1 flags with the single full-rebind bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are written from change notifications and read by the bind pass, so every
        // access takes this lock.
        synchronized(this) {
        
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment rather than an OR: 0x10000 alone meets every mask in
            // executeBindings, so any other pending bits add nothing.
            mDirtyFlags = 65536L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the id of the presenter variable. Any other id returns false so the caller knows
        // the variable was not taken.
        if (134 == variableId) {
            setLoansViewModel((MyLoansPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoansViewModel(MyLoansPresenter LoansViewModel) {
        // Slot 2 stops listening to the previous presenter and starts on the new one. A later
        // whole-object notification from it sets 0x4 through onChangeViewModel.
        updateRegistration(2, LoansViewModel);
        this.loansViewModel = LoansViewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask, so the next pass rereads all values from the new presenter
            // and re-registers its state and fields.
            mDirtyFlags |= 4L;
        }
        // Tells observers of this binding that the presenter variable changed.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateRegistration calls in executeBindings: for example,
        // slot 6 is the state and slot 12 is faqItems. An unknown slot returns false, and no
        // rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateBalanceLabel((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelStateHasDebt((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((MyLoansPresenter) object, fieldId);
            case 3 :
                return onChangeViewModelStateStatusText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelStateCreditBalanceText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelStateDebtDueText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelState((MyLoansPresenter.LoanScreenState) object, fieldId);
            case 7 :
                return onChangeAmount((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelViewState((SelectionCounter) object, fieldId);
            case 9 :
                return onChangeViewModelStateBalance((ObservableField<Money>) object, fieldId);
            case 10 :
                return onChangeViewModelStateDueLabel((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelStateBlockedMessage((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelFaqItems((ObservableField<List<LoansFaqItemViewModel>>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object notification (BR._all, which ObservableField.set sends) marks the bit.
     * Returning true tells the base class to schedule a rebind, and any other property id is
     * ignored.
     */
    private boolean onChangeViewModelStateBalanceLabel(ObservableField<String> viewModelStateBalanceLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateHasDebt(ObservableBoolean viewModelStateHasDebt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(MyLoansPresenter viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateStatusText(ObservableField<String> viewModelStateStatusText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateCreditBalanceText(ObservableField<String> viewModelStateCreditBalanceText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateDebtDueText(ObservableField<String> viewModelStateDebtDueText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * BR._all sets 0x40, which makes every state-derived value reread. Property ids 80, 9 and 10
     * set only the visibility bits, so just one method is recomputed. Example: id 9 sets 0x4000,
     * which meets only the 0x14044 mask among the setters, so only infoBlock is updated.
     */
    private boolean onChangeViewModelState(MyLoansPresenter.LoanScreenState viewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 80) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == 9) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        if (fieldId == 10) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAmount(ObservableField<String> viewModelStateInitialAmountText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * viewState is a SelectionCounter but follows the same whole-object rule. Its bit 0x100 feeds
     * only the loadingView.
     */
    private boolean onChangeViewModelViewState(SelectionCounter viewModelViewState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateBalance(ObservableField<Money> viewModelStateBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateDueLabel(ObservableField<String> viewModelStateDueLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStateBlockedMessage(ObservableField<String> viewModelStateBlockedMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFaqItems(ObservableField<List<LoansFaqItemViewModel>> viewModelFaqItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are cleared inside the lock, so a notification that arrives during binding
            // sets a fresh bit and triggers another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        // The presenter is read once so that every value in this pass comes from the same
        // instance.
        MyLoansPresenter viewModel = this.loansViewModel;
        boolean limitVisible;
        String amountText;
        String subtitleText;
        Money total;
        String rateText;
        String balanceText;
        String captionText;
        String titleText;
        List<LoansFaqItemViewModel> items;
        boolean loading;
        boolean contentVisible;
        boolean infoVisible;
        boolean inProgress;
        String dateText;

        // 0x1ffff covers all 17 bits. When none is set, every value falls to its default, and
        // every setter below is skipped as well.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // 0x1eeff leaves out 0x100 (viewState) and 0x1000 (faqItems). A change in only those
            // two bits skips reading the state altogether.
            if ((dirtyFlags & 0x1eeffL) != 0) {
                MyLoansPresenter.LoanScreenState state;
                if (viewModel != null) {
                    state = viewModel.state;
                } else {
                    state = null;
                }
                // Re-registering slot 6 on each pass keeps the listener on the current state
                // object; a null state unregisters the old one.
                updateRegistration(6, state);

                // Each field mask combines the full-rebind, state and presenter bits with the
                // field's own bit. Example: a balanceLabel change gives 0x1; 0x1 & 0x10045 is
                // non-zero, so the field is reread, while 0x1 & 0x10046 is zero, so hasDebt is
                // skipped. Its false default is never applied, because its setter uses the same
                // mask.
                if ((dirtyFlags & 0x10045L) != 0) {
                    ObservableField<String> stateTitle;
                    if (state != null) {
                        stateTitle = state.balanceLabel;
                    } else {
                        stateTitle = null;
                    }
                    // A null field unregisters slot 0, and the text becomes null, which clears
                    // subtitleView.
                    updateRegistration(0, stateTitle);
                    if (stateTitle != null) {
                        titleText = stateTitle.get();
                    } else {
                        titleText = null;
                    }
                } else {
                    titleText = null;
                }
                // canSubmitApplication is a method, so nothing is registered for it. Only the
                // state's property-id 9 notification, the state bit, or a presenter change brings
                // it up to date.
                if ((dirtyFlags & 0x14044L) != 0 && state != null) {
                    infoVisible = state.canSubmitApplication();
                } else {
                    infoVisible = false;
                }
                if ((dirtyFlags & 0x10046L) != 0) {
                    ObservableBoolean stateLoading;
                    if (state != null) {
                        stateLoading = state.hasDebt;
                    } else {
                        stateLoading = null;
                    }
                    updateRegistration(1, stateLoading);
                    if (stateLoading != null) {
                        // hasDebt is copied into a local named loading, and that local drives the
                        // three hasDebt views.
                        loading = stateLoading.get();
                    } else {
                        loading = false;
                    }
                } else {
                    loading = false;
                }
                if ((dirtyFlags & 0x1004cL) != 0) {
                    ObservableField<String> stateSubtitle;
                    if (state != null) {
                        stateSubtitle = state.statusText;
                    } else {
                        stateSubtitle = null;
                    }
                    updateRegistration(3, stateSubtitle);
                    if (stateSubtitle != null) {
                        subtitleText = stateSubtitle.get();
                    } else {
                        subtitleText = null;
                    }
                } else {
                    subtitleText = null;
                }
                if ((dirtyFlags & 0x10054L) != 0) {
                    ObservableField<String> stateCaption;
                    if (state != null) {
                        stateCaption = state.creditBalanceText;
                    } else {
                        stateCaption = null;
                    }
                    updateRegistration(4, stateCaption);
                    if (stateCaption != null) {
                        captionText = stateCaption.get();
                    } else {
                        captionText = null;
                    }
                } else {
                    captionText = null;
                }
                if ((dirtyFlags & 0x10064L) != 0) {
                    ObservableField<String> stateBalance;
                    if (state != null) {
                        stateBalance = state.debtDueText;
                    } else {
                        stateBalance = null;
                    }
                    updateRegistration(5, stateBalance);
                    if (stateBalance != null) {
                        balanceText = stateBalance.get();
                    } else {
                        balanceText = null;
                    }
                } else {
                    balanceText = null;
                }
                // Same rule as the other visibility checks: isBlockedFromLoans is recomputed only
                // for bits 0x8000, 0x40, 0x4 or 0x10000, and it is false when there is no state.
                limitVisible = (dirtyFlags & 0x18044L) != 0 && state != null ? state.isBlockedFromLoans() : false;
                if ((dirtyFlags & 0x100c4L) != 0) {
                    ObservableField<String> stateAmount;
                    if (state != null) {
                        stateAmount = state.initialAmountText;
                    } else {
                        stateAmount = null;
                    }
                    updateRegistration(7, stateAmount);
                    if (stateAmount != null) {
                        amountText = stateAmount.get();
                    } else {
                        amountText = null;
                    }
                } else {
                    amountText = null;
                }
                // The balance field holds a Money, which is passed to MoneyTextBindings instead of
                // being set as plain text.
                if ((dirtyFlags & 0x10244L) != 0) {
                    ObservableField<Money> stateTotal;
                    if (state != null) {
                        stateTotal = state.balance;
                    } else {
                        stateTotal = null;
                    }
                    updateRegistration(9, stateTotal);
                    if (stateTotal != null) {
                        total = stateTotal.get();
                    } else {
                        total = null;
                    }
                } else {
                    total = null;
                }
                if ((dirtyFlags & 0x10444L) != 0) {
                    ObservableField<String> stateRate;
                    if (state != null) {
                        stateRate = state.dueLabel;
                    } else {
                        stateRate = null;
                    }
                    updateRegistration(10, stateRate);
                    if (stateRate != null) {
                        rateText = stateRate.get();
                    } else {
                        rateText = null;
                    }
                } else {
                    rateText = null;
                }
                // canBorrow drives both scrollView and progressBlock. A null state hides both.
                if ((dirtyFlags & 0x12044L) != 0 && state != null) {
                    contentVisible = state.canBorrow();
                } else {
                    contentVisible = false;
                }
                if ((dirtyFlags & 0x10844L) != 0) {
                    ObservableField<String> stateDate;
                    if (state != null) {
                        stateDate = state.blockedMessage;
                    } else {
                        stateDate = null;
                    }
                    updateRegistration(11, stateDate);
                    if (stateDate != null) {
                        dateText = stateDate.get();
                    } else {
                        dateText = null;
                    }
                } else {
                    dateText = null;
                }
            } else {
                rateText = null;
                contentVisible = false;
                dateText = null;
                titleText = null;
                loading = false;
                subtitleText = null;
                captionText = null;
                balanceText = null;
                amountText = null;
                total = null;
                limitVisible = false;
                infoVisible = false;
            }
            // viewState hangs off the presenter, not the state, so it is read outside the state
            // branch in slot 8.
            if ((dirtyFlags & 0x10104L) != 0) {
                SelectionCounter progress;
                if (viewModel != null) {
                    progress = viewModel.viewState;
                } else {
                    progress = null;
                }
                updateRegistration(8, progress);
                if (progress != null) {
                    inProgress = progress.isActive();
                } else {
                    inProgress = false;
                }
            } else {
                inProgress = false;
            }
            // faqItems also hangs off the presenter and is observed in slot 12. A null list is
            // passed through to the Repeater as is.
            if ((dirtyFlags & 0x11004L) != 0) {
                ObservableField<List<LoansFaqItemViewModel>> viewModelItems;
                if (viewModel != null) {
                    viewModelItems = viewModel.faqItems;
                } else {
                    viewModelItems = null;
                }
                updateRegistration(12, viewModelItems);
                if (viewModelItems != null) {
                    items = viewModelItems.get();
                } else {
                    items = null;
                }
            } else {
                items = null;
            }
        } else {
            loading = false;
            infoVisible = false;
            dateText = null;
            items = null;
            contentVisible = false;
            rateText = null;
            titleText = null;
            captionText = null;
            amountText = null;
            balanceText = null;
            limitVisible = false;
            subtitleText = null;
            inProgress = false;
            total = null;
        }

        // Each setter uses the same mask as the read above it, so a view only receives a value
        // read in this pass. The header titleText view shows dueLabel.
        if ((dirtyFlags & 0x10444L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, rateText);
        }
        if ((dirtyFlags & 0x11004L) != 0) {
            RepeaterBindings.bindItems(this.repeater, items);
        }
        // The Repeater is given the presenter only on a presenter change or a full rebind.
        if ((dirtyFlags & 0x10004L) != 0) {
            RepeaterBindings.bindViewModel(this.repeater, viewModel);
        }
        if ((dirtyFlags & 0x12044L) != 0) {
            ViewBindings.setVisible(this.scrollView, contentVisible);
            ViewBindings.setVisible(this.progressBlock, contentVisible);
        }
        if ((dirtyFlags & 0x10045L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, titleText);
        }
        if ((dirtyFlags & 0x10046L) != 0) {
            // One hasDebt value drives all three views. The spacer goes through setSpaceVisible
            // rather than setVisible.
            ViewBindings.setVisible(this.loadingBlock, loading);
            ViewBindings.setSpaceVisible(this.spacer, loading);
            ViewBindings.setVisible(this.footerBlock, loading);
        }
        if ((dirtyFlags & 0x100c4L) != 0) {
            TextViewBindingAdapter.setText(this.amountView, amountText);
        }
        if ((dirtyFlags & 0x10054L) != 0) {
            TextViewBindingAdapter.setText(this.captionView, captionText);
        }
        if ((dirtyFlags & 0x10064L) != 0) {
            TextViewBindingAdapter.setText(this.balanceView, balanceText);
        }
        if ((dirtyFlags & 0x14044L) != 0) {
            ViewBindings.setVisible(this.infoBlock, infoVisible);
        }
        if ((dirtyFlags & 0x1004cL) != 0) {
            TextViewBindingAdapter.setText(this.rateView, subtitleText);
        }
        if ((dirtyFlags & 0x18044L) != 0) {
            ViewBindings.setVisible(this.limitBlock, limitVisible);
        }
        if ((dirtyFlags & 0x10844L) != 0) {
            TextViewBindingAdapter.setText(this.dateView, dateText);
        }
        if ((dirtyFlags & 0x10104L) != 0) {
            // A null viewState counts as not active, so the loading indicator is turned off.
            LoadingViewKt.setLoading(this.loadingView, inProgress);
        }
        if ((dirtyFlags & 0x10244L) != 0) {
            // total is null when the state or its balance field is null, and null is passed as is.
            MoneyTextBindings.setMoneyText(this.totalView, total);
        }
    }
}
