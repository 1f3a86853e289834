/*
 * Binds the top-up screen layout to a TopupPresenter. The presenter's observable fields (loading
 * states, methods, amount text, cards, sums) are registered under numbered slots. Each change sets
 * a bit in dirtyFlags, and executeBindings later copies those bits and refreshes only the views
 * whose masks they hit. A full rebind also runs one-time wiring of the submit listener, keyboard
 * hiding and the two-way amount text watcher. Amount edits flow back into presenter.amountText,
 * while submit clicks, editor actions and app bar back presses go to the presenter. Until
 * setTopUpViewModel supplies a presenter, every view gets null or false defaults.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.data.entity.banking.TopupMethod;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.ui.module.cards.TopupCardItem;
import kz.velreno.ui.module.topup.TopUpAmount;
import kz.velreno.ui.module.topup.TopupPresenter;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.buttons.ButtonExtensionsKt;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

/**
 * Implements ClickHandler so the single IndexedClickListener on the submit button calls back into
 * onItemClicked.
 */
public class ActivityTopupBinding extends TopUpFormBinding implements IndexedClickListener.ClickHandler {
  /**
   * Both tables are null because the layout has no included layouts and no untagged views;
   * mapBindings finds all 12 views by their binding tags alone.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIds = null;

  /**
   * Each view field is filled once in the constructor from the mapBindings array, by the index of
   * the view's binding tag.
   */
  @NonNull
  private final CustomAppBar appBar;

  @NonNull
  private final Button submitButton;

  @NonNull
  private final LoadingView loadingView;

  @NonNull
  private final ScrollView scrollView;

  @NonNull
  private final Repeater methodsRepeater;

  @NonNull
  private final TextView hintText;

  @NonNull
  private final Repeater cardsRepeater;

  @NonNull
  private final TextView methodTitle;

  @NonNull
  private final UiList methodList;

  @NonNull
  private final LoadingView loadingOverlay;

  // writes the edited amount back into topupPresenter.amountText
  private InverseBindingListener amountEditTextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs when the user edits the field. If no presenter or amountText is bound, nothing is
      // written and the edit exists only in the view.
      String amount = EditTextBindings.getTextValue(amountEditText);
      TopupPresenter topupPresenter = topupViewModel;
      if (topupPresenter != null) {
        ObservableField<String> topupPresenterAmountText = topupPresenter.amountText;
        if (topupPresenterAmountText != null) {
          topupPresenterAmountText.set(amount);
        }
      }
    }
  };

  /**
   * Created once in the constructor and attached only in the full-rebind block of executeBindings.
   */
  private final View.OnClickListener clickListener;
  /**
   * Both wrappers are created lazily in executeBindings and then reused; a later rebind only swaps
   * the presenter they point to.
   */
  private ViewModelInvoker viewModelInvoker;
  private EditorActionHandler editorActionHandler;
  /**
   * Bits: 0x1 loadingState, 0x2 topupMethods, 0x4 amountText, 0x8 presenter, 0x10 paymentLoading,
   * 0x20 loadingState, 0x40 cards, 0x80 topupSums, 0x100 property 117, 0x200 full rebind. Starting at
   * -1 keeps hasPendingBindings true until the first pass.
   */
  private long dirtyFlags = -1L;
  /**
   * mapBindings walks the root view and returns an array of 12 views indexed by binding tag; the
   * private constructor unpacks that array.
   */
  public ActivityTopupBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
  }

  private ActivityTopupBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 8 is the number of observable slots, matching ids 0 to 7 in onFieldChange. Indices 0 and 3
    // fill the superclass fields coordinatorLayout and amountEditText.
    super(bindingComponent, root, 8
      , (CoordinatorLayout) bindings[0]
      , (EditText) bindings[3]
      );
    this.appBar = (CustomAppBar) bindings[1];
    // Clears the binding tag that mapBindings used to locate the view, so the view's tag is free
    // for other use.
    this.appBar.setTag(null);
    this.submitButton = (Button) bindings[10];
    this.submitButton.setTag(null);
    this.loadingView = (LoadingView) bindings[11];
    this.loadingView.setTag(null);
    this.scrollView = (ScrollView) bindings[2];
    this.scrollView.setTag(null);
    this.methodsRepeater = (Repeater) bindings[4];
    this.methodsRepeater.setTag(null);
    this.hintText = (TextView) bindings[5];
    this.hintText.setTag(null);
    this.cardsRepeater = (Repeater) bindings[6];
    this.cardsRepeater.setTag(null);
    this.methodTitle = (TextView) bindings[7];
    this.methodTitle.setTag(null);
    this.methodList = (UiList) bindings[8];
    this.methodList.setTag(null);
    this.loadingOverlay = (LoadingView) bindings[9];
    this.loadingOverlay.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.amountEditText.setTag(null);
    // Links the root view to this binding, so the binding can later be fetched from that view.
    setRootTag(root);
    // listeners
    this.clickListener = new IndexedClickListener(this, 1);
    // rebind after
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Locked because the flags are also written from observable callbacks and from the setters.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 134 is the binding id of the top-up view model variable. Any other id returns false, telling
    // the caller this binding does not own that variable.
    if (134 == variableId) {
      setTopUpViewModel((TopupPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTopUpViewModel(@Nullable TopupPresenter TopUpViewModel) {
    // Moves slot 3 onto the new presenter: the old one stops being observed, and the new one's
    // changes arrive at invalidateTopup.
    updateRegistration(3, TopUpViewModel);
    this.topupViewModel = TopUpViewModel;
    synchronized (this) {
      // Bit 0x8 is part of every mask in executeBindings except the 0x200-only block. Replacing
      // the presenter therefore recomputes every view value but does not repeat the one-time
      // listener wiring.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs. Because 0x200 is in every mask, the next pass runs every block,
      // including the one-time wiring.
      dirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number passed to updateRegistration, and each slot maps to one flag
    // bit. An unknown slot returns false, which means the change is ignored.
    switch (localFieldId) {
      case 0 :
        return invalidateLoadingStateForOverlay((SelectionCounter) object, fieldId);
      case 1 :
        return invalidateMethods((ObservableField<List<TopupMethod>>) object, fieldId);
      case 2 :
        return invalidateAmount((ObservableField<String>) object, fieldId);
      case 3 :
        return invalidateTopup((TopupPresenter) object, fieldId);
      case 4 :
        return invalidatePaymentLoading((SelectionCounter) object, fieldId);
      case 5 :
        return invalidateLoadingStateForLoadingView((SelectionCounter) object, fieldId);
      case 6 :
        return invalidateCards((ObservableField<List<TopupCardItem>>) object, fieldId);
      case 7 :
        return invalidateTopupSums((ObservableField<List<TopUpAmount>>) object, fieldId);
    }
    return false;
  }
  private boolean invalidateLoadingStateForOverlay(SelectionCounter loadingState, int fieldId) {
    // fieldId 0 means the observable reported that all of its properties changed; any other
    // fieldId is ignored here.
    if (fieldId == 0) {
      synchronized (this) {
              dirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }
  private boolean invalidateMethods(ObservableField<List<TopupMethod>> Methods, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
              dirtyFlags |= 0x2L;
          }
          return true;
      }
      return false;
  }
  private boolean invalidateAmount(ObservableField<String> Amount, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
              dirtyFlags |= 0x4L;
          }
          return true;
      }
      return false;
  }
  private boolean invalidateTopup(TopupPresenter Topup, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
              dirtyFlags |= 0x8L;
          }
          return true;
      }
    // Property 117 sets bit 0x100, which appears only in mask 0x308. So this change refreshes just
    // the submit button's enabled state from hasValidAmount.
    if (fieldId == 117) {
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        return true;
    }
      return false;
  }
  private boolean invalidatePaymentLoading(SelectionCounter paymentLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
              dirtyFlags |= 0x10L;
          }
          return true;
      }
      return false;
  }
  private boolean invalidateLoadingStateForLoadingView(SelectionCounter loadingState, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
              dirtyFlags |= 0x20L;
          }
          return true;
      }
      return false;
  }
  private boolean invalidateCards(ObservableField<List<TopupCardItem>> Cards,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
              dirtyFlags |= 0x40L;
          }
          return true;
      }
      return false;
  }
  private boolean invalidateTopupSums(ObservableField<List<TopUpAmount>> topupSums, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
              dirtyFlags |= 0x80L;
          }
          return true;
      }
      return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock. A change raised while this pass runs sets
    // fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String topupPresenterAmountTextValue = null;
    boolean methodsIsNull = false;
    ViewModelInvoker topupPresenterViewModelOnBackPressed = null;
    List<TopupMethod> topupPresenterMethodsValue = null;
    boolean paymentLoadingIsInactive = false;
    SelectionCounter topupPresenterPaymentLoading = null;
    boolean topupPresenterPaymentLoadingIsActive = false;
    List<TopUpAmount> topupPresenterHistoryValue = null;
    EditorActionHandler topupPresenterViewModelEditorActionHandler = null;
    boolean topupPresenterHasValidAmount = false;
    SelectionCounter topupPresenterLoadingState = null;
    ObservableField<List<TopupMethod>> topupPresenterMethods1 = null;
    ObservableField<List<TopupCardItem>> topupPresenterCards = null;
    SelectionCounter topupPresenterFeeState = null;
    TopupPresenter topupPresenter = this.topupViewModel;
    List<TopupCardItem> topupPresenterCardsValue = null;
    boolean topupPresenterFeeStateIsActive = false;
    ObservableField<List<TopUpAmount>> topupPresenterHistory = null;
    ObservableField<String> topupPresenterAmountText = null;
    boolean topupPresenterLoadingStateIsActive = false;
    boolean cardsIsNull = false;

    // 0x3ff covers all ten flag bits, so this is true whenever anything is pending.
    if ((dirtyFlags & 0x3ffL) != 0) {
        // Example: an amountText change sets 0x4. Of the masks below, only 0x20c contains 0x4, so
        // only the amount read and the setText call run.
        if ((dirtyFlags & 0x209L) != 0) {
                if (topupPresenter != null) {
                    // read topupPresenter.loadingState
                    topupPresenterLoadingState = topupPresenter.loadingState;
                }
                // Called even with null, so that when the presenter is gone the previous
                // loadingState stops being observed.
                updateRegistration(0, topupPresenterLoadingState);
                if (topupPresenterLoadingState != null) {
                    // read topupPresenter.loadingState.isActive
                    topupPresenterLoadingStateIsActive = topupPresenterLoadingState.isActive();
                }
        }
        if ((dirtyFlags & 0x20aL) != 0) {
                if (topupPresenter != null) {
                    // read topupPresenter.topupMethods
                    topupPresenterMethods1 = topupPresenter.topupMethods;
                }
                updateRegistration(1, topupPresenterMethods1);


                if (topupPresenterMethods1 != null) {
                    // read topupPresenter.topupMethods.get()
                    topupPresenterMethodsValue = topupPresenterMethods1.get();
                }


                // read topupPresenter.topupMethods.get() == null
                methodsIsNull = topupPresenterMethodsValue == null;
        }
        if ((dirtyFlags & 0x208L) != 0) {



                if (topupPresenter != null) {
                    // read topupPresenter::closeScreen
                    topupPresenterViewModelOnBackPressed = (((viewModelInvoker == null) ? (viewModelInvoker = new ViewModelInvoker()) : viewModelInvoker).bindViewModel(topupPresenter));
                    // read topupPresenter::onEditorAction
                    topupPresenterViewModelEditorActionHandler = (((editorActionHandler == null) ? (editorActionHandler = new EditorActionHandler()) : editorActionHandler).bindViewModel(topupPresenter));
                }
        }
        if ((dirtyFlags & 0x20cL) != 0) {



                if (topupPresenter != null) {
                    // read topupPresenter.amountText
                    topupPresenterAmountText = topupPresenter.amountText;
                }
                updateRegistration(2, topupPresenterAmountText);


                if (topupPresenterAmountText != null) {
                    // read topupPresenter.amountText.get()
                    topupPresenterAmountTextValue = topupPresenterAmountText.get();
                }
        }
        if ((dirtyFlags & 0x218L) != 0) {



                if (topupPresenter != null) {
                    // read topupPresenter.paymentLoading
                    topupPresenterPaymentLoading = topupPresenter.paymentLoading;
                }
                updateRegistration(4, topupPresenterPaymentLoading);


                if (topupPresenterPaymentLoading != null) {
                    // read topupPresenter.paymentLoading.isActive
                    topupPresenterPaymentLoadingIsActive = topupPresenterPaymentLoading.isActive();
                }
            // read !topupPresenter.paymentLoading.isActive
            paymentLoadingIsInactive = !topupPresenterPaymentLoadingIsActive;
        }
        if ((dirtyFlags & 0x228L) != 0) {



                // The same loadingState is registered again under slot 5. Slot 5's bit drives
                // loadingView, and slot 0's bit drives loadingOverlay.
                if (topupPresenter != null) {
                    // read topupPresenter.loadingState
                    topupPresenterFeeState = topupPresenter.loadingState;
                }
                updateRegistration(5, topupPresenterFeeState);


                if (topupPresenterFeeState != null) {
                    // read topupPresenter.loadingState.isActive
                    topupPresenterFeeStateIsActive = topupPresenterFeeState.isActive();
                }
        }
        if ((dirtyFlags & 0x248L) != 0) {



                if (topupPresenter != null) {
                    // read topupPresenter.cards
                    topupPresenterCards = topupPresenter.cards;
                }
                updateRegistration(6, topupPresenterCards);


                if (topupPresenterCards != null) {
                    // read topupPresenter.cards.get()
                    topupPresenterCardsValue = topupPresenterCards.get();
                }


                // read topupPresenter.cards.get() == null
                cardsIsNull = topupPresenterCardsValue == null;
        }
        if ((dirtyFlags & 0x308L) != 0) {



                if (topupPresenter != null) {
                    // read topupPresenter.hasValidAmount
                    topupPresenterHasValidAmount = topupPresenter.hasValidAmount();
                }
        }
        if ((dirtyFlags & 0x288L) != 0) {



                if (topupPresenter != null) {
                    // read topupPresenter.topupSums
                    topupPresenterHistory = topupPresenter.topupSums;
                }
                updateRegistration(7, topupPresenterHistory);


                if (topupPresenterHistory != null) {
                    // read topupPresenter.topupSums.get()
                    topupPresenterHistoryValue = topupPresenterHistory.get();
                }
        }
    }

    if ((dirtyFlags & 0x208L) != 0) {
        // These presenter-level bindings run only on presenter replacement or a full rebind, not
        // on field changes.
        CustomAppBarBinder.bindOnBackPressed(this.appBar, topupPresenterViewModelOnBackPressed);
        RepeaterBindings.bindViewModel(this.methodsRepeater, topupPresenter);
        RepeaterBindings.bindViewModel(this.cardsRepeater, topupPresenter);
        this.amountEditText.setOnEditorActionListener(topupPresenterViewModelEditorActionHandler);
    }
    if ((dirtyFlags & 0x308L) != 0) {
        // The submit button is disabled whenever there is no presenter, because the value defaults
        // to false.
        this.submitButton.setEnabled(topupPresenterHasValidAmount);
    }
    // One-time wiring that runs only on a full rebind, since no other bit is in this mask.
    if ((dirtyFlags & 0x200L) != 0) {
        this.submitButton.setOnClickListener(clickListener);
        ViewBindings.hideKeyboardOnTouch(this.scrollView, true);
        EditTextBindings.addTextWatcher(this.amountEditText, true);
        // Completes the two-way binding: an edit calls onChange, which sets amountText; that sets
        // 0x4, and the next pass calls setText. The androidx adapter leaves the view alone when
        // the text is unchanged, which ends the round trip.
        TextViewBindingAdapter.setTextWatcher(this.amountEditText, null, null, null, amountEditTextandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x218L) != 0) {
        // While a payment is loading, the button shows its loading state and the amount field
        // cannot take focus.
        ButtonExtensionsKt.setLoading(this.submitButton, topupPresenterPaymentLoadingIsActive);
        EditTextBindings.setFocusableAll(this.amountEditText, paymentLoadingIsInactive);
    }
    if ((dirtyFlags & 0x228L) != 0) {
        ViewBindings.setVisibleIf(this.loadingView, topupPresenterFeeStateIsActive);
    }
    if ((dirtyFlags & 0x288L) != 0) {
        // methodsRepeater receives the topupSums list, not topupMethods; topupMethods feeds
        // methodList below.
        RepeaterBindings.bindItems(this.methodsRepeater, topupPresenterHistoryValue);
    }
    if ((dirtyFlags & 0x248L) != 0) {
        // The hint is hidden only when the card list is null; an empty list keeps it visible.
        ViewBindings.setGoneIf(this.hintText, cardsIsNull);
        RepeaterBindings.bindItems(this.cardsRepeater, topupPresenterCardsValue);
    }
    if ((dirtyFlags & 0x20aL) != 0) {
        ViewBindings.setGoneIf(this.methodTitle, methodsIsNull);
        // Each method entry is inflated from item_topup_method, with the presenter passed along as
        // the item handler.
        UiListBindingAdapter.bindItems(this.methodList, topupPresenterMethodsValue, R.layout.item_topup_method, topupPresenter);
    }
    if ((dirtyFlags & 0x209L) != 0) {
        ViewBindings.setVisibleIf(this.loadingOverlay, topupPresenterLoadingStateIsActive);
    }
    if ((dirtyFlags & 0x20cL) != 0) {
        TextViewBindingAdapter.setText(this.amountEditText, topupPresenterAmountTextValue);
    }
  }
  @Override
  public final void onItemClicked(int position, View view){
    // localize variables for thread safety
    // topupPresenter != null
    boolean topupPresenterJavaLangObjectNull = false;
    // topupPresenter
    TopupPresenter topupPresenter = this.topupViewModel;



    topupPresenterJavaLangObjectNull = (topupPresenter) != (null);
    if (topupPresenterJavaLangObjectNull) {



        topupPresenter.onTopupClick();
    }
  }

  /**
   * Listener given to the amount field. onEditorAction returns the presenter's result, which tells
   * the TextView whether the action was consumed. It is installed only while a presenter is bound.
   */
  public static class EditorActionHandler implements TextView.OnEditorActionListener {
    private TopupPresenter value;
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event){
        return this.value.onEditorAction(view, actionId, event);
    }
    public EditorActionHandler bindViewModel(TopupPresenter value) {
      this.value = value;
      return value == null ? null : this;
    }
  }
/**
 * Kotlin callback used as the app bar's back-press action; invoke calls the presenter's
 * closeScreen.
 */
public static class ViewModelInvoker implements Function0<Unit> {
    private TopupPresenter value;
    @Override
    public Unit invoke(){
        value.closeScreen();
        return null;
    }
    public ViewModelInvoker bindViewModel(TopupPresenter value) {
      this.value = value;
      return value == null ? null : this;
    }
  }
}
