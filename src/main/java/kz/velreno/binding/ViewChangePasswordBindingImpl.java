/*
 * Binds a change-password form to a ChangePasswordPresenter through Android data binding in both
 * directions. Presenter values flow into three text fields, a submit button, a loading view and an
 * app bar during executeBindings, chosen by dirty bits that setViewModel and the onChange handlers
 * set under the object lock. The three InverseBindingListener fields send typed text back into the
 * presenter's ObservableField values. Submitting, from the button or from the second field's
 * submit action, and going back from the app bar all call into the presenter bound at that moment;
 * the button does nothing and the actions are null when none is bound.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.settings.changepassword.ChangePasswordPresenter;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.formvalidation.FormManager;
import kz.velreno.ui.widget.validation.Validator;

public class ViewChangePasswordBindingImpl extends TextFieldsBinding implements IndexedClickListener.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Created once in executeBindings and reused. Each pass over the presenter group points it at
   * the current presenter for the second field's submit action.
   */
  private ButtonClickTask mRunTask;
  /**
   * Reused in the same way and handed to the app bar as its back action. Its invoke calls goBack
   * on the presenter.
   */
  private ClearFieldsAction mClearTask;
  @NonNull
  private final CoordinatorLayout rootCoordinator;
  @NonNull
  private final CustomAppBar appBar;
  @NonNull
  private final Button submitButton;
  @NonNull
  private final LoadingView loadingView;
  /**
   * Built once with source id 1 and this class as handler. It is attached to submitButton only on
   * a full rebind.
   */
  private final View.OnClickListener clickListener;
  /* dirty flags
      0x1: viewModel.progressState
      0x2: viewModel.confirmPassword
      0x4: viewModel.newPassword
      0x8: viewModel
      0x10: viewModel.oldPassword
      0x20: all bindings
  */
  private long mDirtyFlags = -1L;

  public ViewChangePasswordBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven views are mapped. Slots 0, 1, 5 and 6 hold the coordinator, the app bar, the submit
    // button and the loading view. Slots 2 to 4 hold the three text fields passed to the
    // superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ViewChangePasswordBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // 5 is the number of observable slots, ids 0 to 4, shared by updateRegistration and
    // onFieldChange.
    super(bindingComponent, root, 5
    , (TextField) bindings[3]
    , (TextField) bindings[4]
    , (TextField) bindings[2]
    );
    this.rootCoordinator = (CoordinatorLayout) bindings[0];
    this.rootCoordinator.setTag(null);
    this.appBar = (CustomAppBar) bindings[1];
    this.appBar.setTag(null);
    this.submitButton = (Button) bindings[5];
    this.submitButton.setTag(null);
    this.loadingView = (LoadingView) bindings[6];
    this.loadingView.setTag(null);
    this.firstField.setTag(null);
    this.secondField.setTag(null);
    this.thirdField.setTag(null);
    // invalidateAll then replaces the -1 start value with the all-bindings bit 0x20, so the first
    // pass fills every view and attaches the text watchers.
    setRootTag(root);
    // listeners
    clickListener = new IndexedClickListener(this, 1);
    // rebind dirty flag
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 32 is 0x20, the all-bindings bit that every group mask in executeBindings includes.
      mDirtyFlags = 32L;
    }
    requestRebind();
  }


  /**
   * Only fieldId 0 is handled. A presenter notice for a single property marks nothing dirty and
   * returns false, while a whole-object notice reruns every group through 0x8.
   */
  private boolean onChangeViewModel(ChangePasswordPresenter ViewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelProgressState(SelectionCounter viewModelProgressState, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelNewPassword(ObservableField<String> viewModelNewPassword, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelConfirmPassword(ObservableField<String> viewModelConfirmPassword, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelOldPassword(ObservableField<String> viewModelOldPassword, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelProgressState((SelectionCounter) object, fieldId);
      }
      case 1: {
        return onChangeViewModelConfirmPassword((ObservableField<String>) object, fieldId);
      }
      case 2: {
        return onChangeViewModelNewPassword((ObservableField<String>) object, fieldId);
      }
      case 3: {
        return onChangeViewModel((ChangePasswordPresenter) object, fieldId);
      }
      case 4: {
        return onChangeViewModelOldPassword((ObservableField<String>) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 134: {
        setViewModel((ChangePasswordPresenter) variable);
        return true;
      }
    }
    return false;
  }

  public void setViewModel(@Nullable ChangePasswordPresenter ViewModel) {
    // Slot-3 registration routes the presenter's own notices to onChangeViewModel. Setting 0x8
    // makes the next pass rerun all groups against the new presenter.
    updateRegistration(3, ViewModel);
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset happen under one lock, so a notice that arrives later schedules a fresh
    // pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ChangePasswordPresenter ViewModel = mViewModel;
    Validator ViewModelPasswordValidator = null;
    SelectionCounter ViewModelProgressState = null;
    FormManager ViewModelFormValidator = null;
    String ViewModelConfirmPasswordY = null;
    ButtonClickTask ViewModelRunKtLambdaResult = null;
    ClearFieldsAction ViewModelClearFieldsActionKtLambdaResult = null;
    String ViewModelOldPasswordY = null;
    ObservableField<String> ViewModelOldPassword = null;
    ObservableField<String> ViewModelNewPassword = null;
    ObservableField<String> ViewModelConfirmPassword = null;
    String ViewModelNewPasswordY = null;
    boolean ViewModelProgressStateYY1 = false;
    if ((dirtyFlags & 0x3fL) != 0) {


        // 0x28 is the presenter bit plus the all bit. The submit task, the back action and both
        // validators depend only on which presenter is bound, so a text or progress change never
        // re-reads them.
        if ((dirtyFlags & 0x28L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel::onSubmitClick
                    if (
                        mRunTask == null) {
                        mRunTask = new ButtonClickTask();
                    }
                    ViewModelRunKtLambdaResult = mRunTask.setViewModel(ViewModel);

                    // read ViewModel::passwordValidator
                    ViewModelPasswordValidator = ViewModel.getPasswordValidator();

                    // read ViewModel::goBack
                    if (
                        mClearTask == null) {
                        mClearTask = new ClearFieldsAction();
                    }
                    ViewModelClearFieldsActionKtLambdaResult = mClearTask.setViewModel(ViewModel);

                    // read ViewModel::formValidator
                    ViewModelFormValidator = ViewModel.getFormValidator();
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.progressState
                        ViewModelProgressState = ViewModel.getProgressState();
                    }
                    // Slot 0 follows the current progress counter. Its boolean drives the loading
                    // state of both the button and the loading view below.
                    updateRegistration(0, ViewModelProgressState);


                    if (ViewModelProgressState != null) {
                        // read ViewModel.progressState.get()
                        ViewModelProgressStateYY1 = ViewModelProgressState.get();
                    }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.confirmPassword
                        ViewModelConfirmPassword = ViewModel.getConfirmPassword();
                    }
                    updateRegistration(1, ViewModelConfirmPassword);


                    if (ViewModelConfirmPassword != null) {
                        // read ViewModel.confirmPassword.get()
                        ViewModelConfirmPasswordY = ViewModelConfirmPassword.get();
                    }
        }
        // Example: typing into the first field makes mNameWatcher set newPassword. Its notice sets
        // 0x4, and 0x2c & 0x4 is non-zero, so only this read and the firstField text update run.
        if ((dirtyFlags & 0x2cL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.newPassword
                        ViewModelNewPassword = ViewModel.getNewPassword();
                    }
                    updateRegistration(2, ViewModelNewPassword);


                    if (ViewModelNewPassword != null) {
                        // read ViewModel.newPassword.get()
                        ViewModelNewPasswordY = ViewModelNewPassword.get();
                    }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.oldPassword
                        ViewModelOldPassword = ViewModel.getOldPassword();
                    }
                    updateRegistration(4, ViewModelOldPassword);


                    if (ViewModelOldPassword != null) {
                        // read ViewModel.oldPassword.get()
                        ViewModelOldPasswordY = ViewModelOldPassword.get();
                    }
        }
    }
    if ((dirtyFlags & 0x28L) != 0) {
        CustomAppBarBinder.bindOnBackPressed(this.appBar, ViewModelClearFieldsActionKtLambdaResult);
        // All three fields share one form validator. Only the second field also gets the password
        // validator and the submit action, which calls onSubmitClick just as the button does.
        TextFieldBindings.setForm(this.firstField, ViewModelFormValidator);
        TextFieldBindings.setForm(this.secondField, ViewModelFormValidator);
        TextFieldBindings.setCustomValidator(this.secondField, ViewModelPasswordValidator);
        TextFieldBindings.setOnSubmit(this.secondField, ViewModelRunKtLambdaResult);
        TextFieldBindings.setForm(this.thirdField, ViewModelFormValidator);
    }
    // These objects never change, so they are attached only on a full rebind, and thirdField
    // receives focus at that point.
    if ((dirtyFlags & 0x20L) != 0) {
        this.submitButton.setOnClickListener(this.clickListener);
        // Each field gets the watcher that writes to the same property it displays: the first
        // field with newPassword, the second with confirmPassword and the third with oldPassword.
        // Swapping a pair would store text in the wrong property.
        TextFieldBindings.setTextBindingListener(this.firstField, (mNameWatcher));
        TextFieldBindings.setTextBindingListener(this.secondField, (mPhoneWatcher));
        this.thirdField.setFocused(true);
        TextFieldBindings.setTextBindingListener(this.thirdField, (mAmountWatcher));
    }
    if ((dirtyFlags & 0x29L) != 0) {
        // With no presenter or counter, false is passed to both views.
        ButtonExtensionsKt.setLoading(this.submitButton, ViewModelProgressStateYY1);
        LoadingViewKt.setLoading(this.loadingView, ViewModelProgressStateYY1);
    }
    if ((dirtyFlags & 0x2cL) != 0) {
        TextFieldBindings.setText(this.firstField, ViewModelNewPasswordY);
    }
    if ((dirtyFlags & 0x2aL) != 0) {
        TextFieldBindings.setText(this.secondField, ViewModelConfirmPasswordY);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        TextFieldBindings.setText(this.thirdField, ViewModelOldPasswordY);
    }
  }
  // Listener Stub Implementations
  public static class ClearFieldsAction implements Function0<Unit> {
    /**
     * invoke calls goBack on this field without a null check. setViewModel hands the action out
     * only for a non-null presenter.
     */
    private ChangePasswordPresenter viewModel;
    @Override
    public Unit invoke() {
      viewModel.goBack();
      return null;
    }
    public ClearFieldsAction setViewModel(ChangePasswordPresenter value) {
      this.viewModel = value;
      return ((value == null) ? null : this);
    }
  }
  /**
   * Serves as the second field's submit action and calls onSubmitClick on the presenter that was
   * set last. Like ClearFieldsAction, it is handed out only for a non-null presenter.
   */
  public static class ButtonClickTask implements Runnable {
    private ChangePasswordPresenter viewModel;
    public ButtonClickTask setViewModel(ChangePasswordPresenter value) {
      this.viewModel = value;
      return ((value == null) ? null : this);
    }
    @Override
    public void run() {
      viewModel.onSubmitClick();
    }
  }
  // two-way binding: writes the first field's text into viewModel.newPassword
  private InverseBindingListener mNameWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
        // Stores the text only when both the presenter and its newPassword field exist. Otherwise
        // the typed value is dropped.
        String newPasswordY = TextFieldBindings.getText(ViewChangePasswordBindingImpl.this.firstField);
        ChangePasswordPresenter viewModel = mViewModel;
        if (viewModel != null) {
            ObservableField<String> viewModelNewPassword = viewModel.getNewPassword();
            if (viewModelNewPassword != null) {
                viewModelNewPassword.set(newPasswordY);
            }
        }
    }
  };
  // two-way binding: writes the second field's text into viewModel.confirmPassword
  private InverseBindingListener mPhoneWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
        // Follows the same rule for confirmPassword and the second field.
        String confirmPasswordY = TextFieldBindings.getText(ViewChangePasswordBindingImpl.this.secondField);
        ChangePasswordPresenter viewModel = mViewModel;
        if (viewModel != null) {
            ObservableField<String> viewModelConfirmPassword = viewModel.getConfirmPassword();
            if (viewModelConfirmPassword != null) {
                viewModelConfirmPassword.set(confirmPasswordY);
            }
        }
    }
  };
  // two-way binding: writes the third field's text into viewModel.oldPassword
  private InverseBindingListener mAmountWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
        // Follows the same rule for oldPassword and the third field.
        String oldPasswordY = TextFieldBindings.getText(ViewChangePasswordBindingImpl.this.thirdField);
        ChangePasswordPresenter viewModel = mViewModel;
        if (viewModel != null) {
            ObservableField<String> viewModelOldPassword = viewModel.getOldPassword();
            if (viewModelOldPassword != null) {
                viewModelOldPassword.set(oldPasswordY);
            }
        }
    }
  };
  // callback impls
  @Override
  public final void onItemClicked(int sourceId, View callbackArg) {
    // Only the submit button uses this handler, so sourceId is ignored. Without a bound presenter
    // the click does nothing.
    ChangePasswordPresenter viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.onSubmitClick();
    }
  }
}
