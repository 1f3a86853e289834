/*
 * Connects the payment result layout to a QrPaymentSuccessViewModel through Android data binding.
 * The view model and eight of its observables register in numbered slots, and each change raises
 * one bit in dirtyFlags. executeBindings later takes and clears those bits, re-reads the matching
 * values and pushes them to the views. Data also runs the other way: the review widget's rating
 * and comment listeners write user edits back into the view model's observables. Clicks on the
 * expand button, the details block and the pay button all arrive in onItemClicked, which
 * dispatches by index to the view model. Until setViewModel supplies a view model, every view
 * receives null, false or 0 and clicks do nothing.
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kz.velreno.R;
import kz.velreno.data.entity.core.Money;
import kz.velreno.data.entity.payment.Bill;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.submitreviewview.SubmitReviewView;

/**
 * Binds the bill payment screen to a QrPaymentSuccessViewModel. Each observed value owns one bit
 * in dirtyFlags, and executeBindings re-reads and re-applies only the groups whose mask meets a set bit. Bit
 * 0x800 is the full-rebind bit and is part of every mask, so setting it alone refreshes
 * everything.
 */
public class ViewQrPaymentSuccessBindingImpl extends ViewQrPaymentSuccessBinding implements kz.velreno.binding.callback.IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings only has to place the plain views of this
        // layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings places check_icon by its id at index 14, the last of the 15 entries, and the
        // superclass receives it as its image view; no value is ever bound to it in this class.
        sViewsWithIds.put(R.id.check_icon, 14);
    }
    private final CoordinatorLayout rootLayout;
    private final LinearLayout contentLayout;
    /**
     * Despite its name, this view shows viewModel.bonusText, which is applied under mask 0xa04.
     */
    private final TextView titleText;
    private final SubmitReviewView submitReviewView;
    private final LoadingView loadingView;
    private final Button payButton;
    private final RelativeLayout detailsLayout;
    private final TextView branchNameText;
    private final TextView amountText;
    private final LinearLayout statusLayout;
    private final TextView dateText;
    private final TextView billNumberText;
    private final FrameLayout bonusLayout;
    /**
     * Each IndexedClickListener forwards to onItemClicked with a fixed index: the first listener
     * carries 2 (expand button), the second 3 (pay button) and the third 1 (details layout), so
     * field order does not follow index order.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    /**
     * Inverse side of the rating binding, attached to submitReviewView only on a full rebind. It
     * reads the widget's current rating and stores it into viewModel.rating. With a null view
     * model or a null rating observable, the edit is dropped silently. A stored change fires
     * onChangeRating (bit 0x10), so a later pass pushes the value back to the widget through
     * setRating2.
     */
    private androidx.databinding.InverseBindingListener ratingListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
// Inverse of viewModel.rating.get()
//       is viewModel.rating.set(kz.velreno.ui.widget.submitreviewview.SubmitReviewViewKt.getRatingInt(submitReviewView))

            int ratingValue = kz.velreno.ui.widget.submitreviewview.SubmitReviewViewKt.getRatingInt(submitReviewView);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.rating
            androidx.databinding.ObservableInt viewModelRating = null;
            // viewModel
            kz.velreno.ui.module.qrpayment.success.QrPaymentSuccessViewModel viewModel = ViewQrPaymentSuccessBindingImpl.this.viewModel;



            // The view model is read once into a local, so the null check and the later call
            // always see the same object even if setViewModel runs in between.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.rating
                viewModelRating = viewModel.getRating();
                // viewModel.rating != null
                boolean viewModelRatingJavaLangObjectNull = false;



                viewModelRatingJavaLangObjectNull = (viewModelRating) != (null);
                if (viewModelRatingJavaLangObjectNull) {


                    // ObservableInt.set notifies only when the value differs, so choosing the
                    // rating that is already stored raises no 0x10 bit and causes no rebind.
                    viewModelRating.set(ratingValue);
                }
            }
        }
    };
    /**
     * Same shape as ratingListener, but for the free-text comment: the widget's text goes into
     * viewModel.comment, and the edit is dropped when the view model or the field is null.
     */
    private androidx.databinding.InverseBindingListener commentListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
// Inverse of viewModel.comment.get()
//       is viewModel.comment.set(kz.velreno.ui.widget.submitreviewview.SubmitReviewViewKt.getText2(submitReviewView))

            String commentValue = kz.velreno.ui.widget.submitreviewview.SubmitReviewViewKt.getText2(submitReviewView);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.comment
            androidx.databinding.ObservableField<String> viewModelComment = null;
            // viewModel
            kz.velreno.ui.module.qrpayment.success.QrPaymentSuccessViewModel viewModel = ViewQrPaymentSuccessBindingImpl.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.comment
                viewModelComment = viewModel.getComment();
                // viewModel.comment != null
                boolean viewModelCommentJavaLangObjectNull = false;



                viewModelCommentJavaLangObjectNull = (viewModelComment) != (null);
                if (viewModelCommentJavaLangObjectNull) {


                    // ObservableField.set compares by reference, so a new String with identical
                    // text still notifies and marks bit 0x8 through onChangeComment.
                    viewModelComment.set(commentValue);
                }
            }
        }
    };
    // State
    private long dirtyFlags = -1;
    public ViewQrPaymentSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and fills a 15-entry array, indexes 0 to 14, which
        // the private constructor casts into the typed view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewQrPaymentSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 matches the observable slots handled in onFieldChange, cases 0 to 7. bindings[5] becomes the
        // expand button, whose rotation and first click listener are set in executeBindings.
        super(bindingComponent, root, 8
            , (ImageButton) bindings[5]
            , (ImageView) bindings[14]
            );
        // Clearing the tags removes the markers that mapBindings used to locate these views;
        // bindings[5] was already stored by the superclass as this.button, so only its tag is
        // reset here.
        this.button.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.submitReviewView = (SubmitReviewView) bindings[11];
        this.submitReviewView.setTag(null);
        this.loadingView = (LoadingView) bindings[12];
        this.loadingView.setTag(null);
        this.payButton = (Button) bindings[13];
        this.payButton.setTag(null);
        this.detailsLayout = (RelativeLayout) bindings[2];
        this.detailsLayout.setTag(null);
        this.branchNameText = (TextView) bindings[3];
        this.branchNameText.setTag(null);
        this.amountText = (TextView) bindings[4];
        this.amountText.setTag(null);
        this.statusLayout = (LinearLayout) bindings[6];
        this.statusLayout.setTag(null);
        this.dateText = (TextView) bindings[7];
        this.dateText.setTag(null);
        this.billNumberText = (TextView) bindings[8];
        this.billNumberText.setTag(null);
        this.bonusLayout = (FrameLayout) bindings[9];
        this.bonusLayout.setTag(null);

        // Ties this binding to its root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        // listeners
        this.firstClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 2);
        this.secondClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 3);
        this.thirdClickListener = new kz.velreno.binding.callback.IndexedClickListener(this, 1);
        // Marks everything dirty and schedules the first executeBindings, so the views get their
        // initial values, null defaults included, before any view model is set.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending work is checked under the same lock the writers use. The field starts at -1, so
        // it reads as pending even before invalidateAll narrows it to 0x800.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment instead of OR is enough here: 0x800 matches every group mask, so
            // any bits it overwrites would be re-applied in the same pass anyway.
            dirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the single variable id this binding accepts, the same id setViewModel announces.
        // Any other id returns false and the object is ignored. An object of the wrong type under
        // id 134 fails at the cast with ClassCastException.
        if (134 == variableId) {
            setViewModel((kz.velreno.ui.module.qrpayment.success.QrPaymentSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(kz.velreno.ui.module.qrpayment.success.QrPaymentSuccessViewModel ViewModel) {
        // Slot 2 matches case 2 in onFieldChange, so changes raised on the view model come back through
        // onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask in executeBindings, so a new view model, or null, re-reads everything.
            // With null, every value falls back to null, false or 0, and that is what gets
            // applied.
            dirtyFlags |= 0x4L;
        }
        // Announces variable 134 to listeners on this binding itself; this is separate from the
        // dirty bits that drive the views.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots map to bits in order, 0x1 to 0x80. Slot 5 holds viewModel.submitting, slot 6
        // viewModel.expanded and slot 7 viewModel.branchLoading, as the reads in executeBindings show. An
        // unknown slot or field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBill((androidx.databinding.ObservableField<Bill>) object, fieldId);
            case 1 :
                return onChangeFeedbackOptions((androidx.databinding.ObservableField<List<kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption>>) object, fieldId);
            case 2 :
                return onChangeViewModel((kz.velreno.ui.module.qrpayment.success.QrPaymentSuccessViewModel) object, fieldId);
            case 3 :
                return onChangeComment((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeRating((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeSubmitting((kz.velreno.domain.parking.SelectionCounter) object, fieldId);
            case 6 :
                return onChangeExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeBranchLoading((kz.velreno.domain.parking.SelectionCounter) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler accepts only field id 0, which the data binding library sends for a
     * change to the whole observable. It ORs in its one bit under the lock and returns true so the
     * library schedules a rebind; any other field id returns false and is ignored.
     */
    private boolean onChangeBill(androidx.databinding.ObservableField<Bill> bill, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackOptions(androidx.databinding.ObservableField<List<kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption>> feedbackOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The view model also reports single properties by id. 113 marks 0x100, read only by the
     * hasBonus group (mask 0x904). 22 marks 0x200 for bonusText (0xa04). 32 marks 0x400 for
     * actionText (0xc04). Id 0 marks 0x4, which re-reads every group.
     */
    private boolean onChangeViewModel(kz.velreno.ui.module.qrpayment.success.QrPaymentSuccessViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeComment(androidx.databinding.ObservableField<String> comment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRating(androidx.databinding.ObservableInt rating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitting(kz.velreno.domain.parking.SelectionCounter submitting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpanded(androidx.databinding.ObservableBoolean expanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBranchLoading(kz.velreno.domain.parking.SelectionCounter branchLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a change that lands while views are
        // being updated raises a fresh bit for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every value starts at null, false or 0. A group whose mask misses the pending bits keeps
        // that default, but the matching apply block below uses the same mask and is skipped too,
        // so a default never overwrites a value already shown.
        java.lang.String viewModelBillBranchName = null;
        org.threeten.bp.Instant viewModelBillCreatedAt = null;
        Money viewModelBillAmount = null;
        Bill viewModelBillGet = null;
        kz.velreno.ui.module.qrpayment.success.QrPaymentSuccessViewModel viewModel = this.viewModel;
        java.lang.String viewModelBillBillNumber = null;
        // read viewModel.bill
        androidx.databinding.ObservableField<Bill> viewModelBill = null;
        List<kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption> viewModelOptions = null;
        java.lang.String viewModelComment = null;
        boolean viewModelHasBonus = false;

        // read viewModel.submitting.get()
        boolean viewModelSubmittingHasSelections = false;

        // read viewModel.expanded
        androidx.databinding.ObservableBoolean viewModelExpanded = null;

        // read viewModel.expanded.get()
        boolean viewModelExpandedGet = false;
        // read viewModel.branchLoading.get()

        boolean viewModelBranchLoadingHasSelections = false;
        // read viewModel.bonusText
        CharSequence viewModelBonusText = null;
        // read viewModel.feedbackOptions
        androidx.databinding.ObservableField<List<kz.velreno.ui.module.searchbranch.reviewdetail.rows.ReviewOption>> viewModelOptions2 = null;

        // read viewModel.comment
        androidx.databinding.ObservableField<java.lang.String> viewModelComment2 = null;
        // read viewModel.rating.get()
        int viewModelRatingGet = 0;

        // read viewModel.rating
        androidx.databinding.ObservableInt viewModelRating2 = null;
        // read viewModel.expanded.get() ? 180 : 0
        int viewModelExpandedGetViewModelExpanded180ViewModelExpandedGet180 = 0;

        // read viewModel.actionText
        java.lang.String viewModelActionText2 = null;

        // read viewModel.submitting
        kz.velreno.domain.parking.SelectionCounter viewModelSubmitting = null;
        // read viewModel.branchLoading
        kz.velreno.domain.parking.SelectionCounter viewModelBranchLoading = null;



        // 0xfff covers every bit from 0x1 through 0x800, so any pending change enters the read
        // phase.
        if ((dirtyFlags & 0xfff) != 0) {


            // Example: setting a new Bill into the bill field raises 0x1 through onChangeBill. 0x1
            // & 0x805 is nonzero and no other mask contains 0x1, so only this read and the four
            // bill text setters run.
            if ((dirtyFlags & 0x805) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bill
                        viewModelBill = viewModel.getBill();
                    }
                // Re-registers slot 0 on whatever bill field the view model returns now, or clears
                // the slot for null. This way, replacing the ObservableField itself is tracked,
                // not only changes to its content.
                updateRegistration(0, viewModelBill);


                if (viewModelBill != null) {
                    // read viewModel.bill.get()
                    viewModelBillGet = viewModelBill.get();
                }


                // A null bill leaves all four details null, and those nulls are written to the
                // text views in the apply phase.
                if (viewModelBillGet != null) {
                    // read viewModel.bill.get().branchName
                    viewModelBillBranchName = viewModelBillGet.getBranchName();
                    // read viewModel.bill.get().createdAt
                    viewModelBillCreatedAt = viewModelBillGet.getCreatedAt();
                    // read viewModel.bill.get().amount
                    viewModelBillAmount = viewModelBillGet.getAmount();
                    // read viewModel.bill.get().billNumber
                    viewModelBillBillNumber = viewModelBillGet.getBillNumber();
                }
            }
            // actionText comes from a plain getter, not an observable, so no slot is registered. A
            // new value reaches the pay button only through property id 32 (0x400), id 0 or a full
            // rebind.
            if ((dirtyFlags & 0xc04) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionText
                        viewModelActionText2 = viewModel.getActionText();
                    }
            }
            if ((dirtyFlags & 0x806) != 0) {

                    if (viewModel != null) {
                        // read viewModel.feedbackOptions
                        viewModelOptions2 = viewModel.getFeedbackOptions();
                    }
                // Slot 1 follows the feedbackOptions field, so replacing the list in it raises 0x2
                // and refreshes only the review options shown in submitReviewView.
                updateRegistration(1, viewModelOptions2);


                if (viewModelOptions2 != null) {
                    // read viewModel.feedbackOptions.get()
                    viewModelOptions = viewModelOptions2.get();
                }
            }
            // Like actionText, bonusText is read without registration; property id 22 raises its
            // own bit 0x200.
            if ((dirtyFlags & 0xa04) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bonusText
                        viewModelBonusText = viewModel.getBonusText();
                    }
            }
            if ((dirtyFlags & 0x80c) != 0) {

                    if (viewModel != null) {
                        // read viewModel.comment
                        viewModelComment2 = viewModel.getComment();
                    }
                updateRegistration(3, viewModelComment2);


                if (viewModelComment2 != null) {
                    // read viewModel.comment.get()
                    viewModelComment = viewModelComment2.get();
                }
            }
            // The rating read shares bit 0x10 with the value that ratingListener writes, so edits
            // made in the widget return through this group.
            if ((dirtyFlags & 0x814) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rating
                        viewModelRating2 = viewModel.getRating();
                    }
                updateRegistration(4, viewModelRating2);


                if (viewModelRating2 != null) {
                    // read viewModel.rating.get()
                    viewModelRatingGet = viewModelRating2.get();
                }
            }
            // hasBonus is a plain getter tied to property id 113; only 0x100, 0x4 or 0x800 refresh
            // it.
            if ((dirtyFlags & 0x904) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasBonus()
                        viewModelHasBonus = viewModel.getHasBonus();
                    }
            }
            // submitting is a SelectionCounter watched in slot 5; its get() yields the boolean
            // that drives the pay button's loading state.
            if ((dirtyFlags & 0x824) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitting
                        viewModelSubmitting = viewModel.getSubmitting();
                    }
                updateRegistration(5, viewModelSubmitting);


                if (viewModelSubmitting != null) {
                    // read viewModel.submitting.get()
                    viewModelSubmittingHasSelections = viewModelSubmitting.get();
                }
            }
            // Example: expanded.get() true gives a rotation of 180 for the expand button and shows
            // statusLayout; false gives 0 and passes false to setVisibleIf. With a null view
            // model, the result is the same as false.
            if ((dirtyFlags & 0x844) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expanded
                        viewModelExpanded = viewModel.getExpanded();
                    }
                updateRegistration(6, viewModelExpanded);


                if (viewModelExpanded != null) {
                    // read viewModel.expanded.get()
                    viewModelExpandedGet = viewModelExpanded.get();
                }


                if((dirtyFlags & 0x844) != 0) {
                    if(viewModelExpandedGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.expanded.get() ? 180 : 0
                    viewModelExpandedGetViewModelExpanded180ViewModelExpandedGet180 = ((viewModelExpandedGet) ? (180) : (0));
            }
            // branchLoading is watched in slot 7, and its boolean get() drives loadingView.
            if ((dirtyFlags & 0x884) != 0) {

                    if (viewModel != null) {
                        // read viewModel.branchLoading
                        viewModelBranchLoading = viewModel.getBranchLoading();
                    }
                updateRegistration(7, viewModelBranchLoading);


                if (viewModelBranchLoading != null) {
                    // read viewModel.branchLoading.get()
                    viewModelBranchLoadingHasSelections = viewModelBranchLoading.get();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x800) != 0) {

            // Listeners and the transition depend on no bound value, so they are set only on a
            // full rebind; setViewModel alone (0x4) does not re-attach them.
            this.button.setOnClickListener(this.firstClickListener);
            kz.velreno.binding2.ViewGroupBindings.beginTransition(this.contentLayout, 150L);
            // Attaching the inverse listeners here is what lets edits in submitReviewView reach
            // viewModel.rating and viewModel.comment.
            kz.velreno.ui.widget.submitreviewview.SubmitReviewViewKt.setRatingChangeListener(this.submitReviewView, ratingListener);
            kz.velreno.ui.widget.submitreviewview.SubmitReviewViewKt.setTextChangeListener(this.submitReviewView, commentListener);
            this.payButton.setOnClickListener(this.secondClickListener);
            this.detailsLayout.setOnClickListener(this.thirdClickListener);
        }
        if ((dirtyFlags & 0x844) != 0) {

            // The rotation and the status block visibility are both driven by the single expanded
            // flag read above, so they always change together.
            kz.velreno.binding2.ViewBindings.setRotationValue(this.button, viewModelExpandedGetViewModelExpanded180ViewModelExpandedGet180);
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.statusLayout, viewModelExpandedGet);
        }
        if ((dirtyFlags & 0xa04) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelBonusText);
        }
        if ((dirtyFlags & 0x806) != 0) {

            kz.velreno.ui.widget.submitreviewview.SubmitReviewViewKt.setReviewOptions(this.submitReviewView, viewModelOptions);
        }
        if ((dirtyFlags & 0x814) != 0) {

            kz.velreno.ui.widget.submitreviewview.SubmitReviewViewKt.setRating2(this.submitReviewView, viewModelRatingGet);
        }
        if ((dirtyFlags & 0x80c) != 0) {

            kz.velreno.ui.widget.submitreviewview.SubmitReviewViewKt.setText2(this.submitReviewView, viewModelComment);
        }
        if ((dirtyFlags & 0x884) != 0) {

            // The loading indicator follows branchLoading, and the pay button's own loading state
            // below follows submitting; the two counters are independent.
            kz.velreno.ui.widget.loadingview.LoadingViewKt.setLoading(this.loadingView, viewModelBranchLoadingHasSelections);
        }
        if ((dirtyFlags & 0x824) != 0) {

            kz.velreno.ui.widget.buttons.ButtonExtensionsKt.setLoading(this.payButton, viewModelSubmittingHasSelections);
        }
        if ((dirtyFlags & 0xc04) != 0) {

            kz.velreno.ui.widget.buttons.ButtonExtensionsKt.setText(this.payButton, viewModelActionText2);
        }
        if ((dirtyFlags & 0x805) != 0) {

            // All four bill fields are pushed together under 0x805. The amount is formatted by
            // MoneyTextBindings and the creation time by TemporalTextBindings, and null values are
            // passed through unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.branchNameText, viewModelBillBranchName);
            kz.velreno.binding2.MoneyTextBindings.setMoneyText(this.amountText, viewModelBillAmount);
            kz.velreno.binding2.TemporalTextBindings.setDateTimeText(this.dateText, viewModelBillCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billNumberText, viewModelBillBillNumber);
        }
        if ((dirtyFlags & 0x904) != 0) {

            // bonusLayout follows hasBonus; with no view model, the flag stays false.
            kz.velreno.binding2.ViewBindings.setVisibleIf(this.bonusLayout, viewModelHasBonus);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        kz.velreno.ui.module.qrpayment.success.QrPaymentSuccessViewModel viewModel = this.viewModel;



        // sourceId is the index fixed in each IndexedClickListener. Indexes 1 (detailsLayout) and
        // 2 (expand button) both call toggleExpanded, so either view opens and closes the details.
        // Index 3 (payButton) calls onSubmitClicked. With no view model, or with any other index,
        // the click does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleExpanded();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleExpanded();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSubmitClicked();
                }
                break;
            }
        }
    }
}
