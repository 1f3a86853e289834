/*
 * Binds the gas-payment success screen to a SuccessViewModel. It shows the bill's date, number,
 * amount and coupon flag, along with the station name, liters figures and bonus text. It also
 * drives a collapsible details section, a review widget and a pay button, and sends card,
 * header-button and pay clicks back to the model. Eleven observables taken from the model are
 * registered under local ids 0–10, and each change ORs one bit into dirtyFlags. executeBindings
 * then snapshots those bits and rewrites only the views whose mask matches. Rating and comment
 * edits in the review widget flow back into the model through two inverse listeners, so that part
 * of the screen is two-way.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.payment.Bill;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ViewGroupBindings;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.TemporalTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.module.gaspayment.success.SuccessViewModel;
import kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.submitreviewview.SubmitReviewView;
import kz.velreno.ui.widget.submitreviewview.SubmitReviewViewKt;

/**
 * Also acts as the click handler for its own IndexedClickListener instances; the integer each
 * listener carries selects the branch taken in onItemClicked.
 */
public class ViewGasPaymentSuccessBindingImpl extends ViewGasPaymentSuccessBinding implements IndexedClickListener.ClickHandler {

    /**
     * Null because this layout embeds no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, so mapBindings can place them in the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        // check_icon lands in slot 17, the last of the 18 slots mapBindings fills; the other slots
        // come from binding tags in the layout.
        sViewIds.put(R.id.check_icon, 17);
    }

    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView billNumberText;
    @NonNull
    private final FrameLayout couponFrame;
    @NonNull
    private final TextView sequenceText;
    @NonNull
    private final SubmitReviewView reviewView;
    @NonNull
    private final LoadingView loadingView;
    @NonNull
    private final Button payButton;
    @NonNull
    private final RelativeLayout cardLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView amountText;
    @NonNull
    private final LinearLayout expandLayout;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView couponLabel;
    @NonNull
    private final TextView couponValue;

    // listeners
    @NonNull
    private final View.OnClickListener cardClickListener;
    @NonNull
    private final View.OnClickListener payClickListener;
    @NonNull
    private final View.OnClickListener backClickListener;

    // values
    private long dirtyFlags = -1;

    /**
     * Constructor that handles inflating view and DataBindingComponent
     */
    public ViewGasPaymentSuccessBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the bindings array at 18 and fills it from the layout's binding tags plus
        // sViewIds, then hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewIds));
    }

    /**
     * Private constructor that handles assignment of views
     */
    private ViewGasPaymentSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable local ids, matching cases 0–10 in onFieldChange;
        // bindings[5] and bindings[17] go to the superclass, which exposes bindings[5] as button.
        super(bindingComponent, root, 11,
                (ImageButton) bindings[5],
                (ImageView) bindings[17]
        );

        // Clearing a view's tag drops the marker mapBindings used to locate it; the same is done
        // for every bound view below.
        button.setTag(null);
        rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        dateText = (TextView) bindings[10];
        dateText.setTag(null);
        billNumberText = (TextView) bindings[11];
        billNumberText.setTag(null);
        couponFrame = (FrameLayout) bindings[12];
        couponFrame.setTag(null);
        sequenceText = (TextView) bindings[13];
        sequenceText.setTag(null);
        reviewView = (SubmitReviewView) bindings[14];
        reviewView.setTag(null);
        loadingView = (LoadingView) bindings[15];
        loadingView.setTag(null);
        payButton = (Button) bindings[16];
        payButton.setTag(null);
        cardLayout = (RelativeLayout) bindings[2];
        cardLayout.setTag(null);
        titleText = (TextView) bindings[3];
        titleText.setTag(null);
        amountText = (TextView) bindings[4];
        amountText.setTag(null);
        expandLayout = (LinearLayout) bindings[6];
        expandLayout.setTag(null);
        statusText = (TextView) bindings[7];
        statusText.setTag(null);
        couponLabel = (TextView) bindings[8];
        couponLabel.setTag(null);
        couponValue = (TextView) bindings[9];
        couponValue.setTag(null);

        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        cardClickListener = new IndexedClickListener(this, 1);
        payClickListener = new IndexedClickListener(this, 3);
        backClickListener = new IndexedClickListener(this, 2);
        // Schedules the first full bind. The inverse listeners wired in that pass already exist,
        // because instance field initializers run right after the super call.
        invalidateAll();
    }

    /**
     * dirtyFlags bits are: 0x1–0x400 for the eleven observables by local id (0x8 doubling as "new
     * view model"), 0x800/0x1000/0x2000 for single model properties, and 0x4000 for a full bind.
     * Assigning 0x4000 is enough because every block in executeBindings includes it in its mask.
     * This also replaces the -1 the field starts with.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4000;
        }
        requestRebind();
    }

    /**
     * True while any bit is pending, including the initial -1 before the constructor finishes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 134 is accepted; the cast makes a non-SuccessViewModel object throw
     * ClassCastException, and every other id returns false with nothing changed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (134 == variableId) {
            setViewModel((SuccessViewModel) variable);
            return true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the model under local id 3 so its property changes reach onChangeViewModel. It
     * then sets bit 0x8, which every read mask includes, so the next pass re-reads all values and
     * re-registers ids 0–2 and 4–10 against the new model's observables. A null model resets every
     * value to its default.
     */
    public void setViewModel(@Nullable SuccessViewModel model) {
        updateRegistration(3, model);
        this.gasModel = model;
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    /**
     * Routes a change from a registered observable, by the local id it was registered under, to
     * the handler that sets its bit. A true return means a rebind is needed; false means the
     * change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBill((ObservableField<Bill>) object, fieldId);
            case 1:
                return onChangeDetail((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeBranches((ObservableField<List<ReviewOption>>) object, fieldId);
            case 3:
                return onChangeViewModel((SuccessViewModel) object, fieldId);
            case 4:
                return onChangeComment((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeRating((ObservableInt) object, fieldId);
            case 6:
                return onChangeLoadingState((SelectionCounter) object, fieldId);
            case 7:
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeLoading((SelectionCounter) object, fieldId);
            case 9:
                return onChangeLitersAmount((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeLitersText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Single model property ids map to their own bits, so only dependent views refresh: 113 sets
     * 0x800 (bonus visibility), 22 sets 0x1000 (bonus text) and 32 sets 0x2000 (action label). Any
     * other id is ignored.
     */
    private boolean onChangeViewModel(SuccessViewModel model, int fieldId) {
        // 0 means that all properties changed, the others are single bindable properties
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8;
                }
                return true;
            case 113:
                synchronized (this) {
                    dirtyFlags |= 0x800;
                }
                return true;
            case 22:
                synchronized (this) {
                    dirtyFlags |= 0x1000;
                }
                return true;
            case 32:
                synchronized (this) {
                    dirtyFlags |= 0x2000;
                }
                return true;
        }
        return false;
    }

    /**
     * Each handler below reacts only to fieldId 0, the whole-value change an observable reports
     * when it is set, and ORs the bit for its own local id; any other fieldId returns false.
     */
    private boolean onChangeBill(ObservableField<Bill> observableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeComment(ObservableField<String> comment, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeBranches(ObservableField<List<ReviewOption>> observableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeExpanded(ObservableBoolean expanded, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x80;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLitersAmount(ObservableField<String> litersAmount, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x200;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLoading(SelectionCounter counter, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x100;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeRating(ObservableInt observableInt, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeDetail(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(SelectionCounter loadingState, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x40;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLitersText(ObservableField<String> litersText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x400;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Snapshots and clears under the lock, so a change that arrives while views are being
            // written sets bits for the next pass instead of being lost.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one model even if setViewModel runs
        // meanwhile; the defaults below are what views receive when the model or an observable is
        // missing.
        SuccessViewModel model = gasModel;
        boolean hasCoupon = false;
        String billNumber = null;
        String title = null;
        Money amount = null;
        boolean enabledCoupon = false;
        // values
        List<ReviewOption> branches = null;
        String error = null;
        String status = null;
        int rating = 0;
        org.threeten.bp.Instant date = null;
        CharSequence text = null;
        String detail = null;
        String comment = null;
        boolean expanded = false;
        int rotationDegrees = 0;
        boolean enabled = false;
        boolean loading = false;

        // Starts the read phase. Each mask combines 0x4000 (full bind), 0x8 (new model) and the
        // value's own bit. For example, if only the rating changed, dirty is 0x20; only the 0x4028
        // block matches, so just the rating is re-read.
        if ((dirty & 0x7fff) != 0) {
            if ((dirty & 0x4009) != 0) {
                ObservableField<Bill> billField = model != null ? model.getBill() : null;
                // Re-registers id 0 against whatever bill field the model returns now, so a
                // replaced field is watched instead of the old one. A null bill leaves date,
                // amount and number null and hasCoupon false, which hides both coupon rows.
                updateRegistration(0, billField);
                Bill bill = billField != null ? billField.get() : null;

                if (bill != null) {
                    hasCoupon = bill.getUseGasCoupon();
                    date = bill.getCreatedAt();
                    amount = bill.getAmount();
                    billNumber = bill.getBillNumber();
                }
            }
            if ((dirty & 0x400a) != 0) {
                ObservableField<String> detailField = model != null ? model.getStationName() : null;
                updateRegistration(1, detailField);
                detail = detailField != null ? detailField.get() : null;
            }
            // Action label, bonus text and bonus visibility are plain getters, refreshed only
            // through bits 0x2000, 0x1000 and 0x800 from onChangeViewModel, or when a new model
            // arrives.
            if ((dirty & 0x6008) != 0 && model != null) {
                title = model.getActionLabel();
            }
            if ((dirty & 0x400c) != 0) {
                ObservableField<List<ReviewOption>> branchesField = model != null ? model.getFeedbackOptions() : null;
                updateRegistration(2, branchesField);
                branches = branchesField != null ? branchesField.get() : null;
            }
            if ((dirty & 0x5008) != 0 && model != null) {
                text = model.getBonusText();
            }
            if ((dirty & 0x4018) != 0) {
                ObservableField<String> commentField = model != null ? model.getComment() : null;
                updateRegistration(4, commentField);
                comment = commentField != null ? commentField.get() : null;
            }
            if ((dirty & 0x4028) != 0) {
                ObservableInt ratingField = model != null ? model.getRating() : null;
                updateRegistration(5, ratingField);
                rating = ratingField != null ? ratingField.get() : 0;
            }
            if ((dirty & 0x4808) != 0 && model != null) {
                enabledCoupon = model.getBonusVisible();
            }
            if ((dirty & 0x4048) != 0) {
                SelectionCounter enabledField = model != null ? model.getLoadingState() : null;
                updateRegistration(6, enabledField);
                // A missing counter reads as false.
                enabled = enabledField != null && enabledField.get();
            }
            if ((dirty & 0x4088) != 0) {
                ObservableBoolean expandedField = model != null ? model.getExpanded() : null;
                updateRegistration(7, expandedField);
                expanded = expandedField != null && expandedField.get();
                dirty |= expanded ? 0x10000L : 0x8000L;
                // Expanded turns the header button to 180 degrees; collapsed returns it to 0.
                rotationDegrees = expanded ? 180 : 0;
            }
            if ((dirty & 0x4108) != 0) {
                SelectionCounter loadingField = model != null ? model.getFiltersLoadingState() : null;
                updateRegistration(8, loadingField);
                loading = loadingField != null && loadingField.get();
            }
            if ((dirty & 0x4208) != 0) {
                ObservableField<String> statusField = model != null ? model.getLitersAmount() : null;
                updateRegistration(9, statusField);
                status = statusField != null ? statusField.get() : null;
            }
            if ((dirty & 0x4408) != 0) {
                ObservableField<String> errorField = model != null ? model.getLitersText() : null;
                updateRegistration(10, errorField);
                error = errorField != null ? errorField.get() : null;
            }
        }

        // Full bind only: wires the click and inverse listeners once and calls beginTransition on
        // contentLayout with 150L.
        if ((dirty & 0x4000) != 0) {
            button.setOnClickListener(backClickListener);
            ViewGroupBindings.beginTransition(contentLayout, 150L);
            SubmitReviewViewKt.setRatingChangeListener(reviewView, ratingListener);
            SubmitReviewViewKt.setTextChangeListener(reviewView, commentListener);
            payButton.setOnClickListener(payClickListener);
            cardLayout.setOnClickListener(cardClickListener);
        }
        if ((dirty & 0x4088) != 0) {
            ViewBindings.setRotationValue(button, rotationDegrees);
            ViewBindings.setVisibleIf(expandLayout, expanded);
        }
        // The coupon label and value rows share the bill's coupon flag; the value row's text comes
        // from the liters text observable further down.
        if ((dirty & 0x4009) != 0) {
            TemporalTextBindings.setDateTimeText(dateText, date);
            TextViewBindingAdapter.setText(billNumberText, billNumber);
            MoneyTextBindings.setMoneyText(amountText, amount);
            ViewBindings.setVisibleIf(couponLabel, hasCoupon);
            ViewBindings.setVisibleIf(couponValue, hasCoupon);
        }
        if ((dirty & 0x4808) != 0) {
            ViewBindings.setVisibleIf(couponFrame, enabledCoupon);
        }
        if ((dirty & 0x5008) != 0) {
            TextViewBindingAdapter.setText(sequenceText, text);
        }
        if ((dirty & 0x400c) != 0) {
            SubmitReviewViewKt.setReviewOptions(reviewView, branches);
        }
        if ((dirty & 0x4028) != 0) {
            SubmitReviewViewKt.setRating2(reviewView, rating);
        }
        if ((dirty & 0x4018) != 0) {
            SubmitReviewViewKt.setText2(reviewView, comment);
        }
        if ((dirty & 0x4108) != 0) {
            LoadingViewKt.setLoading(loadingView, loading);
        }
        if ((dirty & 0x4048) != 0) {
            ButtonExtensionsKt.setLoading(payButton, enabled);
        }
        // The pay button's text is the model's action label, while the station name goes to
        // titleText and the liters amount to statusText.
        if ((dirty & 0x6008) != 0) {
            ButtonExtensionsKt.setText(payButton, title);
        }
        if ((dirty & 0x400a) != 0) {
            TextViewBindingAdapter.setText(titleText, detail);
        }
        if ((dirty & 0x4208) != 0) {
            TextViewBindingAdapter.setText(statusText, status);
        }
        if ((dirty & 0x4408) != 0) {
            TextViewBindingAdapter.setText(couponValue, error);
        }
    }

    /**
     * Id 1 (card) and id 2 (header button) both call toggleExpanded, and id 3 (pay button) calls
     * onSubmitClicked; with no model set, the click does nothing.
     */
    @Override
    public final void onItemClicked(int pressedItemId, @Nullable View source) {
        switch (pressedItemId) {
            case 1: {
                SuccessViewModel listener = gasModel;
                if (listener != null) {
                    listener.toggleExpanded();
                }
                break;
            }
            case 2: {
                SuccessViewModel listener = gasModel;
                if (listener != null) {
                    listener.toggleExpanded();
                }
                break;
            }
            case 3: {
                SuccessViewModel listener = gasModel;
                if (listener != null) {
                    listener.onSubmitClicked();
                }
                break;
            }
        }
    }

    /**
     * Pushes the review widget's current rating into the model's ObservableInt. That set fires
     * onChangeRating (bit 0x20), so the next pass writes the same value back through setRating2.
     * Without a model or rating field, the value is dropped.
     */
    private InverseBindingListener ratingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int callbackArg_0 = SubmitReviewViewKt.getRatingInt(reviewView);
            // localize variables for thread safety
            SuccessViewModel gasModel1 = gasModel;
            boolean gasModelNotNull = (gasModel1) != (null);
            ObservableInt gasModelRating = null;

            if (gasModelNotNull) {
                gasModelRating = gasModel1.getRating();
            }

            if (gasModelRating != null) {
                gasModelRating.set(callbackArg_0);
            }
        }
    };

    private InverseBindingListener commentListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path for the comment: the widget text goes into the model's comment field,
            // which raises bit 0x10 and triggers setText2 on the next pass.
            String callbackArg_0 = SubmitReviewViewKt.getText2(reviewView);
            // localize variables for thread safety
            SuccessViewModel gasModel1 = gasModel;
            boolean gasModelNotNull = (gasModel1) != (null);
            ObservableField<String> gasModelComment = null;

            if (gasModelNotNull) {
                gasModelComment = gasModel1.getComment();
            }

            if (gasModelComment != null) {
                gasModelComment.set(callbackArg_0);
            }
        }
    };
}
