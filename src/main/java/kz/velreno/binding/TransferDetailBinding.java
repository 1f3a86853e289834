/*
 * Fills a transfer detail layout from a HistoryItemDialogModel and the HistoryItem it returns:
 * texts for number, bank, IBAN, balances, amounts, commission, card, dates and payment method,
 * plus the visibility of the rows for each operation kind. setTransfer, or a change reported by
 * the observed model, sets bit 0x1, and invalidateAll sets 0x2. executeBindings takes those bits,
 * reads every model value once, derives combined visibility flags and pushes all of them into the
 * 31 mapped views. A clickable frame sends clicks through an IndexedClickListener back to
 * onItemClicked, which asks the current model to open the money transfer form.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.payment.HistoryItem;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.balancehistory.HistoryItemDialogModel;
import kz.velreno.ui.widget.AutoSizeTextView;

/**
 * Implementing ClickHandler lets the IndexedClickListener built in the constructor call back into
 * onItemClicked.
 */
public class TransferDetailBinding extends ItemBinding implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    private final LinearLayout rootLayout;
    private final AutoSizeTextView numberText;
    private final LinearLayout bankLayout;
    private final TextView bankText;
    private final LinearLayout ibanLayout;
    private final TextView ibanText;
    private final LinearLayout transferLayout;
    private final TextView transferText;
    private final TextView amountTextView;
    private final TextView balanceAfterText;
    private final LinearLayout statusLayout;
    private final LinearLayout dateLayout;
    private final TextView dateText;
    private final AutoSizeTextView partyLabelText;
    private final FrameLayout clickableFrame;
    private final AutoSizeTextView commissionText;
    private final LinearLayout cardLayout;
    private final AutoSizeTextView cardText;
    private final LinearLayout bankCardLayout;
    private final AutoSizeTextView commissionAmountText;
    private final LinearLayout feeLayout;
    private final AutoSizeTextView feeText;
    private final LinearLayout feeRowLayout;
    private final TextView dateLabelText;
    private final TextView titleText;
    private final TextView ibanLabelText;
    private final TextView sourceText;
    private final TextView amountText;
    private final TextView paymentMethodText;
    private final LinearLayout cardRowLayout;
    private final TextView paymentMethodValueText;
    // fields
    private long dirtyFlags = -1L;
    /**
     * One listener is built in the constructor with index 1 and attached to clickableFrame during
     * a full pass.
     */
    private final View.OnClickListener clickListener;

    public TransferDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings resolves 31 views. The constructor reads them by array index, which does not
        // follow field order: bankLayout comes from index 10 and dateText from index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31,
                INCLUDES, VIEWS_WITH_IDS));
    }

    private TransferDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, and registration id 0 is used for the observed model.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numberText = (AutoSizeTextView) bindings[1];
        this.numberText.setTag(null);
        this.bankLayout = (LinearLayout) bindings[10];
        this.bankLayout.setTag(null);
        this.bankText = (TextView) bindings[11];
        this.bankText.setTag(null);
        this.ibanLayout = (LinearLayout) bindings[12];
        this.ibanLayout.setTag(null);
        this.ibanText = (TextView) bindings[13];
        this.ibanText.setTag(null);
        this.transferLayout = (LinearLayout) bindings[14];
        this.transferLayout.setTag(null);
        this.transferText = (TextView) bindings[15];
        this.transferText.setTag(null);
        this.amountTextView = (TextView) bindings[16];
        this.amountTextView.setTag(null);
        this.balanceAfterText = (TextView) bindings[17];
        this.balanceAfterText.setTag(null);
        this.statusLayout = (LinearLayout) bindings[18];
        this.statusLayout.setTag(null);
        this.dateLayout = (LinearLayout) bindings[19];
        this.dateLayout.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        this.partyLabelText = (AutoSizeTextView) bindings[20];
        this.partyLabelText.setTag(null);
        this.clickableFrame = (FrameLayout) bindings[21];
        this.clickableFrame.setTag(null);
        this.commissionText = (AutoSizeTextView) bindings[22];
        this.commissionText.setTag(null);
        this.cardLayout = (LinearLayout) bindings[23];
        this.cardLayout.setTag(null);
        this.cardText = (AutoSizeTextView) bindings[24];
        this.cardText.setTag(null);
        this.bankCardLayout = (LinearLayout) bindings[25];
        this.bankCardLayout.setTag(null);
        this.commissionAmountText = (AutoSizeTextView) bindings[26];
        this.commissionAmountText.setTag(null);
        this.feeLayout = (LinearLayout) bindings[27];
        this.feeLayout.setTag(null);
        this.feeText = (AutoSizeTextView) bindings[28];
        this.feeText.setTag(null);
        this.feeRowLayout = (LinearLayout) bindings[29];
        this.feeRowLayout.setTag(null);
        this.dateLabelText = (TextView) bindings[3];
        this.dateLabelText.setTag(null);
        this.titleText = (TextView) bindings[30];
        this.titleText.setTag(null);
        this.ibanLabelText = (TextView) bindings[4];
        this.ibanLabelText.setTag(null);
        this.sourceText = (TextView) bindings[5];
        this.sourceText.setTag(null);
        this.amountText = (TextView) bindings[6];
        this.amountText.setTag(null);
        this.paymentMethodText = (TextView) bindings[7];
        this.paymentMethodText.setTag(null);
        this.cardRowLayout = (LinearLayout) bindings[8];
        this.cardRowLayout.setTag(null);
        this.paymentMethodValueText = (TextView) bindings[9];
        this.paymentMethodValueText.setTag(null);
        setRootTag(root);
        // The listener is built here, before the first bind is requested, so the 0x2 pass in
        // executeBindings has it ready to attach.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 134 is accepted, and the value is cast to HistoryItemDialogModel. Any
        // other id returns false.
        if (134 == variableId) {
            setTransfer((HistoryItemDialogModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTransfer(HistoryItemDialogModel transfer) {
        // Registering under id 0 sends the model's own change notifications to onChangeTransfer.
        // The bit is then set under the lock, and the rebind is scheduled.
        updateRegistration(0, transfer);
        this.transferModel = transfer;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed together under the lock, so bits set during this pass
        // trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HistoryItemDialogModel transferModel = this.transferModel;
        // Mask 0x3 is a model change or a full invalidation. Every model-derived value below
        // depends on these two bits only.
        long modelDirty = dirtyFlags & 0x3L;
        CharSequence transferModelTransferTitle = null;
        String transferModelDetails;
        String transferModelBalanceBefore;
        Money historyItemAmount;
        boolean transferModelIsTopUp;
        String transferModelPartyInfo;
        boolean transferModelIsBankCardWithdrawal;
        boolean transferModelHasDetails;
        CharSequence transferModelPartyName;
        String transferModelPartyLabel;
        String transferModelAmountText;
        boolean transferModelIsMonthlyFee;
        String historyItemIban;
        String historyItemPaymentMethod;
        Money historyItemTransferCommission;
        String historyItemBankCard;
        String historyItemNumber;
        String transferModelBalanceAfter;
        String historyItemBank;
        boolean transferModelIsMoneyTransfer;
        boolean transferModelIsInternalTransfer;
        String transferModelAmountLabel;
        boolean transferModelIsWithdrawal;
        org.threeten.bp.Instant historyItemDate;
        boolean transferModelIsGasCoupon;

        // Each getter is read once into a local. With a null model, every string, money value and
        // date becomes null and every flag false, so the texts are cleared and each conditional
        // row takes its false state.
        if (modelDirty != 0) {
            HistoryItem historyItem;
            if (transferModel != null) {
                transferModelIsMoneyTransfer = transferModel.isMoneyTransfer();
                transferModelTransferTitle = transferModel.getTransferTitle();
                historyItem = transferModel.getHistoryItem();
                transferModelDetails = transferModel.getDetails();
                transferModelIsWithdrawal = transferModel.isWithdrawal();
                transferModelAmountLabel = transferModel.getAmountLabel();
                transferModelBalanceAfter = transferModel.getBalanceAfter();
                transferModelIsTopUp = transferModel.isTopUp();
                transferModelPartyInfo = transferModel.getPartyInfo();
                transferModelIsInternalTransfer = transferModel.isInternalTransfer();
                transferModelIsBankCardWithdrawal = transferModel.isBankCardWithdrawal();
                transferModelHasDetails = transferModel.getHasDetails();
                transferModelPartyName = transferModel.getTitle();
                transferModelPartyLabel = transferModel.getPartyLabel();
                transferModelIsGasCoupon = transferModel.isGasCoupon();
                transferModelAmountText = transferModel.getAmountText();
                transferModelIsMonthlyFee = transferModel.isMonthlyFee();
                transferModelBalanceBefore = transferModel.getBalanceBefore();
            } else {
                transferModelBalanceBefore = null;
                transferModelTransferTitle = null;
                historyItem = null;
                transferModelDetails = null;
                transferModelAmountLabel = null;
                transferModelBalanceAfter = null;
                transferModelPartyInfo = null;
                transferModelPartyName = null;
                transferModelPartyLabel = null;
                transferModelAmountText = null;
                transferModelIsMoneyTransfer = false;
                transferModelIsWithdrawal = false;
                transferModelIsTopUp = false;
                transferModelIsInternalTransfer = false;
                transferModelIsBankCardWithdrawal = false;
                transferModelHasDetails = false;
                transferModelIsGasCoupon = false;
                transferModelIsMonthlyFee = false;
            }
            // These steps OR branch markers into the local snapshot only: 0x8 or 0x4 by
            // isMoneyTransfer, and 0x20 or 0x10 by isInternalTransfer. The dirtyFlags field is not
            // touched.
            if (modelDirty != 0) {
                if (transferModelIsMoneyTransfer) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (transferModelIsInternalTransfer) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // HistoryItem values are read only when getHistoryItem returned an object. A model
            // with a null history item still sets its own texts and flags, while number, bank,
            // IBAN, amount, commission, card, method and date are cleared.
            if (historyItem != null) {
                historyItemAmount = historyItem.getAmount();
                historyItemBank = historyItem.getBank();
                historyItemNumber = historyItem.getNumber();
                historyItemIban = historyItem.getIban();
                historyItemPaymentMethod = historyItem.getPaymentMethod();
                historyItemTransferCommission = historyItem.getTransferCommission();
                historyItemBankCard = historyItem.getBankCard();
                historyItemDate = historyItem.getDate();
            } else {
                historyItemAmount = null;
                historyItemIban = null;
                historyItemPaymentMethod = null;
                historyItemTransferCommission = null;
                historyItemBankCard = null;
                historyItemDate = null;
                historyItemBank = null;
                historyItemNumber = null;
            }
        } else {
            // With neither bit set, no view setter that uses these locals runs. These defaults
            // only meet Java's definite-assignment rule.
            historyItemAmount = null;
            transferModelAmountLabel = null;
            transferModelBalanceAfter = null;
            historyItemIban = null;
            historyItemBank = null;
            historyItemNumber = null;
            transferModelPartyInfo = null;
            transferModelDetails = null;
            historyItemPaymentMethod = null;
            transferModelPartyName = null;
            historyItemTransferCommission = null;
            historyItemBankCard = null;
            transferModelPartyLabel = null;
            historyItemDate = null;
            transferModelAmountText = null;
            transferModelBalanceBefore = null;
            transferModelIsMoneyTransfer = false;
            transferModelIsWithdrawal = false;
            transferModelIsTopUp = false;
            transferModelIsInternalTransfer = false;
            transferModelIsBankCardWithdrawal = false;
            transferModelHasDetails = false;
            transferModelIsGasCoupon = false;
            transferModelIsMonthlyFee = false;
        }

        long showDirty = dirtyFlags & 0x3L;
        boolean model_showDate;
        boolean model_showCard;
        if (showDirty != 0) {
            // moneyTransfer ? true : gasCoupon
            model_showDate = transferModelIsMoneyTransfer ? true : transferModelIsGasCoupon;
            // internalTransfer ? true : bankCardWithdrawal
            model_showCard = transferModelIsInternalTransfer ? true : transferModelIsBankCardWithdrawal;
            // The showDate result is also marked in the local snapshot, as 0x80 when true and 0x40
            // when false.
            if (showDirty != 0) {
                if (model_showDate) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            model_showDate = false;
            model_showCard = false;
        }

        long bindDirty = dirtyFlags & 0x3L;
        boolean model_showStatus;
        if (bindDirty != 0) {
            // showDate ? true : internalTransfer
            model_showStatus = model_showDate ? true : transferModelIsInternalTransfer;
        } else {
            model_showStatus = false;
        }
        // Every setter shares one mask with no per-view bits, so any model change rewrites every
        // text and visibility in the layout.
        if (bindDirty != 0) {
            TextViewBindingAdapter.setText(this.numberText, historyItemNumber);
            ViewBindings.setVisibleIf(this.bankLayout, transferModelIsWithdrawal);
            TextViewBindingAdapter.setText(this.bankText, historyItemBank);
            ViewBindings.setVisibleIf(this.ibanLayout, transferModelIsWithdrawal);
            TextViewBindingAdapter.setText(this.ibanText, historyItemIban);
            ViewBindings.setVisibleIf(this.transferLayout, transferModelIsMonthlyFee);
            TextViewBindingAdapter.setText(this.transferText, transferModelBalanceBefore);
            TextViewBindingAdapter.setText(this.amountTextView, transferModelAmountText);
            TextViewBindingAdapter.setText(this.balanceAfterText, transferModelBalanceAfter);
            ViewBindings.setVisibleIf(this.statusLayout, model_showStatus);
            ViewBindings.setVisibleIf(this.dateLayout, model_showDate);
            // The same Instant feeds two views: dateText through setDateText here and
            // dateLabelText through setDateTimeText further down.
            TemporalTextBindings.setDateText(this.dateText, historyItemDate);
            TextViewBindingAdapter.setText(this.partyLabelText, transferModelPartyName);
            TextViewBindingAdapter.setText(this.commissionText, transferModelPartyInfo);
            ViewBindings.setVisibleIf(this.cardLayout, transferModelIsInternalTransfer);
            TextViewBindingAdapter.setText(this.cardText, transferModelPartyLabel);
            // The card row uses the combined showCard flag, while cardLayout above follows
            // isInternalTransfer alone, so a bank-card withdrawal shows only this row.
            ViewBindings.setVisibleIf(this.bankCardLayout, model_showCard);
            MoneyTextBindings.setMoneyText(this.commissionAmountText, historyItemTransferCommission);
            ViewBindings.setVisibleIf(this.feeLayout, transferModelIsBankCardWithdrawal);
            TextViewBindingAdapter.setText(this.feeText, historyItemBankCard);
            ViewBindings.setVisibleIf(this.feeRowLayout, transferModelHasDetails);
            TemporalTextBindings.setDateTimeText(this.dateLabelText, historyItemDate);
            TextViewBindingAdapter.setText(this.titleText, transferModelDetails);
            TextViewBindingAdapter.setText(this.ibanLabelText, transferModelTransferTitle);
            // isGasCoupon drives sourceText and amountText with gone-if, and paymentMethodText,
            // which holds the amount label, with visible-if. One flag therefore switches between
            // the two ways of showing the amount.
            ViewBindings.setGoneIf(this.sourceText, transferModelIsGasCoupon);
            // The formatted amount is set before the visibility call, so the text is current
            // whether the view ends up shown or gone.
            MoneyTextBindings.setMoneyFormatted(this.amountText, historyItemAmount);
            ViewBindings.setGoneIf(this.amountText, transferModelIsGasCoupon);
            TextViewBindingAdapter.setText(this.paymentMethodText, transferModelAmountLabel);
            ViewBindings.setVisibleIf(this.paymentMethodText, transferModelIsGasCoupon);
            ViewBindings.setVisibleIf(this.cardRowLayout, transferModelIsTopUp);
            TextViewBindingAdapter.setText(this.paymentMethodValueText, historyItemPaymentMethod);
        }
        // Among the methods shown, only invalidateAll sets 0x2. The click listener and the
        // commission strike-through are therefore applied on the full pass after construction or a
        // later invalidateAll, not on ordinary model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.clickableFrame.setOnClickListener(clickListener);
            TextViewBindings.setStrikeThrough(this.commissionText, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x2 left by the constructor before the
            // first bind.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced with 0x2. Because 0x2 is inside mask 0x3, a full pass also
            // reads every model value and runs every setter.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0, the model, is known. Other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeTransfer((HistoryItemDialogModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTransfer(HistoryItemDialogModel transfer, int fieldId) {
        // Only field id 0 marks the model dirty. Other field ids return false and leave the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void onItemClicked(int index, View view) {
        // The model is read when the click happens, not when the bind ran, so a click after
        // setTransfer(null) does nothing. The index and view arguments are not used.
        HistoryItemDialogModel transfer = transferModel;
        boolean transferJavaLangObjectNull = false;

        transferJavaLangObjectNull = (transfer) != (null);
        if (transferJavaLangObjectNull) {


            transfer.openMoneyTransferForm();
        }
    }
}
