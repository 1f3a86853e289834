/*
 * Binds a group-naming layout to a GroupNamePresenter through the AndroidX data-binding runtime.
 * The presenter and six observables it exposes (members, member-count text, menu resource, avatar
 * file, loading state and group name) each have their own registration slot. A change in any slot
 * sets one bit in mDirtyFlags and schedules a rebind. executeBindings takes and clears the bits,
 * re-reads only the observables whose masks are hit and pushes them into the app bar, avatar
 * views, name field, title, repeater and loading view. The name field is two-way, with edits
 * written back through nameInputListener, and avatar clicks reach the presenter through
 * onItemClicked.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kz.velreno.R;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.EditTextBindings;
import kz.velreno.binding2.ImageViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.contacts.item.ContactItemViewModel;
import kz.velreno.chat.group.name.GroupNamePresenter;
import kz.velreno.domain.parking.SelectionCounter;
import kz.velreno.ui.widget.CircleView;
import kz.velreno.ui.widget.CircleViewBindings;
import kz.velreno.ui.widget.customappbar.CustomAppBar;
import kz.velreno.ui.widget.customappbar.CustomAppBarBinder;
import kz.velreno.ui.widget.loadingview.LoadingView;
import kz.velreno.ui.widget.loadingview.LoadingViewKt;
import kz.velreno.ui.widget.repeater.Repeater;
import kz.velreno.ui.widget.repeater.RepeaterBindings;

public class ViewChatCreateGroupSetNameBindingImpl extends ProfileBinding implements IndexedClickListener.ClickHandler {

  /**
   * No included layouts and no id-only views, so mapBindings returns just the eight tagged views
   * cast in the constructor.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final CoordinatorLayout coordinator;
  @NonNull
  private final CustomAppBar appBar;
  @NonNull
  private final CircleView avatarView;
  @NonNull
  private final CircleImageView avatarImage;
  @NonNull
  private final AppCompatEditText nameInput;
  @NonNull
  private final TextView titleLabel;
  @NonNull
  private final Repeater itemRepeater;
  @NonNull
  private final LoadingView loadingView;
  // listeners
  private final View.OnClickListener clickCallback;
  /**
   * Created on the first pass that has a presenter and reused after that, re-pointed at the
   * current presenter.
   */
  private ProfileSaveAction saveAction;
  // listeners
  private InverseBindingListener nameInputListener = new InverseBindingListener(){
       // Reverse half of the two-way name binding: attached to nameInput as a text watcher on a
       // full bind, it copies the field's text into the presenter's group name; with no presenter
       // or no group-name field the edit is not stored.
       @Override
       public void onChange(){
           // localize variables for thread safety
           // viewModel.getGroupName().set(EditTextBindings.getTextAndSelectEnd(nameInput))
           // viewModel.getGroupName()
           ObservableField<String> groupName = null;
           // viewModel.getGroupName() != null
           boolean groupNameJavaLangObjectNull1 = false;
           // viewModel
           GroupNamePresenter viewModel = ViewChatCreateGroupSetNameBindingImpl.this.viewModel;
           // viewModel != null
           boolean viewModelJavaLangObjectNull = false;
           // EditTextBindings.getTextAndSelectEnd(nameInput)
           java.lang.String nameInputTextAndSelectEnd = null;


           // The text is read before the null checks; this value is what gets written back.
           nameInputTextAndSelectEnd = EditTextBindings.getTextAndSelectEnd(nameInput);


           viewModelJavaLangObjectNull = (viewModel) != (null);
           if (viewModelJavaLangObjectNull) {




               groupName = viewModel.getGroupName();

               groupNameJavaLangObjectNull1 = (groupName) != (null);
               if (groupNameJavaLangObjectNull1) {




                   // Setting the field makes onChangeName set 0x20 and schedule a rebind that
                   // calls setText on nameInput with the same text; TextViewBindingAdapter.setText
                   // leaves the view alone when the contents already match, so the edit does not
                   // loop.
                   groupName.set(nameInputTextAndSelectEnd);
               }
           }
       }
   };
  // dirty flag
  private long mDirtyFlags = -1;
  public ViewChatCreateGroupSetNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  /**
   * Each onChange handler owns one bit: 0x1 members (slot 0), 0x2 member count (1), 0x4 menu
   * resource (2), 0x8 avatar (3), 0x10 loading (4), 0x20 group name (5), 0x40 presenter (6), with
   * 0x80 left for invalidateAll. The initial -1 is replaced by 0x80 in the constructor. Only field
   * id 0 counts; other ids return false and set nothing.
   */
  private boolean onChangeViewModel(GroupNamePresenter ViewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x8 reaches only the avatar image and its visibility.
   */
  private boolean onChangeAvatarFile(ObservableField<File> AvatarFile, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x1 reaches only the repeater's items.
   */
  private boolean onChangeItems(ObservableField<List<ContactItemViewModel>> Items, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x20 reaches only the name field's text.
   */
  private boolean onChangeName(ObservableField<String> Name, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x10 reaches only the loading view.
   */
  private boolean onChangeLoading(SelectionCounter Loading, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x2 reaches only the title label.
   */
  private boolean onChangeNameText(ObservableField<String> NameText, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x4 reaches only the app bar menu.
   */
  private boolean onChangeSelectedIndex(ObservableInt SelectedIndex, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    boolean variableSet = true;
    // Only variable id 134 is accepted; any other id returns false.
    if (134 == variableId) {
      setViewModel((GroupNamePresenter) value);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable GroupNamePresenter ViewModel) {
    // Slot 6 routes presenter notifications to onChangeViewModel; bit 0x40 sits in every read mask
    // from 0xc0 to 0xe0, so a new presenter re-reads every observable but skips the 0x80-only
    // setup.
    updateRegistration(6, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Taking and zeroing the flags under the lock lets a change made during this pass set new bits
    // and trigger another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // the model that is going to be use to resolve the data-binds
    GroupNamePresenter ViewModel = viewModel;
    ObservableField<String> ViewModelGetMemberCountGet = null;
    ObservableInt ViewModelGetMenuResourceGet = null;
    ObservableField<File> ViewModelGetAvatarGet = null;
    boolean AvatarFileJavaLangObjectNull = false;
    ProfileSaveAction saveButtonClick = null;
    ObservableField<File> ViewModelGetAvatarGet0 = null;
    ObservableField<List<ContactItemViewModel>> ViewModelGetMembers = null;
    boolean ViewModelGetLoadingStateGetter = false;
    ObservableField<String> ViewModelGetGroupName = null;
    int ViewModelGetMenuResourceGetInt = 0;
    boolean AvatarFileJavaLangObjectNullViewModelPickAvatar = false;
    SelectionCounter ViewModelGetLoadingState = null;
    List<ContactItemViewModel> ItemsGetT = null;
    String ViewModelGetMemberCountGetT = null;
    String ViewModelGetGroupNameGetT = null;
    File AvatarFileGetT = null;

    // 0xff covers every bit, so reads are skipped only when nothing at all is pending.
    if ((dirtyFlags & 0xffL) != 0) {
      // Each read mask pairs one observable's bit with 0x40 and 0x80, e.g. 0xc1 = 0x80|0x40|0x1: a
      // member-list change re-reads only the list, while a new presenter or full invalidation
      // re-reads them all.
      if ((dirtyFlags & 0xc1L) != 0) {
        // read ViewModel == null ? null : ViewModel.getMembers()
          if (ViewModel != null) {
            // read ViewModel.getMembers()
            ViewModelGetMembers = ViewModel.getMembers();
          }
        // register IBR ViewModel.members to viewModel
        updateRegistration(0, ViewModelGetMembers);
          // Registering on each pass keeps the slot on whatever field the current presenter
          // returns; with no presenter the field is null and the repeater gets null items.
          if (ViewModelGetMembers != null) {
            // read ViewModel.members.get()
            ItemsGetT = ViewModelGetMembers.get();
          }
      }
      if ((dirtyFlags & 0xc2L) != 0) {
        // read ViewModel == null ? null : ViewModel.getMemberCount()
          if (ViewModel != null) {
            // read ViewModel.getMemberCount()
            ViewModelGetMemberCountGet = ViewModel.getMemberCount();
          }
        // register IBR ViewModel.memberCount to viewModel
        updateRegistration(1, ViewModelGetMemberCountGet);
          if (ViewModelGetMemberCountGet != null) {
            // read ViewModel.memberCount.get()
            ViewModelGetMemberCountGetT = ViewModelGetMemberCountGet.get();
          }
      }
      if ((dirtyFlags & 0xc4L) != 0) {
        // read ViewModel == null ? null : ViewModel.getMenuResource()
          if (ViewModel != null) {
            // read ViewModel.getMenuResource()
            ViewModelGetMenuResourceGet = ViewModel.getMenuResource();
          }
        // register IBR ViewModel.menuResource to viewModel
        updateRegistration(2, ViewModelGetMenuResourceGet);
          if (ViewModelGetMenuResourceGet != null) {
            // read ViewModel.menuResource.get()
            ViewModelGetMenuResourceGetInt = ViewModelGetMenuResourceGet.get();
          }
      }
      if ((dirtyFlags & 0xc8L) != 0) {
        // read ViewModel == null ? null : ViewModel.getAvatar()
          if (ViewModel != null) {
            // read ViewModel.getAvatar()
            ViewModelGetAvatarGet0 = ViewModel.getAvatar();
          }
        // register IBR ViewModel.avatar to viewModel
        updateRegistration(3, ViewModelGetAvatarGet0);
        ViewModelGetAvatarGet = ViewModelGetAvatarGet0;
        // read ViewModel.avatar.get() != null
          if (ViewModelGetAvatarGet != null) {
            // read ViewModel.avatar.get()
            AvatarFileGetT = ViewModelGetAvatarGet.get();
          }
        // True only when the avatar field exists and holds a file; a missing presenter, missing
        // field or null file all leave it false.
        AvatarFileJavaLangObjectNull = (AvatarFileGetT) != (null);
      }
      if ((dirtyFlags & 0xd0L) != 0) {
        // read ViewModel == null ? null : ViewModel.getLoadingState()
          if (ViewModel != null) {
            // read ViewModel.getLoadingState()
            ViewModelGetLoadingState = ViewModel.getLoadingState();
          }
        // register IBR ViewModel.loadingState to viewModel
        updateRegistration(4, ViewModelGetLoadingState);
          if (ViewModelGetLoadingState != null) {
            // read ViewModel.loadingState.get()
            ViewModelGetLoadingStateGetter = ViewModelGetLoadingState.get();
          }
      }
      // Only the presenter and full-invalidation bits reach here, so the action is re-bound when
      // the presenter changes, not when one of its fields does.
      if ((dirtyFlags & 0xc0L) != 0) {
        if (ViewModel != null) {
          // read ViewModel::goBack
          // read saveAction
          saveButtonClick = saveAction;
          // read saveAction == null
          AvatarFileJavaLangObjectNullViewModelPickAvatar = (saveButtonClick) == (null);
          // This block runs only with a non-null presenter, so bind keeps saveButtonClick
          // non-null; with no presenter it stays null and the app bar gets a null back-press
          // callback.
          if (AvatarFileJavaLangObjectNullViewModelPickAvatar) {
            saveAction = new ProfileSaveAction();
          }
          if (AvatarFileJavaLangObjectNullViewModelPickAvatar) {
            saveButtonClick = saveAction;
          }
          // read ((ViewModel::goBack).bind(ViewModel))
          saveButtonClick = saveButtonClick.bind(ViewModel);
        }
      }
      if ((dirtyFlags & 0xe0L) != 0) {
        // read ViewModel == null ? null : ViewModel.getGroupName()
          if (ViewModel != null) {
            // read ViewModel.getGroupName()
            ViewModelGetGroupName = ViewModel.getGroupName();
          }
        // register IBR ViewModel.groupName to viewModel
        updateRegistration(5, ViewModelGetGroupName);
          if (ViewModelGetGroupName != null) {
            // read ViewModel.groupName.get()
            ViewModelGetGroupNameGetT = ViewModelGetGroupName.get();
          }
      }
    }
    // Each apply mask repeats its read mask, so a view is updated only when its value was re-read
    // this pass rather than left at the local default.
    if ((dirtyFlags & 0xc4L) != 0) {
      CustomAppBarBinder.bindMenu(this.appBar, ViewModelGetMenuResourceGetInt);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
      CustomAppBarBinder.bindOnBackPressed(this.appBar, saveButtonClick);
      // The presenter itself serves as the menu-item click listener and as the repeater's view
      // model.
      CustomAppBarBinder.bindOnMenuItemClickListener(this.appBar, ViewModel);
      RepeaterBindings.bindViewModel(this.itemRepeater, ViewModel);
    }
    // Runs only on a full invalidation: the click listener, the accent fill color and the text
    // watcher carrying nameInputListener are set once rather than on every presenter change.
    if ((dirtyFlags & 0x80L) != 0) {
      this.avatarView.setOnClickListener(this.clickCallback);
      CircleViewBindings.setFillColor(this.avatarView, androidx.databinding.ViewDataBinding.getColorFromResource(this.avatarView, R.color.colorAccent));
      TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameInputListener);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      ImageViewBindings.setImageFile(this.avatarImage, AvatarFileGetT);
      ViewBindings.setVisibleIf(this.avatarImage, AvatarFileJavaLangObjectNull);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
      // Forward half of the two-way name binding, driven by the group-name field.
      TextViewBindingAdapter.setText(this.nameInput, ViewModelGetGroupNameGetT);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      TextViewBindingAdapter.setText(this.titleLabel, ViewModelGetMemberCountGetT);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      RepeaterBindings.bindItems(this.itemRepeater, ItemsGetT);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
      // Follows getLoadingState().get(), which stays false when the presenter or the state is
      // missing.
      LoadingViewKt.setLoading(this.loadingView, ViewModelGetLoadingStateGetter);
    }
  }
  /**
   * Adapts the presenter's goBack to a Kotlin no-argument callback for the app bar's back press;
   * invoke returns null as the Unit result and needs a non-null bound presenter.
   */
  public static class ProfileSaveAction implements Function0<Unit> {
    private GroupNamePresenter value;
    @Override
    public Unit invoke() {
      this.value.goBack();
      return null;
    }

    /**
     * Returning null for a null presenter gives callers no callback instead of an action with
     * nothing to call.
     */
    public ProfileSaveAction bind(GroupNamePresenter value) {
      this.value = value;
      return (value == null) ? null : this;
    }
  }
  /**
   * The avatar view is the only click source (id 1), so sourceId is ignored; with no presenter the
   * click does nothing.
   */
  @Override
  public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    GroupNamePresenter viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull1 = false;


    viewModelJavaLangObjectNull1 = (viewModel) != (null);
    if (viewModelJavaLangObjectNull1) {




      viewModel.pickAvatar();
    }
  }

  /**
   * There are no included bindings, so only this binding's own flags decide.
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
  /**
   * 0x80 is part of every mask in executeBindings, so this bit alone forces every read and every
   * view update.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }
  /**
   * localFieldId is the slot used in updateRegistration, 0 to 6; each cast assumes the slot holds
   * the type registered there.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeItems((ObservableField<List<ContactItemViewModel>>) object, fieldId);
        case 1 :
            return onChangeNameText((ObservableField<String>) object, fieldId);
        case 2 :
            return onChangeSelectedIndex((ObservableInt) object, fieldId);
        case 3 :
            return onChangeAvatarFile((ObservableField<File>) object, fieldId);
        case 4 :
            return onChangeLoading((SelectionCounter) object, fieldId);
        case 5 :
            return onChangeName((ObservableField<String>) object, fieldId);
        case 6 :
            return onChangeViewModel((GroupNamePresenter) object, fieldId);
    }
    return false;
  }

  /** Constructor */
  private ViewChatCreateGroupSetNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // 7 is the number of local observable slots, 0 through 6.
    super(bindingComponent, root, 7

        );
    this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clearing the tags removes the markers mapBindings used to locate these views.
    this.coordinator.setTag(null);
    this.appBar = (kz.velreno.ui.widget.customappbar.CustomAppBar) bindings[1];
    this.appBar.setTag(null);
    this.avatarView = (kz.velreno.ui.widget.CircleView) bindings[2];
    this.avatarView.setTag(null);
    this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
    this.avatarImage.setTag(null);
    this.nameInput = (androidx.appcompat.widget.AppCompatEditText) bindings[4];
    this.nameInput.setTag(null);
    this.titleLabel = (android.widget.TextView) bindings[5];
    this.titleLabel.setTag(null);
    this.itemRepeater = (kz.velreno.ui.widget.repeater.Repeater) bindings[6];
    this.itemRepeater.setTag(null);
    this.loadingView = (kz.velreno.ui.widget.loadingview.LoadingView) bindings[7];
    this.loadingView.setTag(null);
    setRootTag(root);
    // listeners
    this.clickCallback = new IndexedClickListener(this, 1);
    // The click listener above reports id 1 as sourceId; this call then starts the first full bind
    // with flag 0x80.
    invalidateAll();
  }

}
