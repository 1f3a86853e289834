/*
 * Binds a TransferFormPresenter to a coupon transfer form. The form has an app bar back action, a
 * note field with two-way text binding, a send button, contact details, coupon details and three
 * loading indicators. It uses one dirty bit per observable slot: 1 selected contact, 2 note, 4
 * presenter, 8 selected coupon, 16 sending state, 32 search state, 64 loading state, and 128 for a
 * full invalidate. onFieldChange sets the bits, and executeBindings snapshots and clears them,
 * re-reads the matching presenter members, and writes the views. Text typed into the field flows
 * back through textChangeCallback into the presenter's note, and a button click reaches sendCoupon
 * through onItemClicked.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kz.velreno.chat.model.Contact;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.gascoupon.item.GasCouponUiModel;
import kz.velreno.gascoupon.transfer.TransferFormPresenter;
import kz.velreno.ui.widget.AvatarView;
import kz.velreno.ui.widget.AvatarViewBindingsKt;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

/**
 * Implementing ClickHandler lets the IndexedClickListener built in the constructor call
 * onItemClicked on this binding.
 */
public class ViewGasCouponTransferFormBindingImpl extends InfoBinding implements IndexedClickListener.ClickHandler {

    /**
     * With both tables null, mapBindings fills the 13-entry array from the layout's bound views
     * alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Each view is taken once from the mapped array by fixed index, 0 the root through 12 the
     * action button, and never reassigned.
     */
    private final CoordinatorLayout coordinatorLayout;
    private final CustomAppBar appBar;
    private final LoadingView loadingView;
    private final TextField textField;
    private final Button actionButton;
    private final AvatarView avatarView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final LoadingView progressView;
    private final TextView infoView;
    private final CircleImageView avatarImage;
    private final TextView labelView;
    private final TextView valueView;
    /**
     * Created once in the constructor but attached to the button only in a pass that carries bit
     * 128.
     */
    private final View.OnClickListener clickListener;
    /**
     * Copies the field's text into the presenter's note; with slot 1 registered, that set marks
     * bit 2, and the next pass writes the same text back through setText.
     */
    private InverseBindingListener textChangeCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
// Inverse of viewModel.note
            String note = TextFieldBindings.getText(textField);
// viewModel
            TransferFormPresenter viewModel = infoModel;
            // With no presenter or no note field, typed text is dropped.
            if (viewModel != null) {

                ObservableField<String> viewModelNote = viewModel.getNote();
                if (viewModelNote != null) {

                    viewModelNote.set(note);
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first pass; the
     * constructor's invalidateAll narrows it to 128.
     */
    private long dirtyFlags = -1L;

    public ViewGasCouponTransferFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the count of bound views, indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ViewGasCouponTransferFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, 0 to 6, used with updateRegistration.
        super(bindingComponent, root, 7);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBar = (CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.loadingView = (LoadingView) bindings[10];
        this.loadingView.setTag(null);
        this.textField = (TextField) bindings[11];
        this.textField.setTag(null);
        this.actionButton = (Button) bindings[12];
        this.actionButton.setTag(null);
        this.avatarView = (AvatarView) bindings[2];
        this.avatarView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.progressView = (LoadingView) bindings[5];
        this.progressView.setTag(null);
        this.infoView = (TextView) bindings[6];
        this.infoView.setTag(null);
        this.avatarImage = (CircleImageView) bindings[7];
        this.avatarImage.setTag(null);
        this.labelView = (TextView) bindings[8];
        this.labelView.setTag(null);
        this.valueView = (TextView) bindings[9];
        this.valueView.setTag(null);
        setRootTag(root);
// listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // Bit 128 is in every mask, so the first pass binds every view and attaches the listeners.
        invalidateAll();
    }

    private boolean onChangeViewModel(TransferFormPresenter object, int fieldId) {
        // Slot 2, the presenter itself; only fieldId 0 counts, and other ids return false with no
        // flag set, as in every handler below.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, the selected contact, sets bit 1.
     */
    private boolean onChangeUserInfo(ObservableField<Contact> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the selected coupon, sets bit 8.
     */
    private boolean onChangeItemData(ObservableField<GasCouponUiModel> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, the loading state, sets bit 64.
     */
    private boolean onChangeEnabledFlag(SelectionCounter object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the note, sets bit 2.
     */
    private boolean onChangeNameText(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, the search state, sets bit 32.
     */
    private boolean onChangeLoadingFlag(SelectionCounter object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, the sending state, sets bit 16.
     */
    private boolean onChangeVisibleFlag(SelectionCounter object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 134 is the binding variable id of the view model
        if (134 == variableId) {
            setViewModel(((TransferFormPresenter) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TransferFormPresenter ViewModel) {
        // Moves slot 2's listener to the new presenter; bit 4 is in every read mask, so all
        // members are re-read and re-registered on the next pass.
        updateRegistration(2, ViewModel);
        this.infoModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        // Notifies observers of variable 134, then schedules executeBindings.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set while views are written survive for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String userInfoPhoneNumber = null;
        String viewModelUserInfoTitle = null;
        Contact viewModelUserInfoGet = null;
        // With a null presenter every value below stays null or false, and the views are written
        // with those.
        TransferFormPresenter viewModel = infoModel;
        String viewModelNoteGet = null;
        Function0<Unit> viewModelRetryAction = null;
        GasCouponUiModel viewModelItemData = null;
        String viewModelItemDataImageSrc = null;
        String viewModelItemDataBrandName = null;
        CharSequence viewModelItemDataTypesAndLiters = null;
        String viewModelItemDataKey = null;
        boolean viewModelItemDataImageSrcMissing = false;
        boolean viewModelSendingStateActive = false;
        boolean viewModelSearchStateActive = false;
        boolean viewModelLoadingStateActive = false;
        ObservableField<Contact> viewModelUserInfo = null;
        ObservableField<String> viewModelNote = null;
        ObservableField<GasCouponUiModel> viewModelSelectedCoupon = null;
        SelectionCounter viewModelSendingState = null;
        SelectionCounter viewModelSearchState = null;
        SelectionCounter viewModelLoadingState = null;

        if ((dirtyFlags & 255L) != 0) {
            // 133 = 128 + 4 + 1: full invalidate, new presenter or contact change.
            if ((dirtyFlags & 133L) != 0) {
                if (viewModel != null) {
                    viewModelUserInfo = viewModel.getSelectedContact();
                }
                updateRegistration(0, viewModelUserInfo);
                if (viewModelUserInfo != null) {
                    viewModelUserInfoGet = viewModelUserInfo.get();
                }
                // With no contact selected, the avatar, title and phone are all set to null.
                if (viewModelUserInfoGet != null) {
                    userInfoPhoneNumber = viewModelUserInfoGet.getPhoneNumber();
                    viewModelUserInfoTitle = viewModelUserInfoGet.getTitle();
                }
            }
            if ((dirtyFlags & 134L) != 0) {
                if (viewModel != null) {
                    viewModelNote = viewModel.getNote();
                }
                updateRegistration(1, viewModelNote);
                if (viewModelNote != null) {
                    viewModelNoteGet = viewModelNote.get();
                }
            }
            // 132 = 128 + 4: the retry action is never registered, so it is re-read only for a new
            // presenter or a full invalidate.
            if ((dirtyFlags & 132L) != 0) {
                if (viewModel != null) {
                    viewModelRetryAction = viewModel.getRetryAction();
                }
            }
            // 140 = 128 + 8 + 4.
            if ((dirtyFlags & 140L) != 0) {
                if (viewModel != null) {
                    viewModelSelectedCoupon = viewModel.getSelectedCoupon();
                }
                updateRegistration(3, viewModelSelectedCoupon);
                if (viewModelSelectedCoupon != null) {
                    viewModelItemData = viewModelSelectedCoupon.get();
                }
                if (viewModelItemData != null) {
                    viewModelItemDataImageSrc = viewModelItemData.getLogoUrl();
                    viewModelItemDataBrandName = viewModelItemData.getBrandName();
                    viewModelItemDataTypesAndLiters = viewModelItemData.buildTypesAndLiters();
                    viewModelItemDataKey = viewModelItemData.getKey();
                }
                // True when the coupon is null or its logo URL is null, e.g. a coupon with logo
                // "a" gives false and the image stays visible.
                viewModelItemDataImageSrcMissing = viewModelItemDataImageSrc == null;
            }
            // 148 = 128 + 16 + 4.
            if ((dirtyFlags & 148L) != 0) {
                if (viewModel != null) {
                    viewModelSendingState = viewModel.getSendingState();
                }
                updateRegistration(4, viewModelSendingState);
                if (viewModelSendingState != null) {
                    viewModelSendingStateActive = viewModelSendingState.isActive();
                }
            }
            // 164 = 128 + 32 + 4.
            if ((dirtyFlags & 164L) != 0) {
                if (viewModel != null) {
                    viewModelSearchState = viewModel.getSearchState();
                }
                updateRegistration(5, viewModelSearchState);
                if (viewModelSearchState != null) {
                    viewModelSearchStateActive = viewModelSearchState.isActive();
                }
            }
            // 196 = 128 + 64 + 4.
            if ((dirtyFlags & 196L) != 0) {
                if (viewModel != null) {
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                updateRegistration(6, viewModelLoadingState);
                if (viewModelLoadingState != null) {
                    viewModelLoadingStateActive = viewModelLoadingState.isActive();
                }
            }
        }
        if ((dirtyFlags & 132L) != 0) {

            // The presenter's retry action is what the app bar runs on back press.
            CustomAppBarBinder.bindOnBackPressed(this.appBar, viewModelRetryAction);
        }
        if ((dirtyFlags & 196L) != 0) {

            LoadingViewKt.setLoading(this.loadingView, viewModelLoadingStateActive);
        }
        if ((dirtyFlags & 134L) != 0) {

            // After an edit this writes back the note the inverse callback just stored.
            TextFieldBindings.setText(this.textField, viewModelNoteGet);
        }
        // Runs only on a pass with bit 128, so the text listener, click listener and initials size
        // 24 are set once per full invalidate, not on every change.
        if ((dirtyFlags & 128L) != 0) {

            TextFieldBindings.setTextBindingListener(this.textField, textChangeCallback);
            this.actionButton.setOnClickListener(this.clickListener);
            AvatarViewBindingsKt.setInitialsTextSize(this.avatarView, 24);
        }
        if ((dirtyFlags & 148L) != 0) {

            // The sending state drives the button's loading look.
            ButtonExtensionsKt.setLoading(this.actionButton, viewModelSendingStateActive);
        }
        if ((dirtyFlags & 133L) != 0) {

            AvatarViewBindingsKt.setEntity(this.avatarView, viewModelUserInfoGet);
            TextViewBindingAdapter.setText(this.titleView, viewModelUserInfoTitle);
            // The phone number goes through MoneyTextBindings.setTextLocalized rather than plain
            // setText.
            MoneyTextBindings.setTextLocalized(this.subtitleView, userInfoPhoneNumber);
        }
        if ((dirtyFlags & 164L) != 0) {

            // The search state drives progressView; the loading state drives loadingView.
            LoadingViewKt.setLoading(this.progressView, viewModelSearchStateActive);
        }
        if ((dirtyFlags & 140L) != 0) {

            TextViewBindingAdapter.setText(this.infoView, viewModelItemDataKey);
            // The image is hidden when there is no logo, and loadRemoteImage is still called, with
            // a null source in that case.
            ViewBindings.setGoneIf(this.avatarImage, viewModelItemDataImageSrcMissing);
            ImageViewBindings.loadRemoteImage(this.avatarImage, viewModelItemDataImageSrc, null, false);
            TextViewBindingAdapter.setText(this.labelView, viewModelItemDataBrandName);
            TextViewBindingAdapter.setText(this.valueView, viewModelItemDataTypesAndLiters);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is set, including the initial -1.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment suffices since 128 is part of every mask.
            dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(int position, View ignored) {
// infoModel
        TransferFormPresenter viewModel = infoModel;
        if (viewModel != null) {

            viewModel.sendCoupon();
        }
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        // The slot number picks the handler, and each handler sets the bit that slot's read mask
        // checks; unknown slots return false.
        switch (localFieldId) {
            case 0: {
                return onChangeUserInfo(((ObservableField<Contact>) (object)), fieldId);
            }
            case 1: {
                return onChangeNameText(((ObservableField<String>) (object)), fieldId);
            }
            case 2: {
                return onChangeViewModel(((TransferFormPresenter) (object)), fieldId);
            }
            case 3: {
                return onChangeItemData(((ObservableField<GasCouponUiModel>) (object)), fieldId);
            }
            case 4: {
                return onChangeVisibleFlag(((SelectionCounter) (object)), fieldId);
            }
            case 5: {
                return onChangeLoadingFlag(((SelectionCounter) (object)), fieldId);
            }
            case 6: {
                return onChangeEnabledFlag(((SelectionCounter) (object)), fieldId);
            }
        }
        return false;
    }
}
