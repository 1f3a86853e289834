/*
 * Binds the text of a TextInputDialog to a single TextView, rendered through
 * TextViewBindings.setTextWithLinks. setTextProvider stores and observes the provider in slot 0,
 * and property changes with id 0 mark it dirty through invalidateText. executeBindings reads
 * getText() and applies it whenever the provider bit (0x1) or the full-pass bit (0x2) is set.
 */
package kz.velreno.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kz.velreno.binding2.TextViewBindings;
import kz.velreno.dialog.input.TextInputDialog;

public class DialogMessageBindingImpl extends DialogMessageBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIds = null;

  @NonNull
  private final TextView textView;

  /**
   * Pending bits: 0x1 means the provider changed and 0x2 means a full pass. The field starts at
   * -1, and the constructor's invalidateAll replaces that with 0x2.
   */
  private long dirtyFlags = -1L;
  public DialogMessageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
  }

  private DialogMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
      );
    // The TextView is the only mapped view, at index 0.
    this.textView = (TextView) bindings[0];
    this.textView.setTag(null);
    setRootTag(root);
    // rebind after
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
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
    // Id 134 is the only accepted variable; it is stored in the superclass field
    // textProvider.
    if (134 == variableId) {
      setTextProvider((TextInputDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTextProvider(@Nullable TextInputDialog TextProvider) {
    // Slot 0 registration sends the provider's notifications to onFieldChange; with null the
    // registration is dropped and the view is later bound with null text.
    updateRegistration(0, TextProvider);
    this.textProvider = TextProvider;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(134);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return invalidateText((TextInputDialog) object, fieldId);
    }
    return false;
  }
  private boolean invalidateText(TextInputDialog Text, int fieldId) {
    // Only fieldId 0 marks the provider dirty; other property ids leave the text as it is.
    if (fieldId == 0) {
      synchronized (this) {
              dirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock so notifications during the pass queue another
    // one. With no provider, null text is passed to setTextWithLinks.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CharSequence textProviderText = null;
    TextInputDialog textProvider = this.textProvider;

    if ((dirtyFlags & 0x3L) != 0) {

        if (textProvider != null) {
            // read textProvider.text
            textProviderText = textProvider.getText();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindings.setTextWithLinks(this.textView, textProviderText);
    }
  }
}
