/*
 * Binds a bill-creation form layout to a CreateBillPresenter held in createBillFormModel.
 * Presenter observables and presenter property notifications set bits in dirtyFlags, and
 * executeBindings later reads only the values behind set bits and pushes them into the text
 * fields, labels, money views, selector and visibility flags. Edits in the amount, identifier,
 * discount, identifier-type and comment widgets flow back through inverse listeners into the same
 * observables, while radio and submit clicks return through onItemClicked. setBill supplies the
 * presenter; before it is called, the inverse listeners and the click handler find null and do
 * nothing.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.RadioGroupBindings;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.dialog.TitledOption;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.data.entity.branch.Branch;
import kz.velreno.data.entity.core.Money;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.bills.createbill.presenter.CreateBillPresenter;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.Select;
import kz.velreno.ui.widget.form.field.SelectBindings;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.formvalidation.FormManager;
import kz.velreno.ui.widget.validation.Validator;
import kz.velreno.ui.widget.loadingview.LoadingIndicator;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

/**
 * Acts as the ClickHandler for its own IndexedClickListener instances, so one onItemClicked method
 * serves all four buttons and is told apart by the source number.
 */
public class ViewCreateBillFormBindingImpl extends CreateBillFormBinding implements IndexedClickListener.ClickHandler {

    /**
     * Cached adapter objects, created on the first pass that has a presenter and reused afterwards
     * by rebinding them to the current presenter.
     */
    private BillRunnable billRunnable;
    private BillRefreshAction billRefreshAction;
    /**
     * Inverse listeners copy widget edits back into the presenter's observables; they are attached
     * once, during the full-rebind pass.
     */
    private InverseBindingListener firstFieldTextAttrChanged;
    private InverseBindingListener secondFieldTextAttrChanged;
    private InverseBindingListener discountSelectAttrChanged;
    private InverseBindingListener identifierTypeGroupAttrChanged;
    private InverseBindingListener commentEditTextAttrChanged;
    // One bit per observed field or model property; 0x800000 requests a full rebind.
    private long dirtyFlags;
    /**
     * Views without public fields in the base class, taken from the array that mapBindings fills,
     * one slot per view in the layout.
     */
    private final CustomAppBar appBar;
    private final Select discountSelect;
    private final TextView remainingAmountView;
    private final TextView discountLabelView;
    private final TextView totalView;
    private final LinearLayout selectedDiscountContainer;
    private final TextView branchDiscountLabelView;
    private final TextView netAmountView;
    private final TextView promotionLabelView;
    private final TextView discountAmountView;
    private final SegmentedGroup identifierTypeGroup;
    private final EditText commentEdit;
    private final Button submitButton;
    private final LoadingView loadingView;
    private final ImageView userFoundIcon;
    private final ImageView userNotFoundIcon;
    private final LoadingIndicator userSearchIndicator;
    /**
     * These wrap this object with a fixed source number, so clicks reach onItemClicked rather than
     * any per-button method.
     */
    private final View.OnClickListener secondRadioClickListener;
    private final View.OnClickListener firstRadioClickListener;
    private final View.OnClickListener thirdRadioClickListener;
    private final View.OnClickListener submitClickListener;
    /**
     * Both are null because the layout has no included layouts and no views that are found only by
     * id; mapBindings then locates every view through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    public ViewCreateBillFormBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The 23 is the number of view slots; indices 0 to 22 in the resulting array are cast to
        // the view types below.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 23, includedLayouts, viewsWithIds));
    }

    private ViewCreateBillFormBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] object) {
        // The 13 is the count of local observable slots, matching cases 0 to 12 in onFieldChange;
        // slots 0, 3, 4, 5, 6 and 11 of the array become the base class's public view fields.
        super(dataBindingComponent, root, 13, (TextField) object[11], (RadioButton) object[4], (CoordinatorLayout) object[0], (TextField) object[6], (RadioButton) object[5], (RadioButton) object[3]);
        // Runs when the first text field's content changes; the text goes into the presenter's
        // amount observable, and an edit made before setBill or while getAmount returns null is
        // dropped.
        this.firstFieldTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The same text then comes back as a change on local field 10, setting bit 0x400,
                // so the next pass calls setText on this field with the value it already shows.
                String text = TextFieldBindings.getText(firstField);
                CreateBillPresenter createBillFormModel = ViewCreateBillFormBindingImpl.this.createBillFormModel;
                if (createBillFormModel != null) {
                    ObservableField<String> amount = createBillFormModel.getAmount();
                    if (amount != null) {
                        amount.set(text);
                        return;
                    }
                    return;
                }
                return;
            }
        };
        // Same pattern for the second field, feeding the identifier observable watched as local
        // field 4.
        this.secondFieldTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextFieldBindings.getText(secondField);
                CreateBillPresenter createBillFormModel = ViewCreateBillFormBindingImpl.this.createBillFormModel;
                if (createBillFormModel != null) {
                    ObservableField<String> identifierField = createBillFormModel.getIdentifier();
                    if (identifierField != null) {
                        identifierField.set(text);
                        return;
                    }
                    return;
                }
                return;
            }
        };

        // Pushes the option picked in the discount selector into selectedDiscount; the resulting
        // notification on local field 5 sets bit 0x20 and reapplies the selection.
        this.discountSelectAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                TitledOption value = SelectBindings.getSelectedOption(discountSelect);
                CreateBillPresenter createBillFormModel = ViewCreateBillFormBindingImpl.this.createBillFormModel;
                if (createBillFormModel != null) {
                    ObservableField<TitledOption> selectedDiscount = createBillFormModel.getSelectedDiscount();
                    if (selectedDiscount != null) {
                        selectedDiscount.set(value);
                        return;
                    }
                    return;
                }
                return;
            }
        };
        this.identifierTypeGroupAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The checked button's id goes straight into identifierType. That observable notifies
                // local id 6, so the group's checked state is reapplied on the next pass.
                int value = RadioGroupBindings.getCheckedIndex(identifierTypeGroup);
                CreateBillPresenter createBillFormModel = ViewCreateBillFormBindingImpl.this.createBillFormModel;
                if (createBillFormModel != null) {
                    ObservableInt identifierType = createBillFormModel.getIdentifierType();
                    if (identifierType != null) {
                        identifierType.set(value);
                        return;
                    }
                    return;
                }
                return;
            }
        };
        // Copies the comment EditText into the presenter's comment observable, which is local
        // field 12.
        this.commentEditTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String value = EditTextBindings.getText(commentEdit);
                CreateBillPresenter createBillFormModel = ViewCreateBillFormBindingImpl.this.createBillFormModel;
                if (createBillFormModel != null) {
                    ObservableField<String> comment = createBillFormModel.getComment();
                    if (comment != null) {
                        comment.set(value);
                        return;
                    }
                    return;
                }
                return;
            }
        };
        // Every bit is set until invalidateAll below narrows the value to the single full-rebind
        // bit.
        this.dirtyFlags = -1L;
        // Clearing the tags removes the binding markers that mapBindings used to locate views, so
        // later tag lookups on these views do not see them.
        this.firstField.setTag(null);
        this.firstRadio.setTag(null);
        this.formLayout.setTag(null);
        this.secondField.setTag(null);
        this.secondRadio.setTag(null);
        this.appBar = (CustomAppBar) object[1];
        this.appBar.setTag(null);
        this.discountSelect = (Select) object[10];
        this.discountSelect.setTag(null);
        this.remainingAmountView = (TextView) object[12];
        this.remainingAmountView.setTag(null);
        this.discountLabelView = (TextView) object[13];
        this.discountLabelView.setTag(null);
        this.totalView = (TextView) object[14];
        this.totalView.setTag(null);
        this.selectedDiscountContainer = (LinearLayout) object[15];
        this.selectedDiscountContainer.setTag(null);
        this.branchDiscountLabelView = (TextView) object[16];
        this.branchDiscountLabelView.setTag(null);
        this.netAmountView = (TextView) object[17];
        this.netAmountView.setTag(null);
        this.promotionLabelView = (TextView) object[18];
        this.promotionLabelView.setTag(null);
        this.discountAmountView = (TextView) object[19];
        this.discountAmountView.setTag(null);
        this.identifierTypeGroup = (SegmentedGroup) object[2];
        this.identifierTypeGroup.setTag(null);
        this.commentEdit = (EditText) object[20];
        this.commentEdit.setTag(null);
        this.submitButton = (Button) object[21];
        this.submitButton.setTag(null);
        this.loadingView = (LoadingView) object[22];
        this.loadingView.setTag(null);
        this.userFoundIcon = (ImageView) object[7];
        this.userFoundIcon.setTag(null);
        this.userNotFoundIcon = (ImageView) object[8];
        this.userNotFoundIcon.setTag(null);
        this.userSearchIndicator = (LoadingIndicator) object[9];
        this.userSearchIndicator.setTag(null);
        this.thirdRadio.setTag(null);
        // Tags the root view with this binding so the data-binding framework can later find it
        // from the view.
        setRootTag(root);
        // The numbers given to IndexedClickListener come back as sourceId in onItemClicked. The
        // third radio is 1, the first is 2, the second is 3 and submit is 4.
        this.secondRadioClickListener = new IndexedClickListener(this, 3);
        this.firstRadioClickListener = new IndexedClickListener(this, 2);
        this.thirdRadioClickListener = new IndexedClickListener(this, 1);
        this.submitClickListener = new IndexedClickListener(this, 4);
        // Schedules the first pass with the full-rebind bit, which installs the listeners and
        // applies every value.
        invalidateAll();
    }

    @Override 
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override 
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because every block in executeBindings also
            // tests 0x800000, so this one bit reruns everything.
            dirtyFlags = 0x800000L;
        }
        // The pass runs later on the framework's schedule; this method only marks work and asks
        // for it.
        requestRebind();
    }

    @Override 
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class routes each notification here by the slot number given in
        // updateRegistration; a true result makes it schedule a rebind, and an unknown slot
        // returns false so nothing is scheduled.
        switch (localFieldId) {
            case 0 :
                return onUserFoundChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onDiscountsChanged((ObservableField<List<TitledOption>>) object, fieldId);
            case 2 :
                return onBranchChanged((ObservableField<Branch>) object, fieldId);
            case 3 :
                return onBillChanged((CreateBillPresenter) object, fieldId);
            case 4 :
                return onIdentifierChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onSelectedDiscountChanged((ObservableField<TitledOption>) object, fieldId);
            case 6 :
                return onIdentifierTypeChanged((ObservableInt) object, fieldId);
            case 7 :
                return onUserSearchProgressChanged((SelectionCounter) object, fieldId);
            case 8 :
                return onProgressChanged((SelectionCounter) object, fieldId);
            case 9 :
                return onUserNotFoundChanged((ObservableBoolean) object, fieldId);
            case 10 :
                return onAmountTextChanged((ObservableField<String>) object, fieldId);
            case 11 :
                return onHasDiscountsChanged((ObservableBoolean) object, fieldId);
            case 12 :
                return onCommentChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Handles property notifications from the presenter itself, watched as local field 3. Each
     * known property id sets its own bit, so only the block that reads that value reruns.
     */
    private boolean onBillChanged(CreateBillPresenter value, int fieldId) {
        // A property id of 0 reports that every property may have changed; bit 8 takes part in
        // every mask in executeBindings, so all model-derived values are read again.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        // For example, id 60 sets 0x2000; the mask 0x802008 then matches, identifierInputType is
        // reread and applied to the second field, and no other value is touched.
        if (fieldId == 60) {
            synchronized (this) {
                dirtyFlags |= 8192L;
            }
            return true;
        }
        if (fieldId == 61) {
            synchronized (this) {
                dirtyFlags |= 16384L;
            }
            return true;
        }
        if (fieldId == 89) {
            synchronized (this) {
                dirtyFlags |= 32768L;
            }
            return true;
        }
        // Ids 130, 129 and 128 map to bits 0x10000, 0x20000 and 0x40000, which feed
        // remainingAmount, discountLabel and total in that order.
        if (fieldId == 130) {
            synchronized (this) {
                dirtyFlags |= 65536L;
            }
            return true;
        }
        if (fieldId == 129) {
            synchronized (this) {
                dirtyFlags |= 131072L;
            }
            return true;
        }
        if (fieldId == 128) {
            synchronized (this) {
                dirtyFlags |= 262144L;
            }
            return true;
        }
        // Ids 55, 77, 76 and 93 map to 0x80000, 0x100000, 0x200000 and 0x400000, behind
        // hasSelectedDiscount, branchDiscountLabel, netAmount and discountAmount.
        if (fieldId == 55) {
            synchronized (this) {
                dirtyFlags |= 524288L;
            }
            return true;
        }
        if (fieldId == 77) {
            synchronized (this) {
                dirtyFlags |= 1048576L;
            }
            return true;
        }
        if (fieldId == 76) {
            synchronized (this) {
                dirtyFlags |= 2097152L;
            }
            return true;
        }
        if (fieldId == 93) {
            synchronized (this) {
                dirtyFlags |= 4194304L;
            }
            return true;
        }
        // Any other property id is not shown by this form, so the notification is declined and no
        // pass is scheduled.
        return false;
    }

    /**
     * The single-observable handlers below react only to id 0, the whole-value change these
     * observables report. Each sets the one bit that its read-and-apply block tests, here 0x400
     * for the amount.
     */
    private boolean onAmountTextChanged(ObservableField<String> value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 drives the discount selector's visibility.
     */
    private boolean onHasDiscountsChanged(ObservableBoolean hasDiscounts, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 drives the comment EditText's text.
     */
    private boolean onCommentChanged(ObservableField<String> value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 reapplies the selector's chosen option.
     */
    private boolean onSelectedDiscountChanged(ObservableField<TitledOption> selectedDiscount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 shows or hides the not-found icon.
     */
    private boolean onUserNotFoundChanged(ObservableBoolean userNotFound, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 drives the checked index of the segmented group.
     */
    private boolean onIdentifierTypeChanged(ObservableInt identifierType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 rewrites the identifier field's text.
     */
    private boolean onIdentifierChanged(ObservableField<String> identifier, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 shows the user-search indicator while the counter reports activity.
     */
    private boolean onUserSearchProgressChanged(SelectionCounter userSearchProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 shows or hides the found icon.
     */
    private boolean onUserFoundChanged(ObservableBoolean userFound, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 rereads the branch and its name for the app bar subtitle.
     */
    private boolean onBranchChanged(ObservableField<Branch> value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 reloads the selector's option list.
     */
    private boolean onDiscountsChanged(ObservableField<List<TitledOption>> discounts, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 toggles the submit button and the loading view together.
     */
    private boolean onProgressChanged(SelectionCounter progress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    @Override 
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the id this binding uses for its presenter variable; any other id is reported
        // back as not set.
        if (134 == variableId) {
            setBill((CreateBillPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBill(CreateBillPresenter bill) {
        // Registering the presenter as local field 3 routes its property notifications to
        // onBillChanged; passing a new presenter replaces the previous registration in that slot.
        updateRegistration(3, bill);
        this.createBillFormModel = bill;
        synchronized (this) {
            // Bit 8 is set under the lock so a concurrent pass does not lose it, and it makes
            // every model-dependent block rerun against the new presenter.
            dirtyFlags |= 8L;
        }
        // Lets observers of this binding's own properties learn that the variable with id 134
        // changed.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override 
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a notification arriving during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one presenter even if setBill runs meanwhile.
        CreateBillPresenter createBillFormModel = this.createBillFormModel;
        // Every value starts at null, false or 0; when the presenter is absent these defaults are
        // what the views receive.
        BillRefreshAction refreshAction = null;
        int identifierInputType = 0;
        boolean submitEnabled = false;
        boolean userFound = false;
        String identifierLabel = null;
        boolean userSearchProgress = false;
        boolean progress = false;
        int identifierType = 0;
        Money total = null;
        String branchDiscountLabel = null;
        boolean hasSelectedDiscount = false;
        boolean userNotFound = false;
        Money discountAmount = null;
        List<TitledOption> discounts = null;
        boolean hasDiscounts = false;
        String discountLabel = null;
        String branchName = null;
        FormManager validator = null;
        String comment = null;
        BillRunnable runnableCallback = null;
        String identifierField = null;
        boolean isTelephoneType = false;
        String amount = null;
        Money remainingAmount = null;
        Validator identifierValidator = null;
        Validator amountValidator = null;
        Money netAmount = null;
        TitledOption selectedDiscount = null;
        // 0xffffff covers bits 0 to 23, every bit this class uses, so an empty set of flags skips
        // all reads.
        if ((dirtyFlags & 0xffffffL) != 0L) {
            // Validators, the submit callback and the back action depend only on which presenter
            // is bound, so they are fetched only on a new presenter or a full rebind.
            if ((dirtyFlags & 0x800008L) != 0L && createBillFormModel != null) {
                BillRunnable billRunnable = this.billRunnable;
                if (billRunnable == null) {
                    billRunnable = new BillRunnable();
                    this.billRunnable = billRunnable;
                }
                // setValue returns the cached runnable itself here, because the presenter is not
                // null.
                runnableCallback = billRunnable.setValue(createBillFormModel);
                identifierValidator = createBillFormModel.getIdentifierValidator();
                validator = createBillFormModel.getValidator();
                BillRefreshAction billRefreshAction = this.billRefreshAction;
                if (billRefreshAction == null) {
                    billRefreshAction = new BillRefreshAction();
                    this.billRefreshAction = billRefreshAction;
                }
                // The same cached action is rebound to the current presenter and handed to the app
                // bar as its back handler.
                refreshAction = billRefreshAction.refreshRunnable(createBillFormModel);
                amountValidator = createBillFormModel.getAmountValidator();
            }
            if ((dirtyFlags & 0x804008L) != 0L && createBillFormModel != null) {
                identifierLabel = createBillFormModel.getIdentifierLabel();
            }
            // For example, a userFound flip sets bit 1; 0x800009 matches, the observable is read
            // again and the found icon's visibility follows it, while the other blocks stay
            // skipped.
            if ((dirtyFlags & 0x800009L) != 0L) {
                ObservableBoolean userFoundObservable = null;
                if (createBillFormModel != null) {
                    userFoundObservable = createBillFormModel.getUserFound();
                }
                // Re-registering on each read keeps slot 0 pointed at whatever observable the
                // presenter currently returns, including null when there is no presenter.
                updateRegistration(0, userFoundObservable);
                if (userFoundObservable != null) {
                    userFound = userFoundObservable.get();
                }
            }
            if ((dirtyFlags & 0x80000aL) != 0L) {
                ObservableField<List<TitledOption>> discountsObservable = null;
                if (createBillFormModel != null) {
                    discountsObservable = createBillFormModel.getDiscounts();
                }
                updateRegistration(1, discountsObservable);
                if (discountsObservable != null) {
                    discounts = discountsObservable.get();
                }
            }
            if ((dirtyFlags & 0x80000cL) != 0L) {
                ObservableField<Branch> branchObservable = null;
                if (createBillFormModel != null) {
                    branchObservable = createBillFormModel.getBranch();
                }
                updateRegistration(2, branchObservable);
                Branch branch = null;
                if (branchObservable != null) {
                    branch = branchObservable.get();
                }
                // With no branch, branchName stays null and the app bar subtitle is set to null.
                if (branch != null) {
                    branchName = branch.getName();
                }
            }
            // Derived values such as netAmount have no observable of their own; they are
            // recomputed only when the presenter announces the matching property id or is
            // replaced.
            if ((dirtyFlags & 0xa00008L) != 0L && createBillFormModel != null) {
                netAmount = createBillFormModel.calculateNetAmount();
            }
            if ((dirtyFlags & 0x802008L) != 0L && createBillFormModel != null) {
                identifierInputType = createBillFormModel.getIdentifierInputType();
            }
            if ((dirtyFlags & 0x800018L) != 0L) {
                ObservableField<String> identifierFieldObservable = null;
                if (createBillFormModel != null) {
                    identifierFieldObservable = createBillFormModel.getIdentifier();
                }
                updateRegistration(4, identifierFieldObservable);
                if (identifierFieldObservable != null) {
                    identifierField = identifierFieldObservable.get();
                }
            }
            if ((dirtyFlags & 0x800028L) != 0L) {
                ObservableField<TitledOption> selectedDiscountObservable = null;
                if (createBillFormModel != null) {
                    selectedDiscountObservable = createBillFormModel.getSelectedDiscount();
                }
                updateRegistration(5, selectedDiscountObservable);
                if (selectedDiscountObservable != null) {
                    selectedDiscount = selectedDiscountObservable.get();
                }
            }
            if ((dirtyFlags & 0x800048L) != 0L) {
                ObservableInt identifierTypeObservable = null;
                if (createBillFormModel != null) {
                    identifierTypeObservable = createBillFormModel.getIdentifierType();
                }
                updateRegistration(6, identifierTypeObservable);
                if (identifierTypeObservable != null) {
                    identifierType = identifierTypeObservable.get();
                }
            }
            if ((dirtyFlags & 0x800088L) != 0L) {
                SelectionCounter userSearchProgressCounter = null;
                if (createBillFormModel != null) {
                    userSearchProgressCounter = createBillFormModel.getUserSearchProgress();
                }
                updateRegistration(7, userSearchProgressCounter);
                if (userSearchProgressCounter != null) {
                    // The counter's get() yields a boolean here; it is false when the presenter or
                    // its counter is absent.
                    userSearchProgress = userSearchProgressCounter.get();
                }
            }
            if ((dirtyFlags & 0x800108L) != 0L) {
                SelectionCounter progressCounter = null;
                if (createBillFormModel != null) {
                    progressCounter = createBillFormModel.getProgress();
                }
                updateRegistration(8, progressCounter);
                if (progressCounter != null) {
                    progress = progressCounter.get();
                }
                // Submit is disabled while the progress counter reports work, so a bill cannot be
                // sent twice in one request. With no presenter, progress stays false and the
                // button is enabled.
                submitEnabled = !progress;
            }
            if ((dirtyFlags & 0x800208L) != 0L) {
                ObservableBoolean userNotFoundObservable = null;
                if (createBillFormModel != null) {
                    userNotFoundObservable = createBillFormModel.getUserNotFound();
                }
                updateRegistration(9, userNotFoundObservable);
                if (userNotFoundObservable != null) {
                    userNotFound = userNotFoundObservable.get();
                }
            }
            if ((dirtyFlags & 0x808008L) != 0L && createBillFormModel != null) {
                isTelephoneType = createBillFormModel.isTelephoneType();
            }
            // calculateTotal is called only for id 128, the model bit or a full rebind, not on
            // every amount keystroke, so the presenter must announce id 128 for the total to
            // refresh.
            if ((dirtyFlags & 0x840008L) != 0L && createBillFormModel != null) {
                total = createBillFormModel.calculateTotal();
            }
            if ((dirtyFlags & 0x900008L) != 0L && createBillFormModel != null) {
                branchDiscountLabel = createBillFormModel.getBranchDiscountLabel();
            }
            if ((dirtyFlags & 0x880008L) != 0L && createBillFormModel != null) {
                hasSelectedDiscount = createBillFormModel.hasSelectedDiscount();
            }
            if ((dirtyFlags & 0x800408L) != 0L) {
                ObservableField<String> amountObservable = null;
                if (createBillFormModel != null) {
                    amountObservable = createBillFormModel.getAmount();
                }
                updateRegistration(10, amountObservable);
                if (amountObservable != null) {
                    amount = amountObservable.get();
                }
            }
            if ((dirtyFlags & 0x800808L) != 0L) {
                ObservableBoolean hasDiscountsObservable = null;
                if (createBillFormModel != null) {
                    hasDiscountsObservable = createBillFormModel.getHasDiscounts();
                }
                updateRegistration(11, hasDiscountsObservable);
                if (hasDiscountsObservable != null) {
                    hasDiscounts = hasDiscountsObservable.get();
                }
            }
            if ((dirtyFlags & 0x801008L) != 0L) {
                ObservableField<String> commentObservable = null;
                if (createBillFormModel != null) {
                    commentObservable = createBillFormModel.getComment();
                }
                updateRegistration(12, commentObservable);
                if (commentObservable != null) {
                    comment = commentObservable.get();
                }
            }
            if ((dirtyFlags & 0x810008L) != 0L && createBillFormModel != null) {
                remainingAmount = createBillFormModel.getRemainingAmount();
            }
            if ((dirtyFlags & 0xc00008L) != 0L && createBillFormModel != null) {
                discountAmount = createBillFormModel.calculateDiscountAmount();
            }
            if ((dirtyFlags & 0x820008L) != 0L && createBillFormModel != null) {
                discountLabel = createBillFormModel.getDiscountLabel();
            }
        }
        // Runs with the first block's values; when the presenter is absent these are all null,
        // which removes the validators, the submit callback and the back action.
        if ((dirtyFlags & 0x800008L) != 0L) {
            TextFieldBindings.setForm(this.firstField, validator);
            TextFieldBindings.setCustomValidator(this.firstField, amountValidator);
            TextFieldBindings.setOnSubmit(this.firstField, runnableCallback);
            TextFieldBindings.setForm(this.secondField, validator);
            TextFieldBindings.setCustomValidator(this.secondField, identifierValidator);
            CustomAppBarBinder.bindOnBackPressed(this.appBar, refreshAction);
        }

        // The amount text is written after the validator binding above, so the field already has
        // its form and validator when the new value arrives.
        if ((dirtyFlags & 0x800408L) != 0L) {
            TextFieldBindings.setText(this.firstField, amount);
        }

        // Only the full-rebind bit gets here, so the listeners are attached on the first pass and
        // after invalidateAll, never on ordinary updates.
        if ((dirtyFlags & 0x800000L) != 0L) {
            TextFieldBindings.setTextBindingListener(this.firstField, this.firstFieldTextAttrChanged);
            this.firstRadio.setOnClickListener(this.firstRadioClickListener);
            TextFieldBindings.setTextBindingListener(this.secondField, this.secondFieldTextAttrChanged);
            this.secondRadio.setOnClickListener(this.secondRadioClickListener);
            SelectBindings.setOnValueChangedListener(this.discountSelect, this.discountSelectAttrChanged);
            TextView view = this.promotionLabelView;
            // The promotion label is fixed text from a string resource, so it needs setting only
            // on a full rebind.
            TextViewBindings.setText(view, view.getResources().getString(kz.velreno.R.string.label_promotion_discount));
            // Installs the group's inverse listener, which writes the checked index into
            // identifierType.
            RadioGroupBindings.setCheckedIndexAttrChanged(this.identifierTypeGroup, this.identifierTypeGroupAttrChanged);
            // Only the after-change callback is supplied; the before, on and after text callbacks
            // are null, so the inverse listener is the only reaction to comment edits.
            TextViewBindingAdapter.setTextWatcher(this.commentEdit, null, null, null, this.commentEditTextAttrChanged);
            this.submitButton.setOnClickListener(this.submitClickListener);
            this.thirdRadio.setOnClickListener(this.thirdRadioClickListener);
        }

        // Input type, label and phone mask reshape the identifier field; they follow presenter ids
        // 60, 61 and 89.
        if ((dirtyFlags & 0x802008L) != 0L) {
            TextFieldBindings.setInputType(this.secondField, identifierInputType);
        }

        if ((dirtyFlags & 0x804008L) != 0L) {
            TextFieldBindings.setLabel(this.secondField, identifierLabel);
        }

        if ((dirtyFlags & 0x808008L) != 0L) {
            TextFieldBindings.setPhoneMaskEnabled(this.secondField, isTelephoneType);
        }

        // The identifier text is applied after the input type and mask blocks above, so the field
        // shows it with its current settings.
        if ((dirtyFlags & 0x800018L) != 0L) {
            TextFieldBindings.setText(this.secondField, identifierField);
        }

        if ((dirtyFlags & 0x80000cL) != 0L) {
            CustomAppBarBinder.bindSubtitle(this.appBar, branchName);
        }

        // The options are set before the selection below, so setSelectedOption works against the
        // new list when both change in one pass.
        if ((dirtyFlags & 0x80000aL) != 0L) {
            SelectBindings.setOptions(this.discountSelect, discounts);
        }

        if ((dirtyFlags & 0x800028L) != 0L) {
            SelectBindings.setSelectedOption(this.discountSelect, selectedDiscount);
        }

        if ((dirtyFlags & 0x800808L) != 0L) {
            ViewBindings.setVisible(this.discountSelect, hasDiscounts);
        }

        // These four money views and the labels between them show amounts the presenter computes;
        // a null Money is passed on unchanged.
        if ((dirtyFlags & 0x810008L) != 0L) {
            MoneyTextBindings.setMoneyText(this.remainingAmountView, remainingAmount);
        }

        if ((dirtyFlags & 0x820008L) != 0L) {
            TextViewBindingAdapter.setText(this.discountLabelView, discountLabel);
        }

        if ((dirtyFlags & 0x840008L) != 0L) {
            MoneyTextBindings.setMoneyText(this.totalView, total);
        }

        if ((dirtyFlags & 0x880008L) != 0L) {
            ViewBindings.setVisible(this.selectedDiscountContainer, hasSelectedDiscount);
        }

        if ((dirtyFlags & 0x900008L) != 0L) {
            TextViewBindingAdapter.setText(this.branchDiscountLabelView, branchDiscountLabel);
        }

        if ((dirtyFlags & 0xa00008L) != 0L) {
            MoneyTextBindings.setMoneyText(this.netAmountView, netAmount);
        }

        if ((dirtyFlags & 0xc00008L) != 0L) {
            MoneyTextBindings.setMoneyText(this.discountAmountView, discountAmount);
        }

        // Reapplies the checked index from identifierType, including after the group's own inverse
        // listener has written it.
        if ((dirtyFlags & 0x800048L) != 0L) {
            RadioGroupBindings.setCheckedIndex(this.identifierTypeGroup, identifierType);
        }

        if ((dirtyFlags & 0x801008L) != 0L) {
            TextViewBindingAdapter.setText(this.commentEdit, comment);
        }

        // The button's enabled state and the loading overlay come from the same progress value, so
        // they always switch together.
        if ((dirtyFlags & 0x800108L) != 0L) {
            this.submitButton.setEnabled(submitEnabled);
            LoadingViewKt.setLoading(this.loadingView, progress);
        }

        // The three lookup views each have their own bit, so a change in one of them leaves the
        // other two views alone.
        if ((dirtyFlags & 0x800009L) != 0L) {
            ViewBindings.setVisible(this.userFoundIcon, userFound);
        }

        if ((dirtyFlags & 0x800208L) != 0L) {
            ViewBindings.setVisible(this.userNotFoundIcon, userNotFound);
        }

        if ((dirtyFlags & 0x800088L) != 0L) {
            ViewBindings.setVisible(this.userSearchIndicator, userSearchProgress);
        }
    }

    // Callback ids 1-3 come from the identifier radio buttons, 4 from the submit button.
    @Override
    public final void onItemClicked(int sourceId, View callbackArg) {
        // Read once so a presenter swap during the click still uses one object.
        CreateBillPresenter createBillFormModel = this.createBillFormModel;
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
                if (createBillFormModel != null) {
                    // Any of the three identifier radios clears the entered identifier through the
                    // presenter's delayed method; the new checked index reaches the presenter
                    // separately through the group's inverse listener.
                    createBillFormModel.clearIdentifierWithDelay();
                }
                break;
            case 4:
                if (createBillFormModel != null) {
                    // Submit calls createBill directly, the same presenter call the amount field's
                    // submit runnable makes.
                    createBillFormModel.createBill();
                }
                break;
        }
    }

    /**
     * Adapts the presenter's goBack to the Kotlin function type that CustomAppBarBinder takes for
     * the back press.
     */
    public static class BillRefreshAction implements Function0<Unit> {
        private CreateBillPresenter value;

        @Override
        public Unit invoke() {
            // invoke assumes refreshRunnable received a non-null presenter; that method returns
            // null instead of this object otherwise, so the app bar gets no action.
            this.value.goBack();
            return null;
        }

        /**
         * Stores the presenter even when it is null, then returns this object only for a non-null
         * presenter.
         */
        public BillRefreshAction refreshRunnable(CreateBillPresenter createBillPresenter) {
            BillRefreshAction refreshAction = null;
            this.value = createBillPresenter;
            if (createBillPresenter != null) {
              refreshAction =  this;
            }
            return refreshAction;
        }
    }

    /**
     * Wraps createBill as a Runnable for the amount field's submit action.
     */
    public static class BillRunnable implements Runnable {

        private CreateBillPresenter value;

        /**
         * Returning null for a null presenter means the field gets no submit action, and run is
         * never reached without a presenter.
         */
        public BillRunnable setValue(CreateBillPresenter createBillPresenter) {
            this.value = createBillPresenter;
            if (createBillPresenter == null) {
                return null;
            }
            return this;
        }

        @Override
        public void run() {
            // Same presenter call as the submit button's source number 4.
            this.value.createBill();
        }
    }
}
