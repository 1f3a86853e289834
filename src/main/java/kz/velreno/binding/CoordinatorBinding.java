/*
 * Keeps a seven-view password form in step with a SetPasswordPresenter in both directions through
 * Android data binding. setViewModel and change notices from the presenter, its input state and
 * its two text fields OR bits into mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the object lock, re-reads only the presenter values whose bits are
 * set, and pushes them into the app bar, the two edit texts, the status text and the loading view.
 * Two inverse listeners carry typed text back into the presenter's fields, and a click on
 * actionButton reaches submit() through onItemClicked.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.jvm.functions.Function0;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.auth.password.SetPasswordPresenter;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

public class CoordinatorBinding extends ViewAuthSetPasswordBinding implements IndexedClickListener.ClickHandler {

    
    /**
     * Both are passed to mapBindings as null, so it has no included layouts and no extra
     * id-to-index table to apply.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final CoordinatorLayout rootLayout;
    private final CustomAppBar appBar;
    private final EditText nameEditText;
    private final EditText emailEditText;
    private final TextView statusText;
    private final Button actionButton;
    private final LoadingView loadingView;
    /**
     * Built once in the constructor and attached to actionButton only on a full refresh (bit
     * 0x20).
     */
    private final View.OnClickListener clickListener;
    
    
    public CoordinatorBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns seven views, indices 0 to 6, and the private constructor casts each
        // one by position, so the layout's bound views must come in this order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CoordinatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots used with updateRegistration: 0 input state, 1
        // password confirm, 2 presenter, 3 password.
        super(bindingComponent, root, 4
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
        this.appBar.setTag(null);
        this.nameEditText = (android.widget.EditText) bindings[2];
        this.nameEditText.setTag(null);
        this.emailEditText = (android.widget.EditText) bindings[3];
        this.emailEditText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        this.actionButton = (kz.velreno.ui.widget.buttons.Button) bindings[5];
        this.actionButton.setTag(null);
        this.loadingView = (kz.velreno.ui.widget.loadingview.LoadingView) bindings[6];
        this.loadingView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first full pass has a listener to attach.
        this.clickListener = new IndexedClickListener((IndexedClickListener.ClickHandler) this, 1);
        // Sets only bit 0x20, which every mask in executeBindings includes, so the first pass
        // reads and applies everything.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock, so a notice that arrives during
        // this pass sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoading = false;
        java.lang.String loginMethodPasswordConfirmY1 = null;
        java.lang.String loginMethodPasswordY1 = null;
        ObservableField<java.lang.String> loginMethodPassword = null;
        SetPasswordPresenter paymentHistoryViewModel = mPaymentHistoryViewModel;
        java.lang.String paymentHistoryViewModelLoginMethod = null;
        boolean paymentHistoryViewModelLoginMethodNotNull = false;
        SelectionCounter paymentHistoryViewModelInputState = null;
        ObservableField<java.lang.String> loginMethodPasswordConfirm = null;
        Function0 paymentHistoryViewModelOnNavigateBack = null;

        // 0x3f is the union of all six bits. Every inner mask also holds 0x4 (new presenter) and
        // 0x20 (full refresh); for example 0x25 = 0x20 | 0x4 | 0x1, so replacing the presenter
        // re-reads the input state too.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {

                    if (paymentHistoryViewModel != null) {
                        // read paymentHistoryViewModel.getInputState()
                        paymentHistoryViewModelInputState = paymentHistoryViewModel.getInputState();
                    }
                    // Runs even without a presenter: passing null drops the slot-0 listener, and
                    // passing a different object moves the listener to it.
                    updateRegistration(0, paymentHistoryViewModelInputState);
                    if (paymentHistoryViewModelInputState != null) {
                        // Stays false with no presenter or no input state, which turns the loading
                        // view off.
                        isLoading = paymentHistoryViewModelInputState.isActive();
                    }
            }
            // The back callback is not registered, so a later change to it shows up only after bit
            // 0x4 or 0x20.
            if ((dirtyFlags & 0x24L) != 0) {

                    if (paymentHistoryViewModel != null) {
                        // read paymentHistoryViewModel.getOnNavigateBack()
                        paymentHistoryViewModelOnNavigateBack = paymentHistoryViewModel.getOnNavigateBack();
                    }
            }
            if ((dirtyFlags & 0x26L) != 0) {

                    if (paymentHistoryViewModel != null) {
                        // read paymentHistoryViewModel.getPasswordConfirm()
                        loginMethodPasswordConfirm = paymentHistoryViewModel.getPasswordConfirm();
                    }
                    // Slot 1 maps to bit 0x2 in onFieldChange, so text typed into emailEditText
                    // comes back through here.
                    updateRegistration(1, loginMethodPasswordConfirm);
                    if (loginMethodPasswordConfirm != null) {
                        loginMethodPasswordConfirmY1 = loginMethodPasswordConfirm.get();
                    }
            }
            // 0x34 adds bit 0x10, which onChangeViewModel sets for property id 86; the error is
            // read straight from the presenter and has no slot of its own.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (paymentHistoryViewModel != null) {
                        // read paymentHistoryViewModel.getPasswordError()
                        paymentHistoryViewModelLoginMethod = paymentHistoryViewModel.getPasswordError();
                    }


                    // read !(paymentHistoryViewModel.getPasswordError() == null)
                    paymentHistoryViewModelLoginMethodNotNull = !(paymentHistoryViewModelLoginMethod == null);
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (paymentHistoryViewModel != null) {
                        // read paymentHistoryViewModel.getPassword()
                        loginMethodPassword = paymentHistoryViewModel.getPassword();
                    }
                    updateRegistration(3, loginMethodPassword);
                    if (loginMethodPassword != null) {
                        loginMethodPasswordY1 = loginMethodPassword.get();
                    }
            }
        }
        // Each block uses the same mask as the read that produced its value, so a view is touched
        // only when one of its inputs changed.
        if ((dirtyFlags & 0x24L) != 0) {

            CustomAppBarBinder.bindOnBackPressed(this.appBar, paymentHistoryViewModelOnNavigateBack);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // nameEditText shows getPassword(); with no presenter or no field, null is passed to
            // the adapter.
            TextViewBindingAdapter.setText(this.nameEditText, loginMethodPasswordY1);
        }
        // The watchers and click listener do not depend on the presenter, so they are attached
        // only once per invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, null, null, nameTextListener);
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, null, null, null, emailTextListener);
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            TextViewBindingAdapter.setText(this.emailEditText, loginMethodPasswordConfirmY1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, paymentHistoryViewModelLoginMethod);
            // statusText is shown only while getPasswordError() returns non-null; the text itself is
            // set from the same value.
            ViewBindings.setVisibleIf(this.statusText, paymentHistoryViewModelLoginMethodNotNull);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            LoadingViewKt.setLoading(this.loadingView, isLoading);
        }
    }
    /**
     * Both arguments are ignored; with no presenter set, the click does nothing.
     */
    @Override
    public final void onItemClicked(int callbackArg_0, android.view.View callbackArg_1) {
        // paymentHistoryViewModel
        SetPasswordPresenter paymentHistoryViewModel = mPaymentHistoryViewModel;
        // paymentHistoryViewModel != null
        boolean paymentHistoryViewModelJavaLangObjectNull = false;



        paymentHistoryViewModelJavaLangObjectNull = (paymentHistoryViewModel) != (null);
        if (paymentHistoryViewModelJavaLangObjectNull) {


            paymentHistoryViewModel.submit();
        }
    }
    /**
     * True while any dirty bit is still waiting for executeBindings.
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
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (134 == variableId) {
            setViewModel((SetPasswordPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SetPasswordPresenter ViewModel) {
        // Registers the presenter in slot 2 so its own notices reach onChangeViewModel; the
        // previous presenter in that slot stops being observed.
        updateRegistration(2, ViewModel);
        this.mPaymentHistoryViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every read mask, so the next pass re-reads every presenter value but
            // skips the 0x20-only setup.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x20 alone already selects every block in executeBindings,
            // so pending bits need not be kept.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match those passed to updateRegistration; any other slot returns false,
        // meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputState((SelectionCounter) object, fieldId);
            case 2 :
                return onChangeViewModel((SetPasswordPresenter) object, fieldId);
            case 1 :
                return onChangeViewModelPasswordConfirm((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SetPasswordPresenter ViewModel, int fieldId) {
        // Field id 0 stands for a change to the whole presenter and marks it replaced (0x4); id 86
        // marks only the error text (0x10); other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputState(SelectionCounter ViewModelInputState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordConfirm(ObservableField<java.lang.String> ViewModelPasswordConfirm, int fieldId) {
        // Same pattern as the other handlers: only field id 0 counts, here setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    // Listener for inverse binding properties
    private InverseBindingListener nameTextListener = new InverseBindingListener() {
        // Runs on each edit of nameEditText. The text goes into getPassword(), which slot 3
        // observes, so the write sets bit 0x8 and leads to a rebind of nameEditText with that
        // text. With no presenter or a null field, the edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of paymentHistoryViewModel.password
            java.lang.String callbackArg_0 = EditTextBindings.getText(nameEditText);
            // paymentHistoryViewModel
            SetPasswordPresenter paymentHistoryViewModel = mPaymentHistoryViewModel;
            // paymentHistoryViewModel != null
            boolean paymentHistoryViewModelJavaLangObjectNull = (paymentHistoryViewModel) != (null);



            if (paymentHistoryViewModelJavaLangObjectNull) {
                // paymentHistoryViewModel.password
                ObservableField<java.lang.String> paymentHistoryViewModelPassword = paymentHistoryViewModel.getPassword();
                // paymentHistoryViewModel.password != null
                boolean paymentHistoryViewModelPasswordJavaLangObjectNull = (paymentHistoryViewModelPassword) != (null);




                if (paymentHistoryViewModelPasswordJavaLangObjectNull) {
                    paymentHistoryViewModelPassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Counterpart of nameTextListener for emailEditText and getPasswordConfirm(), observed in slot
     * 1 as bit 0x2.
     */
    private InverseBindingListener emailTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of paymentHistoryViewModel.passwordConfirm
            java.lang.String callbackArg_0 = EditTextBindings.getText(emailEditText);
            // paymentHistoryViewModel
            SetPasswordPresenter paymentHistoryViewModel = mPaymentHistoryViewModel;
            // paymentHistoryViewModel != null
            boolean paymentHistoryViewModelJavaLangObjectNull = (paymentHistoryViewModel) != (null);



            if (paymentHistoryViewModelJavaLangObjectNull) {
                // paymentHistoryViewModel.passwordConfirm
                ObservableField<java.lang.String> paymentHistoryViewModelPasswordConfirm = paymentHistoryViewModel.getPasswordConfirm();
                // paymentHistoryViewModel.passwordConfirm != null
                boolean paymentHistoryViewModelPasswordConfirmJavaLangObjectNull = (paymentHistoryViewModelPasswordConfirm) != (null);




                if (paymentHistoryViewModelPasswordConfirmJavaLangObjectNull) {
                    paymentHistoryViewModelPasswordConfirm.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inputState
        flag 1 (0x2L): viewModel.passwordConfirm
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.password
        flag 4 (0x10L): viewModel.loginMethod
        flag 5 (0x20L): null
    flag mapping end*/
}
