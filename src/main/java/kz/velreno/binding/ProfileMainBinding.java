/*
 * Binds a ProfileMainViewModel to the profile screen's views. Each observable field on the view
 * model, and each property notification from the view model itself, sets one bit in a shared dirty
 * mask. executeBindings later reads that mask, pulls only the values whose bits are set and pushes
 * them into the matching views. onFieldChange routes each change by its slot to a small handler,
 * while setViewModel and invalidateAll set the bits that force a full pass. Clicks arrive through
 * onItemClicked by source id, and the two nested classes adapt the view model into the callback
 * types the app bar and swipe layout accept.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.data.entity.core.Money;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.MoneyTextBindings;
import kz.velreno.binding2.SwipeRefreshBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.binding2.ViewGroupBindings;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.dialog.DialogState;
import kz.velreno.profile.main.ProfileMainViewModel;
import kz.velreno.ui.widget.Badge;
import kz.velreno.ui.widget.BadgeBindingsKt;
import kz.velreno.ui.widget.CustomSwipeRefreshLayout;
import kz.velreno.ui.widget.NoPhotoView;
import kz.velreno.ui.widget.buttons.Button;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.uilist.UiList;
import kz.velreno.ui.widget.uilist.UiListBindingAdapter;

/**
 * Fields such as profileHandler, avatarContainer and itemList are inherited from
 * ViewProfileMainBinding. This class also acts as the ClickHandler for its own
 * IndexedClickListeners.
 */
public class ProfileMainBinding extends ViewProfileMainBinding implements IndexedClickListener.ClickHandler {
  /**
   * There are no included sub-layouts, so mapBindings receives null here.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps layout ids to slot indices for the views that mapBindings finds by id rather than by tag;
   * filled once in the static block below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // variables
  private PresenterInvoker mPresenterInvoker;
  /**
   * Both adapters are created on first use in executeBindings and then reused, only rebound to the
   * current view model, so the app bar and swipe layout keep receiving the same objects across
   * passes.
   */
  private PresenterRunnable mPresenterRunnable;
  /**
   * Bit n, for n from 0 to 13, marks local observable slot n as changed (slot 3 is 0x8). Bits
   * 0x4000 through 0x100000 mark single view-model properties, and 0x200000 marks a full
   * invalidation. The initial -1 is replaced by invalidateAll at the end of the constructor, and
   * the field is only touched under synchronized(this).
   */
  private long mDirtyFlags = -1L;
  // views
  private final CoordinatorLayout coordinatorLayout;
  /**
   * Receives its back icon from getSwitchIcon, a back callback that calls onRoleSwitchClick, and
   * the view model itself as its menu-item listener.
   */
  private final CustomAppBar appBar;
  /**
   * Title text comes from getLocation; the badge count below comes from getEmptyFieldsCount.
   */
  private final TextView titleView;
  private final Badge badgeView;
  private final LinearLayout avatarLayout;
  /**
   * The four money views show getTotalBalance, getCreditBalance, getBonusBalance and
   * getMainBalance, in the order the fields are declared.
   */
  private final TextView balanceView;
  private final TextView feeView;
  private final TextView bonusBalanceView;
  private final TextView cashView;
  /**
   * The spinner follows getRefreshState and a pull calls loadData; loadingView follows
   * getLoadingState instead.
   */
  private final CustomSwipeRefreshLayout swipeRefreshLayout;
  private final Button actionButton;
  /**
   * Shows getVersionText, and its visibility depends on whether that text is non-null.
   */
  private final TextView subtitleView;
  private final LoadingView loadingView;
  private final LinearLayout settingsLayout;
  /**
   * Driven by the same hasUser flag as avatarView, but through setGone rather than setVisible.
   */
  private final NoPhotoView noPhotoView;
  private final TextView nameView;
  /**
   * Text comes from getSubtitle; verifiedIcon's visibility comes from isClient.
   */
  private final TextView phoneView;
  private final ImageView verifiedIcon;
  // listeners
  private final View.OnClickListener avatarClickListener;
  private final View.OnClickListener settingsClickListener;
  private final View.OnClickListener balanceClickListener;

  static {
    // Slots 24 and 25 come after the tagged views. Slot 24 becomes the superclass's ScrollView and
    // slot 25 its FrameLayout, while the avatarLayout field is a different view, in slot 13.
    sViewsWithIds.put(kz.velreno.R.id.profile_scroll_view, 24);
    sViewsWithIds.put(kz.velreno.R.id.avatar_layout, 25);
  }

  /**
   * mapBindings walks root and collects 26 views into an array indexed by slot, which the private
   * constructor then casts field by field.
   */
  public ProfileMainBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  /**
   * fieldId 0 means the whole view model changed and sets 0x4, which every value block in
   * executeBindings checks, so all values are reread. Any other recognised id sets one bit for a
   * single getter. Example: id 98 sets 0x20000, so only the 0x220004 block reruns and phoneView
   * gets getSubtitle again. Unknown ids return false, so no rebind is requested.
   */
  private boolean onChangeViewModel(ProfileMainViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    if (fieldId == 14) {
      synchronized (this) {
        mDirtyFlags |= 0x4000L;
        return true;
      }
    }
    if (fieldId == 50) {
      synchronized (this) {
        mDirtyFlags |= 0x8000L;
        return true;
      }
    }
    if (fieldId == 45) {
      synchronized (this) {
        mDirtyFlags |= 0x10000L;
        return true;
      }
    }
    if (fieldId == 98) {
      synchronized (this) {
        mDirtyFlags |= 0x20000L;
        return true;
      }
    }
    if (fieldId == 36) {
      synchronized (this) {
        mDirtyFlags |= 0x40000L;
        return true;
      }
    }
    // Id 123 sets 0x80000, which reruns only the title read from getLocation.
    if (fieldId == 123) {
      synchronized (this) {
        mDirtyFlags |= 0x80000L;
        return true;
      }
    }
    // Id 42 sets 0x100000, which refreshes the badge count and its visibility.
    if (fieldId == 42) {
      synchronized (this) {
        mDirtyFlags |= 0x100000L;
        return true;
      }
    }
    return false;
  }

  /**
   * Each single-observable handler below reacts only to fieldId 0, the id an observable reports
   * for its own value change, and sets bit 1 << localFieldId. Here slot 7 gives 0x80, which reruns
   * the rotation of avatarImage.
   */
  private boolean onChangeViewModelArrowRotation(ObservableInt viewModelArrowRotation, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelProfileExpanded(ObservableBoolean viewModelProfileExpanded, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelShowBalance(ObservableBoolean viewModelShowBalance, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1000L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelBonusBalance(ObservableField<Money> viewModelBonusBalance, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x400L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelMainBalance(ObservableField<Money> viewModelMainBalance, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelSwitchIcon(ObservableInt viewModelSwitchIcon, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelActionItems(ObservableField<List<DialogState>> viewModelActionItems, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x200L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 4 holds the counter from getLoadingState; its 0x10 bit reaches only loadingView.
   */
  private boolean onChangeViewModelLoadingState(SelectionCounter viewModelLoadingState, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelCreditBalance(ObservableField<Money> viewModelCreditBalance, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 8 holds the counter from getRefreshState; its 0x100 bit reaches only the swipe layout's
   * refreshing state.
   */
  private boolean onChangeViewModelRefreshState(SelectionCounter viewModelRefreshState, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelVersionText(ObservableField<String> viewModelVersionText, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2000L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 3 (0x8) updates only balanceView.
   */
  private boolean onChangeViewModelTotalBalance(ObservableField<Money> viewModelTotalBalance, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 11 (0x800) drives only actionContainer's visibility.
   */
  private boolean onChangeViewModelRoleChanged(ObservableBoolean viewModelRoleChanged, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x800L;
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts only variable id 134, the same id setViewModel notifies. Other ids return false so the
   * caller knows this layout has no such variable, and a value of the wrong type throws
   * ClassCastException on the cast.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    if (134 == variableId) {
      setViewModel((ProfileMainViewModel) variable);
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Order matters. Registering in slot 2 first moves the property listener to the new view model,
   * and null drops it. Then storing the model, setting 0x4 and requesting a rebind make the next
   * pass reread every value and re-register every field from the new object.
   */
  public void setViewModel(ProfileMainViewModel viewModel) {
    updateRegistration(2, viewModel);
    profileHandler = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  /**
   * The first half reads only the values whose mask overlaps the snapshot of dirty bits,
   * re-registering each observable it touches. The second half writes only the views whose mask
   * overlaps. Most masks are the value's own bit plus 0x4 and 0x200000, e.g. 0x200024 for the main
   * balance. So a new view model or invalidateAll refreshes everything, while one field change
   * touches one view.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing the bits under the lock means a change that arrives mid-pass sets
      // fresh bits for the next pass instead of being wiped.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Read once, so the whole pass uses one view model reference.
    ProfileMainViewModel handler = profileHandler;
    String avatarUrl;
    boolean verified;
    boolean hasAvatar;
    boolean nameEmpty;
    boolean refreshing;
    Money cash;
    boolean infoVisible;
    int menuResId;
    List<DialogState> menuItems;
    String title;
    boolean hasSubtitle;
    int avatarExpanded;
    String phone;
    int emptyFieldsCount;
    PresenterInvoker roleSwitchInvoker;
    boolean hasEmptyFields;
    boolean roleChanged;
    boolean loading;
    String name;
    String subtitle;
    boolean showBalance;
    Money bonusBalance;
    Money balance;
    PresenterRunnable loadDataRunnable;
    Money limit;
    // When no known bit is set, the else branch defaults all locals. Because every write below is
    // gated by a mask inside 0x3fffff, no view is touched.
    if ((0x3fffffL & dirtyFlags) != 0L) {
      if ((dirtyFlags & 0x200005L) != 0L) {
        ObservableBoolean infoVisibleField;
        if (handler != null) {
          infoVisibleField = handler.getProfileExpanded();
        } else {
          infoVisibleField = null;
        }
        // Re-registering on each read keeps slot 0 listening to the field of the current view
        // model; a null field clears the slot.
        updateRegistration(0, infoVisibleField);
        if (infoVisibleField != null) {
          infoVisible = infoVisibleField.get();
        } else {
          infoVisible = false;
        }
      } else {
        infoVisible = false;
      }
      if ((dirtyFlags & 0x200006L) != 0L) {
        ObservableInt menuResIdField;
        if (handler != null) {
          menuResIdField = handler.getSwitchIcon();
        } else {
          menuResIdField = null;
        }
        updateRegistration(1, menuResIdField);
        if (menuResIdField != null) {
          menuResId = menuResIdField.get();
        } else {
          menuResId = 0;
        }
      } else {
        menuResId = 0;
      }
      // getEmptyFieldsCount is a plain getter, not an observable, so nothing is registered; it
      // reruns only on 0x4, 0x200000 or property bit 0x100000. A count of 0 or less gives
      // hasEmptyFields false, while a count of 3 binds 3 and true.
      if ((dirtyFlags & 0x300004L) != 0L) {
        if (handler != null) {
          emptyFieldsCount = handler.getEmptyFieldsCount();
        } else {
          emptyFieldsCount = 0;
        }
        if (emptyFieldsCount > 0) {
          hasEmptyFields = true;
        } else {
          hasEmptyFields = false;
        }
      } else {
        emptyFieldsCount = 0;
        hasEmptyFields = false;
      }
      if ((dirtyFlags & 0x20000cL) != 0L) {
        ObservableField<Money> balanceField;
        if (handler != null) {
          balanceField = handler.getTotalBalance();
        } else {
          balanceField = null;
        }
        updateRegistration(3, balanceField);
        if (balanceField != null) {
          balance = balanceField.get();
        } else {
          balance = null;
        }
      } else {
        balance = null;
      }
      // A plain getter on property bit 0x40000; with no view model the icon gets false.
      if ((dirtyFlags & 0x240004L) != 0L && handler != null) {
        verified = handler.isClient();
      } else {
        verified = false;
      }
      // The value from getLoadingState goes to loadingView, not to the swipe layout.
      if ((dirtyFlags & 0x200014L) != 0L) {
        SelectionCounter refreshingCounter;
        if (handler != null) {
          refreshingCounter = handler.getLoadingState();
        } else {
          refreshingCounter = null;
        }
        updateRegistration(4, refreshingCounter);
        if (refreshingCounter != null) {
          refreshing = refreshingCounter.get();
        } else {
          refreshing = false;
        }
      } else {
        refreshing = false;
      }
      if ((dirtyFlags & 0x200024L) != 0L) {
        ObservableField<Money> cashField;
        if (handler != null) {
          cashField = handler.getMainBalance();
        } else {
          cashField = null;
        }
        updateRegistration(5, cashField);
        if (cashField != null) {
          cash = cashField.get();
        } else {
          cash = null;
        }
      } else {
        cash = null;
      }
      // The value returned by getUserId is what loadRemoteImage receives as the image source for
      // avatarView; property bit 0x4000.
      avatarUrl = (dirtyFlags & 0x204004L) != 0L && handler != null ? handler.getUserId() : null;
      // The adapters are rebound only when a view model exists. Otherwise both locals are null,
      // and null is what the app bar and swipe layout receive.
      if ((dirtyFlags & 0x200004L) != 0L && handler != null) {
        PresenterInvoker invoker = this.mPresenterInvoker;
        if (invoker == null) {
          invoker = new PresenterInvoker();
          this.mPresenterInvoker = invoker;
        }
        // Returns itself for a non-null handler, so the same instance is handed out on every pass.
        roleSwitchInvoker = invoker.bindPresenterInvoker(handler);
        PresenterRunnable runnable = this.mPresenterRunnable;
        if (runnable == null) {
          runnable = new PresenterRunnable();
          this.mPresenterRunnable = runnable;
        }
        loadDataRunnable = runnable.bindPresenterRunnable(handler);
      } else {
        roleSwitchInvoker = null;
        loadDataRunnable = null;
      }
      if ((dirtyFlags & 0x200044L) != 0L) {
        ObservableField<Money> limitField;
        if (handler != null) {
          limitField = handler.getCreditBalance();
        } else {
          limitField = null;
        }
        updateRegistration(6, limitField);
        if (limitField != null) {
          limit = limitField.get();
        } else {
          limit = null;
        }
      } else {
        limit = null;
      }
      if ((dirtyFlags & 0x200084L) != 0L) {
        ObservableInt avatarExpandedField;
        if (handler != null) {
          avatarExpandedField = handler.getArrowRotation();
        } else {
          avatarExpandedField = null;
        }
        updateRegistration(7, avatarExpandedField);
        if (avatarExpandedField != null) {
          avatarExpanded = avatarExpandedField.get();
        } else {
          avatarExpanded = 0;
        }
      } else {
        avatarExpanded = 0;
      }
      // getSubtitle feeds phoneView; property bit 0x20000.
      if ((dirtyFlags & 0x220004L) != 0L && handler != null) {
        phone = handler.getSubtitle();
      } else {
        phone = null;
      }
      // The value from getRefreshState drives the swipe layout's spinner.
      if ((dirtyFlags & 0x200104L) != 0L) {
        SelectionCounter loadingCounter;
        if (handler != null) {
          loadingCounter = handler.getRefreshState();
        } else {
          loadingCounter = null;
        }
        updateRegistration(8, loadingCounter);
        if (loadingCounter != null) {
          loading = loadingCounter.get();
        } else {
          loading = false;
        }
      } else {
        loading = false;
      }
      // One hasUser flag drives both avatarView and noPhotoView; property bit 0x8000.
      if ((dirtyFlags & 0x208004L) != 0L && handler != null) {
        hasAvatar = handler.hasUser();
      } else {
        hasAvatar = false;
      }
      if ((dirtyFlags & 0x200204L) != 0L) {
        ObservableField<List<DialogState>> menuItemsField;
        if (handler != null) {
          menuItemsField = handler.getActionItems();
        } else {
          menuItemsField = null;
        }
        updateRegistration(9, menuItemsField);
        if (menuItemsField != null) {
          menuItems = menuItemsField.get();
        } else {
          menuItems = null;
        }
      } else {
        menuItems = null;
      }
      if ((dirtyFlags & 0x200404L) != 0L) {
        ObservableField<Money> bonusBalanceField;
        if (handler != null) {
          bonusBalanceField = handler.getBonusBalance();
        } else {
          bonusBalanceField = null;
        }
        updateRegistration(10, bonusBalanceField);
        if (bonusBalanceField != null) {
          bonusBalance = bonusBalanceField.get();
        } else {
          bonusBalance = null;
        }
      } else {
        bonusBalance = null;
      }
      if ((dirtyFlags & 0x200804L) != 0L) {
        ObservableBoolean roleChangedFlag;
        if (handler != null) {
          roleChangedFlag = handler.getRoleChanged();
        } else {
          roleChangedFlag = null;
        }
        updateRegistration(11, roleChangedFlag);
        if (roleChangedFlag != null) {
          roleChanged = roleChangedFlag.get();
        } else {
          roleChanged = false;
        }
      } else {
        roleChanged = false;
      }
      if ((dirtyFlags & 0x201004L) != 0L) {
        ObservableBoolean showBalanceField;
        if (handler != null) {
          showBalanceField = handler.getShowBalance();
        } else {
          showBalanceField = null;
        }
        updateRegistration(12, showBalanceField);
        if (showBalanceField != null) {
          showBalance = showBalanceField.get();
        } else {
          showBalance = false;
        }
      } else {
        showBalance = false;
      }
      // nameEmpty is true only for a null name; property bit 0x10000.
      if ((dirtyFlags & 0x210004L) != 0L) {
        if (handler != null) {
          name = handler.getDisplayName();
        } else {
          name = null;
        }
        if (name == null) {
          nameEmpty = true;
        } else {
          nameEmpty = false;
        }
      } else {
        name = null;
        nameEmpty = false;
      }
      if ((dirtyFlags & 0x202004L) != 0L) {
        ObservableField<String> subtitleField;
        if (handler != null) {
          subtitleField = handler.getVersionText();
        } else {
          subtitleField = null;
        }
        updateRegistration(13, subtitleField);
        if (subtitleField != null) {
          subtitle = subtitleField.get();
        } else {
          subtitle = null;
        }
        // hasSubtitle is false only when the version text is null.
        if (subtitle != null) {
          hasSubtitle = true;
        } else {
          hasSubtitle = false;
        }
      } else {
        subtitle = null;
        hasSubtitle = false;
      }
      // Property bit 0x80000 reruns only the title.
      if ((dirtyFlags & 0x280004L) != 0L && handler != null) {
        title = handler.getLocation();
      } else {
        title = null;
      }
    } else {
      showBalance = false;
      avatarExpanded = 0;
      limit = null;
      title = null;
      loadDataRunnable = null;
      roleSwitchInvoker = null;
      menuResId = 0;
      infoVisible = false;
      hasAvatar = false;
      avatarUrl = null;
      hasEmptyFields = false;
      balance = null;
      roleChanged = false;
      menuItems = null;
      phone = null;
      emptyFieldsCount = 0;
      name = null;
      refreshing = false;
      hasSubtitle = false;
      subtitle = null;
      loading = false;
      cash = null;
      bonusBalance = null;
      verified = false;
      nameEmpty = false;
    }
    if ((dirtyFlags & 0x201004L) != 0L) {
      // avatarContainer's visibility follows getShowBalance in slot 12.
      ViewBindings.setVisible(avatarContainer, showBalance);
    }
    if ((dirtyFlags & 0x200084L) != 0L) {
      // avatarImage is rotated by the integer from getArrowRotation, which is 0 with no view
      // model.
      ViewBindings.setRotation(avatarImage, avatarExpanded);
    }
    if ((dirtyFlags & 0x200005L) != 0L) {
      // infoContainer's visibility follows getProfileExpanded in slot 0, so its mask also carries
      // bit 0x1.
      ViewBindings.setVisible(infoContainer, infoVisible);
    }
    if ((dirtyFlags & 0x208004L) != 0L) {
      ViewBindings.setVisible(avatarView, hasAvatar);
      ViewBindings.setGone(noPhotoView, hasAvatar);
    }
    if ((dirtyFlags & 0x204004L) != 0L) {
      ImageViewBindings.loadRemoteImage(avatarView, avatarUrl, null, false);
    }
    if ((dirtyFlags & 0x200006L) != 0L) {
      // getSwitchIcon supplies the back-button icon resource, which is 0 without a view model.
      CustomAppBarBinder.bindBackButtonIcon(appBar, menuResId);
    }
    if ((dirtyFlags & 0x200004L) != 0L) {
      // The callbacks change only with the view model, so they are rebound under 0x4 and 0x200000
      // alone. With no view model all three receive null.
      CustomAppBarBinder.bindOnBackPressed(appBar, roleSwitchInvoker);
      CustomAppBarBinder.bindOnMenuItemClickListener(appBar, handler);
      SwipeRefreshBindings.setOnRefresh(swipeRefreshLayout, loadDataRunnable);
    }
    if ((dirtyFlags & 0x280004L) != 0L) {
      TextViewBindingAdapter.setText(titleView, title);
    }
    if ((dirtyFlags & 0x300004L) != 0L) {
      BadgeBindingsKt.setBoundValue(badgeView, emptyFieldsCount);
      ViewBindings.setVisible(badgeView, hasEmptyFields);
    }
    // 0x200000L is only set by invalidateAll(): one-time setup of listeners and list layout
    if ((0x200000L & dirtyFlags) != 0L) {
      // Routing: avatarLayout's clicks reach onProfileToggle (id 2), actionButton's reach
      // onTopupClick (id 3), and settingsLayout's reach openProfileDetails (id 1).
      avatarLayout.setOnClickListener(balanceClickListener);
      actionButton.setOnClickListener(avatarClickListener);
      settingsLayout.setOnClickListener(settingsClickListener);
      // The divider layout and default transition are set only on a full invalidation, since no
      // view-model value feeds them.
      UiListBindingAdapter.setDividerLayout(itemList, kz.velreno.R.layout.divider_profile_main);
      ViewGroupBindings.beginDefaultTransition(actionContainer, true);
    }
    if ((dirtyFlags & 0x20000cL) != 0L) {
      // A money value is null when its field holds null or no view model is set, and that null is
      // what setMoneyText receives.
      MoneyTextBindings.setMoneyText(balanceView, balance);
    }
    if ((dirtyFlags & 0x200044L) != 0L) {
      MoneyTextBindings.setMoneyText(feeView, limit);
    }
    if ((0x200404L & dirtyFlags) != 0L) {
      MoneyTextBindings.setMoneyText(bonusBalanceView, bonusBalance);
    }
    if ((dirtyFlags & 0x200024L) != 0L) {
      MoneyTextBindings.setMoneyText(cashView, cash);
    }
    if ((0x200104L & dirtyFlags) != 0L) {
      SwipeRefreshBindings.setRefreshing(swipeRefreshLayout, loading);
    }
    if ((0x202004L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(subtitleView, subtitle);
      ViewBindings.setVisible(subtitleView, hasSubtitle);
    }
    if ((dirtyFlags & 0x200014L) != 0L) {
      LoadingViewKt.setLoading(loadingView, refreshing);
    }
    if ((0x210004L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(nameView, name);
      ViewBindings.setGone(nameView, nameEmpty);
    }
    if ((0x220004L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(phoneView, phone);
    }
    if ((dirtyFlags & 0x240004L) != 0L) {
      ViewBindings.setVisible(verifiedIcon, verified);
    }
    if ((0x200204L & dirtyFlags) != 0L) {
      // The view model is passed along with the list and item layout; a null list comes through
      // when no view model is set.
      UiListBindingAdapter.setItems(itemList, menuItems, kz.velreno.R.layout.item_action, handler);
    }
    if ((dirtyFlags & 0x200804L) != 0L) {
      ViewBindings.setVisible(actionContainer, roleChanged);
    }
  }

  /**
   * True while any bit is set, including the 0x200000 left by the constructor before the first
   * pass.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  /**
   * Assigns rather than ORs, replacing any pending bits. This loses nothing, because every value
   * and view mask includes 0x200000.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x200000L;
    }
    requestRebind();
  }

  /**
   * Ids come from the three IndexedClickListeners built in the constructor: 1 calls
   * openProfileDetails, 2 calls onProfileToggle and 3 calls onTopupClick. Each case reads
   * profileHandler at click time, so a click with no view model bound, or an unknown id, does
   * nothing.
   */
  @Override
  public final void onItemClicked(int sourceId, View view) {
    ProfileMainViewModel handler;
    boolean handlerPresent;

    switch (sourceId) {
      case 1: {
        handler = profileHandler;
        handlerPresent = handler != null;
        if (handlerPresent) {
          handler.openProfileDetails();
        }
        break;
      }
      case 2: {
        handler = profileHandler;
        handlerPresent = handler != null;
        if (handlerPresent) {
          handler.onProfileToggle();
        }
        break;
      }
      case 3: {
        handler = profileHandler;
        handlerPresent = handler != null;
        if (handlerPresent) {
          handler.onTopupClick();
        }
        break;
      }
    }
  }

  /**
   * Dispatches by the slot number given to updateRegistration, with slot 2 set by setViewModel.
   * The raw ObservableField casts are unchecked, so the element type rests on what was registered
   * in that slot.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelProfileExpanded((ObservableBoolean) object, fieldId);
      case 1:
        return onChangeViewModelSwitchIcon((ObservableInt) object, fieldId);
      case 2:
        return onChangeViewModel((ProfileMainViewModel) object, fieldId);
      case 3:
        return onChangeViewModelTotalBalance((ObservableField) object, fieldId);
      case 4:
        return onChangeViewModelLoadingState((SelectionCounter) object, fieldId);
      case 5:
        return onChangeViewModelMainBalance((ObservableField) object, fieldId);
      case 6:
        return onChangeViewModelCreditBalance((ObservableField) object, fieldId);
      case 7:
        return onChangeViewModelArrowRotation((ObservableInt) object, fieldId);
      case 8:
        return onChangeViewModelRefreshState((SelectionCounter) object, fieldId);
      case 9:
        return onChangeViewModelActionItems((ObservableField) object, fieldId);
      case 10:
        return onChangeViewModelBonusBalance((ObservableField) object, fieldId);
      case 11:
        return onChangeViewModelRoleChanged((ObservableBoolean) object, fieldId);
      case 12:
        return onChangeViewModelShowBalance((ObservableBoolean) object, fieldId);
      case 13:
        return onChangeViewModelVersionText((ObservableField) object, fieldId);
      default:
        return false;
    }
  }

  /**
   * Slots 0 to 23 hold the tagged views, and slots 24 and 25 the views found by id. The casts must
   * match the layout or they throw ClassCastException during construction.
   */
  private ProfileMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 14 is the number of local observable slots, 0 through 13, that onFieldChange handles.
    super(bindingComponent, root, 14
        , (FrameLayout) bindings[25]
        , (LinearLayout) bindings[12]
        , (ImageView) bindings[14]
        , (LinearLayout) bindings[16]
        , (CircleImageView) bindings[5]
        , (UiList) bindings[21]
        , (ScrollView) bindings[24]
        , (LinearLayout) bindings[3]
        );
    // Clears the tag that mapBindings used to locate each bound view.
    this.avatarContainer.setTag(null);
    this.avatarImage.setTag(null);
    this.infoContainer.setTag(null);
    this.avatarView.setTag(null);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.appBar = (CustomAppBar) bindings[1];
    this.appBar.setTag(null);
    this.titleView = (TextView) bindings[10];
    this.titleView.setTag(null);
    this.badgeView = (Badge) bindings[11];
    this.badgeView.setTag(null);
    this.avatarLayout = (LinearLayout) bindings[13];
    this.avatarLayout.setTag(null);
    this.balanceView = (TextView) bindings[15];
    this.balanceView.setTag(null);
    this.feeView = (TextView) bindings[17];
    this.feeView.setTag(null);
    this.bonusBalanceView = (TextView) bindings[18];
    this.bonusBalanceView.setTag(null);
    this.cashView = (TextView) bindings[19];
    this.cashView.setTag(null);
    this.swipeRefreshLayout = (CustomSwipeRefreshLayout) bindings[2];
    this.swipeRefreshLayout.setTag(null);
    this.actionButton = (Button) bindings[20];
    this.actionButton.setTag(null);
    this.subtitleView = (TextView) bindings[22];
    this.subtitleView.setTag(null);
    this.loadingView = (LoadingView) bindings[23];
    this.loadingView.setTag(null);
    this.settingsLayout = (LinearLayout) bindings[4];
    this.settingsLayout.setTag(null);
    this.noPhotoView = (NoPhotoView) bindings[6];
    this.noPhotoView.setTag(null);
    this.nameView = (TextView) bindings[7];
    this.nameView.setTag(null);
    this.phoneView = (TextView) bindings[8];
    this.phoneView.setTag(null);
    this.verifiedIcon = (ImageView) bindings[9];
    this.verifiedIcon.setTag(null);
    this.itemList.setTag(null);
    this.actionContainer.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // listeners
    avatarClickListener = new IndexedClickListener(this, 3);
    settingsClickListener = new IndexedClickListener(this, 1);
    balanceClickListener = new IndexedClickListener(this, 2);
    // Sets 0x200000 and schedules the first pass, which pushes every value and installs the
    // listeners.
    invalidateAll();
  }

  /**
   * Adapts onRoleSwitchClick to the Kotlin no-argument function that the app bar's back callback
   * takes.
   */
  public static class PresenterInvoker implements Function0<Unit> {
    private ProfileMainViewModel mValue;

    @Override
    public Unit invoke() {
      mValue.onRoleSwitchClick();
      return null;
    }

    public PresenterInvoker bindPresenterInvoker(ProfileMainViewModel value) {
      this.mValue = value;
      // Stores the value, then returns itself only for a non-null value, so a null view model
      // yields a null callback.
      return value == null ? null : this;
    }
  }

  /**
   * Adapts loadData to the Runnable that the swipe layout's refresh hook takes.
   */
  public static class PresenterRunnable implements Runnable {
    private ProfileMainViewModel mValue;

    @Override
    public void run() {
      mValue.loadData();
    }

    public PresenterRunnable bindPresenterRunnable(ProfileMainViewModel value) {
      this.mValue = value;
      return value == null ? null : this;
    }
  }
}
