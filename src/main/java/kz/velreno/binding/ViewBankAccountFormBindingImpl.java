/*
 * Binds a bank-account form layout to a BankAccountFormPresenter. The presenter's observable
 * fields fill six text fields, the title, the app-bar menu, the loading view and the button
 * visibility, and six inverse listeners write typed text back into those same fields. Each
 * observable is registered in one of fourteen slots, and a change in slot N sets one bit of
 * dirtyFlags. executeBindings later snapshots those bits and refreshes only the views whose mask
 * intersects them. Bit 0x4 (presenter replaced) and bit 0x8000 (invalidateAll) are in every mask,
 * so either one forces a full refresh.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.bankaccount.form.BankAccountFormPresenter;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.form.field.TextField;
import kz.velreno.ui.widget.form.field.TextFieldBindings;
import kz.velreno.ui.widget.formvalidation.FormManager;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;

/**
 * Implements IndexedClickListener.ClickHandler so that the two button listeners, created with
 * indexes 1 and 2, report back to onItemClicked.
 */
public class ViewBankAccountFormBindingImpl extends AbstractFormBinding implements IndexedClickListener.ClickHandler {
  /**
   * There are no included layouts, so mapBindings finds every view by its binding tag alone.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view is collected by id only; all twelve bound views come through binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final CoordinatorLayout coordinatorLayout;

  @NonNull
  private final CustomAppBar appBar;

  @NonNull
  private final Button primaryButton;

  @NonNull
  private final LoadingView loadingView;

  @NonNull
  private final TextView titleView;

  @NonNull
  private final Button secondaryButton;

  /**
   * Created once in the constructor with index 1. Indexes 1 and 2 both end in the same onSaveClick
   * call in onItemClicked.
   */
  @Nullable
  private final View.OnClickListener secondaryClickListener;

  @Nullable
  private final View.OnClickListener primaryClickListener;

  /**
   * Kept between passes so executeBindings rebinds the same instance to a new presenter instead of
   * allocating one. It stays null until a pass runs with a non-null presenter.
   */
  @Nullable
  private ActionInvoker actionInvoker;

  /**
   * Inverse binding for the first field: when its text changes, the text is copied into
   * presenter.getBin(). While no presenter is set, or the presenter returns a null field, typed
   * text is dropped rather than failing. It is attached only in the 0x8000 pass of
   * executeBindings.
   */
  private InverseBindingListener field1Watcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String textBindingValue = TextFieldBindings.getText(firstField);
      final BankAccountFormPresenter presenter = ViewBankAccountFormBindingImpl.this.presenter;
      if (presenter != null) {
        final ObservableField<String> presenterPresenterBinValue = presenter.getBin();
        if (presenterPresenterBinValue != null) {
          presenterPresenterBinValue.set(textBindingValue);
        }
      }
    }
  };
  /**
   * Same pattern as field1Watcher, writing the second field's text into getHolderName. That
   * field's setText reads the same observable, so a typed value comes back through
   * onHolderNameDirty (bit 0x200) on the next pass.
   */
  private InverseBindingListener field2Watcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String textBindingValue = TextFieldBindings.getText(secondField);
      final BankAccountFormPresenter presenter = ViewBankAccountFormBindingImpl.this.presenter;
      if (presenter != null) {
        final ObservableField<String> presenterPresenterHolderNameValue = presenter.getHolderName();
        if (presenterPresenterHolderNameValue != null) {
          presenterPresenterHolderNameValue.set(textBindingValue);
        }
      }
    }
  };
  /**
   * Writes the third field's text into getLastName, which is the observable that feeds the third
   * field's setText through bit 0x2.
   */
  private InverseBindingListener field3Watcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String textBindingValue = TextFieldBindings.getText(thirdField);
      final BankAccountFormPresenter presenter = ViewBankAccountFormBindingImpl.this.presenter;
      if (presenter != null) {
        final ObservableField<String> presenterPresenterLastNameValue = presenter.getLastName();
        if (presenterPresenterLastNameValue != null) {
          presenterPresenterLastNameValue.set(textBindingValue);
        }
      }
    }
  };
  /**
   * Writes the fourth field's text into getMiddleName, which is read back through slot 4 and bit
   * 0x10.
   */
  private InverseBindingListener field4Watcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String textBindingValue = TextFieldBindings.getText(fourthField);
      final BankAccountFormPresenter presenter = ViewBankAccountFormBindingImpl.this.presenter;
      if (presenter != null) {
        final ObservableField<String> presenterPresenterMiddleNameValue = presenter.getMiddleName();
        if (presenterPresenterMiddleNameValue != null) {
          presenterPresenterMiddleNameValue.set(textBindingValue);
        }
      }
    }
  };
  /**
   * Writes the fifth field's text into getIban, which is read back through slot 13 and bit 0x2000.
   */
  private InverseBindingListener field5Watcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String textBindingValue = TextFieldBindings.getText(fifthField);
      final BankAccountFormPresenter presenter = ViewBankAccountFormBindingImpl.this.presenter;
      if (presenter != null) {
        final ObservableField<String> presenterPresenterIbanValue = presenter.getIban();
        if (presenterPresenterIbanValue != null) {
          presenterPresenterIbanValue.set(textBindingValue);
        }
      }
    }
  };
  /**
   * Writes the sixth field's text into getName, which is read back through slot 10 and bit 0x400.
   */
  private InverseBindingListener field6Watcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String textBindingValue = TextFieldBindings.getText(sixthField);
      final BankAccountFormPresenter presenter = ViewBankAccountFormBindingImpl.this.presenter;
      if (presenter != null) {
        final ObservableField<String> presenterPresenterNameValue = presenter.getName();
        if (presenterPresenterNameValue != null) {
          presenterPresenterNameValue.set(textBindingValue);
        }
      }
    }
  };
  /**
   * Holds one bit per reason to rebind. Bits 0x1 to 0x2000 match registration slots 0 to 13 in
   * order. Bit 0x4000 marks a presenter property change that only affects isClient, and 0x8000
   * means refresh everything. The field starts as all ones and is replaced by 0x8000 in the
   * constructor's invalidateAll. It is guarded by synchronized(this) because both the change
   * callbacks and executeBindings read and write it.
   */
  private long dirtyFlags = -1l;

  /**
   * mapBindings walks the inflated root and fills a 12-element array of views, which the private
   * constructor then unpacks.
   */
  public ViewBankAccountFormBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  /**
   * bindings[0] is the root CoordinatorLayout and bindings[1] is the app bar. Indexes 2, 4, 3, 5,
   * 6 and 7 go to the superclass in that order as the six text fields; 8 is the title, 9 the
   * secondary button, 10 the primary button and 11 the loading view. The 14 passed to super is the
   * number of observable slots used by updateRegistration, not a view count.
   */
  private ViewBankAccountFormBindingImpl(final DataBindingComponent bindingComponent, View root0,
      Object[] bindings) {
    super(bindingComponent, root0, 14,
        (kz.velreno.ui.widget.form.field.TextField) bindings[2],
        (kz.velreno.ui.widget.form.field.TextField) bindings[4],
        (kz.velreno.ui.widget.form.field.TextField) bindings[3],
        (kz.velreno.ui.widget.form.field.TextField) bindings[5],
        (kz.velreno.ui.widget.form.field.TextField) bindings[6],
        (kz.velreno.ui.widget.form.field.TextField) bindings[7]);
    // Clearing each tag removes the binding marker that mapBindings used to locate the view.
    this.firstField.setTag(null);
    this.secondField.setTag(null);
    this.thirdField.setTag(null);
    this.fourthField.setTag(null);
    this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.appBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
    this.appBar.setTag(null);
    this.primaryButton = (kz.velreno.ui.widget.buttons.Button) bindings[10];
    this.primaryButton.setTag(null);
    this.loadingView = (kz.velreno.ui.widget.loadingview.LoadingView) bindings[11];
    this.loadingView.setTag(null);
    this.titleView = (android.widget.TextView) bindings[8];
    this.titleView.setTag(null);
    this.secondaryButton = (kz.velreno.ui.widget.buttons.Button) bindings[9];
    this.secondaryButton.setTag(null);
    this.fifthField.setTag(null);
    this.sixthField.setTag(null);
    // Links the root view to this binding so the binding can be found from the view later.
    setRootTag(root0);
    this.secondaryClickListener = new IndexedClickListener(this, 1);
    this.primaryClickListener = new IndexedClickListener(this, 2);
    // Sets dirtyFlags to 0x8000 so the first pass attaches listeners and reads every presenter
    // field.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean isDirty = false;
    // 134 is the id of the model variable. Any other id is ignored and reported as false, so the
    // caller knows it was not consumed.
    if (134 == variableId) {
      setModel((BankAccountFormPresenter) variable);
      isDirty = true;
    }
    return isDirty;
  }

  public void setModel(@Nullable BankAccountFormPresenter Model) {
    // Registers the presenter itself in slot 2 so its own property notifications reach
    // onModelDirty; a null model unregisters the previous presenter.
    updateRegistration(2, Model);
    this.presenter = Model;
    synchronized(this) {
      // Bit 0x4 is in every presenter-dependent mask, so swapping the presenter re-reads all
      // fields and re-registers each observable in its slot.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration, and each case marks the one bit for
    // that slot; for example, slot 13 (iban) marks 0x2000. Returning true requests a rebind, and
    // unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onKeyboardVisibleDirty((ObservableBoolean) object, fieldId);
      case 1 :
        return onLastNameDirty((ObservableField<String>) object, fieldId);
      case 2 :
        return onModelDirty((BankAccountFormPresenter) object, fieldId);
      case 3 :
        return onIdentifierLabelDirty((ObservableField<String>) object, fieldId);
      case 4 :
        return onMiddleNameDirty((ObservableField<String>) object, fieldId);
      case 5 :
        return onMenuResourceDirty((ObservableInt) object, fieldId);
      case 6 :
        return onLoadingDirty((SelectionCounter) object, fieldId);
      case 7 :
        return onHasAccountDirty((ObservableBoolean) object, fieldId);
      case 8 :
        return onBinDirty((ObservableField<String>) object, fieldId);
      case 9 :
        return onHolderNameDirty((ObservableField<String>) object, fieldId);
      case 10 :
        return onNameDirty((ObservableField<String>) object, fieldId);
      case 11 :
        return onNameLabelDirty((ObservableField<String>) object, fieldId);
      case 12 :
        return onReminderDirty((ObservableField<String>) object, fieldId);
      case 13 :
        return onIbanDirty((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  private boolean onModelDirty(BankAccountFormPresenter Model, int fieldId) {
    // fieldId 0 means the whole presenter reported a change, which is treated like setting a new
    // presenter (0x4). Property 36 sets 0x4000, which appears only in mask 0xc004, so it refreshes
    // just isClient and the visibility of the third and fourth fields. Any other property id is
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 36) {
      synchronized(this) {
          dirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Like every slot handler below, this reacts only to fieldId 0, the whole-value notification.
   * Any other id leaves the flags unchanged and returns false.
   */
  private boolean onKeyboardVisibleDirty(ObservableBoolean keyboardVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onLastNameDirty(ObservableField<String> lastName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onIdentifierLabelDirty(ObservableField<String> identifierLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onMiddleNameDirty(ObservableField<String> middleName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onMenuResourceDirty(ObservableInt menuResource, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 6 holds the presenter's progress state. A change sets 0x40, so the loading view is
   * re-evaluated through isActive.
   */
  private boolean onLoadingDirty(SelectionCounter Loading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onHasAccountDirty(ObservableBoolean hasAccount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  private boolean onBinDirty(ObservableField<String> bin, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  private boolean onHolderNameDirty(ObservableField<String> holderName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  private boolean onNameDirty(ObservableField<String> name, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  private boolean onNameLabelDirty(ObservableField<String> nameLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  private boolean onReminderDirty(ObservableField<String> reminder, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }

  private boolean onIbanDirty(ObservableField<String> iban, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. A change that arrives while views are being
    // updated then sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BankAccountFormPresenter presenter = this.presenter;
    ObservableBoolean presenterKeyboardVisible = null;
    ObservableField<String> presenterLastName = null;
    ObservableField<String> presenterIdentifierLabel = null;
    ObservableField<String> presenterMiddleName = null;
    ObservableInt presenterMenuResourceField = null;
    SelectionCounter presenterProgressState = null;
    ObservableBoolean presenterHasAccountField = null;
    ObservableField<String> presenterBin = null;
    ObservableField<String> presenterHolderName = null;
    ObservableField<String> presenterName = null;
    ObservableField<String> presenterNameLabel = null;
    ObservableField<String> presenterReminder = null;
    ObservableField<String> presenterIban = null;
    ActionInvoker presenterActionInvoker = null;
    FormManager presenterFormState = null;
    boolean keyboardVisible = false;
    String presenterLastNameValue = null;
    String presenterIdentifierLabelValue = null;
    String presenterMiddleNameValue = null;
    int presenterMenuResource = 0;
    boolean presenterIsClient = false;
    boolean progressStateActive = false;
    boolean presenterHasAccount = false;
    String presenterBinValue = null;
    String presenterHolderNameValue = null;
    String presenterNameValue = null;
    String presenterNameLabelValue = null;
    String presenterReminderValue = null;
    String presenterIbanValue = null;

    // When no bit in the low 16 is set, nothing is read, and the locals keep their defaults of
    // null, false and 0.
    if ((dirtyFlags & 0xffffL) != 0) {
      // Each block's mask is its own slot bit plus 0x4 and 0x8000. For example, if only iban
      // changed, flags = 0x2000: 0x2000 & 0xa004 is non-zero, so only the iban block runs, while
      // 0x2000 & 0x8005 is zero and keyboard visibility is skipped.
      if ((dirtyFlags & 0x8005L) != 0) {
        if (presenter != null) {
          // read presenter.keyboardVisible
          presenterKeyboardVisible = presenter.getKeyboardVisible();
        }
        // Called even when the getter returned null, so slot 0 no longer follows the previous
        // presenter's observable and stale objects stop marking this binding dirty.
        updateRegistration(0, presenterKeyboardVisible);
        if (presenterKeyboardVisible != null) {
          // read presenter.keyboardVisible.get()
          keyboardVisible = presenterKeyboardVisible.get();
        }
      }
      if ((dirtyFlags & 0x8006L) != 0) {
        if (presenter != null) {
          // read presenter.lastName
          presenterLastName = presenter.getLastName();
        }
        updateRegistration(1, presenterLastName);
        if (presenterLastName != null) {
          // read presenter.lastName.get()
          presenterLastNameValue = presenterLastName.get();
        }
      }
      // The action invoker and formState have no slot of their own, so they are refreshed only for
      // a new presenter or a full refresh. With a null presenter both stay null and are bound as
      // null further down.
      if ((dirtyFlags & 0x8004L) != 0 && presenter != null) {
        ActionInvoker invoker = this.actionInvoker;
        if (invoker == null) {
          invoker = new ActionInvoker();
          this.actionInvoker = invoker;
        }
        // read new ActionInvoker(presenter)
        presenterActionInvoker = invoker.bindModel(presenter);
        // read presenter.formState
        presenterFormState = presenter.getFormState();
      }
      if ((dirtyFlags & 0x800cL) != 0) {
        if (presenter != null) {
          // read presenter.identifierLabel
          presenterIdentifierLabel = presenter.getIdentifierLabel();
        }
        updateRegistration(3, presenterIdentifierLabel);
        if (presenterIdentifierLabel != null) {
          // read presenter.identifierLabel.get()
          presenterIdentifierLabelValue = presenterIdentifierLabel.get();
        }
      }
      if ((dirtyFlags & 0x8014L) != 0) {
        if (presenter != null) {
          // read presenter.middleName
          presenterMiddleName = presenter.getMiddleName();
        }
        updateRegistration(4, presenterMiddleName);
        if (presenterMiddleName != null) {
          // read presenter.middleName.get()
          presenterMiddleNameValue = presenterMiddleName.get();
        }
      }
      if ((dirtyFlags & 0x8024L) != 0) {
        if (presenter != null) {
          // read presenter.menuResource
          presenterMenuResourceField = presenter.getMenuResource();
        }
        updateRegistration(5, presenterMenuResourceField);
        if (presenterMenuResourceField != null) {
          // read presenter.menuResource.get()
          presenterMenuResource = presenterMenuResourceField.get();
        }
      }
      // isClient is a plain getter with no slot. It is re-read on a new presenter, on a full
      // refresh, or on the presenter's property 36 notification (0x4000).
      if ((dirtyFlags & 0xc004L) != 0 && presenter != null) {
        // read presenter.isClient
        presenterIsClient = presenter.isClient();
      }
      if ((dirtyFlags & 0x8044L) != 0) {
        if (presenter != null) {
          // read presenter.progressState
          presenterProgressState = presenter.getProgressState();
        }
        updateRegistration(6, presenterProgressState);
        if (presenterProgressState != null) {
          // read presenter.progressState.isActive()
          progressStateActive = presenterProgressState.isActive();
        }
      }
      if ((dirtyFlags & 0x8084L) != 0) {
        if (presenter != null) {
          // read presenter.hasAccount
          presenterHasAccountField = presenter.getHasAccount();
        }
        updateRegistration(7, presenterHasAccountField);
        if (presenterHasAccountField != null) {
          // read presenter.hasAccount.get()
          presenterHasAccount = presenterHasAccountField.get();
        }
      }
      if ((dirtyFlags & 0x8104L) != 0) {
        if (presenter != null) {
          // read presenter.bin
          presenterBin = presenter.getBin();
        }
        updateRegistration(8, presenterBin);
        if (presenterBin != null) {
          // read presenter.bin.get()
          presenterBinValue = presenterBin.get();
        }
      }
      if ((dirtyFlags & 0x8204L) != 0) {
        if (presenter != null) {
          // read presenter.holderName
          presenterHolderName = presenter.getHolderName();
        }
        updateRegistration(9, presenterHolderName);
        if (presenterHolderName != null) {
          // read presenter.holderName.get()
          presenterHolderNameValue = presenterHolderName.get();
        }
      }
      if ((dirtyFlags & 0x8404L) != 0) {
        if (presenter != null) {
          // read presenter.name
          presenterName = presenter.getName();
        }
        updateRegistration(10, presenterName);
        if (presenterName != null) {
          // read presenter.name.get()
          presenterNameValue = presenterName.get();
        }
      }
      if ((dirtyFlags & 0x8804L) != 0) {
        if (presenter != null) {
          // read presenter.nameLabel
          presenterNameLabel = presenter.getNameLabel();
        }
        updateRegistration(11, presenterNameLabel);
        if (presenterNameLabel != null) {
          // read presenter.nameLabel.get()
          presenterNameLabelValue = presenterNameLabel.get();
        }
      }
      if ((dirtyFlags & 0x9004L) != 0) {
        if (presenter != null) {
          // read presenter.reminder
          presenterReminder = presenter.getReminder();
        }
        updateRegistration(12, presenterReminder);
        if (presenterReminder != null) {
          // read presenter.reminder.get()
          presenterReminderValue = presenterReminder.get();
        }
      }
      if ((dirtyFlags & 0xa004L) != 0) {
        if (presenter != null) {
          // read presenter.iban
          presenterIban = presenter.getIban();
        }
        updateRegistration(13, presenterIban);
        if (presenterIban != null) {
          // read presenter.iban.get()
          presenterIbanValue = presenterIban.get();
        }
      }
    }
    // The form state for all six fields and the app bar's back and menu handlers are pushed
    // together whenever the presenter changes.
    if ((dirtyFlags & 0x8004L) != 0) {
      TextFieldBindings.setForm(this.firstField, presenterFormState);
      TextFieldBindings.setForm(this.secondField, presenterFormState);
      TextFieldBindings.setForm(this.thirdField, presenterFormState);
      TextFieldBindings.setForm(this.fourthField, presenterFormState);
      CustomAppBarBinder.bindOnBackPressed(this.appBar, presenterActionInvoker);
      CustomAppBarBinder.bindOnMenuItemClickListener(this.appBar, presenter);
      TextFieldBindings.setForm(this.fifthField, presenterFormState);
      TextFieldBindings.setForm(this.sixthField, presenterFormState);
    }
    // first binding after invalidateAll: static values and listeners
    if ((dirtyFlags & 0x8000L) != 0) {
      // The first field is enabled unconditionally here and never rebound. Only the fifth field's
      // enabled state follows the presenter, through hasAccount.
      TextFieldBindings.setEnabled(this.firstField, true);
      TextFieldBindings.setTextBindingListener(this.firstField, field1Watcher);
      TextFieldBindings.setTextBindingListener(this.secondField, field2Watcher);
      TextFieldBindings.setTextBindingListener(this.thirdField, field3Watcher);
      TextFieldBindings.setTextBindingListener(this.fourthField, field4Watcher);
      // Both buttons get listeners that end in onSaveClick, so whichever one is shown saves the
      // form.
      this.primaryButton.setOnClickListener(primaryClickListener);
      this.secondaryButton.setOnClickListener(secondaryClickListener);
      TextFieldBindings.setTextBindingListener(this.fifthField, field5Watcher);
      TextFieldBindings.setTextBindingListener(this.sixthField, field6Watcher);
    }
    if ((dirtyFlags & 0x800cL) != 0) {
      TextFieldBindings.setLabel(this.firstField, presenterIdentifierLabelValue);
    }
    if ((dirtyFlags & 0x8104L) != 0) {
      TextFieldBindings.setText(this.firstField, presenterBinValue);
    }
    if ((dirtyFlags & 0x8804L) != 0) {
      TextFieldBindings.setLabel(this.secondField, presenterNameLabelValue);
    }
    if ((dirtyFlags & 0x8204L) != 0) {
      TextFieldBindings.setText(this.secondField, presenterHolderNameValue);
    }
    if ((dirtyFlags & 0xc004L) != 0) {
      // One isClient value drives the visibility of both the third field (last name) and the
      // fourth field (middle name).
      ViewBindings.setVisible(this.thirdField, presenterIsClient);
      ViewBindings.setVisible(this.fourthField, presenterIsClient);
    }
    if ((dirtyFlags & 0x8006L) != 0) {
      TextFieldBindings.setText(this.thirdField, presenterLastNameValue);
    }
    if ((dirtyFlags & 0x8014L) != 0) {
      TextFieldBindings.setText(this.fourthField, presenterMiddleNameValue);
    }
    if ((dirtyFlags & 0x8024L) != 0) {
      CustomAppBarBinder.bindMenu(this.appBar, presenterMenuResource);
    }
    if ((dirtyFlags & 0x8005L) != 0) {
      // The same keyboardVisible value goes to setGone for the primary button and to setVisible
      // for the secondary button.
      ViewBindings.setGone(this.primaryButton, keyboardVisible);
      ViewBindings.setVisible(this.secondaryButton, keyboardVisible);
    }
    if ((dirtyFlags & 0x8044L) != 0) {
      // A null presenter or progress state leaves progressStateActive false, so the loading view
      // is bound with false.
      LoadingViewKt.setLoading(this.loadingView, progressStateActive);
    }
    if ((dirtyFlags & 0x9004L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, presenterReminderValue);
    }
    if ((dirtyFlags & 0x8084L) != 0) {
      // The fifth field is enabled only while hasAccount is true; a null presenter or a null field
      // leaves it false.
      TextFieldBindings.setEnabled(this.fifthField, presenterHasAccount);
    }
    if ((dirtyFlags & 0xa004L) != 0) {
      TextFieldBindings.setText(this.fifthField, presenterIbanValue);
    }
    if ((dirtyFlags & 0x8404L) != 0) {
      TextFieldBindings.setText(this.sixthField, presenterNameValue);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, because 0x8000 is in every mask and so the full pass
        // covers any bits that were pending.
        dirtyFlags = 0x8000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any remaining bit counts as pending, including 0x4000 on its own.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onItemClicked(int sourceIndex, View callbackArg__1) {

    // Index 1 comes from the secondary button and 2 from the primary button. Both call
    // onSaveClick, and a click while no presenter is set is ignored.
    switch(sourceIndex) {

      case 1: {
        boolean presenter = (this.presenter) != null;
        if (presenter) {
          this.presenter.onSaveClick();
        }
        return;
      }
      case 2: {
        boolean presenter = (this.presenter) != null;
        if (presenter) {
          this.presenter.onSaveClick();
        }
        return;
      }
    }
  }

  /**
   * Adapter that lets the app bar's back action, a Kotlin Function0, call presenter.goBack.
   * bindModel returns null for a null presenter, so the app bar then receives null instead of this
   * invoker. invoke relies on bindModel having last been given a non-null presenter, and returns
   * null as its Unit result.
   */
  public static class ActionInvoker implements Function0<Unit> {
    private BankAccountFormPresenter model;
    public ActionInvoker bindModel(BankAccountFormPresenter Model) {
      this.model = Model;
      return (this.model == null) ? null : this;
    }

    @Override
    public Unit invoke() {
      this.model.goBack();
      return null;
    }
  }
}
