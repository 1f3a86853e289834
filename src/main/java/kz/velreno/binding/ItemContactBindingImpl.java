/*
 * Binds a ContactItemViewModel and a ContactsCallbacks controller into a contact row. The row
 * shows an avatar, the title and phone number formatted against the controller's current query
 * text, and a spacer hidden for pinned items. Type flags show the phone line, show a second frame
 * and make the row clickable. Bits in mDirtyFlags mark what changed: 0x1 the query field, 0x2 the
 * item model, 0x4 the controller, 0x8 a full refresh. Two listeners share onItemClicked and are
 * told apart by source id.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import kz.velreno.chat.model.Contact;
import kz.velreno.binding.callback.IndexedClickListener;
import kz.velreno.binding2.TextViewBindings;
import kz.velreno.binding2.ViewBindings;
import kz.velreno.contacts.contract.ContactsCallbacks;
import kz.velreno.contacts.item.ContactItemViewModel;
import kz.velreno.ui.widget.AvatarView;
import kz.velreno.ui.widget.AvatarViewBindingsKt;

public class ItemContactBindingImpl extends ItemContactBinding implements IndexedClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final FrameLayout mboundView0;

  private final LinearLayout mboundView1;

  private final Space mboundView2;

  private final AvatarView mboundView3;

  private final TextView mboundView4;

  private final TextView mboundView5;

  private final FrameLayout mboundView6;

  private final TextView mboundView7;

  private final View.OnClickListener mClickContactsCallbacksSelectContactJavaLangObjectKotlinJvmFunctionsFunction1;

  private final View.OnClickListener mClickContactsCallbacksUnselectContactJavaLangObjectKotlinJvmFunctionsFunction1;

  private long mDirtyFlags = -1L;

  public ItemContactBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed local fields: 0 for the controller's query field and 1 for the item model.
    super(bindingComponent, root, 2);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (Space) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (AvatarView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (FrameLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    setRootTag(root);
    // listeners
    mClickContactsCallbacksSelectContactJavaLangObjectKotlinJvmFunctionsFunction1 = new IndexedClickListener(this, 2);
    mClickContactsCallbacksUnselectContactJavaLangObjectKotlinJvmFunctionsFunction1 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  /**
   * {@inheritDoc}
   * <p>
   * <b>Note:</b> The dirty flags are erased before the bindings are applied.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ContactItemViewModel chatItemModel = mChatItemModel;
    ContactsCallbacks psiItemController = mPsiItemController;
    boolean chatItemModelTypeOne = false;
    String contactTitle = null;
    String contactPhoneNumber = null;
    String queryGet = null;
    Contact chatItemModelContact = null;
    boolean chatItemModelTypeTwo = false;
    boolean chatItemModelPinned = false;

    // Any set bit rereads the contact and the query. The title and phone labels depend on the item
    // model, the controller and the query text alike.
    if ((dirtyFlags & 0xfL) != 0) {
      if (chatItemModel != null) {
        // read chatItemModel.getContact()
        chatItemModelContact = chatItemModel.getContact();
      }

      ObservableField<String> psiItemControllerQuery = null;
      if (psiItemController != null) {
        // read psiItemController.getTitle()
        psiItemControllerQuery = psiItemController.getTitle();
      }
      // The query field is re-registered on every pass, so replacing the controller moves
      // observation to the new controller's field. Without a controller, the field and the query
      // text stay null.
      updateRegistration(0, psiItemControllerQuery);

      if (chatItemModelContact != null) {
        // read chatItemModel.contact.getPhoneNumber()
        contactPhoneNumber = chatItemModelContact.getPhoneNumber();
        // read chatItemModel.contact.getTitle()
        contactTitle = chatItemModelContact.getTitle();
      }

      if (psiItemControllerQuery != null) {
        // read psiItemController.getTitle().get()
        queryGet = psiItemControllerQuery.get();
      }

      // Type flags and pinned depend only on the item model, so they are read only when it changed
      // or on a full refresh. Otherwise they keep their false defaults, which the 0xa block below
      // then never applies.
      if ((dirtyFlags & 0xaL) != 0 && chatItemModel != null) {
        // read chatItemModel.typeOne
        chatItemModelTypeOne = chatItemModel.isTypeOne();
        // read chatItemModel.pinned
        chatItemModelPinned = chatItemModel.getPinned();
        // read chatItemModel.typeTwo
        chatItemModelTypeTwo = chatItemModel.isTypeTwo();
      }
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // setOnClick attaches the unselect listener and sets clickability from typeOne. For items
      // that are not type one, the layout does not respond to clicks.
      ViewBindingAdapter.setOnClick(this.mboundView1, mClickContactsCallbacksUnselectContactJavaLangObjectKotlinJvmFunctionsFunction1, chatItemModelTypeOne);
      ViewBindings.setGoneIf(this.mboundView2, chatItemModelPinned);
      AvatarViewBindingsKt.setEntity(this.mboundView3, chatItemModelContact);
      ViewBindings.setVisibleIf(this.mboundView5, chatItemModelTypeOne);
      ViewBindings.setVisibleIf(this.mboundView6, chatItemModelTypeTwo);
    }
    // Example: when the query text changes, only 0x1 is set. These two labels are reformatted with
    // the new query, while the avatar, visibility and click setup are left alone.
    if ((dirtyFlags & 0xfL) != 0) {
      TextViewBindings.setLabelText(this.mboundView4, contactTitle, queryGet);
      TextViewBindings.setFormattedText(this.mboundView5, contactPhoneNumber, queryGet);
    }
    // The select listener holds no data, so it is attached only on a full refresh.
    if ((dirtyFlags & 0x8L) != 0) {
      this.mboundView7.setOnClickListener(mClickContactsCallbacksSelectContactJavaLangObjectKotlinJvmFunctionsFunction1);
    }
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

  /**
   * Invalidates all binding expressions.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  /**
   * @param variableId The BR identifier of the variable.
   * @param variable The value assigned to the variable.
   * @return Whether the variable was assigned or not.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 68 selects the item model and 134 the controller; other ids return false.
    if (68 == variableId) {
      setChatItemModel((ContactItemViewModel) variable);
    }

    else if (134 == variableId) {
      setPsiItemController((ContactsCallbacks) variable);
    }

    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setChatItemModel(ContactItemViewModel ChatItemModel) {
    // The item model is observed at local id 1, so its whole-object notifications set 0x2 and
    // re-run the type, pinned and avatar updates.
    updateRegistration(1, ChatItemModel);
    this.mChatItemModel = ChatItemModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }
  public void setPsiItemController(ContactsCallbacks PsiItemController) {
    // The controller itself is not observed. Only its query field is watched, through the
    // registration in executeBindings.
    this.mPsiItemController = PsiItemController;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  private boolean onChangeQuery(ObservableField<String> Query, int fieldId) {
    // field id 0 stands for all properties
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeChatItemModel(ContactItemViewModel ChatItemModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the query field registered in executeBindings, and 1 is the item model
    // registered in setChatItemModel. Any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeQuery((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeChatItemModel((ContactItemViewModel) object, fieldId);
    }
    return false;
  }
  @Override
  public final void onItemClicked(int sourceId, View v) {

    // Each case reads the controller and item model at click time. A null controller makes the
    // click a no-op, and a null item model is passed on as is.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // psiItemController
        ContactsCallbacks psiItemController = mPsiItemController;
        // psiItemController != null
        boolean psiItemControllerJavaLangObjectNull = false;
        // chatItemModel
        ContactItemViewModel chatItemModel = mChatItemModel;

        psiItemControllerJavaLangObjectNull = (psiItemController) != (null);
        if (psiItemControllerJavaLangObjectNull) {
          psiItemController.unselectContact(chatItemModel);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // psiItemController
        ContactsCallbacks psiItemController = mPsiItemController;
        // psiItemController != null
        boolean psiItemControllerJavaLangObjectNull = false;
        // chatItemModel
        ContactItemViewModel chatItemModel = mChatItemModel;

        psiItemControllerJavaLangObjectNull = (psiItemController) != (null);
        if (psiItemControllerJavaLangObjectNull) {
          psiItemController.selectContact(chatItemModel);
        }
        break;
      }
    }
  }
}
