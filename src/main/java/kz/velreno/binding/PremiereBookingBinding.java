/*
 * Binds a premiere-ticket payment screen to a PremierePaymentViewModel. Dirty bits in dirtyFlags
 * record which values changed. They are set by setViewModel, invalidateAll and the per-observable
 * onChange handlers. executeBindings takes a snapshot of those bits, reads only the matching
 * view-model values, and pushes them into the views. Four InverseBindingListener watchers send
 * edits to the email, phone, promo check and bonus switch back into the view model. The submit
 * button's click goes through onItemClicked to viewModel.pay(). Each observable is subscribed in a
 * numbered slot from 0 to 13, and onFieldChange maps each slot back to the dirty bit it owns.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.common.extensions.NonNullObservableField;
import kz.velreno.data.entity.core.Balance;
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.payment.PaymentPromo;
import kz.velreno.data.entity.premiere.PremiereBookingResponse;
import kz.velreno.data.entity.premiere.PremiereShowDetail;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.domain.payment.details.SeatLabel;
import kz.velreno.domain.payment.header.PremierePaymentViewModel;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.widget.PaymentPromoView;
import kz.velreno.ui.widget.PaymentPromoViewBindingKt;
import kz.velreno.ui.widget.bonusswitch.BonusSwitch;
import kz.velreno.ui.widget.bonusswitch.BonusSwitchBindingKt;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.formvalidation.FormManager;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

public class PremiereBookingBinding extends BaseBinding implements IndexedClickListener.ClickHandler  {

    /**
     * Null because the layout has no included sub-layouts, so pending state lives only in this
     * binding's own dirtyFlags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five label view ids to slots 20 to 24 of the bindings array that mapBindings fills. The
     * constructor then hands those slots to the base class alongside the tagged views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_date, 20);
        sViewsWithIds.put(R.id.label_time, 21);
        sViewsWithIds.put(R.id.label_section, 22);
        sViewsWithIds.put(R.id.label_row, 23);
        sViewsWithIds.put(R.id.label_num, 24);
    }

    /**
     * Created on the first pass that has a view model and reused afterwards. setValue overwrites
     * the view model it holds on each such pass.
     */
    private RefreshTask refreshRunnable;

    // writes the first field's text back to viewModel.getEmail()
    private InverseBindingListener firstFieldWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text before checking the view model. If the view model or
            // its email field is null, the edit is simply dropped.
            String firstFieldText = TextFieldBindings.getText(firstField);
            // viewModel
            PremierePaymentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getEmail()
            ObservableField<String> viewModelEmail = null;
            // viewModel.getEmail() != null
            boolean viewModelEmailJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {
                    // Storing the text notifies slot 13. That sets bit 0x2000, so the next pass
                    // writes the same text back into firstField through the 0x12002 block.
                    viewModelEmail.set(firstFieldText);
                }
            }
        }
    };

    // writes the promo view's checked state back to viewModel.getPayVisible()
    private InverseBindingListener promoCheckedWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Despite the variable name, this is the promo view's checked state, not a null check.
            boolean promoViewCheckedJavaLangObjectNull = PaymentPromoViewBindingKt.isPromoChecked(promoView);
            // viewModel
            PremierePaymentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPayVisible()
            ObservableBoolean viewModelPayVisible = null;
            // viewModel.getPayVisible() != null
            boolean viewModelPayVisibleJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPayVisible = viewModel.getPayVisible();

                viewModelPayVisibleJavaLangObjectNull = (viewModelPayVisible) != (null);
                if (viewModelPayVisibleJavaLangObjectNull) {
                    // The value lands in payVisible. payVisible is watched in slot 11, so the next
                    // pass feeds it back into the promo view through bindChecked under mask
                    // 0x10802.
                    viewModelPayVisible.set(promoViewCheckedJavaLangObjectNull);
                }
            }
        }
    };

    // writes the bonus switch state back to viewModel.getBonusEnabled()
    private InverseBindingListener bonusCheckedWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Despite the variable name, this holds the switch's checked state. It goes into
            // bonusEnabled only when both the view model and that observable exist.
            boolean bonusSwitchCheckedJavaLangObjectNull = BonusSwitchBindingKt.isBonusSwitchChecked(bonusSwitch);
            // viewModel
            PremierePaymentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getBonusEnabled()
            ObservableBoolean viewModelBonusEnabled = null;
            // viewModel.getBonusEnabled() != null
            boolean viewModelBonusEnabledJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelBonusEnabled = viewModel.getBonusEnabled();

                viewModelBonusEnabledJavaLangObjectNull = (viewModelBonusEnabled) != (null);
                if (viewModelBonusEnabledJavaLangObjectNull) {
                    // bonusEnabled is watched in slot 0, so this set leads to bit 0x1 and a
                    // bindChecked call on the switch in the next pass.
                    viewModelBonusEnabled.set(bonusSwitchCheckedJavaLangObjectNull);
                }
            }
        }
    };

    // writes the second field's text back to viewModel.getPhone()
    private InverseBindingListener secondFieldWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path as the email watcher, but for the second field and the phone observable. A
            // null view model or a null phone field discards the text.
            String secondFieldText = TextFieldBindings.getText(secondField);
            // viewModel
            PremierePaymentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPhone()
            ObservableField<String> viewModelPhone = null;
            // viewModel.getPhone() != null
            boolean viewModelPhoneJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {
                    // Storing the phone notifies slot 12. That sets bit 0x1000, which later writes
                    // the value back into secondField under mask 0x11002.
                    viewModelPhone.set(secondFieldText);
                }
            }
        }
    };

    /**
     * Each bit marks one changed source. Bits 0x1 to 0x2000 match observable slots 0 to 13; for
     * example, 0x1 is bonusEnabled, 0x2 is the view model itself and 0x2000 is email. 0x4000 and
     * 0x8000 are view-model property changes 117 and 32, and 0x10000 means a full rebind. The
     * initial -1 is replaced by 0x10000 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    /**
     * These views are held only here, not in the base class. Each is cast from a fixed index of
     * the bindings array, so a layout change that moves a view breaks the cast.
     */
    private final CoordinatorLayout rootLayout;

    private final RelativeLayout mainContainer;

    private final UiList placesList;

    /**
     * Receives the promo data, its visibility, its checked state, a rules-click runnable and a
     * checked-change watcher.
     */
    private final PaymentPromoView promoView;

    private final LinearLayout commissionContainer;

    private final TextView commissionLabelView;

    private final BonusSwitch bonusSwitch;

    private final LoadingView loadingView;

    /**
     * Takes the click listener, and its enabled state, loading state and text each come from a
     * separate view-model value and dirty mask.
     */
    private final Button submitButton;

    private final TextView placeNameView;

    private final View topDivider;

    private final RelativeLayout bottomDivider;

    private final RelativeLayout footerContainer;

    /**
     * Created once in the constructor and attached to submitButton only during full-rebind passes.
     */
    private final View.OnClickListener clickListener;

    public PremiereBookingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 25 slots. Tagged views take indexes 0 to 19, and the
        // id-mapped labels take 20 to 24.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private PremiereBookingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable slots this binding uses, which matches local field ids 0
        // to 13 in onFieldChange. The remaining views are handed to the base class in this fixed
        // order.
        super(bindingComponent, root, 14
            , (CustomAppBar) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[7]
            , (TextField) bindings[3]
            , (TextView) bindings[20]
            , (TextView) bindings[24]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (TextField) bindings[2]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, so the tag is
        // free for other use.
        this.appBar.setTag(null);
        this.captionView.setTag(null);
        this.footerView.setTag(null);
        this.firstField.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mainContainer = (RelativeLayout) bindings[10];
        this.mainContainer.setTag(null);
        this.placesList = (UiList) bindings[11];
        this.placesList.setTag(null);
        this.promoView = (PaymentPromoView) bindings[12];
        this.promoView.setTag(null);
        this.commissionContainer = (LinearLayout) bindings[13];
        this.commissionContainer.setTag(null);
        this.commissionLabelView = (TextView) bindings[14];
        this.commissionLabelView.setTag(null);
        this.bonusSwitch = (BonusSwitch) bindings[17];
        this.bonusSwitch.setTag(null);
        this.loadingView = (LoadingView) bindings[18];
        this.loadingView.setTag(null);
        this.submitButton = (Button) bindings[19];
        this.submitButton.setTag(null);
        this.placeNameView = (TextView) bindings[4];
        this.placeNameView.setTag(null);
        this.topDivider = (View) bindings[5];
        this.topDivider.setTag(null);
        this.bottomDivider = (RelativeLayout) bindings[6];
        this.bottomDivider.setTag(null);
        this.footerContainer = (RelativeLayout) bindings[9];
        this.footerContainer.setTag(null);
        this.secondField.setTag(null);
        this.sumView.setTag(null);
        this.timeView.setTag(null);
        // Marks the root view as owned by this binding.
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // Schedules the first full pass, so views are populated and watchers attached even before
        // a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10000 instead of OR-ing still forces every block to run, because every
            // compute and apply mask includes that bit. Only this bit attaches the watchers and
            // the click listener.
            dirtyFlags = 0x10000L;
        }
        // Only schedules a pass; the views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including ones set while a pass was running, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 134 is the id this binding recognises for its view model. Any other id returns false and
        // leaves state unchanged.
        if (134 == variableId) {
            setViewModel((PremierePaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PremierePaymentViewModel ViewModel) {
        // Subscribing the view model in slot 1 routes its property-change notifications to
        // onChangeViewModel. Passing null drops the previous subscription.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in every compute and apply mask except the full-rebind-only block. So
            // swapping view models re-reads and re-subscribes every observable.
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that variable 134 changed, then schedules the rebind
        // through the base class.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * A reusable Runnable handed to the promo view as its rules-click action. It calls
     * selectPromoOverTp on whichever view model setValue last stored.
     */
    public static class RefreshTask implements Runnable {
        private PremierePaymentViewModel value;
        public RefreshTask setValue(PremierePaymentViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the promo view gets no runnable rather than
            // one bound to null.
            return value == null ? null : this;
        }

        @Override
        public void run() {
            // Reads the stored view model at click time, not at bind time.
            value.selectPromoOverTp();
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock lets changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // viewModel
        PremierePaymentViewModel viewModel = mViewModel;
        // viewModel.isPayEnabled()
        boolean viewModelPayEnabled;
        // viewModel.getEmail().get()
        String viewModelEmailValue;
        // viewModel.getPayButtonText()
        String viewModelPayButtonText;
        // viewModel.getLoader().get()
        boolean viewModelLoaderValue;
        // viewModel.getBalance().get()
        Balance viewModelBalanceValue;
        // viewModel.getPicker()
        FormManager viewModelPickerState;
        // viewModel.getBookingResponse().get().getRowsWithPlaces()
        List<SeatLabel> viewModelRowsWithPlaces;
        // viewModel.getBookingResponse().get().getCommissionLabel()
        String viewModelCommissionLabel;
        // viewModel.getPromo().get()
        PaymentPromo viewModelPromoValue;
        // viewModel.getPromo().get() != null
        boolean viewModelPromoJavaLangObjectNull;
        // viewModel.getPayVisible().get()
        boolean viewModelPayVisibleValue;
        // viewModel.getPhone().get()
        String viewModelPhoneValue;
        // viewModel.getShowDetail().get().getPlaceName()
        String viewModelPlaceName;
        // viewModel.getBalanceLoader().get()
        boolean viewModelBalanceLoaderValue;
        // viewModel.getBackAction()
        Function0<Unit> viewModelBackAction;
        // viewModel.getShowDetail().get().getEventName()
        String viewModelEventName;
        // viewModel.getTicketAmountVisible().get()
        String viewModelTicketLabelValue;
        // viewModel.getShowDetail().get().getTime()
        org.threeten.bp.OffsetDateTime viewModelTime;
        // viewModel.getBonusEnabled().get()
        boolean viewModelBonusEnabledValue;
        // viewModel.getBookingResponse().get().getCommission()
        Money viewModelCommission;
        // refreshRunnable.setValue(viewModel)
        RefreshTask viewModelRefreshTask;
        // viewModel.getBookingResponse().get().getShowCommission()
        boolean viewModelShowCommission;
        // viewModel.getBookingResponse().get().getSum()
        Money viewModelSum;
        // viewModel.isFirstEntrance().get()
        boolean viewModelLevelFlagValue;
        // viewModel.getBonusVisible().get()
        boolean viewModelBonusVisibleValue;

        // 0x1ffff covers bits 0 to 16. When none is set, the else branch fills every local with a
        // default, and no apply block runs anyway.
        if ((dirtyFlags & 0x1ffffL) != 0L) {
            // The title is a plain value, not an observable. It is re-read when bit 0x2 (new view
            // model), 0x8000 (property 32) or 0x10000 is set; e.g. flags 0x8000 gives 0x8000 &
            // 0x18002 = 0x8000, so only the title is refreshed.
            if ((dirtyFlags & 0x18002L) != 0L && viewModel != null) {
                viewModelPayButtonText = viewModel.getPayButtonTitle();
            } else {
                viewModelPayButtonText = null;
            }
            // Mask 0x10003 means a bonusEnabled change, a view-model swap or a full rebind.
            if ((dirtyFlags & 0x10003L) != 0L) {
                ObservableBoolean viewModelBonusEnabled;
                if (viewModel != null) {
                    viewModelBonusEnabled = viewModel.getBonusEnabled();
                } else {
                    viewModelBonusEnabled = null;
                }
                // Re-subscribing on each matching pass moves slot 0 onto the current view model's
                // observable. A null view model clears the slot.
                updateRegistration(0, viewModelBonusEnabled);
                if (viewModelBonusEnabled != null) {
                    viewModelBonusEnabledValue = viewModelBonusEnabled.get();
                } else {
                    viewModelBonusEnabledValue = false;
                }
            } else {
                viewModelBonusEnabledValue = false;
            }
            // The back action, the form manager and the refresh task are not observed, so they
            // update only on a view-model swap or a full rebind.
            if ((dirtyFlags & 0x10002L) != 0L && viewModel != null) {
                viewModelBackAction = viewModel.getBackButton();
                viewModelPickerState = viewModel.getPicker();
                RefreshTask refreshTask = refreshRunnable;
                if (refreshTask == null) {
                    refreshTask = new RefreshTask();
                    refreshRunnable = refreshTask;
                }
                // setValue returns null when the view model is null, but the branch above already
                // excludes that case here.
                viewModelRefreshTask = refreshTask.setValue(viewModel);
            } else {
                viewModelRefreshTask = null;
                viewModelBackAction = null;
                viewModelPickerState = null;
            }
            // Despite its local name, the value is the subtitle string used for the app bar. It is
            // watched in slot 2.
            if ((dirtyFlags & 0x10006L) != 0L) {
                ObservableField<String> viewModelTicketLabel;
                if (viewModel != null) {
                    viewModelTicketLabel = viewModel.getTicketAmountVisible();
                } else {
                    viewModelTicketLabel = null;
                }
                updateRegistration(2, viewModelTicketLabel);
                if (viewModelTicketLabel != null) {
                    viewModelTicketLabelValue = viewModelTicketLabel.get();
                } else {
                    viewModelTicketLabelValue = null;
                }
            } else {
                viewModelTicketLabelValue = null;
            }
            if ((dirtyFlags & 0x1000aL) != 0L) {
                ObservableField<PremiereShowDetail> viewModelShowDetail;
                if (viewModel != null) {
                    // The show details come from getShowInfo and are watched in slot 3. Place
                    // name, time and event name all fall back to null when either the observable
                    // or its value is null.
                    viewModelShowDetail = viewModel.getShowInfo();
                } else {
                    viewModelShowDetail = null;
                }
                updateRegistration(3, viewModelShowDetail);
                PremiereShowDetail viewModelShowDetailValue;
                if (viewModelShowDetail != null) {
                    viewModelShowDetailValue = viewModelShowDetail.get();
                } else {
                    viewModelShowDetailValue = null;
                }
                if (viewModelShowDetailValue != null) {
                    viewModelPlaceName = viewModelShowDetailValue.getPlaceName();
                    viewModelTime = viewModelShowDetailValue.getTime();
                    viewModelEventName = viewModelShowDetailValue.getEventName();
                } else {
                    viewModelEventName = null;
                    viewModelPlaceName = null;
                    viewModelTime = null;
                }
            } else {
                viewModelEventName = null;
                viewModelPlaceName = null;
                viewModelTime = null;
            }
            // Mask 0x10012 covers a balance change (0x10), a view-model swap or a full rebind. The
            // value feeds only the bonus switch.
            if ((dirtyFlags & 0x10012L) != 0L) {
                NonNullObservableField<Balance> viewModelBalance;
                if (viewModel != null) {
                    viewModelBalance = viewModel.getBalance();
                } else {
                    viewModelBalance = null;
                }
                updateRegistration(4, viewModelBalance);
                if (viewModelBalance != null) {
                    viewModelBalanceValue = viewModelBalance.get();
                } else {
                    viewModelBalanceValue = null;
                }
            } else {
                viewModelBalanceValue = null;
            }
            // The balance loader's boolean from get() later drives the submit button's loading
            // state.
            if ((dirtyFlags & 0x10022L) != 0L) {
                SelectionCounter viewModelBalanceLoader;
                if (viewModel != null) {
                    viewModelBalanceLoader = viewModel.getBalanceLoader();
                } else {
                    viewModelBalanceLoader = null;
                }
                updateRegistration(5, viewModelBalanceLoader);
                if (viewModelBalanceLoader != null) {
                    viewModelBalanceLoaderValue = viewModelBalanceLoader.get();
                } else {
                    viewModelBalanceLoaderValue = false;
                }
            } else {
                viewModelBalanceLoaderValue = false;
            }
            // The general loader's boolean controls only the loading view's visibility.
            if ((dirtyFlags & 0x10042L) != 0L) {
                SelectionCounter viewModelLoader;
                if (viewModel != null) {
                    viewModelLoader = viewModel.getLoader();
                } else {
                    viewModelLoader = null;
                }
                updateRegistration(6, viewModelLoader);
                if (viewModelLoader != null) {
                    viewModelLoaderValue = viewModelLoader.get();
                } else {
                    viewModelLoaderValue = false;
                }
            } else {
                viewModelLoaderValue = false;
            }
            // Declared outside the mask check, so the extraction below always runs. It yields
            // defaults when the mask missed, which is harmless because the apply block uses the
            // same 0x10082 mask.
            PremiereBookingResponse viewModelBookingResponseValue = null;
            if ((dirtyFlags & 0x10082L) != 0L) {
                ObservableField<PremiereBookingResponse> viewModelBookingResponse;
                if (viewModel != null) {
                    viewModelBookingResponse = viewModel.getBookingResponse();
                } else {
                    viewModelBookingResponse = null;
                }
                updateRegistration(7, viewModelBookingResponse);
                if (viewModelBookingResponse != null) {
                    viewModelBookingResponseValue = viewModelBookingResponse.get();
                }
            }
            // A null response gives a null commission, sum, rows and label, and hides the
            // commission container, since showCommission defaults to false.
            if (viewModelBookingResponseValue != null) {
                viewModelShowCommission = viewModelBookingResponseValue.getShowCommission();
                viewModelCommission = viewModelBookingResponseValue.getCommission();
                viewModelSum = viewModelBookingResponseValue.getSum();
                viewModelRowsWithPlaces = viewModelBookingResponseValue.getRowsWithPlaces();
                viewModelCommissionLabel = viewModelBookingResponseValue.getCommissionLabel();
            } else {
                viewModelCommissionLabel = null;
                viewModelShowCommission = false;
                viewModelCommission = null;
                viewModelSum = null;
                viewModelRowsWithPlaces = null;
            }
            // The promo's presence becomes its own flag, so one observable drives both the promo
            // content and the promo view's visibility.
            if ((dirtyFlags & 0x10102L) != 0L) {
                ObservableField<PaymentPromo> viewModelPromo;
                if (viewModel != null) {
                    viewModelPromo = viewModel.getPromo();
                } else {
                    viewModelPromo = null;
                }
                updateRegistration(8, viewModelPromo);
                if (viewModelPromo != null) {
                    viewModelPromoValue = viewModelPromo.get();
                } else {
                    viewModelPromoValue = null;
                }
                viewModelPromoJavaLangObjectNull = viewModelPromoValue != null;
            } else {
                viewModelPromoValue = null;
                viewModelPromoJavaLangObjectNull = false;
            }
            // Slot 9 watches isFirstEntrance. Its value switches the main container and the footer
            // container in the apply phase.
            if ((dirtyFlags & 0x10202L) != 0L) {
                ObservableBoolean viewModelLevelFlag;
                if (viewModel != null) {
                    viewModelLevelFlag = viewModel.isFirstEntrance();
                } else {
                    viewModelLevelFlag = null;
                }
                updateRegistration(9, viewModelLevelFlag);
                if (viewModelLevelFlag != null) {
                    viewModelLevelFlagValue = viewModelLevelFlag.get();
                } else {
                    viewModelLevelFlagValue = false;
                }
            } else {
                viewModelLevelFlagValue = false;
            }
            // Slot 10 watches bonusVisible. Its value is applied to both dividers together.
            if ((dirtyFlags & 0x10402L) != 0L) {
                ObservableBoolean viewModelBonusVisible;
                if (viewModel != null) {
                    viewModelBonusVisible = viewModel.getBonusVisible();
                } else {
                    viewModelBonusVisible = null;
                }
                updateRegistration(10, viewModelBonusVisible);
                if (viewModelBonusVisible != null) {
                    viewModelBonusVisibleValue = viewModelBonusVisible.get();
                } else {
                    viewModelBonusVisibleValue = false;
                }
            } else {
                viewModelBonusVisibleValue = false;
            }
            // payVisible is written by promoCheckedWatcher and read here. This closes the two-way
            // loop with the promo view's checked state.
            if ((dirtyFlags & 0x10802L) != 0L) {
                ObservableBoolean viewModelPayVisible;
                if (viewModel != null) {
                    viewModelPayVisible = viewModel.getPayVisible();
                } else {
                    viewModelPayVisible = null;
                }
                updateRegistration(11, viewModelPayVisible);
                if (viewModelPayVisible != null) {
                    viewModelPayVisibleValue = viewModelPayVisible.get();
                } else {
                    viewModelPayVisibleValue = false;
                }
            } else {
                viewModelPayVisibleValue = false;
            }
            // getHasBooking is read on a view-model swap, a full rebind or property change 117
            // (bit 0x4000). A null view model leaves the button disabled.
            if ((dirtyFlags & 0x14002L) != 0L && viewModel != null) {
                viewModelPayEnabled = viewModel.getHasBooking();
            } else {
                viewModelPayEnabled = false;
            }
            // Slot 12 watches the phone observable, which secondField both displays and edits.
            if ((dirtyFlags & 0x11002L) != 0L) {
                ObservableField<String> viewModelPhone;
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                } else {
                    viewModelPhone = null;
                }
                updateRegistration(12, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneValue = viewModelPhone.get();
                } else {
                    viewModelPhoneValue = null;
                }
            } else {
                viewModelPhoneValue = null;
            }
            // Slot 13 watches the email observable, which firstField both displays and edits.
            if ((dirtyFlags & 0x12002L) != 0L) {
                ObservableField<String> viewModelEmail;
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                } else {
                    viewModelEmail = null;
                }
                updateRegistration(13, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailValue = viewModelEmail.get();
                } else {
                    viewModelEmailValue = null;
                }
            } else {
                viewModelEmailValue = null;
            }
        } else {
            // Reached only when the snapshot held no bits at all. Every local is still assigned so
            // the apply phase compiles, but none of its blocks fire.
            viewModelSum = null;
            viewModelCommissionLabel = null;
            viewModelRowsWithPlaces = null;
            viewModelCommission = null;
            viewModelShowCommission = false;
            viewModelTime = null;
            viewModelTicketLabelValue = null;
            viewModelBackAction = null;
            viewModelEventName = null;
            viewModelPlaceName = null;
            viewModelPickerState = null;
            viewModelRefreshTask = null;
            viewModelBonusVisibleValue = false;
            viewModelBalanceLoaderValue = false;
            viewModelPayEnabled = false;
            viewModelLoaderValue = false;
            viewModelBonusEnabledValue = false;
            viewModelPayVisibleValue = false;
            viewModelPromoJavaLangObjectNull = false;
            viewModelLevelFlagValue = false;
            viewModelEmailValue = null;
            viewModelPromoValue = null;
            viewModelBalanceValue = null;
            viewModelPayButtonText = null;
            viewModelPhoneValue = null;
        }
        // These values change only on a view-model swap or a full rebind. Both text fields share
        // the same FormManager.
        if ((dirtyFlags & 0x10002L) != 0L) {
            CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelBackAction);
            TextFieldBindings.setForm(this.firstField, viewModelPickerState);
            PaymentPromoViewBindingKt.bindOnRulesClick(this.promoView, viewModelRefreshTask);
            TextFieldBindings.setForm(this.secondField, viewModelPickerState);
        }
        // Mask 0x10006 covers subtitle changes; e.g. flags 0x4 give 0x4 & 0x10006 = 0x4, so only
        // the app-bar subtitle is rebound.
        if ((dirtyFlags & 0x10006L) != 0L) {
            CustomAppBarBinder.bindSubtitle(this.appBar, viewModelTicketLabelValue);
        }
        // One OffsetDateTime goes to two views: footerView gets the date text and timeView the
        // time text.
        if ((dirtyFlags & 0x1000aL) != 0L) {
            CustomAppBarBinder.bindTitle(this.appBar, viewModelEventName);
            TemporalTextBindings.setDateText(this.footerView, viewModelTime);
            TextViewBindingAdapter.setText(this.placeNameView, viewModelPlaceName);
            TemporalTextBindings.setTimeText(this.timeView, viewModelTime);
        }
        // All five booking-response values are applied together on any response change. That
        // includes the place list, which uses the item_premiere_place_spec layout and receives the
        // view model as an extra argument.
        if ((dirtyFlags & 0x10082L) != 0L) {
            MoneyTextBindings.setMoneyText(this.captionView, viewModelCommission);
            UiListBindingAdapter.setItems(this.placesList, viewModelRowsWithPlaces, R.layout.item_premiere_place_spec, viewModel);
            ViewBindings.setVisible(this.commissionContainer, viewModelShowCommission);
            TextViewBindingAdapter.setText(this.commissionLabelView, viewModelCommissionLabel);
            MoneyTextBindings.setMoneyText(this.sumView, viewModelSum);
        }
        // Runs after an email change, so the watcher's own write comes back here too.
        if ((dirtyFlags & 0x12002L) != 0L) {
            TextFieldBindings.setText(this.firstField, viewModelEmailValue);
        }
        // Only the full-rebind bit attaches the watchers and the click listener, so a view-model
        // swap alone (0x2) does not re-attach them.
        if ((dirtyFlags & 0x10000L) != 0L) {
            TextFieldBindings.setTextBindingListener(this.firstField, firstFieldWatcher);
            PaymentPromoViewBindingKt.bindOnCheckedChanged(this.promoView, promoCheckedWatcher);
            BonusSwitchBindingKt.bindOnCheckedChangedListener(this.bonusSwitch, bonusCheckedWatcher);
            this.submitButton.setOnClickListener(clickListener);
            TextFieldBindings.setTextBindingListener(this.secondField, secondFieldWatcher);
        }
        // The same first-entrance flag is passed to setGone for the main container and to
        // setVisible for the footer container.
        if ((dirtyFlags & 0x10202L) != 0L) {
            ViewBindings.setGone(this.mainContainer, viewModelLevelFlagValue);
            ViewBindings.setVisible(this.footerContainer, viewModelLevelFlagValue);
        }
        // The promo content is bound first, and then visibility is set from the same value's null
        // check.
        if ((dirtyFlags & 0x10102L) != 0L) {
            PaymentPromoViewBindingKt.bindPaymentPromo(this.promoView, viewModelPromoValue);
            ViewBindings.setVisible(this.promoView, viewModelPromoJavaLangObjectNull);
        }
        // Pushes payVisible into the promo view's checked state; promoCheckedWatcher reads that
        // state back.
        if ((dirtyFlags & 0x10802L) != 0L) {
            PaymentPromoViewBindingKt.bindChecked(this.promoView, viewModelPayVisibleValue);
        }
        // Only balance-related bits reach here; bonus checked state is applied separately under
        // 0x10003.
        if ((dirtyFlags & 0x10012L) != 0L) {
            BonusSwitchBindingKt.bindBalance(this.bonusSwitch, viewModelBalanceValue);
        }
        // Reflects bonusEnabled on the switch, mirroring what bonusCheckedWatcher writes back.
        if ((dirtyFlags & 0x10003L) != 0L) {
            BonusSwitchBindingKt.bindChecked(this.bonusSwitch, viewModelBonusEnabledValue);
        }
        if ((dirtyFlags & 0x10042L) != 0L) {
            ViewBindings.setVisible(this.loadingView, viewModelLoaderValue);
        }
        // Flag 0x4000 from property 117 alone is enough to refresh the enabled state; e.g. 0x4000
        // & 0x14002 = 0x4000.
        if ((dirtyFlags & 0x14002L) != 0L) {
            this.submitButton.setEnabled(viewModelPayEnabled);
        }
        // The submit button's loading state follows the balance loader, not the general loader
        // used for the loading view.
        if ((dirtyFlags & 0x10022L) != 0L) {
            ButtonExtensionsKt.setLoading(this.submitButton, viewModelBalanceLoaderValue);
        }
        // Flag 0x8000 from property 32 alone is enough to refresh the button text.
        if ((dirtyFlags & 0x18002L) != 0L) {
            ButtonExtensionsKt.setText(this.submitButton, viewModelPayButtonText);
        }
        // Both dividers always receive the same bonusVisible value.
        if ((dirtyFlags & 0x10402L) != 0L) {
            ViewBindings.setGone(this.topDivider, viewModelBonusVisibleValue);
            ViewBindings.setGone(this.bottomDivider, viewModelBonusVisibleValue);
        }
        // Writes the phone value into secondField after the view-model swap, a full rebind or a
        // phone change.
        if ((dirtyFlags & 0x11002L) != 0L) {
            TextFieldBindings.setText(this.secondField, viewModelPhoneValue);
        }
    }

    /**
     * Called for the submit button's click. The index and source view are ignored, and nothing
     * happens while no view model is set.
     */
    @Override
    public final void onItemClicked(int OnClickCallbackindex, View OnClickCallbacksource_) {
        // viewModel
        PremierePaymentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // Reads mViewModel at click time, so a view model swapped in after binding is the one
            // that gets pay().
            viewModel.pay();
        }
    }

    /**
     * Turns a change in observable slot N into its dirty bit by calling the matching onChange
     * handler. A true result lets the base class schedule a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBonusEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((PremierePaymentViewModel) object, fieldId);
            case 2 :
                return onChangeTicketAmountVisible((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeShowInfo((ObservableField<PremiereShowDetail>) object, fieldId);
            case 4 :
                return onChangeBalance((NonNullObservableField<Balance>) object, fieldId);
            case 5 :
                return onChangeBalanceLoader((SelectionCounter) object, fieldId);
            case 6 :
                return onChangeLoader((SelectionCounter) object, fieldId);
            case 7 :
                return onChangeBookingResponse((ObservableField<PremiereBookingResponse>) object, fieldId);
            case 8 :
                return onChangePromo((ObservableField<PaymentPromo>) object, fieldId);
            case 9 :
                return onChangeFirstEntrance((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeBonusVisible((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangePayVisible((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangePhone((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeEmail((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 marks the whole view model dirty with 0x2. Field 117 sets only 0x4000, which
     * refreshes the submit button's enabled state. Field 32 sets only 0x8000, which refreshes its
     * text. Any other field id is ignored and returns false.
     */
    private boolean onChangeViewModel(PremierePaymentViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only field id 0 is handled; here, bit 0x10 reruns the compute and apply blocks masked by
     * 0x10012.
     */
    private boolean onChangeBalance(NonNullObservableField<Balance> Balance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change here sets 0x2000, so of all apply blocks only the firstField text under 0x12002
     * runs again.
     */
    private boolean onChangeEmail(ObservableField<String> email, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change here sets 0x1000, which matches only the 0x11002 block that rewrites secondField.
     */
    private boolean onChangePhone(ObservableField<String> phone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 re-reads the promo and rebinds both its content and its visibility.
     */
    private boolean onChangePromo(ObservableField<PaymentPromo> Promo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives the main and footer container switch under mask 0x10202.
     */
    private boolean onChangeFirstEntrance(ObservableBoolean firstEntrance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 results from promoCheckedWatcher writes and pushes the value back through
     * bindChecked.
     */
    private boolean onChangePayVisible(ObservableBoolean payVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 re-extracts all five response values and reapplies them together under 0x10082.
     */
    private boolean onChangeBookingResponse(ObservableField<PremiereBookingResponse> bookingResponse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 affects only the loading view's visibility.
     */
    private boolean onChangeLoader(SelectionCounter loader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 rebinds both dividers.
     */
    private boolean onChangeBonusVisible(ObservableBoolean bonusVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes only the app-bar subtitle.
     */
    private boolean onChangeTicketAmountVisible(ObservableField<String> ticketAmountVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 results from bonusCheckedWatcher writes or other changes to bonusEnabled, and
     * reaches only the switch's checked binding.
     */
    private boolean onChangeBonusEnabled(ObservableBoolean bonusEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 rebinds the app-bar title, place name, date and time together.
     */
    private boolean onChangeShowInfo(ObservableField<PremiereShowDetail> showInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 affects only the submit button's loading state, through mask 0x10022.
     */
    private boolean onChangeBalanceLoader(SelectionCounter balanceLoader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
}
